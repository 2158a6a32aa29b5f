/*
 * Carries the login request body for Gson, with each property serialized under the JSON key named
 * in its SerializedName annotation.
 */
package com.telvotia.autoinspekt.appmodules.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Callers must supply userName, password, ip, sim and deviceId; the other properties take their
 * declared defaults, and launchDuration goes out as a JSON number.
 */
data class LoginRequestModel(
    @SerializedName("username")
    @Expose
    var userName: String,

    @SerializedName("password")
    @Expose
    var password: String,

    @SerializedName("client_id")
    @Expose
    var clientId: String = "YOUR_CLIENT_ID",

    @SerializedName("client_secret")
    @Expose
    var clientSecret: String = "YOUR_CLIENT_SECRET",

    @SerializedName("ip")
    @Expose
    var ip: String,

    @SerializedName("simno")
    @Expose
    var sim: String,

    @SerializedName("lat")
    @Expose
    var latitude: String = "",

    @SerializedName("lng")
    @Expose
    var longitude: String = "",

    @SerializedName("device_id")
    @Expose
    var deviceId: String,

    @SerializedName("push_notification_token")
    @Expose
    var pushNotificationToken: String = "",

    @SerializedName("launch_duration")
    @Expose
    var launchDuration: Long = 0L
)
