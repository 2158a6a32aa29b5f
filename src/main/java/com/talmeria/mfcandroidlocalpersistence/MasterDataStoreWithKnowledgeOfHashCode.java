/*
 * Provides a file-backed store for keyed, named records that can also report the hash recorded
 * locally for its contents. The hash is not computed from the records: getLocalHash asks the hash
 * helper using the same data store id that the superclass uses for its file names and helper
 * calls, so both helpers must be keyed by that id.
 */
package com.talmeria.mfcandroidlocalpersistence;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataRecord;

import java.io.File;

public final class MasterDataStoreWithKnowledgeOfHashCode<T extends MasterDataRecord<?,?>>
                                                        extends SqliteBasedStoreForMasterDataRecordWithIDs<T> {

    /**
     * Supplies the stored hash for this store's id; this class only reads hashes through it and
     * never writes them.
     */
    private final MasterDataStoreHashCodeHelper hashCodeHelper;

    public MasterDataStoreWithKnowledgeOfHashCode(String dataStoreID,
                                           MasterDataTranslator<T> masterDataTranslator,
                                           MasterDataStoreDbFileNameUpdateHelper dbFileNameUpdateHelper,
                                           MasterDataStoreDbFileNameRetriever dbFileNameRetriever,
                                           File baseFolderForStoringContents,
                                                  MasterDataStoreHashCodeHelper hashCodeHelper) {
        super(dataStoreID, masterDataTranslator, dbFileNameUpdateHelper, dbFileNameRetriever, baseFolderForStoringContents);
        this.hashCodeHelper = hashCodeHelper;
    }

    /**
     * Returns whatever the helper holds for this id, which may be empty for a store that has never
     * received contents.
     */
    public String getLocalHash(){
        return this.hashCodeHelper.getDataStoreHashCode(getDataStoreId());
    }

}
