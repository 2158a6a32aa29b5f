/*
 * Turns a list of DynamicViewInfo items into RecyclerView rows that each show a label and an image
 * slot. Mandatory items get their label through AICommonUtils.addMandatoryStar rendered as HTML.
 * The image slot loads the item's image path with Glide, or shows a camera icon when there is no
 * path. Tapping a row with an image opens a preview dialog that also receives the listener.
 * Tapping a row with no image sends the position straight to the OnItemClickListener.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.ui.evaluation

import android.annotation.SuppressLint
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
import com.telvotia.autoinspekt.databinding.FragmentFiPageTwoTemplateFormBuilderListViewItemBinding
import com.telvotia.autoinspekt.utils.AICommonDialogs
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AIAppLogger

class FIPageTwoImageAdapter(leads: MutableList<DynamicViewInfo>, private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<FIPageTwoImageAdapter.FIPageTwoImageAdapterViewHolder>() {
    /**
     * This holds the constructor's list object itself, not a copy, so setViewList also changes the
     * caller's list.
     */
    private var views: MutableList<DynamicViewInfo> = leads

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FIPageTwoImageAdapterViewHolder {
        val binding: FragmentFiPageTwoTemplateFormBuilderListViewItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.fragment_fi_page_two_template_form_builder_list_view_item,
                viewGroup,
                false
            )
        return FIPageTwoImageAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: FIPageTwoImageAdapterViewHolder, position: Int) {
        // The data binding variable is set first; bindView then writes the text and image
        // directly, overriding any layout expressions for those views.
        viewHolder.binding.dynamicViewDataModel = views[position]
        viewHolder.bindView(position, views[position], onItemClickListener)
    }

    override fun getItemCount(): Int {
        return views.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        this.views.clear()
        this.views.addAll(views)
        notifyDataSetChanged()
    }

    class FIPageTwoImageAdapterViewHolder(val binding: FragmentFiPageTwoTemplateFormBuilderListViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo, listener: OnItemClickListener) {
            try {
                if (dynamicViewInfo.mandatory) {
                    // HtmlCompat flag 0 is legacy mode, so the starred markup from
                    // addMandatoryStar is rendered rather than shown as text.
                    binding.root.findViewById<TextView>(R.id.textView).text =
                        HtmlCompat.fromHtml(AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName), 0)
                } else {
                    binding.root.findViewById<TextView>(R.id.textView).text = dynamicViewInfo.displayName
                }

                val img = dynamicViewInfo.imagePath
                // A null or empty path gets the camera icon; any other path takes the Glide branch.
                if (!img.isNullOrEmpty()) {
                    // Glide loads asynchronously into the row's image view.
                    Glide.with(binding.root.context).load(img).into(binding.root.findViewById<AppCompatImageView>(R.id.imageView))
                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(
                        binding.root.context.resources.getDrawable(
                            R.drawable.ic_camera_capture, null
                        )
                    )
                }
                // The handler re-reads imagePath at tap time rather than using img, so a path set
                // after binding leads to the preview instead of the listener.
                binding.root.setOnClickListener { view ->
                    if (!dynamicViewInfo.imagePath.isNullOrEmpty()) {
                        dynamicViewInfo.imagePath?.let { path ->
                            AICommonDialogs.openPreviewImageDialog(view, path, position, listener)
                        }
                    } else {
                        // The position is the one captured when the row was bound.
                        listener.onItemClick(view, position)
                    }
                }

            } catch (e: Exception) {
                // A failure here is only logged, so the row may stay partly bound, for example
                // with a label but an old image.
                AIAppLogger.e("Exception in bindView() : " + e.message)
            }
        }
    }
}
