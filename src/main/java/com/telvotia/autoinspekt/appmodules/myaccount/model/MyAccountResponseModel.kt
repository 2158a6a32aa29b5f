/*
 * Carries a user's account profile, with each property bound by its SerializedName annotation to a
 * snake_case JSON key, such as "state" to stateID.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves an empty string or 0. The verification
 * flags stay Int and are not turned into Boolean.
 */
data class MyAccountResponseModel(
    @SerializedName("username")
    val userName: String = "",
    @SerializedName("email_id")
    val emailId: String = "",
    @SerializedName("mobile_no")
    val mobileNo: String = "",
    @SerializedName("city_id")
    val cityId: Int = 0,
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("state")
    val stateID: Int = 0,
    @SerializedName("state_name")
    val stateName: String = "",
    @SerializedName("user_range")
    val userRange: Int = 0,
    @SerializedName("email_verified")
    val emailVerified: Int = 0,
    @SerializedName("mobile_verified")
    val mobileVerified: Int = 0
)
