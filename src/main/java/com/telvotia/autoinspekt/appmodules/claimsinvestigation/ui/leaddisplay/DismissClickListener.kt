package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.content.DialogInterface

/**
 * Dialog button listener that only dismisses the dialog; it holds no state, so one shared object
 * serves every dialog.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
