/*
 * Gson-mapped holder for an action's id, post event name and post event data, all kept as strings.
 * @SerializedName fixes the JSON keys, and @Expose includes the fields when Gson is set to skip
 * unexposed ones.
 */
package com.daldelia.mfcformbuilder.eventsbus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionEvent {

	@Expose
	@SerializedName("action_id")
	private String action_id;

	@Expose
	@SerializedName("post_event_data")
	private String post_event_data;

	@Expose
	@SerializedName("post_event")
	private String post_event;

	public String getPost_event() {
		return post_event;
	}

	public void setPost_event(String post_event) {
		this.post_event = post_event;
	}

	/**
	 * The broadcast_id accessors read and write the action_id field, so the JSON key "action_id"
	 * surfaces as the broadcast id, and toString prints it under that label.
	 */
	public String getBroadcast_id() {
		return action_id;
	}

	public void setBroadcast_id(String broadcast_id) {
		this.action_id = broadcast_id;
	}

	public String getPost_event_data() {
		return post_event_data;
	}

	public void setPost_event_data(String post_event_data) {
		this.post_event_data = post_event_data;
	}

	@Override
	public String toString(){
		return "ClassPojo [post_event = "+post_event+", broadcast_id = "+action_id+", post_event_data = "+ post_event_data +"]";
	}
}
