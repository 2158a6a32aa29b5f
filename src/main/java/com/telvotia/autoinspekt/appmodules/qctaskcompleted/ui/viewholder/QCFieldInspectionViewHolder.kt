/*
 * Binds a field-inspection row in its own list-item layout. It sets a fixed inspection-type label
 * from InspectionType.FI, shows the lead's prospect number in the registration text view and shows
 * its request number in the id text view.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.widget.TextView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildFiListItemBinding

class QCFieldInspectionViewHolder(binding: FragmentQcPeriodTabChildFiListItemBinding, viewModel: QCTaskCompletedViewModel) : QCViewHolder(binding, viewModel) {
    override fun bindViewData(lead: QCLead) {
         (binding.root.findViewById<TextView>(R.id.textViewInspectionType)).text = InspectionType.FI.toString()
         (binding.root.findViewById<TextView>(R.id.textViewRegNo)).text = lead.prospectNo
        (binding.root.findViewById<TextView>(R.id.textViewId)).text = lead.leadReqno
    }
}
