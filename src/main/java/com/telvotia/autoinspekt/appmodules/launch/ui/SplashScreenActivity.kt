/*
 * Shows the splash screen, runs the launch sequence once permissions are granted, and moves a
 * horizontal progress bar as master data stores are confirmed. onCreate records the start time,
 * caps the bar at the number of splash stores and gets the view model. onResume either starts the
 * view model's launch or requests permissions. Progress arrives as String events on the main
 * thread. When a value equals the store count, the view model picks the next screen and the master
 * download latency is sent to Firebase.
 */
package com.telvotia.autoinspekt.appmodules.launch.ui

import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.SplashScreenViewModel
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SplashScreenActivity : BaseActivity() {

    private lateinit var splashScreenViewModel: SplashScreenViewModel

    /**
     * Wall-clock millis taken in onCreate; whatIsNextScreen uses it to compute the launch duration
     * it passes on.
     */
    private var startLaunchingTime : Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val calendar: Calendar = Calendar.getInstance()
            startLaunchingTime = calendar.timeInMillis
            // The bar is optional in the layout, so max is set only when the view exists.
            if (findViewById<ProgressBar>(R.id.progressBarHorizontal)!= null) {
                val progressBar = findViewById<ProgressBar>(R.id.progressBarHorizontal)
                progressBar.max = storesToDownLoadSize
            }
            splashScreenViewModel = ViewModelProvider(this).get(SplashScreenViewModel::class.java)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            AIAppLogger.d("SplashActivity onResume()")
            // A result of 0 from isPermissionsGranted starts the launch; any other value asks for
            // permissions instead.
            if (aiRequestPermissionUtil.isPermissionsGranted(permissionList) == 0) {
                splashScreenViewModel.launch(this)
            }
            else {
                requestPermissionsSafely() // with callback onRequestPermissionsResult
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun getViewModel(): BaseViewModel {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splashscreen
    }

    /**
     * Only logs the outcome for this activity's request code; it does not call launch itself.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionsRequestCode) {
            val isOK = aiRequestPermissionUtil.processPermissionsResult(grantResults)
            if (isOK) {
                AIAppLogger.d("On Splash screen permissions granted.")
            } else {
                AIAppLogger.d("On Splash screen permissions denied.")
            }
        }
    }

    // Progress bar bookkeeping, updated through progress events received via the Event Bus subscriber below

    var storesToDownLoadSize = MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.size

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMasterDataDownloadProgress(value: String) {
        AIAppLogger.d("Downloaded Master Store Progress Value :: $value")
        val progressBar = findViewById<ProgressBar>(R.id.progressBarHorizontal)
        progressBar.progress = value.toInt() + 1
        if(value.toInt() == storesToDownLoadSize) {
            AIAppLogger.d("This means onDatabasePopulated check complete. We are going to Launch..")
            splashScreenViewModel.whatIsNextScreen(this, startLaunchingTime)
            // logging in firebase
            logMasterDownloadTimeEvent()
        }
    }

    private fun logMasterDownloadTimeEvent() {
        val calendar: Calendar = Calendar.getInstance()
        val endLaunchingTime = calendar.timeInMillis
        // Measured from the view model's version-check start, not from startLaunchingTime, and
        // truncated to whole seconds: 4500 ms gives 4.
        val totalTime: Long = (endLaunchingTime - splashScreenViewModel.zipDownloadStartTime ) / 1000
        AIAppLogger.e("Master Download time :: $totalTime")
        val bundle = Bundle()
        bundle.putString("master_download_latency", totalTime.toString())
        FirebaseEventTracking.trackEvent("splash_screen_launch",bundle,this)
    }
}
