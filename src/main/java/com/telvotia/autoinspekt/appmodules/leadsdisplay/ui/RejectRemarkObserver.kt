/*
 * Toasts the message of each valuation response it observes, using the context of the listener's
 * view holder; a null response or a null message shows nothing.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.utils.extensions.toast

/**
 * Shows the server's answer to a remark sent from the PI list.
 */
class RejectRemarkObserver(
    private val listener: RejectRemarkItemClickListener
) : Observer<AIBaseResponse<ValuationAPIResponse>> {
    override fun onChanged(response: AIBaseResponse<ValuationAPIResponse>?) {
        response?.message?.let { listener.viewHolder.context.toast(it) }
    }
}
