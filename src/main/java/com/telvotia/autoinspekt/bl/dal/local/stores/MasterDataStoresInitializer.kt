/*
 * Initializes a set of master data stores on background threads and blocks the caller until the
 * governor reports completion. initialize turns each class-to-store entry into a task that
 * initializes the store and then registers it with MasterDataLocalPersistenceManager. It hands the
 * tasks to the governor with a multi-threaded policy and the completion callback. It then polls
 * the volatile flag that the callback sets.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcandroidbackgroundtasks.AbstractBackgroundTasksGovernor
import com.talmeria.mfcandroidbackgroundtasks.AlmostFireAndForgetBackgroundTask
import com.talmeria.mfcandroidbackgroundtasks.PostExecutionCallback
import com.talmeria.mfcandroidbackgroundtasks.ThreadPolicyDelegate
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.talmeria.mfcrandroiddatastore.MasterDataRecord
import com.talmeria.mfcrandroiddatastore.MasterDataStore
import com.telvotia.autoinspekt.utils.AIAppLogger

class MasterDataStoresInitializer(maxPoolSize: Int, private val sleepInterval: Int) : AbstractBackgroundTasksGovernor<Void, ThreadPolicyDelegate, AlmostFireAndForgetBackgroundTask, PostExecutionCallback<Void>>(maxPoolSize) {

    /**
     * The callback writes this on a worker thread while the caller reads it; volatile makes the
     * write visible so the waiting loop can end.
     */
    @Volatile
    private var areStoresInitialized = false

    private val callback: PostExecutionCallback<Void> = object : PostExecutionCallback<Void> {
        override fun onComplete(result: Void?) {
            AIAppLogger.d("All data stores seem to have been initialized by now")
            areStoresInitialized = true
        }
    }

    /**
     * Sleeps sleepInterval milliseconds between checks. An interrupt or other exception is only
     * logged and polling goes on, so the method returns only after the callback has run.
     */
    private fun waitForStoresToInitialize() {
        while (!areStoresInitialized) {
            try {
                Thread.sleep(sleepInterval.toLong())
            } catch (e: Exception) {
                AIAppLogger.d("Waiting for stores to initialize " + e.message)
            }

        }
    }

    private fun generateTasksFrom(storesToInitialize: Map<Class<*>, MasterDataStore<*>>): List<AlmostFireAndForgetBackgroundTask> {
        val tasks = ArrayList<AlmostFireAndForgetBackgroundTask>()
        for ((eachModelClass, eachStore) in storesToInitialize) {
            val eachTask = BackgroundTaskForDataStoreInitialization(eachModelClass, eachStore)
            tasks.add(eachTask)
        }
        return tasks
    }

    fun initialize(storesToInitialize: Map<Class<*>, MasterDataStore<*>>) {
        performLongRunningTasks(null, object : ThreadPolicyDelegate {
            override fun whetherExecuteSingleThreaded(): Boolean {
                return alwaysPerformSingleThreaded()
            }
        }, generateTasksFrom(storesToInitialize), callback)
        waitForStoresToInitialize()
    }

    /**
     * Returning false means the delegate never asks for single-threaded execution.
     */
    private fun alwaysPerformSingleThreaded(): Boolean {
        return false
    }

    /**
     * If initialize throws, register is skipped, so that class has no store in
     * MasterDataLocalPersistenceManager and MasterDataStoresHelper treats it as not ready. The
     * error is logged and not rethrown to the governor.
     */
    private class BackgroundTaskForDataStoreInitialization(private val key: Class<*>, private val dataStore: MasterDataStore<*>) : AlmostFireAndForgetBackgroundTask {
        override fun execute() {
            try {
                AIAppLogger.d("Store for " + key.simpleName + " is being initialized..")
                dataStore.initialize()
                @Suppress("UNCHECKED_CAST")
                MasterDataLocalPersistenceManager.register(key, dataStore as MasterDataStore<out MasterDataRecord<*, *>>)
                AIAppLogger.d("Store for " + key.simpleName + " has maxID=" + dataStore.maxID)
            } catch (e: Exception) {
                AIAppLogger.e("Exception in execute " + e.message)
            }

        }
    }
}
