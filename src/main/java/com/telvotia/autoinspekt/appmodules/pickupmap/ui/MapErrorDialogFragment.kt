/*
 * Shows a dialog that a caller passes in through setDialog before the fragment is shown. If no
 * dialog was set, it turns off showing a dialog and falls back to the base DialogFragment
 * behaviour.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.ui

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class MapErrorDialogFragment : DialogFragment() {

    private lateinit var mDialog: Dialog

    fun setDialog(dialog: Dialog) {
        this.mDialog = dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!::mDialog.isInitialized) {
            showsDialog = false
            return super.onCreateDialog(savedInstanceState)
        }
        return mDialog
    }
}
