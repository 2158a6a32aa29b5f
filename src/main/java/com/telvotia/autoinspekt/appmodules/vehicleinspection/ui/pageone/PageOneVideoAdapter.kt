/*
 * Lists video-capture rows in a RecyclerView, one per DynamicViewInfo, and reads the captured
 * video's location from the item's imagePath field. onBindViewHolder sets the layout's
 * data-binding variable and calls bindView, which writes the label, shows the captured file's name
 * with a check icon, and sets the click action. Every click, whether or not a video exists, tags
 * the row and passes its position to the OnItemClickListener; this adapter opens no preview. The
 * list given to the constructor is kept, and setViewList refills it in place.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewVideoItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

class PageOneVideoAdapter(leads: MutableList<DynamicViewInfo>, private val onItemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<PageOneVideoAdapter.PageOneVideoAdapterViewHolder>() {

    /**
     * Same object as the leads argument, not a copy, so refills through setViewList change the
     * caller's list too.
     */
    private var views: MutableList<DynamicViewInfo>

    class PageOneVideoAdapterViewHolder(val binding: FragmentPageOneTemplateFormBuilderListViewVideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Rows are reused, so the empty-path branch has to reset both the file-name text and the
        // label's drawables; otherwise a recycled row would keep another item's name and check
        // mark. An exception is logged and leaves the row partly bound.
        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo, listener: OnItemClickListener) {
            try {
                // A mandatory label is passed through addMandatoryStar and parsed as legacy-mode
                // HTML, so any markup it returns is rendered.
                if (dynamicViewInfo.mandatory) {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).text =
                        HtmlCompat.fromHtml(AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).text = dynamicViewInfo.displayName
                }

                val videoPath = dynamicViewInfo.imagePath
                // With no path, the label and check icon are cleared here.
                if (!videoPath.isNullOrEmpty()) {
                    // Only the part after the last slash is shown: "/storage/videos/clip.mp4"
                    // splits into "", "storage", "videos", "clip.mp4" and shows "clip.mp4". A path
                    // with no slash is shown whole, and a path ending in a slash shows an empty
                    // name.
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapturePath).text =
                        videoPath.split("/").last()
                    // The check icon goes in the third slot, the right side of the label, sized by
                    // the drawable's intrinsic bounds.
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, binding.textViewVideoCapture.context.resources.getDrawable(
                            R.drawable.ic_checked, null), null
                    )
                } else {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapturePath).text = ""
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }

                // Tag the clicked view so the listener knows a video capture was requested
                binding.root.setOnClickListener { view ->
                    view.setTag(R.string.key_id, "video")
                    // position is the value captured when the row was bound.
                    listener.onItemClick(view, position)
                }
            } catch (e: Exception) {
                AIAppLogger.e("Exception in bindView() : ${e.message}")
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PageOneVideoAdapterViewHolder {
        val binding: FragmentPageOneTemplateFormBuilderListViewVideoItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.fragment_page_one_template_form_builder_list_view_video_item, viewGroup, false
            )

        return PageOneVideoAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: PageOneVideoAdapterViewHolder, position: Int) {
        // The binding variable is set before bindView overwrites the text and icons directly.
        viewHolder.binding.dynamicViewDataModel = views[position]
        viewHolder.bindView(position, views[position], onItemClickListener)
    }

    override fun getItemCount(): Int = views.size

    init {
        this.views = leads
    }

    /**
     * Clears and refills the held list, then notifyDataSetChanged rebinds every visible row.
     */
    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        this.views.clear()
        this.views.addAll(views)
        notifyDataSetChanged()
    }
}
