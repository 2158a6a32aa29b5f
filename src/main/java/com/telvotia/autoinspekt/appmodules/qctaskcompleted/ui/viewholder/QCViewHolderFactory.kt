/*
 * Builds the list-item view holder for a QC lead, picking the holder class from the lead's job
 * status and inspection type. The constructor inflates both row layouts against the parent
 * ViewGroup. getViewHolder then gives one of the two bindings, along with the view model, to the
 * chosen holder. A null result means the status matched no branch or the holder's construction
 * threw.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCJobStatus
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildFiListItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

class QCViewHolderFactory(viewGroup: ViewGroup) {

    private val listItemBindingAIPI : FragmentQcPeriodTabChildAiPiListItemBinding
    private val listItemBindingFI : FragmentQcPeriodTabChildFiListItemBinding

    /**
     * Both layouts are inflated up front, even though a given holder uses only one of them.
     * Passing false uses the parent for layout parameters but leaves each root unattached.
     */
    init {
        listItemBindingAIPI = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_qc_period_tab_child_ai_pi_list_item,viewGroup,false
        )

        listItemBindingFI = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_qc_period_tab_child_fi_list_item,viewGroup,false
        )
    }

    fun getViewHolder(qcLeadsContext: QCLeadsContext,viewModel: QCTaskCompletedViewModel) : QCViewHolder?{
        var viewHolder : QCViewHolder?
        viewHolder = null
        try {
            // The FI binding is chosen only in the COMPLETED and PENDING branches; APPROVED and
            // REJECTED always use the AiPi binding. For example, a PENDING FI lead gets
            // QCFieldInspectionViewHolder, while a PENDING lead of any other type gets
            // QCPendingViewHolder.
            when(qcLeadsContext.status){

                QCJobStatus.APPROVED -> {
                    viewHolder = QCApprovedViewHolder(listItemBindingAIPI,viewModel)
                }

                QCJobStatus.COMPLETED -> {
                    viewHolder = if(qcLeadsContext.inspectionType == InspectionType.FI)
                        QCFieldInspectionViewHolder(listItemBindingFI,viewModel)
                    else
                        QCCompletedViewHolder(listItemBindingAIPI,viewModel)
                }

                QCJobStatus.REJECTED -> {
                    viewHolder = QCRejectedViewHolder(listItemBindingAIPI,viewModel)
                }

                QCJobStatus.PENDING -> {
                    viewHolder = if(qcLeadsContext.inspectionType == InspectionType.FI)
                        QCFieldInspectionViewHolder(listItemBindingFI,viewModel)
                    else
                        QCPendingViewHolder(listItemBindingAIPI,viewModel)
                }

                else -> {}
            }
        }catch (e: Exception) {
            // The exception is only logged; viewHolder stays null, so callers see the same null as
            // for an unmatched status.
            AIAppLogger.e("Exception in while creating QCViewHolder instance from QCViewHolderFactory:: ${e.message}")
        }
        return viewHolder
    }
}
