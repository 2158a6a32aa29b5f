/*
 * Drives the splash launch. It starts a version check and a database-readiness poll as two
 * independent IO coroutines, then, when asked, chooses and starts the next screen.
 * zipDownloadStartTime is written by the version check and read by the activity for latency
 * logging. launch must run before any other use, because it creates the lateinit repository.
 * whatIsNextScreen ends the splash by deleting the MasterZip folder and finishing the activity.
 */
package com.telvotia.autoinspekt.appmodules.launch.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.apache.commons.io.FileUtils

class SplashScreenViewModel(application: Application) : BaseViewModel(application) {

    private lateinit var versionCheckRepository: VersionCheckRepository

    private val databasePopulatedEventPublisher = DatabasePopulatedEventPublisher()

    var zipDownloadStartTime : Long = 0L

    fun launch(activity: Activity) {
        // A new repository is created on every launch, which happens on each resume once
        // permissions are granted.
        versionCheckRepository = VersionCheckRepository()
        doLaunch(activity)
    }

    private fun doLaunch(activity: Activity) {
        // The async results are never awaited, so each block catches and logs its own exceptions,
        // and a failure in one does not stop the other.
        CoroutineScope(Dispatchers.IO).async {
            try {
                versionCheckTask(activity)
            }
            catch(e: Exception) {
                AIAppLogger.e("Exception " + e.message)
            }
        }
        CoroutineScope(Dispatchers.IO).async {
            try {
                databasePopulatedCheck()
            }
            catch(e: Exception) {
                AIAppLogger.e("Exception " + e.message)
            }
        }
    }

    private fun databasePopulatedCheck() {
        AIAppLogger.d("Initializing Wait for DB....")
        databasePopulatedEventPublisher.execute()
    }

    /**
     * The start time is stored before getVersionDetails runs, so the latency logged later includes
     * the version check.
     */
    private suspend fun versionCheckTask(activity: Activity) {
        val calendar: Calendar = Calendar.getInstance()
        zipDownloadStartTime = calendar.timeInMillis
        AIAppLogger.d("Initializing Version Check....")
        versionCheckRepository.getVersionDetails(activity)
    }

    /**
     * A fresh install goes to LoginActivity and records the launch, so the next start skips this
     * branch. Otherwise isLoggedIn returning true sends the user to LoginActivity, and false sends
     * them to HomeActivity. Only the login intents carry launching_time_duration: for example, a
     * start at 1000 ms and a call at 3500 ms pass 2500.
     */
    fun whatIsNextScreen(activity: Activity, startLaunchingTime: Long) {
        if(FreshInstallOrLoggedInCheck.isFreshInstall()) {
            AIAppLogger.d("FirstTime Check is causing Slides Screen to be triggered")
            val intent = Intent(activity, LoginActivity::class.java)
            val calendar: Calendar = Calendar.getInstance()
            intent.putExtra("launching_time_duration",calendar.timeInMillis - startLaunchingTime)
            activity.startActivity(intent)
            FreshInstallOrLoggedInCheck.recordLaunch()
        }
        else {
            if(FreshInstallOrLoggedInCheck.isLoggedIn()) {
                AIAppLogger.d("Launching Login Screen")
                val intent = Intent(activity, LoginActivity::class.java)
                val calendar: Calendar = Calendar.getInstance()
                intent.putExtra("launching_time_duration",calendar.timeInMillis - startLaunchingTime)
                activity.startActivity(intent)
            }
            else {
                AIAppLogger.d("User already logged in launching Home screen")
                activity.startActivity(Intent(activity, HomeActivity::class.java))
            }
        }
        // Runs on every branch after the next activity is started, and then the splash is closed.
        deleteZipFolderAndFiles()
        activity.finish()
    }

    private fun deleteZipFolderAndFiles() {
        try {
            AIAppLogger.d("As we are done with unzipping, parsing data and storing in memory. Deleting zip folder...")
            val folder = File(AICommonUtils.getBaseDirectoryPath(AIApplication.instance,
                "MasterZip"))
            // Deletion failures are logged and do not block navigation.
            FileUtils.deleteDirectory(folder)
        }
        catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
