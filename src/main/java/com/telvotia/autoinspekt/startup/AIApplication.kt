/*
 * Starts the app process: onCreate records the instance, then sets up preferences, logging and the
 * startup manager, in that order. It also acts as a service locator, answering getSystemService
 * from its ServicesRegistry before falling back to the platform.
 */
package com.telvotia.autoinspekt.startup

import android.app.Application

import com.talmeria.application.core.services.ServicesRegistry
import com.talmeria.application.core.startup.StartupManager
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.utils.AIAppLogger

class AIApplication : Application() {

    private val startupManager: StartupManager = createStartupManager()
    private val manager: ServicesRegistry
    override fun onCreate() {
        super.onCreate()
        instance = this
        AIAppPreferences.init(this)
        AIAppLogger.init()
        startupManager.init(this, filesDir)
    }

    private fun createStartupManager(): StartupManager {
        return ApplicationStartupManager()
    }

    override fun getSystemService(name: String): Any? {
        // Asking by the registry's simple class name returns the registry itself.
        return if (ServicesRegistry::class.java.simpleName == name) {
            manager
        } else if (manager.supportsService(name)) {
            manager.getService(name)
        } else super.getSystemService(name)
    }

    companion object {
        /**
         * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AIApplication
            private set
    }

    init {
        manager = ServicesRegistry()
    }
}
