/*
 * Callback for a click on the item at a given position.
 */
package com.telvotia.autoinspekt.common.view.customwidgets

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
