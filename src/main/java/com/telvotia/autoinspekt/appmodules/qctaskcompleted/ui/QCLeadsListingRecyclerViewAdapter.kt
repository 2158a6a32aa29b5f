/*
 * Lists QCLead rows in a RecyclerView. Each row gets its holder from QCViewHolderFactory, which
 * takes the leads context and the view model, and binding runs updateCommonUI and then
 * bindViewData on the lead at that position.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder.QCViewHolder
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder.QCViewHolderFactory
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel

class QCLeadsListingRecyclerViewAdapter(private val data: List<QCLead>, private val qcLeadsContext: QCLeadsContext,
                                        private val viewModel: QCTaskCompletedViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mQCViewHolder: QCViewHolder

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws if the factory returns no holder for this context.
        mQCViewHolder = QCViewHolderFactory(viewGroup).getViewHolder(qcLeadsContext, viewModel)!!
        return mQCViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind to the holder being shown, which may be a recycled one
        val qcViewHolder = holder as QCViewHolder
        // Shared fields are filled first, then the holder-specific data.
        qcViewHolder.updateCommonUI(data[position])
        qcViewHolder.bindViewData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each position reports its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
