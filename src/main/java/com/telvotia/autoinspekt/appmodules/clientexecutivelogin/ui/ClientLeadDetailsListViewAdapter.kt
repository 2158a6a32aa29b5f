/*
 * A RecyclerView adapter that renders the LeadsData list it is given and sends each row's report
 * actions to a view model shared by every holder. onCreateViewHolder inflates a data-bound item
 * and passes it the same view model. onBindViewHolder sets the binding's lead variable and then
 * calls bindView, which fills in the texts and rating, decides which report controls are visible
 * and attaches click listeners that call the view model with that row's lead.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel.ClientLeadDetailsListViewViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsListViewItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

class ClientLeadDetailsListViewAdapter(
    private val leadsData: List<LeadsData>,
    private val viewModel: ClientLeadDetailsListViewViewModel,
) : BaseAdapter<ClientLeadDetailsListViewAdapter.ClientLeadsDetailsViewHolder>() {
    override fun getItemCount(): Int {
        return leadsData.size
    }

    /**
     * RecyclerView passes the view type in the parameter named position, and it is not used, so
     * every row has the same layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int,
    ): ClientLeadsDetailsViewHolder {
        // Passing false leaves attaching the item view to RecyclerView, which adds it to the
        // parent itself.
        val itemView: FragmentClientLeadDetailsListViewItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.fragment_client_lead_details_list_view_item,
                viewGroup,
                false,
            )
        return ClientLeadsDetailsViewHolder(binding = itemView, viewModel = viewModel)
    }

    override fun onBindViewHolder(
        clientLeadsDetailsViewHolder: ClientLeadsDetailsViewHolder,
        position: Int,
    ) {
        // The layout's own binding expressions get the lead variable, and bindView then sets the
        // texts and visibility in code.
        clientLeadsDetailsViewHolder.binding.lead = leadsData[position]
        clientLeadsDetailsViewHolder.bindView(leadsData[position])

    }

    class ClientLeadsDetailsViewHolder(
        val binding: FragmentClientLeadDetailsListViewItemBinding,
        val viewModel: ClientLeadDetailsListViewViewModel,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each branch sets all four views explicitly because holders are recycled, and a row must
         * not keep buttons from a previous lead. For example, leadStatus 5, reportEnabled 1 and
         * aucStatus "0" show the rating, view and send buttons and hide download, while leadStatus
         * 3 hides all four.
         */
        @SuppressLint("LogNotTimber")
        fun bindView(lead: LeadsData) {

            try {
                binding.apply {
                    textViewLeadId.text = lead.leadRequestNumber
                    textViewRegistrationId.text = lead.customerVehicleRegistrationNumber
                    textViewClient.text = lead.aiCompanyName
                    textViewLocation.text = lead.cityName
                    // RatingBar takes a float, so qcStar is converted.
                    ratingBar.rating = lead.qcStar.toFloat()
                    // The rating and the report buttons are shown only for status 5. The
                    // report buttons need reportEnabled == 1, and download also needs aucStatus
                    // "1", which is compared as a string.
                    if (lead.leadStatus == 5) {
                        binding.ratingBar.visibility = View.VISIBLE
                        if (lead.reportEnabled != 1) {
                            binding.imageButtonDownload.visibility = View.GONE
                            binding.imageButtonViewReport.visibility = View.GONE
                            binding.imageButtonSendReport.visibility = View.GONE
                        } else {
                            binding.imageButtonViewReport.visibility = View.VISIBLE
                            binding.imageButtonSendReport.visibility = View.VISIBLE
                            if (lead.aucStatus == "1") {
                                binding.imageButtonDownload.visibility = View.VISIBLE
                            } else {
                                binding.imageButtonDownload.visibility = View.GONE
                            }
                        }
                    } else {
                        binding.ratingBar.visibility = View.GONE
                        binding.imageButtonDownload.visibility = View.GONE
                        binding.imageButtonViewReport.visibility = View.GONE
                        binding.imageButtonSendReport.visibility = View.GONE
                    }


                    // Set on click listener on imagebutton Send report
                    imageButtonSendReport.setOnClickListener {
                        // Each bind replaces the three listeners, so the lambdas capture this
                        // bind's lead and a recycled holder acts on the row it now shows.
                        viewModel.sendReportOnMail(lead, it.context)
                    }
                    // Set on click listener on imagebutton download
                    imageButtonDownload.setOnClickListener {
                        viewModel.downloadFile(lead)
                    }
                    // Set on click listener on imagebutton viewReport
                    imageButtonViewReport.setOnClickListener {
                        // Only the report link and the clicked view's context are passed, not the
                        // whole lead.
                        viewModel.showReportLink(lead.reportLink, it.context)
                    }
                }
            } catch (exception: Exception) {
                // If an exception is thrown part way through, it is only logged, and the fields
                // and listeners after that point keep whatever the holder's previous bind set.
                AIAppLogger.e(exception.message)
            }
        }
    }
}
