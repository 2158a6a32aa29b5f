package com.telvotia.autoinspekt.utils.extensions

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager for grids whose items change while a layout pass runs: the
 * IndexOutOfBoundsException that RecyclerView throws for stale positions is logged instead.
 */
class WrapContentGridLayoutManager(
    context: Context?,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            com.telvotia.autoinspekt.utils.AIAppLogger.e(e.message)
        }
    }
}
