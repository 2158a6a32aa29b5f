package com.telvotia.autoinspekt.common.view.customwidgets

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import com.telvotia.autoinspekt.startup.AIApplication

/**
 * A modal loading dialog with a spinning progress bar. dialog exists from the start, so callers
 * may ask whether it is showing before the first show.
 */
class CustomProgressBar {
    var dialog: Dialog = Dialog(AIApplication.instance)
        private set

    fun show(activity: Activity) {
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        dialog.dismiss()
    }
}
