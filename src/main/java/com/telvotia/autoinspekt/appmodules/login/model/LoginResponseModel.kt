/*
 * Wraps the login response, whose JSON "result" object deserializes into LoginResult.
 */
package com.telvotia.autoinspekt.appmodules.login.model

import com.google.gson.annotations.SerializedName

data class LoginResponseModel(
    @SerializedName("result")
    val loginLoginResult: LoginResult = LoginResult()
)
