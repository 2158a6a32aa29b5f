/*
 * Looks up the stored contents hash for a data store id.
 */
package com.talmeria.mfcandroidlocalpersistence;

public interface MasterDataStoreHashCodeHelper {
    
    String getDataStoreHashCode(final String dataStoreID);

}
