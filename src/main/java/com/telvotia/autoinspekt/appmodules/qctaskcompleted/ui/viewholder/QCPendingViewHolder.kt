/*
 * Binds a pending lead's row in the shared list-item layout by hiding both the button row and the
 * image-button row, so pending leads show no actions. The views are looked up by id from the row
 * root on every bind.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding

class QCPendingViewHolder(binding: FragmentQcPeriodTabChildAiPiListItemBinding, viewModel: QCTaskCompletedViewModel) : QCViewHolder(binding, viewModel) {
    override fun bindViewData(lead: QCLead) {
        binding.root.findViewById<LinearLayout>(R.id.linLayButton).visibility = View.GONE
        binding.root.findViewById<LinearLayout>(R.id.linLayImageButton).visibility = View.GONE
    }
}
