/*
 * Records, for a data store id, the file that holds its serialized contents, the hash of those
 * contents and the update time.
 */
package com.talmeria.mfcandroidlocalpersistence;

import java.util.Date;

public interface MasterDataStoreDbFileNameUpdateHelper {

    void storeMasterDataRecord(final String masterDataStoreID,
                               final String masterDataContentsFileName,
                               final String dataStoreHashCode,
                               final Date lastUpdateDate);

}
