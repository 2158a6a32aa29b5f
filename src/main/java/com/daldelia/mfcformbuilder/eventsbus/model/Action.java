package com.daldelia.mfcformbuilder.eventsbus.model;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A row's action from the template: when it fires (type), under which id it is posted, its events
 * by value, and the ids of the rows that receive it.
 */
public class Action {

    @Expose
    @SerializedName("action")
    private boolean action;

    @Expose
    @SerializedName("type")
    private EventsType type;

    @Expose
    @SerializedName("action_id")
    private String action_id;

    @Expose
    @SerializedName("events")
    private List<Event> events;

    @Expose
    @SerializedName("receivers_id")
    private ArrayList<String> receivers_id;

    public boolean getAction() {
        return action;
    }

    public EventsType getType() {
        return type;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public List<Event> getEvents() {
        return events;
    }

    public ArrayList<String> getReceivers_id() {
        return receivers_id;
    }
}
