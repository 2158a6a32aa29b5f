package com.talmeria.mfcrandroiddatastore;

import java.util.List;

/**
 * MasterDataExplorer should be used only to access data in local persistence on the client side.
 * This interface encapsulates the fetching of data from local database in a convenient way.
 * Implementing classes will have to derive the backing store from MasterDataLocalPersistence
 */
public interface MasterDataExplorer<T>
{
    public List<T> getAll();
    public List<T> getByCondition(FilterCondition<T> filterCondition);
    /**
     * In MasterDataStore this is the greatest key as text, or "0" when the store is empty or the
     * lookup fails.
     */
    public String getMaxID();
    public T getRecordFromName(String name);
    public T getRecordFromID(String id);
    public long getCount();
    public String getNameFromID(String id);
    public String getIdFromName(String name);
    public void initialize();
}
