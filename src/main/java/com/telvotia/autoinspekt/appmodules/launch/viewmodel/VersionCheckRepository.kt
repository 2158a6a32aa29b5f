/*
 * Fetches version details from the remote API and, on a usable response, stores their JSON form,
 * starts the master-store zip download, schedules a periodic upload worker and opens an update
 * dialog when the server's check_version is newer than the installed versionName. The repository
 * is also the download listener: when the zip arrives, onAWSDownloadSuccess unzips it into the
 * MasterZip directory and hands parsing to MasterDataDownloadManager. Each stage catches and logs
 * its own exceptions, so a failure stops only the rest of that method.
 */
package com.telvotia.autoinspekt.appmodules.launch.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.launch.model.VersionDetailsInfoModel
import com.telvotia.autoinspekt.appmodules.launch.ui.UpdateAlertDialogActivity
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataDownloadManager
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.remote.download.AWSDownloadListener
import com.telvotia.autoinspekt.bl.dal.remote.download.ZipMasterFileDownloader
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import com.telvotia.autoinspekt.bl.scheduler.UploadWorker
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AIZipUtility
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class VersionCheckRepository : BaseRepository(), AWSDownloadListener {

    suspend fun getVersionDetails(activity: Activity) {
        // If the call fails or the result is not an AIBaseResponse, the safe cast yields null and
        // nothing further runs, so no download, scheduling or update check happens.
        val resObj = safeApiCall(
            call = { AIRetrofitFactory.aiRetrofitService.getVersionDetailsAsync(getRequestBody(JSONObject())).await() },
            errorMessage = "Error fetching getVersionDetails()"
        ) as? AIBaseResponse<VersionDetailsInfoModel>
        resObj?.let {
            parseJSON(it.result, activity)
        }
    }

    /**
     * One try block covers every step, so an exception while storing, starting the download or
     * scheduling also skips the update check.
     */
    private fun parseJSON(item: VersionDetailsInfoModel, activity: Activity) {
        try {
            val json = JSONObject(Gson().toJson(item))
            secretsManager.remember(json)
            ZipMasterFileDownloader(this).downloadMasterStoreZip()
            startJobScheduler(activity)

            val packageName = activity.packageName
            val systemApkVersion = activity.packageManager.getPackageInfo(packageName, 0)
            // A positive result means the server version is higher; for example "2.1" against
            // "2.0.5" differs at index 1, where 1 > 0, giving 1 and showing the dialog.
            var result = versionCompare(json.getString("check_version"), systemApkVersion.versionName)
            if (result > 0) {
                val intent = Intent(activity, UpdateAlertDialogActivity::class.java)

                // Needed when the activity is started from a context outside an existing task;
                // here it is set unconditionally.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            AIAppLogger.e("parseJSON: Exception ${e.message}")
        }
    }

    /**
     * Returns -1, 0 or 1, and returns 0 when either side is null, so a missing version never
     * triggers the dialog. Parts are matched as strings but the first differing part is compared
     * as an integer, so "1.10" beats "1.9", while "1.02" against "1.2" yields 0. A non-numeric
     * part there throws NumberFormatException, which parseJSON catches.
     */
    private fun versionCompare(str1: String?, str2: String?): Int {
        if (str1 == null || str2 == null) return 0

        val vals1 = str1.split(".")
        val vals2 = str2.split(".")

        var i = 0
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.size && i < vals2.size && vals1[i] == vals2[i])
            i++

        // compare first non-equal ordinal number
        return if (i < vals1.size && i < vals2.size) {
            Integer.signum(vals1[i].toInt().compareTo(vals2[i].toInt()))
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            Integer.signum(vals1.size - vals2.size)
        }
    }

    private fun startJobScheduler(activity: Activity) {
        try {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Requires a connected network, with a 10-minute repeat interval and a 10-minute flex
            // window.
            val periodicWorkRequest = PeriodicWorkRequest.Builder(UploadWorker::class.java, 10, TimeUnit.MINUTES, 10, TimeUnit.MINUTES)
                    .setConstraints(constraints).build()
            AIAppLogger.d("Initializing work manager")
            // REPLACE cancels any existing "UPLOAD_WORKER" work, so each successful version check
            // restarts the schedule.
            WorkManager.getInstance(activity).enqueueUniquePeriodicWork("UPLOAD_WORKER", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Receives the local path of the downloaded zip; extraction must finish before parsing starts,
     * since parsing reads the unzipped files.
     */
    override fun onAWSDownloadSuccess(path: String) {
        try {
            AIAppLogger.d("Zip Downloaded successfully :: " + path)
            val extractPath = File(AICommonUtils.getBaseDirectoryPath(AIApplication.instance, "MasterZip")).absolutePath
            AIZipUtility.unzip(path, extractPath)
            startParsingMasterStoreDataAndStoreInDBMemory()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun startParsingMasterStoreDataAndStoreInDBMemory() {
        try {
            AIAppLogger.d("startDownloadingMasterStoreOnSplash .. " + Thread.currentThread())
            MasterDataDownloadManager().initiateMasterDataDownloadForOfflineUse()
        } catch (e: Exception) {
            AIAppLogger.e("Exception in startDownloadingMasterStoreOnSplash() :: " + e.message)
        }
    }

}
