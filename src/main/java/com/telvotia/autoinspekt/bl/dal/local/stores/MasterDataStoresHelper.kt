/*
 * Reports whether the stores for a given key-to-record-class map are usable, looking up each
 * class's store in MasterDataLocalPersistenceManager.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.utils.AIAppLogger

class MasterDataStoresHelper(private val storesToDownLoad: Map<String, Class<*>>) {

    /**
     * Stops at the first key whose store is missing or not ready and returns true; an empty map
     * returns false.
     */
    fun isAnyMasterDataStoresNotYetReady(): Boolean {
        for ((eachKey, eachValue) in storesToDownLoad) {
            val store = MasterDataLocalPersistenceManager.getPersistenceManager(eachValue)
            if (store != null && store.isStoreReady) {
                continue
            } else {
                AIAppLogger.d("Found a store which still needs to be ready. Store is related to key=$eachKey")
                return true
            }
        }

        return false
    }

    /**
     * Counts stores that are missing or empty, skipping keys in OPTIONAL_STORES. With three keys,
     * where one is optional and empty and one is missing, the result is 1.
     */
    fun countOfStoresWithZeroRecords(): Int {
        var count = 0
        for ((eachKey, eachValue) in storesToDownLoad) {
            if (MasterDataStoresAPIConstants.OPTIONAL_STORES.contains(eachKey)) continue
            val store = MasterDataLocalPersistenceManager.getPersistenceManager(eachValue)
            if (store == null || store.count < 1) {
                count++
            }
        }
        return count
    }
}
