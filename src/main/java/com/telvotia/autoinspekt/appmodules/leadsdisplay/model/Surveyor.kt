/*
 * Gson-mapped surveyor record; absent keys leave id 0 and an empty username.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

data class Surveyor(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("username")
    val username: String = ""

)
