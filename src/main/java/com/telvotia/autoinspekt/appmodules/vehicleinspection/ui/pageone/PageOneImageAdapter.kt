/*
 * Shows a list of DynamicViewInfo rows in a RecyclerView, each with a label and an image slot. The
 * adapter keeps the list it was built with. For each row, onBindViewHolder sets the layout's
 * data-binding variable and then calls the holder's bindView, which fills the label, loads the
 * picture or a camera placeholder, and sets the click action. A click either opens a preview
 * dialog for an existing image or passes the row position to the OnItemClickListener. setViewList
 * replaces the contents and redraws every row.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonDialogs
import com.telvotia.autoinspekt.utils.AICommonUtils

class PageOneImageAdapter(leads: MutableList<DynamicViewInfo>, private val onItemClickListener: OnItemClickListener)

    : RecyclerView.Adapter<PageOneImageAdapter.PageOneImageAdapterViewHolder>() {

    /**
     * Holds the very list passed as leads, not a copy, so setViewList's clear and addAll also
     * change the caller's list, and outside changes show up on the next bind.
     */
    private var views: MutableList<DynamicViewInfo>

    class PageOneImageAdapterViewHolder(val binding: FragmentPageOneTemplateFormBuilderListViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Each check sets the view in both branches because holders are recycled; otherwise a row
        // that once showed a starred label or a loaded image would keep it when bound to another
        // item. Any exception is logged, and the rest of the row is left as it was.
        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo, listener: OnItemClickListener) {
            try {
                // Mandatory names go through addMandatoryStar and are then parsed as HTML in
                // legacy mode, so markup in that result is rendered rather than shown as text.
                if (dynamicViewInfo.mandatory) {
                    binding.root.findViewById<TextView>(R.id.textView).text =
                        HtmlCompat.fromHtml(AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.root.findViewById<TextView>(R.id.textView).text = dynamicViewInfo.displayName
                }

                val imagePath = dynamicViewInfo.imagePath
                // A null or empty path shows the camera icon; any other value is handed to Glide.
                if (!imagePath.isNullOrEmpty()) {
                    Glide.with(binding.root.context).load(imagePath).into(binding.root.findViewById<AppCompatImageView>(R.id.imageView))
                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(
                        binding.root.context.resources.getDrawable(R.drawable.ic_camera_capture, null)
                    )
                }

                // The image path is read again on click, so a captured image shows a preview instead of the capture flow
                binding.root.setOnClickListener { view ->
                    if (!dynamicViewInfo.imagePath.isNullOrEmpty()) {
                        // let gives a non-null value for the dialog call because the property is
                        // read a second time after the check; position is the one captured when
                        // the row was bound.
                        dynamicViewInfo.imagePath?.let {
                            AICommonDialogs.openPreviewImageDialog(view, it, position, listener)
                        }
                    } else {
                        listener.onItemClick(view, position)
                    }
                }
            } catch (e: Exception) {
                AIAppLogger.e("Exception in bindView() : ${e.message}")
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PageOneImageAdapterViewHolder {
        val binding: FragmentPageOneTemplateFormBuilderListViewItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.fragment_page_one_template_form_builder_list_view_item, viewGroup, false
            )

        return PageOneImageAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: PageOneImageAdapterViewHolder, position: Int) {
        // The binding variable is set first; bindView then writes the label and image straight
        // into the views it finds by id.
        viewHolder.binding.dynamicViewDataModel = views[position]
        viewHolder.bindView(position, views[position], onItemClickListener)
    }

    override fun getItemCount(): Int = views.size

    init {
        this.views = leads
    }

    /**
     * Copies the new items into the held list in place and calls notifyDataSetChanged, so every
     * visible row is rebound; an empty argument leaves the adapter with no rows.
     */
    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        this.views.clear()
        this.views.addAll(views)
        notifyDataSetChanged()
    }
}
