/*
 * Shows a two-step bottom sheet for choosing a reason for a lead. The arguments set by newInstance
 * pick the first list. Tapping a row, or submitting typed text, stores selectedValue and swaps the
 * adapter to the shared follow-up list. A tap on that second list closes the sheet and passes the
 * clicked view to the listener, tagged with both choices.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener

class RejectRemarksDialogFragment : BottomSheetDialogFragment() {
    /**
     * Only newInstance sets this, so a fragment the system recreates without it leaves it
     * uninitialized; that is why the click handler checks isInitialized first.
     */
    lateinit var onItemClickListener: OnItemClickListener
    /**
     * Holds the first-step answer, from a tapped row or the typed text, until the second tap joins
     * it into the tag.
     */
    var selectedValue: String = ""

    private val rejectListAI = listOf(
        "Informed by executive that the lead is cancelled",
        "Vehicle is already inspected – duplicate lead",
        "Customer is out of station",
        "Customer mentioned already loan sanctioned",
        "Continuously trying, customer number not reachable",
        "Customer number is wrong",
        "Continuously trying, customer didn’t pick up the call",
        "Customer not ready to pay buyer fees",
        "Vehicle released from yard",
    )
    private val remarkListAI = listOf(
        "Customer number not reachable",
        "Customer number is wrong",
        "Continuously trying, customer didn’t pick up the call",
        "Customer postponed",
        "Vehicle in service centre",
    )
    /**
     * The second-step list, shown after any first-step choice whatever the inspection type.
     */
    val commonRejectRemarkListAI = listOf("Inform to executive", "Not informed", "Executive number not reachable")

    private val remarkListPI = listOf(
        "Customer number not reachable",
        "Customer number is wrong",
        "Customer didn’t pick the call",
        "Lead cancelled by executive",
        "Vehicle already inspected",
        "Customer not interested",
        "Customer postponed",
        "Location changed",
        "Customer outoff station",
        "Vehicle in service center",
        "Vehicle category incorrect",
        "Fee is not received",
        "Others",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reject_remarks_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        // set the custom adapter to the RecyclerView
        val inspectionType = arguments?.getString(INSPECTION_TYPE)
        val popupType = arguments?.getString(POPUP_TYPE)

        // AI leads get the reject list only when popupType equals REJECT. Any other popup type,
        // null included, gets the AI remark list, and every non-AI type gets remarkListPI.
        val items =
            if (inspectionType == InspectionType.AI.value) {
                if (popupType == REJECT) rejectListAI else remarkListAI
            } else {
                remarkListPI
            }

        requireView().findViewById<RecyclerView>(R.id.list).adapter =
            RejectRemarksSelectionAdapter(
                items,
            )
        // If no lead id was passed, this reads "Lead Id : null".
        requireView().findViewById<TextView>(R.id.textView).text =
            "Lead Id : ${arguments?.getString(LEAD_ID)}"

        requireView().findViewById<AppCompatButton>(R.id.buttonSubmit).setOnClickListener {
            // Typed text replaces any earlier value. Empty input keeps the first list on screen
            // but still overwrites selectedValue with the empty string.
            selectedValue = requireView().findViewById<EditText>(R.id.editTextOther).text.toString()
            if (selectedValue.isNotEmpty()) {
                (requireView().findViewById<RecyclerView>(R.id.list).adapter as RejectRemarksSelectionAdapter).updateList(commonRejectRemarkListAI)
            }
        }
    }

    /**
     * One row: text shows the numbered label and linearLayoutDialog receives the tap.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.fragment_reject_remark_dialog_item,
            parent,
            false,
        ),
    ) {
        internal val text: TextView = itemView.findViewById(R.id.text)
        internal val linearLayoutDialog: LinearLayout = itemView.findViewById(R.id.linearLayoutDialog)
    }

    inner class RejectRemarksSelectionAdapter(private var items: List<String>) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * False while the first list is shown; updateList sets it, which turns row taps from
         * choosing into finishing.
         */
        var firstPopupShown = false

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            // Rows are numbered from 1, so position 0 of remarkListAI reads "1. Customer number
            // not reachable".
            holder.text.text = "${position + 1}. ${items[position]}"

            holder.linearLayoutDialog.setOnClickListener {
                // The first tap records the choice and moves to the second list instead of closing
                // the sheet.
                if (!firstPopupShown) {
                    selectedValue = items[position]
                    updateList(commonRejectRemarkListAI)
                } else {
                    dismiss()
                    // For example, "Customer postponed" then "Not informed" gives the tag
                    // "Customer postponed. Not informed". The position passed on is 1, an index
                    // into the second list only.
                    it.tag = "$selectedValue. ${items[position]}"
                    if (this@RejectRemarksDialogFragment::onItemClickListener.isInitialized) {
                        onItemClickListener.onItemClick(it, position)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Marks the second step and hides the typed-input controls, so the second step can only be
         * finished by tapping a row.
         */
        fun updateList(items: List<String>) {
            firstPopupShown = true
            this.items = items
            notifyDataSetChanged()
            requireView().findViewById<AppCompatButton>(R.id.buttonSubmit).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.editTextOther).visibility = View.GONE
        }
    }

    companion object {
        val TAG = RejectRemarksDialogFragment::class.java.simpleName
        const val REJECT = "reject"
        const val REMARK = "remark"
        const val ADDRESS_CHANGE = "addressChange"

        /**
         * The listener is set directly on the instance, while the three strings go into arguments
         * for onViewCreated to read.
         */
        fun newInstance(
            inspectionType: String,
            popupType: String,
            lead: String,
            clickListener: OnItemClickListener,
        ): RejectRemarksDialogFragment {
            val fragment = RejectRemarksDialogFragment()
            fragment.onItemClickListener = clickListener
            val args = Bundle()
            args.putString(INSPECTION_TYPE, inspectionType)
            args.putString(POPUP_TYPE, popupType)
            args.putString(LEAD_ID, lead)
            fragment.arguments = args
            return fragment
        }
    }
}
