package com.talmeria.mfcrandroiddatastore;

import android.util.Log;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * This is the implementation of all the server retrieved master data.
 * Implementing class is also responsible to provide the data in some structure from which it is easy
 * to create the respective record objects from the Json string.
 */

public abstract class MasterDataStore<T> implements MasterDataExplorer<T>, MasterDataLocalPersistence<T> {

    private static final String TAG = MasterDataStore.class.getSimpleName();
    /**
     * Starts false, and only setStoreReady changes it.
     */
    private boolean isStoreReady ;
    /**
     * Sorted by key so getMaxID can take the largest one. Keys from getKeyFor must be mutually
     * comparable or put throws ClassCastException. A duplicate key keeps the last record.
     */
    protected final TreeMap<Object,T> contents = new TreeMap<> ();

    public MasterDataStore() {
        this.isStoreReady = false ;
    }

    /**
     * Gets the ready status of the Store
     * @return the ready status of the Store
     */
    public boolean isStoreReady() {
        return isStoreReady;
    }

    /**
     * Sets the ready status of the Store
     * @param isStoreReady Sets the status of the Store to the specified boolean.
     */
    public void setStoreReady(boolean isStoreReady) {
        this.isStoreReady = isStoreReady;
    }

    /**
     * Returns an ordinary list of all contents available in the underlying
     * data set.
     * @return A list of all {@link T} available in the store for a given subclass
     */
    public final List<T> getAll() {
        // A copy in key order, so changing the returned list leaves the store untouched.
        return new ArrayList<T>(contents.values());
    }

    /**
     * Gets the total items in the store
     * @return the total number of items in the underlying contents map
     */
    public final long getCount(){
        return contents.size() ;
    }

    public final String getMaxID() {
        String maxId = "0";
        try {
            // Takes the largest key by the keys' own ordering. String keys compare lexically, so
            // "9" beats "10" and getMaxID returns "9".
            NavigableSet<Object> descendingKeys = contents.descendingKeySet();
            if (descendingKeys.size() > 0) {
                maxId = descendingKeys.first().toString();
            }
            return maxId;
        } catch (Exception e) {
            Log.e(TAG, "Exception in getting MaxID " + e.getMessage());
            return "0";
        }
    }

    /**
     * Traverses through the entire collection of items looking for a value which is
     * consistent with the provided condition.
     * @param filterCondition The {@link FilterCondition<T>} argument which represents some
     *                        condition that is to be satisfied by the records in the contents
     * @return A list of records that satisfy the filterCondition
     */
    public final List<T> getByCondition(FilterCondition<T> filterCondition) {
        List<T> resultList = new ArrayList<>();
        for(Map.Entry<Object,T> entry : contents.entrySet()){
            T record = entry.getValue();
            // A null condition matches nothing, so the result is an empty list rather than an
            // error.
            if(filterCondition != null && filterCondition.filter(record)){
                resultList.add(record);
            }
        }
        return resultList ;
    }

    /**
     * This is the implementation of the persistence to the storage
     * interface.
     *
     * The implementation passes the parsed JSONObject to {@link MasterDataTranslator#translate(JSONObject)}
     * which returns the {@link List<T>}, replaces the contents with it and then calls
     * {@link #onContentsChanged(String)}.
     *
     * @param masterDataJsonObj The {@link JSONObject} parsed from the server
     * @param name The name passed on to {@link #onContentsChanged(String)}
     */
    @Override
    public final void persist (JSONObject masterDataJsonObj, String name) throws InvalidObjectException {
        MasterDataTranslator<T> translatorUsed = getTranslator();

        // With no translator the call does nothing: contents stay and onContentsChanged is not
        // fired.
        if(translatorUsed != null) {
            // If translate throws, contents are left as they were and no event fires.
            List<T> resultList = translatorUsed.translate(masterDataJsonObj);
            this.persistWithoutFiringOnContentsChangedEvent(resultList);
            // Runs only after the new contents are in place.
            onContentsChanged(name);
        }
    }

    /**
     * Replaces the contents map with the given items, keyed by {@link #getKeyFor(Object)}.
     * Does nothing when the list is null.
     * @param list The {@link List} of items to be stored
     */

    protected final void persistWithoutFiringOnContentsChangedEvent(List<T> list) {
        if(list != null) {
            // Clears before the refill so records absent from the new list disappear. An empty
            // list empties the store, while null keeps the old contents.
            contents.clear();
            for (T t : list) {
                contents.put(getKeyFor(t), t);
            }
        }
    }


    @Override
    public final void initialize() {
        init();
    }

    /**
     * Generates the key to add to the contents map. This is because of the fact that depending
     * upon the class in consideration, the key could exist anywhere in the class
     * Concrete implementation of this class should provide the key specific to the all underlying
     * {@link T} instances which will be added to the map depending upon the implementation of the subclass.
     *
     * @param t The {@link T} instance for which the key is being requested for.
     * @return A key of type {@link Object} as provided by the subclass implementation
     */
    protected abstract Object getKeyFor(T t);

    /**
     * The implementation of this part is completely dependent upon the subclass implementation.
     * User is required to provide an instance
     * @return the translator used by {@link #persist(JSONObject, String)}, or null to skip persisting
     */
    protected abstract MasterDataTranslator<T> getTranslator();

    protected abstract void init();

    protected abstract void onContentsChanged(String requestParamName);

}
