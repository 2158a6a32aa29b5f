package com.telvotia.autoinspekt.appmodules.login.model

/**
 * Class exposing authenticated user details to the UI.
 */
data class LoggedInUserView(
    val displayName: String? = ""
)
