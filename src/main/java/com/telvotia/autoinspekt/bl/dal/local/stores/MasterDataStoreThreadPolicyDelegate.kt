/*
 * Tells the background task library whether to run master data store updates on a single thread.
 * It picks the splash or the login store map from a saved preference and counts stores in that map
 * with zero records. It answers true only when that count is zero or below, so a single empty
 * store makes it return false.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcandroidbackgroundtasks.ThreadPolicyDelegate
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences

class MasterDataStoreThreadPolicyDelegate : ThreadPolicyDelegate {
    override fun whetherExecuteSingleThreaded(): Boolean {
        val methodClassMapOnSplash = MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH

        // Use the splash store map when the download was started from splash, otherwise the login map
        val methodClassMapToBeExecuted = if (AIAppPreferences.getBooleanPreferenceValue(AIAppPreferences.PREF_KEY_STORE_DOWNLOAD_FROM_SPLASH)) {
            methodClassMapOnSplash
        } else {
            MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_LOGIN
        }
        val helper =
            MasterDataStoresHelper(methodClassMapToBeExecuted)
        val count = helper.countOfStoresWithZeroRecords()
        return count <= 0
    }
}
