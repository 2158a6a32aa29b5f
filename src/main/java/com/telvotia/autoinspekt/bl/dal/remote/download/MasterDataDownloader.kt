package com.telvotia.autoinspekt.bl.dal.remote.download

import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.bl.dal.remote.aws.S3RemoteObjectDownloader
import com.telvotia.autoinspekt.bl.dal.remote.upload.BaseUploadAndDownloadManager
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * Downloads master data stores. The remote hash of a store is compared with the local hash and
 * the data json is downloaded only when they differ.
 *
 * This will make sure that huge amount of data json is downloaded only when its has really changed.
 * Most initializations calls would check the hashcode instead of downloading big data.
 */
class MasterDataDownloader : BaseUploadAndDownloadManager() {

    private val s3RemoteObjectDownloader = S3RemoteObjectDownloader()

    /**
     * Contents are null and isNewContent is false whenever the store was not downloaded or read.
     */
    inner class StoreContents(
        val hash: String?,
        val isNewContent: Boolean,
        val contents: JSONObject?
    )

    /**
     *
     * @param storeKey  key of a master data store
     * @param localStoreHashKey hash as saved locally for the given local data store.
     *
     * IMP:: Do not use it when we plan to use master data contents from a zipped json folder
     *
     * @return store content. If hashes matched, contents are null and isNewContent is false
     */
    fun getStoreContents(storeKey: String, localStoreHashKey: String?): StoreContents {
        val remoteToken = secretsManager.get("MASTER_KEY")
        val remoteSecret = secretsManager.get("MASTER_SECRET")
        val bucketName = secretsManager.get("MASTER_BUCKET")
        val folderName = secretsManager.get("MASTER_FOLDER")
        val s3ObjectKeys = MasterDataStoresAPIConstants.STORE_KEY_S3_OBJECT
        val objectKey = s3ObjectKeys[storeKey]
        // For a folder "f" and an object key "k", the contents are read from "f/k.json" and the
        // hash from "f/k.json.sha256".
        val basePath = "$folderName/$objectKey"
        val contentPath = "$basePath.json"
        val hashPath = "$basePath.json.sha256"
        var storeContents: StoreContents
        try {
            val remoteHashCode: String = s3RemoteObjectDownloader.getObjectContents(
                remoteToken, remoteSecret, bucketName, hashPath
            )
            // A blank or missing remote hash counts as a match, so nothing is downloaded and the
            // local hash is returned as is. A blank local hash always forces a download.
            if (!isHashCodeMatch(localStoreHashKey, remoteHashCode, storeKey)) {
                try {
                    AIAppLogger.d("Fetch S3 data for $storeKey remoteHash=$remoteHashCode")
                    return StoreContents(
                        remoteHashCode, true, JSONObject(
                            s3RemoteObjectDownloader.getObjectContents(
                                remoteToken, remoteSecret, bucketName, contentPath
                            )
                        )
                    )
                } catch (e: JSONException) {
                    AIAppLogger.e("getStoreContents failed with JSONException " + e.message)
                    throw RuntimeException(e)
                }
            } else {
                AIAppLogger.d("hashCodes matched for $storeKey")
                storeContents = StoreContents(localStoreHashKey, false, null)
            }
        } catch (e: Exception) {
            // Every failure, including the wrapped JSONException, ends here, so the caller only
            // ever sees a RuntimeException and never a partial result.
            AIAppLogger.e("getStoreContents failed with Exception " + e.message)
            throw RuntimeException(e)
        }
        return storeContents
    }

    /**
     * When master folder is downloaded, we try to parse the file into json obj for the given store
     *
     * @param storeKey
     */
    fun getStoreContentsFromZipFolder(storeKey: String): StoreContents? {
        val s3ObjectKeys: Map<String, String> = MasterDataStoresAPIConstants.STORE_KEY_S3_OBJECT
        try {
            // An empty store key does not throw. It falls through to the non-new result with null
            // contents.
            if (storeKey.isNotEmpty()) {
                try {
                    AIAppLogger.d("Reading unzipped folder Json file for $storeKey")
                    return StoreContents(
                        "somedummychecksum", true,
                        JSONObject((readJSONFileFromGivenPath((s3ObjectKeys[storeKey]) + ".json")))
                    )
                } catch (e: JSONException) {
                    AIAppLogger.e("getStoreContentsFromZipFolder failed with JSONException " + e.message)
                    throw RuntimeException(e)
                }
            } else {
                AIAppLogger.e("Looks like unzip location OR store key is empty")
            }
        } catch (e: Exception) {
            AIAppLogger.e("getStoreContentsFromZipFolder failed with Exception " + e.message)
            throw RuntimeException(e)
        }
        return StoreContents("somedummychecksum", false, null)
    }

    /**
     * Reads from MasterZip/master-data under the base directory. A missing file or an empty file
     * throws instead of returning an empty string.
     */
    private fun readJSONFileFromGivenPath(objectKey: String): String {
        val file =
            File(AICommonUtils.getBaseDirectoryPath(AIApplication.instance, "MasterZip/master-data"),
                objectKey)
        if (file.exists()) {
            val contents: String
            // use closes the reader even when readText throws.
            file.inputStream().bufferedReader().use {
                contents = it.readText()
            }
            if (contents.isNotEmpty()) {
                return contents
            } else {
                val errorMessage = String.format(
                    "S3 contents for objectKey=%s", objectKey
                )
                AIAppLogger.d("Contents are null $errorMessage")
                throw RuntimeException("Contents are null $errorMessage")
            }
        } else {
            throw RuntimeException("File not found :: $objectKey")
        }
    }

    private fun isHashCodeMatch(localHash: String?, remoteHash: String?, storeName: String): Boolean {
        if (remoteHash != null && remoteHash.trim { it <= ' ' }.isNotEmpty()) {
            if (localHash != null && localHash.trim { it <= ' ' }.isNotEmpty()) {
                // Blank checks ignore surrounding whitespace, but this comparison is exact and
                // untrimmed.
                return localHash == remoteHash
            } else {
                AIAppLogger.d("We don't have local hash for store=$storeName")
                return false
            }
        }
        AIAppLogger.d("We will assume match as no remote hash available for store=$storeName")
        return true
    }
}
