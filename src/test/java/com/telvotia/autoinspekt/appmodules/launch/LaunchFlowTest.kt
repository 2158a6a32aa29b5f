/*
 * Checks the first launch of a user who is not logged in, where the splash downloads the
 * master-data zip, fills every splash store and schedules the upload worker. Each test counts the
 * zip requests recorded by Backend.standIn to tell whether a download happened. The first test
 * launches three times: a fresh start, an unchanged hash and a changed local hash. The second test
 * makes the first transfer fail by pointing MASTER_FOLDER at a folder that has the hash but no
 * zip. It then restores the folder in a finally block so later tests see "master" again.
 */
package com.telvotia.autoinspekt.appmodules.launch

import android.os.Looper
import android.widget.ProgressBar
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.bl.dal.remote.aws.SecretsManager
import com.telvotia.autoinspekt.bl.scheduler.UploadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.UUID

/** Not logged in: the splash brings the master data, then opens the login. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    /**
     * This path is the key used to read Backend.standIn's recorded requests for the zip in the
     * "master" folder.
     */
    private val zip = "autoinspekt-master/master/master-data.zip"

    @Test
    fun splashDownloadsMasterDataOnlyWhenTheHashChanges() {
        val standIn = Backend.standIn
        // Launcher.launch returns the splash activity, and Launcher.nextStarted returns the intent
        // it went on to start.
        val splash = Launcher.launch()
        assertEquals(LoginActivity::class.java.name, Launcher.nextStarted(splash)?.component?.className)

        val app = RuntimeEnvironment.getApplication()
        // The secrets manager is reached through getSystemService by name, and MASTER_FOLDER must
        // match the folder in the zip path.
        assertEquals("master", (app.getSystemService("SecretsManager") as SecretsManager).get("MASTER_FOLDER"))
        // Every store class the splash loads must hold at least one row; the class name is the
        // failure message.
        for (recordClass in MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.values) {
            assertTrue(recordClass.simpleName, MasterDataLocalPersistenceManager.getPersistenceManager(recordClass).count > 0)
        }
        val progress = splash.findViewById<ProgressBar>(R.id.progressBarHorizontal)
        // A full progress bar means the splash counted every store as loaded.
        assertEquals(progress.max, progress.progress)
        // Exactly one zip request here is the baseline for the next two launches.
        assertEquals(1, standIn.requests(zip).size)
        // single() fails unless exactly one UPLOAD_WORKER unique work exists, so a second schedule
        // would also fail the test.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPLOAD_WORKER").get().single()
        assertTrue(work.tags.contains(UploadWorker::class.java.name))
        // a run of it, with the network up, goes through CompositeUploadManager
        assertEquals(ListenableWorker.Result.success(), runBlocking { uploadWorker().doWork() })
        // awaitTrue keeps checking, because the log line comes from upload work that may finish
        // after doWork returns.
        assertTrue(awaitTrue { ShadowLog.getLogsForTag("AIAppLogger").any { it.msg == "Uploading all videos... " } })

        // the same hash: nothing is downloaded again
        assertEquals(LoginActivity::class.java.name, Launcher.nextStarted(Launcher.launch())?.component?.className)
        // With the local hash equal to the server's, the count stays at 1.
        assertEquals(1, standIn.requests(zip).size)

        // a local hash that differs from the stand-in's: the zip comes again
        AIAppPreferences.setValueFromPreference(AIAppPreferences.PREF_MASTER_ZIP_LOCAL_HASH, "stale")
        assertEquals(LoginActivity::class.java.name, Launcher.nextStarted(Launcher.launch())?.component?.className)
        // The download after the launch is asynchronous, so the count is awaited until it reaches
        // 2 rather than read once.
        assertTrue(awaitTrue { standIn.requests(zip).size == 2 })
    }

    @Test
    fun masterDataZipThatFailedToArriveComesOnTheNextStart() {
        val state = Backend.standIn.state()
        val bucket = state.aws().get("MASTER_BUCKET").asString
        // The current folder's hash is copied so the new folder can publish the same hash before
        // it has a zip.
        val hash = state.`object`(bucket, "master/master-data.json.sha256").bytes()
        // a new folder whose hash is up but whose zip is not yet: the first start's transfer fails
        state.aws().addProperty("MASTER_FOLDER", "next")
        // The finally block puts MASTER_FOLDER back to "master" even when an assertion fails,
        // because tests that run later expect it.
        try {
            // Only the hash is put in "next", so the splash sees a changed hash and then fails to
            // fetch a zip that does not exist.
            state.putObject(bucket, "next/master-data.json.sha256", hash, "text/plain", "private")
            Launcher.launch()
            assertTrue(awaitTrue { ShadowLog.getLogsForTag("AIAppLogger").any { it.msg.startsWith("Zip Download Error") } })

            // The failed request count is the baseline, so the retry is counted from it and not
            // from zero.
            val failed = Backend.standIn.requests("$bucket/next/master-data.zip").size
            state.publishMasterData()
            assertEquals(LoginActivity::class.java.name, Launcher.nextStarted(Launcher.launch())?.component?.className)
            // On the next launch the zip must be requested again, which shows the failed download
            // was not recorded as done.
            assertTrue(awaitTrue { Backend.standIn.requests("$bucket/next/master-data.zip").size > failed })
        } finally {
            state.aws().addProperty("MASTER_FOLDER", "master")
        }
    }

    /** The worker as WorkManager builds it for a run. */
    private fun uploadWorker(): UploadWorker {
        // The parameters are built by hand from WorkManagerImpl's own executors, database and
        // factory, so the worker gets the same parts it would get from a run WorkManager started
        // itself.
        val workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        val taskExecutor = workManager.workTaskExecutor
        val database = workManager.workDatabase
        // The UUID is random, the input is empty, the only tag is the worker class name and the
        // run attempt count is 0.
        return UploadWorker(RuntimeEnvironment.getApplication(), WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(UploadWorker::class.java.name), WorkerParameters.RuntimeExtras(), 0,
            workManager.configuration.executor, taskExecutor, workManager.configuration.workerFactory,
            WorkProgressUpdater(database, taskExecutor), WorkForegroundUpdater(database, workManager.processor, taskExecutor)))
    }

}
