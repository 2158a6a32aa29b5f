package com.daldelia.mfcformbuilder.eventsbus.model;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One event of an action: the value that fires it, what receivers do, the data for CHANGE_VALUE,
 * and per-receiver overrides of what to do.
 */
public class Event {

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("post_event")
    private EventsType postEvent;

    @Expose
    @SerializedName("post_event_data")
    private String post_event_data;

    @Expose
    @SerializedName("publish_filter_data")
    private List<PublishFilterData> publishFilterDataList;

    public String getValue() {
        return value;
    }

    public EventsType getPostEvent() {
        return postEvent;
    }

    public String getPost_event_data() {
        return post_event_data;
    }

    public List<PublishFilterData> getPublishFilterDataList() {
        return publishFilterDataList;
    }

    /** What the receiver with this api key does instead. */
    public static class PublishFilterData {

        @Expose
        @SerializedName("api_key")
        private String api_key;

        @Expose
        @SerializedName("post_event")
        private EventsType postEvent;

        public String getApi_key() {
            return api_key;
        }

        public EventsType getPostEvent() {
            return postEvent;
        }
    }
}
