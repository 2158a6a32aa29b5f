package com.telvotia.autoinspekt.appmodules.login.model

/**
 * Authentication result : success (user details) or error message.
 */
data class LoginStatusResult(
    val success: LoggedInUserView? = null,
    val error: String? = null
)
