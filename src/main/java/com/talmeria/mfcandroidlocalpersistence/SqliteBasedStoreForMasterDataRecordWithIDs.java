/*
 * Binds the file-backed store to keyed, named records, with the store id fixed at construction and
 * the contents keyed by each record's getKey(). An id lookup parses the string as a long and
 * indexes the contents with it; a name lookup scans every entry and returns the first match. The
 * name and id getters return an empty string rather than null when the input is null or nothing
 * matches.
 */
package com.talmeria.mfcandroidlocalpersistence;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataRecord;

import java.io.File;
import java.util.Map;

public class SqliteBasedStoreForMasterDataRecordWithIDs<T extends MasterDataRecord<?, ?>>
        extends SqliteBasedStore<T> {

    private final String dataStoreID;

    public SqliteBasedStoreForMasterDataRecordWithIDs(String dataStoreID,
                                                      MasterDataTranslator<T> masterDataTranslator,
                                                      MasterDataStoreDbFileNameUpdateHelper dbFileNameUpdateHelper,
                                                      MasterDataStoreDbFileNameRetriever dbFileNameRetriever,
                                                      File baseFolderForStoringContents) {
        super(masterDataTranslator, dbFileNameUpdateHelper, dbFileNameRetriever, baseFolderForStoringContents);

        this.dataStoreID = dataStoreID;
    }

    @Override
    protected String getDataStoreId() {
        return this.dataStoreID;
    }

    @Override
    public String getNameFromID(String dataStoreKey) {

        if (dataStoreKey != null) {
            // A key that is not a number makes Long.parseLong throw NumberFormatException, which
            // is not caught here.
            T record = this.getRecordFromID(dataStoreKey);

            if (record != null) {
                return record.getName();
            }
        }

        return "";
    }

    @Override
    public String getIdFromName(String recordName) {
        if (recordName != null) {
            T record = getRecordFromName(recordName);

            if (record != null) {
                Object id = record.getKey();
                // For a Long key, the returned string round-trips through getRecordFromID; for
                // example, key 42L gives "42".
                return id.toString();
            }
        }

        return "";
    }

    @Override
    public T getRecordFromID(String dataStoreKey) {
        // Map lookup uses Long equality, so this finds a record only when its stored key is a
        // Long; for example, "42" matches getKey() of 42L but not an Integer 42.
        return this.contents.get(Long.parseLong(dataStoreKey));
    }

    @Override
    public T getRecordFromName(String recordName) {
        // The scan is linear, and when several records share a name, the one returned depends on
        // the map's iteration order; a null recordName throws here.
        for(Map.Entry<?, ?> entry : this.contents.entrySet()){
            if(recordName.equals(((MasterDataRecord<?, ?>) entry.getValue()).getName())){
                return (T) entry.getValue();
            }
        }

        return null;
    }

    @Override
    protected Object getKeyFor(T t) {
        return t.getKey();
    }
}
