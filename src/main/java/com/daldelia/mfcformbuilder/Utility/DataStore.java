package com.daldelia.mfcformbuilder.Utility;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store of the last value picked per key (date fields, dialog lists), which later
 * queries and comparisons read.
 */
public class DataStore {

    private static DataStore instance;
    private final Map<String, String> dialogListLastSelectedValues = new ConcurrentHashMap<>();

    private DataStore() {
    }

    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public void setDialogListLastSelectedValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            dialogListLastSelectedValues.remove(key);
        } else {
            dialogListLastSelectedValues.put(key, value);
        }
    }

    /** The last value stored under key, or null. */
    public String getDialogListLastSelectedValue(String key) {
        return key == null ? null : dialogListLastSelectedValues.get(key);
    }
}
