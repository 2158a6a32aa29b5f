package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding
import com.telvotia.autoinspekt.utils.FirebaseEventTracking

/**
 * Holder for completed leads. It decides which report buttons to show from the lead's flags and
 * logs an analytics event before each report action.
 */
class QCCompletedViewHolder(
    binding: FragmentQcPeriodTabChildAiPiListItemBinding,
    viewModel: QCTaskCompletedViewModel
) : QCViewHolder(binding, viewModel) {

    /**
     * Rebuilt on every bind. The click lambdas read this field when they run, so they always use
     * the bundle of the lead bound last.
     */
    private lateinit var bundleTracking: Bundle

    override fun bindViewData(lead: QCLead) {
        // A fresh bundle is needed so a recycled holder does not keep the previous lead's
        // parameters. It must exist before createEventBundle writes to it.
        bundleTracking = Bundle()
        // Analytics Param
        createEventBundle(lead.leadId.toString())

        binding.root.findViewById<LinearLayout>(R.id.linLayButton).visibility = View.GONE
        // based on report status
        if (lead.reportEnabled != 1) {
            // Any reportEnabled value other than 1, such as 0, hides all three report buttons and
            // their container.
            binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonDownload).visibility =
                View.GONE
            binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonViewReport).visibility =
                View.GONE
            binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonSendReport).visibility =
                View.GONE
            binding.root.findViewById<LinearLayout>(R.id.linLayImageButton).visibility =
                View.GONE
        } else {
            binding.root.findViewById<LinearLayout>(R.id.linLayImageButton).visibility =
                View.VISIBLE
            binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonViewReport).visibility =
                View.VISIBLE
            binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonSendReport).visibility =
                View.VISIBLE
            //based on auctionStatus download button
            if (lead.aucStatus == "1") {
                // A null or any other aucStatus value falls through to the else branch and hides
                // download.
                binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonDownload).visibility =
                    View.VISIBLE
            } else {
                binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonDownload).visibility =
                    View.GONE
            }
        }

        // The listeners are replaced on every bind, so each click acts on the current lead. The
        // view's context must be an Activity, or the cast throws.
        binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonSendReport)
            .setOnClickListener {
                //Log Event for firebase analytics
                FirebaseEventTracking.trackEvent(
                    "email_report",
                    bundleTracking,
                    it.context as Activity
                )
                viewModel.sendReportOnMail(lead, it.context)
            }
        binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonDownload).setOnClickListener {
            //Log Event for firebase analytics
            FirebaseEventTracking.trackEvent(
                "download_report",
                bundleTracking,
                it.context as Activity
            )
            viewModel.downloadFile(lead)
        }
        binding.root.findViewById<AppCompatImageButton>(R.id.imageButtonViewReport).setOnClickListener {
            //Log Event for firebase analytics
            FirebaseEventTracking.trackEvent(
                "view_report",
                bundleTracking,
                it.context as Activity
            )
            viewModel.showReportLink(lead.reportlink, it.context)
        }
    }

    /**
     * Called only after bundleTracking is assigned. It copies the logged-in user's id, type and
     * client id from the view model, plus the given lead id.
     */
    private fun createEventBundle(leadId: String) {
        bundleTracking.putString("user_id", viewModel.loginResult.userId.toString())
        bundleTracking.putString("user_type", viewModel.loginResult.usertype.toString())
        bundleTracking.putString("company_id", viewModel.loginResult.clientId.toString())
        bundleTracking.putString("lead_id", leadId)
    }

}
