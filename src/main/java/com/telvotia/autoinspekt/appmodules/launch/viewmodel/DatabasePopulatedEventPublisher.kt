/*
 * Polls whether the splash master data stores are ready and reports progress as sticky String
 * counts on the default EventBus. execute runs the check and passes its verdict to doExecute.
 * doExecute either posts the full store count or schedules execute again after TIMEOUT_SECONDS on
 * a new single-thread executor, so polling repeats until the check passes.
 */
package com.telvotia.autoinspekt.appmodules.launch.viewmodel

import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresHelper
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class DatabasePopulatedEventPublisher {

    fun execute() {
        doExecute(isItOkayToProceedFurther())
    }

    /**
     * Returns false only when a store is not ready and some stores have zero records. With 10
     * stores and 3 empty, it posts "7" and returns false. If stores are not ready but none is
     * empty, it returns true.
     */
    private fun isItOkayToProceedFurther(): Boolean {
        val masterDataStoreMap = MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH
        val helper = MasterDataStoresHelper(masterDataStoreMap)
        var isItOkAtLast = true
        if (helper.isAnyMasterDataStoresNotYetReady()) {
            val errorCount = helper.countOfStoresWithZeroRecords()
            val currentSuccessCount = masterDataStoreMap.size - errorCount
            // A sticky post keeps the latest count for a subscriber that registers later.
            EventBus.getDefault().postSticky(currentSuccessCount.toString())
            if (errorCount != 0) {
                isItOkAtLast = false
            }
        }
        else {
            AIAppLogger.d("WaitForDbToPopulate says its okay to proceed further")
        }
        return isItOkAtLast
    }

    private fun doExecute(okForFinalProcessing : Boolean) {
        if(okForFinalProcessing) {
            AIAppLogger.d("Proceeding with Wait Complete condition..")
            // This value equals the splash activity's store count, which triggers navigation.
            EventBus.getDefault().postSticky(MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.size.toString())
        }
        else {
            AIAppLogger.d("Proceeding with Wait Incomplete condition..")
            try {
                // Each retry creates its own executor, so no thread is shared between attempts.
                val scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
                scheduledExecutor.schedule(
                    Runnable { execute() }, TIMEOUT_SECONDS, TimeUnit.SECONDS
                )
                // The pending delayed task still runs; this only lets the thread end afterwards
                scheduledExecutor.shutdown()
            }
            catch (e: Exception) {
                AIAppLogger.e("Unexpectedly, this wait process has died.." + e.message)
            }
        }
    }

    companion object {
        private const val TIMEOUT_SECONDS: Long = 2
    }
}
