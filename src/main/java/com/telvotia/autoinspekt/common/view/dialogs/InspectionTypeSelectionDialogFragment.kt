/*
 * Shows a bottom sheet listing the strings passed to newInstance, which travel in the fragment
 * arguments under ARG_ITEMS and are read back in onViewCreated to build the inner adapter. Each
 * row inflates an item layout through ViewHolder. Tapping a row dismisses the sheet, puts that
 * row's string in the tapped view's tag, and then hands the view and position to the listener. The
 * listener is kept only as a field set by newInstance and is not part of the arguments.
 */
package com.telvotia.autoinspekt.common.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener

class InspectionTypeSelectionDialogFragment : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = InspectionTypeSelectionDialogFragment::class.java.simpleName
        /**
         * The items go into the arguments bundle, while the listener is assigned straight onto the
         * new instance.
         */
        fun newInstance(
            items: ArrayList<String>,
            clickListener: OnItemClickListener
        ): InspectionTypeSelectionDialogFragment {
            return InspectionTypeSelectionDialogFragment().apply {
                this.onItemClickListener = clickListener
                arguments = Bundle().apply {
                    putStringArrayList(ARG_ITEMS, items)
                }
            }
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so a row
     * click only calls it once assigned.
     */
    lateinit var onItemClickListener: OnItemClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_inspection_type_selection_dialog_list_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager is set before the adapter. If the arguments or the list under
        // ARG_ITEMS are missing, the adapter stays null and the list shows no rows.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.list).adapter =
            arguments?.getStringArrayList(ARG_ITEMS)?.let { InspectionTypeSelectionAdapter(it) }
    }

    //    RecyclerView Adapter
    private inner class InspectionTypeSelectionAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.text.text = items[position]
            // The click lambda captures the position the row was bound at.
            holder.linearLayoutDialog.setOnClickListener {
                dismiss()
                // The listener can read the chosen string from the view's tag. For example,
                // tapping the second row of ["A", "B"] sets the tag to "B" and passes position 1.
                it.tag = items[position]
                if (this@InspectionTypeSelectionDialogFragment::onItemClickListener.isInitialized) {
                    onItemClickListener.onItemClick(it, position)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    //    ViewHolder
    private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_inspection_type_selection_dialog_list_dialog_item,
                parent,
                false
            )
        ) {
        /**
         * Both child views are looked up once per holder rather than on every bind.
         */
        internal val text: TextView = itemView.findViewById(R.id.text)
        internal val linearLayoutDialog: LinearLayout = itemView.findViewById(R.id.linearLayoutDialog)
    }
}
