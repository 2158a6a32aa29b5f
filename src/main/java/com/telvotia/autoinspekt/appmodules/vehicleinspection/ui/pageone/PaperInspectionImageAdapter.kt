/*
 * Shows a list of DynamicViewInfo items as image tiles. Each row is inflated through data binding
 * and gets a label, marked with a star when the item is mandatory. The row shows the item's image,
 * or a camera icon when it has no path. Tapping a row opens a preview when an image exists, and
 * otherwise hands the tap to the OnItemClickListener with the row's position. The list given to
 * the constructor is held by reference, so setViewList also refills the caller's list.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.view.LayoutInflater
import android.view.View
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
import com.telvotia.autoinspekt.databinding.FragmentPaperInspectionTemplateFormBuilderListViewItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonDialogs
import com.telvotia.autoinspekt.utils.AICommonUtils

class PaperInspectionImageAdapter(leads: MutableList<DynamicViewInfo>, private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<PaperInspectionImageAdapter.PaperInspectionImageAdapterViewHolder>() {
    /**
     * Starts empty but is replaced in init by the constructor's list itself, not a copy.
     */
    private var views: MutableList<DynamicViewInfo> = mutableListOf()
    init {
        this.views = leads
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PaperInspectionImageAdapterViewHolder {
        val binding: FragmentPaperInspectionTemplateFormBuilderListViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                                                                                            R.layout.fragment_paper_inspection_template_form_builder_list_view_item, viewGroup, false)
        return PaperInspectionImageAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: PaperInspectionImageAdapterViewHolder, i: Int) {
        // The data binding model is set before bindView, so layout expressions and the manual view
        // setup below both see the same item.
        viewHolder.binding.dynamicViewDataModel = this.views[i]
        viewHolder.bindView(i, views[i] , onItemClickListener)
    }

    override fun getItemCount(): Int {
        return this.views.size
    }

    class PaperInspectionImageAdapterViewHolder(val binding: FragmentPaperInspectionTemplateFormBuilderListViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Everything runs inside try, so an exception is only logged and leaves the row partly
         * bound, for example with a label but a stale image or click handler.
         */
        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo , listener : OnItemClickListener) {
            try {
                // Comparing with true makes a null mandatory flag count as not mandatory.
                if (dynamicViewInfo.mandatory==true)
                    this.binding.root.findViewById<TextView>(R.id.textView).text = HtmlCompat.fromHtml(AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                else this.binding.root.findViewById<TextView>(R.id.textView).text = dynamicViewInfo.displayName

                val imagePath = dynamicViewInfo.imagePath
                // A non-empty path is loaded with Glide; a null or empty one shows the camera icon.
                if (!imagePath.isNullOrEmpty()) Glide.with(this.binding.root.context).load(imagePath).into(this.binding.root.findViewById(R.id.imageView))
                else this.binding.root.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(binding.root.context.resources.getDrawable(R.drawable.ic_camera_capture, null))

                // A new listener is set on every bind, so it captures this bind's item and
                // position rather than those of an earlier item that used this recycled row.
                this.binding.root.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //If an image exists show its preview, else the parent opens the camera capture
                        if(dynamicViewInfo.imagePath?.isNotEmpty()==true) {
                            //Display a preview of the captured image
                           dynamicViewInfo.imagePath?.let { AICommonDialogs.openPreviewImageDialog(v, it, position, listener) }
                        }
                        else listener.onItemClick(v, position);
                    }
                })
            } catch (e: Exception) {
                AIAppLogger.e("Exception in bindView() : " + e.message)
            }
        }
    }

    /**
     * Replaces all rows and redraws the whole list; the list is copied into the existing one
     * rather than swapped in.
     */
    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        this.views.clear()
        this.views.addAll(views)
        notifyDataSetChanged()
    }
}
