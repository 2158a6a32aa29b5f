/*
 * A single, stateless dialog-button listener whose onClick takes no action for any button.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface

internal object LocationTextClickListener : DialogInterface.OnClickListener  {
    override fun onClick(di: DialogInterface?, i: Int) { }
}
