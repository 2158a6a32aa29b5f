/*
 * Keeps the first-launch and login markers as string preferences, each holding "yes" or another
 * value.
 */
package com.telvotia.autoinspekt.appmodules.launch.viewmodel

import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences

object FreshInstallOrLoggedInCheck {

    private const val KEY_LAUNCHED = "KEY_LAUNCHED"
    private const val VALUE_LAUNCHED = "yes"

    fun recordLaunch() {
        AIAppPreferences.setValueFromPreference(KEY_LAUNCHED, VALUE_LAUNCHED)
    }

    fun isFreshInstall(): Boolean {
        val launched = AIAppPreferences.getStringPreferenceValue(KEY_LAUNCHED)
        // True until recordLaunch has stored "yes"; any other stored value also counts as fresh.
        return !(VALUE_LAUNCHED == launched)
    }

    private const val KEY_LOGIN = "KEY_LOGIN"
    private const val VALUE_LOGIN = "yes"

    fun recordLogIn() {
        AIAppPreferences.setValueFromPreference(KEY_LOGIN, VALUE_LOGIN)
    }

    fun recordLogOut() {
        AIAppPreferences.setValueFromPreference(KEY_LOGIN, "")
    }

    fun isLoggedIn(): Boolean {
        val login = AIAppPreferences.getStringPreferenceValue(KEY_LOGIN)
        // Returns true whenever the stored value is not "yes", for example after recordLogOut or
        // before any recordLogIn.
        return !(VALUE_LOGIN == login)
    }
}
