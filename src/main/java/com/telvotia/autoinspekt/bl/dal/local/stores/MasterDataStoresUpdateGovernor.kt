/*
 * Refreshes every store in the splash map by running one update task per key on the background
 * governor, then reports through the caller's callback.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcandroidbackgroundtasks.AbstractBackgroundTasksGovernor
import com.talmeria.mfcandroidbackgroundtasks.PostExecutionCallback

/**
 * The pool size is capped at 4: a request for 8 threads gives 4, while 2 stays 2.
 */
class MasterDataStoresUpdateGovernor<T : PostExecutionCallback<Void>>(maximumPoolSize: Int) : AbstractBackgroundTasksGovernor<Void, MasterDataStoreThreadPolicyDelegate, MasterDataStoreUpdateTask, T>(maximumPoolSize.coerceAtMost(MAX_THREADS_FOR_STORES_INITIALIZE)) {
    companion object {
        private const val MAX_THREADS_FOR_STORES_INITIALIZE = 4
    }

    fun executeAllTasks(callback: T) {
        super.performLongRunningTasks(null, MasterDataStoreThreadPolicyDelegate(), generateTasks(), callback)
    }

    /**
     * Each task gets its own key and the whole shared map, and the task list follows the map's
     * keys at the time of the call.
     */
    private fun generateTasks(): List<MasterDataStoreUpdateTask> {
        val wsToAccountKeyMap = MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH

        val tasks = ArrayList<MasterDataStoreUpdateTask>()
        for (eachAccountKey in wsToAccountKeyMap.keys) {
            val eachTask = MasterDataStoreUpdateTask(eachAccountKey, wsToAccountKeyMap)
            tasks.add(eachTask)
        }

        return tasks
    }
}
