/*
 * Ignores the button press; the alert dialog closes on its own afterwards.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface

object CustomerAddressDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
