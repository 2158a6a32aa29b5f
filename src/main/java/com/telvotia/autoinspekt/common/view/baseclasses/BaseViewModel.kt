/*
 * Base view model that gives subclasses a MasterDataStoreQueries instance and a job-backed
 * coroutine context on Dispatchers.Default, which cancelRequests can cancel.
 */
package com.telvotia.autoinspekt.common.view.baseclasses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(application: Application): AndroidViewModel(application) {
    private val parentJob = Job()

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default

    protected var masterDataStoreQueries: MasterDataStoreQueries =
        MasterDataStoreQueries()

    /**
     * Cancels parentJob, and with it any child coroutine started in that context.
     */
    fun cancelRequests() = coroutineContext.cancel()

}
