package com.telvotia.autoinspekt.bl.dal.remote.upload

import com.telvotia.autoinspekt.bl.dal.remote.aws.SecretsManager
import com.telvotia.autoinspekt.startup.AIApplication

/**
 * Base class for UploadAndDownloadManager which will handle all repetitive code in child classes.
 */
open class BaseUploadAndDownloadManager {

    /**
     * Uses the application's system service when it is a SecretsManager; otherwise a new instance
     * is created.
     */
    var secretsManager: SecretsManager =
        AIApplication.instance.getSystemService(SecretsManager::class.java.simpleName) as? SecretsManager
            ?: SecretsManager()

    companion object {
        const val NO_INTERNET_MESSAGE = "No Internet Connection Detected... giving up."
    }
}
