package com.telvotia.autoinspekt.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that passes a value on only when it differs from the last one passed.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : androidx.lifecycle.Observer<T> {
        private var initialized = false
        private var lastObj: T? = null

        override fun onChanged(obj: T?) {
            if (!initialized || obj != lastObj) {
                initialized = true
                lastObj = obj
                distinctLiveData.postValue(obj)
            }
        }
    })
    return distinctLiveData
}
