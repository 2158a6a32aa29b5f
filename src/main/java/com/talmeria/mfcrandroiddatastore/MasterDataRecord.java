package com.talmeria.mfcrandroiddatastore;

/**
 * Represents a master data record to be added to the master data item of a {@link MasterDataStore}
 */
public interface MasterDataRecord<K,V> {

    /**
     * Key identifying the record; getData carries its payload and getName its name.
     */
    K getKey();

    V getData() ;

    String getName() ;
}
