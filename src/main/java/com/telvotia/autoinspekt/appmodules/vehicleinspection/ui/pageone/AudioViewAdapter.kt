/*
 * Shows audio capture rows in a RecyclerView. Each row gets its DynamicViewInfo through data
 * binding and through bindView, which sets the title, the saved file name and a checked icon. Taps
 * go to the shared OnItemClickListener with the row position and a view tag of "audio", so one
 * listener can serve several adapters. The backing list is the caller's own list object, and
 * setViewList replaces its contents in place before redrawing all rows.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewAudioItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

class AudioViewAdapter(
    leads: MutableList<DynamicViewInfo>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<AudioViewAdapter.AudioAdapterViewHolder>() {

    /**
     * Holds the same list instance passed as leads, not a copy, so changes made through
     * setViewList are seen by the caller and the other way round.
     */
    private var views: MutableList<DynamicViewInfo> = leads

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AudioAdapterViewHolder {
        val binding = DataBindingUtil.inflate<FragmentPageOneTemplateFormBuilderListViewAudioItemBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_page_one_template_form_builder_list_view_audio_item,
            viewGroup,
            false
        )
        return AudioAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: AudioAdapterViewHolder, position: Int) {
        // The binding variable is set for layout expressions, and bindView then sets the title,
        // path text and icon directly on the views.
        viewHolder.binding.dynamicViewDataModel = views[position]
        viewHolder.bindView(position, views[position], onItemClickListener)
    }

    override fun getItemCount(): Int {
        return views.size
    }

    fun setViewList(views: ArrayList<DynamicViewInfo>) {
        // Replaces the contents in place and calls notifyDataSetChanged, so every visible row is
        // rebound with no per-item change animations.
        this.views.clear()
        this.views.addAll(views)
        notifyDataSetChanged()
    }

    class AudioAdapterViewHolder(val binding: FragmentPageOneTemplateFormBuilderListViewAudioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(position: Int, dynamicViewInfo: DynamicViewInfo, listener: OnItemClickListener) {

            try {

                // Mandatory items have their name passed through AICommonUtils.addMandatoryStar
                // and rendered as legacy HTML, while others show the plain name.
                if (dynamicViewInfo.mandatory) {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).text = HtmlCompat.fromHtml(
                        AICommonUtils.addMandatoryStar(dynamicViewInfo.displayName),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).text = dynamicViewInfo.displayName
                }

                val path = dynamicViewInfo.imagePath
                // A non-empty imagePath marks the audio as captured: only the last path segment is
                // shown, so "/media/12/rec.m4a" gives "rec.m4a", and a checked icon is placed at
                // the end of the title. Otherwise both are cleared, because recycled rows would
                // keep the previous item's text and icon.
                if (!path.isNullOrEmpty()) {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapturePath).text = path.split("/").last()
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, binding.textViewVideoCapture.context.resources.getDrawable(R.drawable.ic_checked, null), null
                    )
                } else {
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapturePath).text = ""
                    binding.root.findViewById<TextView>(R.id.textViewVideoCapture).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }

                // The lambda keeps the position from bind time, and the "audio" tag under
                // R.string.key_id lets the listener tell these clicks apart from other row types.
                binding.root.setOnClickListener {
                    it.setTag(R.string.key_id, "audio")
                    listener.onItemClick(it, position)
                }
            } catch (e: Exception) {
                // Any exception is only logged, so a row can stay partly bound.
                AIAppLogger.e("Exception in bindView() : ${e.message}")
            }

        }
    }
}
