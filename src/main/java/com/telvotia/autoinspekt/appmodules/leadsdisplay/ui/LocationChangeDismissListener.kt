/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.app.Dialog
import android.view.View

internal class LocationChangeDismissListener(
    private val dialogOffline: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogOffline.dismiss()
    }

}
