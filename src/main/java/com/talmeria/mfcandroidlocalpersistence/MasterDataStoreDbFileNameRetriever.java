package com.talmeria.mfcandroidlocalpersistence;

public interface MasterDataStoreDbFileNameRetriever {

    /**
     * The path of the file that holds the store's contents, as last recorded through
     * MasterDataStoreDbFileNameUpdateHelper; an empty string when none is recorded.
     */
    String retrieveFileNameForMasterDataRecord(final String masterDataStoreID);

}
