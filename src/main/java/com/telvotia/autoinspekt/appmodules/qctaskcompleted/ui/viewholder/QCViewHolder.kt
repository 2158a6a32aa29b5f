/*
 * Base holder for QC lead rows: subclasses supply bindViewData, while updateCommonUI fills the
 * fields that all rows share. The shared fields are set only when the binding is the list-item
 * binding; any other binding is left untouched. An empty text value shows the not-available string
 * instead, and exceptions are logged rather than thrown.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * QC clients view holder
 */

abstract class QCViewHolder internal constructor(
  val binding: ViewBinding,
  val viewModel: QCTaskCompletedViewModel
) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * To update view with data
   */
  abstract fun bindViewData(lead: QCLead)


  /**
   * The report-button listener is set again on each call, so a click opens the reportlink of the
   * lead last bound, through the view model.
   */
  fun updateCommonUI(lead: QCLead) {
    try {
      // This check guards every cast below; other binding types skip the whole block.
      if (binding is FragmentQcPeriodTabChildAiPiListItemBinding) {

        // Example: a leadReqno of "A12" is shown as "ID :: A12".
        if (lead.leadReqno.isEmpty()) {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewId.text =
            binding.root.context.getString(R.string.text_not_available)
        } else {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewId.text =
            String.format("ID :: %s", lead.leadReqno)
        }

        if (lead.cusVehRegno.isEmpty()) {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewRegNo.text =
            binding.root.context.getString(R.string.text_not_available)
        } else {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewRegNo.text =
            lead.cusVehRegno
        }

        if (lead.aiCompName.isEmpty()) {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewClientName.text =
            binding.root.context.getString(R.string.text_not_available)
        } else {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewClientName.text =
            lead.aiCompName
        }

        if (lead.prospectNo.isEmpty()) {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewProspectNo.text =
            binding.root.context.getString(R.string.text_not_available)
        } else {
          (binding as FragmentQcPeriodTabChildAiPiListItemBinding).textViewProspectNo.text =
            lead.prospectNo
        }

        // For Rating Based
        (binding as FragmentQcPeriodTabChildAiPiListItemBinding).ratingBar.setRating(lead.qcStar.toFloat())

        (binding as FragmentQcPeriodTabChildAiPiListItemBinding).buttonViewReport.setOnClickListener { view: View ->
          viewModel.showReportLink(
            lead.reportlink, view.context
          )
        }

      }
    } catch (ex: Exception) {
      // An exception here leaves the fields after the failing one holding the recycled row's old
      // values.
      AIAppLogger.e("QC leads listing failed :: " + ex.message)
    }
  }

}
