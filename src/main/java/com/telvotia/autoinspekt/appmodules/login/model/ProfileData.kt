/*
 * Carries the profile block nested under profile_data in the login response, with Gson binding
 * each property to the JSON key in its SerializedName.
 */
package com.telvotia.autoinspekt.appmodules.login.model

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty and pincode, held as an Int, defaults to zero.
 */
data class ProfileData(
    @SerializedName("user_fname")
    val userFname: String = "",
    @SerializedName("mobile_no")
    val mobileNo: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("state_name")
    val stateName: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("pincode")
    val pincode: Int = 0
)
