/*
 * Keeps a store's records in the app's default shared preferences as one JSON array string, under
 * a key the subclass provides. init restores the records by parsing that string and loading them
 * without going through onContentsChanged. onContentsChanged serializes every record with the
 * translator, writes the string, and then reads it back only to log how many records it holds.
 * Every failure is logged and swallowed, so callers never see an exception from either path.
 */
package com.talmeria.mfcandroidlocalpersistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataStore;

import java.util.List;

import org.json.JSONArray;

public abstract class SharedPreferencesBasedStore<T> extends MasterDataStore<T> {

    private final static String TAG = "SharedPreferencesBasedStore";
    private final MasterDataTranslator<T> translator;

    protected SharedPreferencesBasedStore(MasterDataTranslator<T> translator) {
        this.translator = translator;
    }

    /**
     * Must return the same key on every call, because init and onContentsChanged look up and write
     * the value under it independently.
     */
    protected abstract String getPreferencesKey();
    protected abstract Context getContext();

    @Override
    protected void onContentsChanged(String lock) {
        Log.d(TAG, "contents of DataStore have changed...");
        //Persist contents in Shared Preferences whenever changed..
        try {
            /**
             * Save contents of store in Shared Preferences on changing...
             */
            JSONArray jsonArray = this.translator.json(this.getAll());
            String contents = jsonArray.toString();
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            prefsEditor.putString(getPreferencesKey(), contents);
            // apply updates the in-memory preferences at once and writes to disk later, which is
            // why the read-back just below already sees the new string.
            prefsEditor.apply();

            /**
             *  Ensure that contents are stored in shared preferences
             */
            String result = sharedPreferences.getString(getPreferencesKey(),"");
            // An empty read-back means the write did not land under this key; that is only logged.
            if(result == null || result.isEmpty()){
                Log.d(TAG, "Shared Preferences Store count=0. Please check what's the matter!!");
            }else{
                // The string is re-parsed only to count the records for the log; the store's
                // contents are not changed by it.
                JSONArray newJsonArray = new JSONArray(result);
                List<T> listFromJsonArray = this.translator.getListFromJsonArray(newJsonArray);
                Log.d(TAG, "Shared Preferences Store count=" + listFromJsonArray.size());
            }

        }catch(Exception e){
            Log.e(TAG, "There was a problem in persisting changed contents in shared preferences:" + e.getMessage());
        }
        Log.d(TAG, "DataStore contents are put in Shared preferences with Key " + getPreferencesKey());
    }

    @Override
    protected MasterDataTranslator<T> getTranslator() {
        return this.translator;
    }

    @Override
    protected void init() {
        Log.d(TAG,"DataStore contents are being restored from shared preferences");
        try{
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String sharedPreferencesKey = getPreferencesKey();
            // The empty default makes a missing key indistinguishable from an empty saved value,
            // and both are treated as nothing to restore.
            String newContents = sharedPreferences.getString(sharedPreferencesKey,"");

            if(newContents == null || newContents.isEmpty()){
                Log.d(TAG, "Couldn't get shared preferences with Key=" + sharedPreferencesKey);
                Log.d(TAG, "This means there was no data previously stored in SharedPreferences.. Expected case when first install");
            }else {
                JSONArray jsonArray = new JSONArray(newContents);
                // onContentsChanged is the step that writes to preferences, so a restore that
                // fired it would write back the contents it had just read.
                super.persistWithoutFiringOnContentsChangedEvent(this.translator.getListFromJsonArray(jsonArray));
                long currentCount = this.getCount();
                Log.d(TAG, "Shared preferences based restore data count=" + currentCount);
            }

        }catch(Exception e){
            Log.e(TAG, "There was a problem restoring contents from shared preferences.. " + e.getMessage());
        }
    }

}
