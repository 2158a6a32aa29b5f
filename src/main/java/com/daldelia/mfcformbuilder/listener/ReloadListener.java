package com.daldelia.mfcformbuilder.listener;

/** Takes a row's new value, by the row's position in the form. */
public interface ReloadListener {
    void updateValue(int index, String value);
}
