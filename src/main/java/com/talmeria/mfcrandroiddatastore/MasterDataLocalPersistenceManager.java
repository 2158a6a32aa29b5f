package com.talmeria.mfcrandroiddatastore;

import android.util.Log;

import java.util.HashMap;

/**
 * Responsibilities of this class:
 * - Maintain an internal registry of the various MasterDataStore objects
 * - Expose the registration and getters to register and retrieve the MasterDataStore objects respectively.
 * - Be self sufficient to not depend on any other class(like the DataStore Manager) for being functional(except maybe logging).
 *
 */

public final class MasterDataLocalPersistenceManager {

    /**
     * Holds one store per class key, and registering the same class again replaces the earlier
     * store. The map is static, so entries last for the process. Stores register from the
     * initializer's thread pool at once, so the map is only touched under the class lock.
     */
    private static final HashMap<Class, MasterDataStore<? extends MasterDataRecord>> storage = new HashMap<>();
    private static final String TAG = MasterDataLocalPersistenceManager.class.getSimpleName();

    private MasterDataLocalPersistenceManager() {
    }


    public static synchronized void register(final Class type, MasterDataStore<? extends MasterDataRecord> persistenceManager) {
        Log.d(TAG, "Request for MasterDataStore ..." + type.getSimpleName());
        storage.put(type, persistenceManager);
    }

    /**
     * Returns null when no store was registered for the class.
     */
    public static synchronized MasterDataStore<? extends MasterDataRecord> getPersistenceManager(Class type) {
        return storage.get(type);
    }


}
