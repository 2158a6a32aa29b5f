/*
 * A shared dialog-button listener that dismisses the dialog for any button.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface

internal object PendingLeadDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) { dialog.dismiss() }

}
