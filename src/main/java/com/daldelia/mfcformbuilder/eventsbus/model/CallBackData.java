package com.daldelia.mfcformbuilder.eventsbus.model;

/**
 * Posted when a date or dialog-list pick is made: the row's api key (id), the shown text (value),
 * the item's value (key), and whether the row's action should fire.
 */
public class CallBackData {
    private String id;
    private String value;
    private String key;
    private boolean action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAction(boolean action) {
        this.action = action;
    }
}
