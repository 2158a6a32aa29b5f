/*
 * Robolectric test on the AIApplication that Robolectric creates from the manifest. It checks the
 * services the app returns for custom names from getSystemService, and that a persistence manager
 * exists for every record class in METHOD_CLASS_MAP_ON_SPLASH. It then checks that a city
 * persisted before a second onCreate is read back by the new manager.
 */
package com.telvotia.autoinspekt.startup

import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.bl.dal.remote.aws.SecretsManager
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.utils.AIDeviceInfoController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application as Android creates it from the manifest. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startRegistersServicesAndReloadsStoresFromTheirDbFiles() {
        val app = RuntimeEnvironment.getApplication() as AIApplication
        assertTrue(app.getSystemService("SecretsManager") is SecretsManager)
        assertTrue(app.getSystemService("AIDeviceInfoController") is AIDeviceInfoController)
        for (recordClass in MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.values) {
            // The record class's simple name is the failure message, so it names the store that
            // has no manager.
            assertNotNull(recordClass.simpleName, MasterDataLocalPersistenceManager.getPersistenceManager(recordClass))
        }

        // persisting writes the store's .dbfile and records it in AIV3.db
        val cities = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCity::class.java)
        // The payload holds one city under result, so the count that follows must be 1.
        cities.persist(JSONObject("""{"status":"true","result":[{"city_id":"7","city_name":"Pune","state_id":"2","state_name":"Maharashtra"}]}"""), "h1")
        assertEquals(1L, cities.count)

        // the next start builds new stores, and the city store loads its .dbfile
        app.onCreate()
        val reloaded = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCity::class.java)
        // assertNotSame ensures the count of 1 that follows comes from the reloaded .dbfile and
        // not from the old manager's memory.
        assertNotSame(cities, reloaded)
        assertEquals(1L, reloaded.count)
        assertEquals("Pune", (reloaded.all[0] as MasterDataRecordCity).cityName)
    }
}
