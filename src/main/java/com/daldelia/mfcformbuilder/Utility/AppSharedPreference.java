/*
 * Reads and writes string and boolean settings in one private preferences file, reached through a
 * lazily created process-wide instance. Each call opens the file from the context it is given, so
 * the instance keeps no context. Writes use apply, which commits in the background, and boolean
 * reads give false for a key never saved.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The form builder's settings (AWS keys, base url, image standardisation), kept in its own
 * preferences file.
 */
public class AppSharedPreference {

    private static final String PREFERENCES_NAME = "mfc_form_builder";
    private static AppSharedPreference instance;

    /**
     * Synchronized so two threads calling it first cannot each create their own instance.
     */
    public static synchronized AppSharedPreference getInstance() {
        if (instance == null) {
            instance = new AppSharedPreference();
        }
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveStringPreference(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }

    public void saveBooleanPreference(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The stored text, or "" when none. */
    public String loadStringPreference(String key, Context context) {
        return preferences(context).getString(key, "");
    }

    public boolean loadBooleanPreference(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }
}
