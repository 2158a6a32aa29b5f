/*
 * Reference-counts progress dialogs per Context so overlapping tasks on one screen share a single
 * non-cancelable dialog, which closes only when every show has been matched by a hide; both maps
 * change together under the same Context key.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.ui

import android.app.ProgressDialog
import android.content.Context

import com.telvotia.autoinspekt.utils.AIAppLogger

import java.util.Collections
import java.util.HashMap

class SpinnerManager {
    private val map: MutableMap<Context, Int> = Collections.synchronizedMap(HashMap())
    private val spinnerMap: MutableMap<Context, ProgressDialog> = Collections.synchronizedMap(HashMap())

    fun showSpinner(ctx: Context, text: String) {
        try {
            if (!map.containsKey(ctx)) {
                map[ctx] = 1
                spinnerMap[ctx] = ProgressDialog(ctx)
            } else {
                // Repeat calls reuse the open dialog, only replacing its message and showing it
                // again.
                map[ctx] = map[ctx]!! + 1
            }
            spinnerMap[ctx]!!.setMessage(text)
            spinnerMap[ctx]!!.setCancelable(false)
            spinnerMap[ctx]!!.show()
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }

    fun hideSpinner(ctx: Context) {
        try {
            if (map.containsKey(ctx)) {
                // Two shows then one hide leave the count at 1 with the dialog still open; the
                // next hide dismisses it and drops both entries.
                if (null != map[ctx] && 1 == map[ctx]) {
                    map.remove(ctx)
                    spinnerMap[ctx]!!.dismiss()
                    spinnerMap.remove(ctx)
                } else if (map[ctx]!! > 1) map[ctx] = map[ctx]!! - 1
            }
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }
}
