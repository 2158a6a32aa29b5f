/*
 * Routes debug, error and info logging through Timber and passes format arguments on unchanged;
 * init plants the debug tree, and Timber drops messages while no tree is planted.
 */
package com.telvotia.autoinspekt.utils

import timber.log.Timber

object AIAppLogger {
    fun d(s: String?, vararg objects: Any?) {
        Timber.d(s, *objects)
    }

    fun d(throwable: Throwable?, s: String?, vararg objects: Any?) {
        Timber.d(throwable, s, *objects)
    }

    fun e(s: String?, vararg objects: Any?) {
        Timber.e(s, *objects)
    }

    fun e(throwable: Throwable?, s: String?, vararg objects: Any?) {
        Timber.e(throwable, s, *objects)
    }

    fun i(s: String?, vararg objects: Any?) {
        Timber.i(s, *objects)
    }

    fun i(throwable: Throwable?, s: String?, vararg objects: Any?) {
        Timber.i(throwable, s, *objects)
    }

    fun init() {
        // Each call plants another tree, so calling this twice prints every message twice.
        Timber.plant(Timber.DebugTree())
    }
}
