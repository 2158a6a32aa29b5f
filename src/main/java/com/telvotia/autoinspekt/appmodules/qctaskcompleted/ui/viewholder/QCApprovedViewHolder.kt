/*
 * Binds an approved lead's row in the shared list-item layout by hiding the prospect-number and
 * view-remarks buttons. It reads nothing from the lead, so the row's other fields stay as the base
 * class or layout leave them.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding

class QCApprovedViewHolder(binding: FragmentQcPeriodTabChildAiPiListItemBinding, viewModel: QCTaskCompletedViewModel) : QCViewHolder(binding, viewModel) {
    override fun bindViewData(lead: QCLead) {
        binding.root.findViewById<AppCompatButton>(R.id.buttonProspectNumber).visibility = View.GONE
        binding.root.findViewById<AppCompatButton>(R.id.buttonViewRemarks).visibility = View.GONE
    }
}
