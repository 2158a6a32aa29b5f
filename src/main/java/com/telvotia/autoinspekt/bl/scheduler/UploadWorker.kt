/*
 * Runs the background upload as a WorkManager coroutine job on the IO dispatcher, creating a new
 * CompositeUploadManager for each run.
 */
package com.telvotia.autoinspekt.bl.scheduler

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import com.telvotia.autoinspekt.utils.AIAppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadWorker(
        ctx: Context,
        params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Any exception is logged and reported as failure, so WorkManager does not retry on it. A
        // normal return counts as success.
        return@withContext try {
            AIAppLogger.d("UploadWorker invoked :: ${System.currentTimeMillis()}")
            CompositeUploadManager().uploadInBackground()
            Result.success()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            Result.failure()
        }
    }
}
