/*
 * Background task that refreshes one master data store, named by key, from downloaded contents.
 * The constructor looks up the store's persistence manager from the class mapped to key and casts
 * it to a hash-aware store. execute reads the contents for key from the zip folder through
 * MasterDataDownloader. When they are new, it persists them with their hash and marks the store
 * ready. Otherwise, or on any exception, it only logs.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcandroidbackgroundtasks.AlmostFireAndForgetBackgroundTask
import com.talmeria.mfcandroidlocalpersistence.MasterDataStoreWithKnowledgeOfHashCode
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.bl.dal.remote.download.MasterDataDownloader
import com.telvotia.autoinspekt.bl.dal.remote.download.MasterDataDownloader.StoreContents
import com.telvotia.autoinspekt.utils.AIAppLogger

class MasterDataStoreUpdateTask (key: String, storesToDownLoad: Map<String, Class<*>>) : AlmostFireAndForgetBackgroundTask {
    private val key: String
    private val store: MasterDataStoreWithKnowledgeOfHashCode<*>

    init {
        this.key = key
        // If key is missing from the map, a null class is passed to getPersistenceManager. A
        // returned manager that isn't a MasterDataStoreWithKnowledgeOfHashCode makes the cast
        // throw during construction, before execute can run.
        store = MasterDataLocalPersistenceManager.getPersistenceManager(storesToDownLoad[key]) as MasterDataStoreWithKnowledgeOfHashCode<*>
    }

    companion object {
        private const val TIMEOUT_MILLIS = 3000
        private const val MAX_RETRY_ATTEMPT_COUNT = 3
        private const val STATUS = "status"
    }

    override fun execute() {
        doExecute()
    }

    private fun doExecuteOld() {
        val downloader = MasterDataDownloader()

        try {
            val localhash = store.localHash
            if (localhash != null && localhash.trim { it <= ' ' }.isNotEmpty()) {
                AIAppLogger.d("Store key= $key localHash=$localhash" )
            } else {
                AIAppLogger.d("Store key= $key localHash is null" )
            }

            lateinit var contents : StoreContents
            for(attempt in 1..MAX_RETRY_ATTEMPT_COUNT) {
                try {
                    // Communicate with server
                    contents = downloader.getStoreContents(key, localhash)
                    if (contents.isNewContent) {
                        processContents(contents)
                    } else {
                        AIAppLogger.d("Store key=$key content is already up-to-date" )
                    }
                    break;
                } catch(e : Exception) {
                    AIAppLogger.e("Key=$key Exception: ${e.message}")
                    pause()
                }
            }

        } catch (e: Exception) {
            AIAppLogger.e("Key= $key unexpected exception doExecute ${e.message}" )
        }
    }

    /**
     * A null result and old content both take the up-to-date log branch. Exceptions from the
     * download or from processContents are caught here and logged with the key.
     */
    private fun doExecute() {
        val downloader = MasterDataDownloader()
        try {
            val contents = downloader.getStoreContentsFromZipFolder(key)
            if (contents != null && contents.isNewContent) {
                processContents(contents)
            } else {
                AIAppLogger.d("Store key=$key content is already up-to-date" )
            }
        } catch (e: Exception) {
            AIAppLogger.e("Key= $key unexpected exception doExecute ${e.message}" )
        }
    }

    /**
     * Persists only when the contents object has a status field equal to "true", ignoring case.
     * For example, "True" passes, while "false" or a missing status throws RuntimeException, which
     * doExecute then logs. A null contents object is skipped without any log.
     */
    private fun processContents(contents: StoreContents) {
            val status = contents.contents
            if (status != null) {
                if (status.`has`(STATUS) && status.getString(STATUS).equals("true", ignoreCase = true)) {
                    AIAppLogger.d("Store=$key content length=" + status.length())

                    store.persist(status, contents.hash)
                    // Set only after persist returns without throwing, so a failed write leaves
                    // the ready flag unchanged.
                    store.isStoreReady = true
                } else {
                    throw RuntimeException("Store didn't receive fresh contents though expected")
                }
            }
    }

    private fun pause() {
        AIAppLogger.d("May be there was some issue, wait to try again for key=$key" )
        val timeoutMills = TIMEOUT_MILLIS.toLong()
        try {
            Thread.sleep(timeoutMills)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
