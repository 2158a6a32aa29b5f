package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.evaluation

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
import com.telvotia.autoinspekt.databinding.FragmentCiPageOneTemplateFormBuilderListViewItemBindingImpl
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonDialogs
import com.telvotia.autoinspekt.utils.AICommonUtils

/**
 * Lists the image fields of page one. The list passed in is used directly, not copied, so
 * setViewList also changes the caller's list.
 */
class CIPageOneImageAdapter(
    leads: MutableList<DynamicViewInfo>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CIPageOneImageAdapter.CIPageOneImageAdapterViewHolder>() {
    /**
     * List that keeps all the Text UI fields that is required while rendering
     */
    private var views: MutableList<DynamicViewInfo> = leads

    class CIPageOneImageAdapterViewHolder(val binding: FragmentCiPageOneTemplateFormBuilderListViewItemBindingImpl)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo, listener: OnItemClickListener) {
            try {
                if (dynamicViewInfo.mandatory) {
                    binding.root.findViewById<TextView>(R.id.textView).text = HtmlCompat.fromHtml(
                        AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.root.findViewById<TextView>(R.id.textView).text = dynamicViewInfo.displayName
                }

                val imagePath = dynamicViewInfo.imagePath

                // A null or empty path shows the camera placeholder here; any other value is
                // handed to Glide.
                if (!imagePath.isNullOrEmpty()) {
                    Glide.with(binding.root.context)
                        .load(imagePath)
                        .into(binding.root.findViewById<AppCompatImageView>(R.id.imageView))

                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.imageView)
                        .setImageDrawable(binding.root.context.resources.getDrawable(R.drawable.ic_camera_capture,null))

                }
                // Tapping an item without an image starts capture, otherwise the image is previewed
                binding.root.setOnClickListener { view ->
                    if (dynamicViewInfo.imagePath.isNullOrEmpty()) {
                        // Reports the position captured at bind time, not the holder's current
                        // adapter position.
                        listener.onItemClick(view, position)
                    }
                    else {
                        // The null check above leaves this path non-null, so the let always runs.
                        dynamicViewInfo.imagePath?.let {
                            AICommonDialogs.openPreviewImageDialog(
                                view, it, position, listener
                            )
                        }
                    }

                }
            } catch (e: Exception) {
                // A failure part way through leaves the row partly bound and without a click
                // listener if it happened earlier.
                AIAppLogger.e("Exception in bindView() : ${e.message}")
            }
        }
    }

    /**
     * This method is responsible for creating the View Holder for each item in the list
     * @param viewGroup ViewGroup
     * @param viewType int
     * @return CIPageOneImageAdapterViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CIPageOneImageAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding: FragmentCiPageOneTemplateFormBuilderListViewItemBindingImpl =
            DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_ci_page_one_template_form_builder_list_view_item, viewGroup, false
            )
        return CIPageOneImageAdapterViewHolder(binding)
    }

    /**
     * This method is responsible for binding the data to the View Holder
     * @param viewHolder CIPageOneImageAdapterViewHolder
     * @param position int
     */
    override fun onBindViewHolder(viewHolder: CIPageOneImageAdapterViewHolder, position: Int) {
        // The binding model is set before bindView, which then sets the label and image on the
        // same row views by hand.
        viewHolder.binding.dynamicViewDataModel = views[position] // Set the data model
        views[position].let { viewHolder.bindView(position, it, onItemClickListener) }
    }

    /**
     * This method is responsible for returning the size of the list
     */
    override fun getItemCount(): Int {
        return views.size
    }

    /**
     * This method is responsible for setting the list of data to the adapter
     * @param views ArrayList<DynamicViewInfo>
     */
    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        // Clearing first means passing the adapter's own backing list in leaves it empty.
        this.views.clear()
        this.views.addAll(views)
        // The whole list is redrawn; no item-level change events are sent.
        notifyDataSetChanged()
    }

}
