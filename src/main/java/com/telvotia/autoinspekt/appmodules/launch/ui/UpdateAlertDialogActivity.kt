/*
 * A title-less screen that blocks back navigation and offers one button, which opens the app's
 * store listing. It supplies a layout id to BaseActivity.
 */
package com.telvotia.autoinspekt.appmodules.launch.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger

class UpdateAlertDialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Bypassing the Back Button on Alert Screen
    }

    override fun onResume() {
        try {
            super.onResume()

            val buttonOkay = findViewById<AppCompatButton>(R.id.button_okay)
            // The listener is set again on every resume, and a click does not close this screen.
            buttonOkay.setOnClickListener {
                val appPackageName = "com.telvotia.autoinspekt"
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    AIAppLogger.e(e.message)
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun getViewModel(): BaseViewModel {
        TODO()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_alert_dialog
    }
}
