/*
 * Lists the leads saved offline in a RecyclerView, one row per OfflineLeadModel, showing their
 * sync status and a button to sync again. The adapter keeps the current list and passes each item
 * both to the binding variable and to the holder's bindView, which fills in the status texts by
 * hand. Replacing the list through setLeadsList redraws every row. When the device is online, the
 * sync button starts the background upload and records an analytics event with the user and lead
 * identifiers; otherwise it shows a toast.
 */
package com.telvotia.autoinspekt.appmodules.offlineleadspage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.databinding.FragmentOfflineLeadsListViewItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

class OfflineLeadsDataAdapter(private var leads: List<OfflineLeadModel>) :
    BaseAdapter<OfflineLeadsDataAdapter.OfflineLeadsViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OfflineLeadsViewHolder {
        return OfflineLeadsViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ), R.layout.fragment_offline_leads_list_view_item, viewGroup, false
            )
        )
    }

    /**
     * position indexes directly into leads, which is valid because getItemCount returns the size
     * of that same list.
     */
    override fun onBindViewHolder(offlineLeadsViewHolder: OfflineLeadsViewHolder, position: Int) {
        offlineLeadsViewHolder.binding.lead = leads[position]
        offlineLeadsViewHolder.bindView(leads[position])
    }

    override fun getItemCount(): Int {
        return leads.size
    }

    /**
     * Only the reference is swapped, with no diffing, so all rows are rebound; later changes made
     * to the passed list do not show until this is called again.
     */
    fun setLeadsList(leads: List<OfflineLeadModel>) {
        this.leads = leads
        notifyDataSetChanged()
    }

    class OfflineLeadsViewHolder(val binding: FragmentOfflineLeadsListViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        /**
         * One Bundle per holder, reused across taps and rebinds; createEventBundle overwrites the
         * same four keys each time, so every event carries the latest values.
         */
        private val bundleTracking = Bundle()
        // Logged-in user, restored from the JSON kept in preferences
        private val loginResult =
            Gson().fromJson<LoginResult>(
                AIAppPreferences.getStringPreferenceValue(
                    "PREF_KEY_LOGIN_RESULT"
                ),
                object : TypeToken<LoginResult>() {}.type
            )

        @SuppressLint("SetTextI18n")
        fun bindView(offlineLeadModel : OfflineLeadModel) {

            val lead = offlineLeadModel.lead

            binding.textViewLeadId.text = "${context.getString(R.string.offline_screen_lead_id)} ${lead.leadId}"
            // Offline completed always reads Yes here; it is not taken from the lead.
            binding.textViewOfflineCompleted.text =
                "${context.getString(R.string.offline_screen_offline_completed)} Yes"
            // Only the value 1 counts as synced; 0 or any other value shows No.
            val mainAPISynced = if (lead.mainApiSynced == 1) "Yes" else "No"
            binding.textViewMainApiSynced.text =
                "${context.getString(R.string.offline_screen_main_api_synced)} $mainAPISynced"

            // Cleared first because holders are recycled, so a null images list cannot leave the
            // previous lead's count on screen.
            binding.textViewImagesUploaded.text = ""
            offlineLeadModel.images?.let {
                // Counts images whose upload status is 1, so 3 of 5 uploaded shows 3/5, and an
                // empty list shows 0/0.
                var i = 0
                for (image in it) {
                    if (image.imageUploadStatus == 1) {
                        i++
                    }
                }
                binding.textViewImagesUploaded.text =
                    "${context.getString(R.string.offline_screen_images_uploaded)} $i/${it.size}"
            }

            // Hidden on every bind and shown only when at least one video exists, so a recycled
            // row never keeps a stale video line.
            binding.textViewVideoSynced.visibility = View.GONE
            offlineLeadModel.videos?.let {
                if(it.isNotEmpty()) {
                    binding.textViewVideoSynced.visibility = View.VISIBLE
                    // Only the first video's flag decides the label; any other videos are not
                    // checked.
                    val isVideoSynced = if (it[0].mainAPISynced == 1) "Yes" else "No"
                    binding.textViewVideoSynced.text =
                        "${context.getString(R.string.offline_screen_video_synced)} $isVideoSynced"
                }
            }

            // A new listener replaces the old one on every bind, so a recycled row reports the
            // lead it currently shows.
            binding.buttonSync.setOnClickListener {
                try {

                    // Both the main API flag and the images flag must be 1 for the toast to show;
                    // videos play no part in this check.
                    if (lead.mainApiSynced == 1 && lead.imagesSynced == 1) {
                        toast(
                            context,
                            context.getString(R.string.message_lead_already_uploaded)
                        )
                    } else {
                        if (AINetworkUtils.isNetworkConnected()) {
                            // A new manager is created on each tap, and it is given no lead id.
                            CompositeUploadManager().uploadInBackground()
                            createEventBundle(lead.leadId)
                            FirebaseEventTracking.trackEvent(
                                "offline_lead_sync",
                                bundleTracking,
                                context as Activity
                            )
                        } else {
                            toast(
                                context,
                                context.getString(R.string.message_kindly_check_your_internet_connection)
                            )
                        }

                    }

                } catch (e: Exception) {
                    // Any exception from the upload, bundle building or event tracking is only
                    // logged, and the user sees no message for it.
                    AIAppLogger.e(e.message)
                }
            }

        }

        /**
         * Fills the shared bundle just before the event is tracked; the numeric ids are stored as
         * their toString text.
         */
        private fun createEventBundle(leadID: String) {
            bundleTracking.putString("user_id", loginResult.userId.toString())
            bundleTracking.putString("user_type", loginResult.usertype.toString())
            bundleTracking.putString("company_id", loginResult.clientId.toString())
            bundleTracking.putString("lead_id", leadID)
        }
    }
}
