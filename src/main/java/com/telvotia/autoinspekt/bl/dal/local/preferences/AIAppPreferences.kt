/*
 * Wraps one private SharedPreferences file behind typed read and write helpers and a set of shared
 * key names. init must run with a Context before any other call, because the preferences field is
 * lateinit and throws on access until then. Writes go through apply, so they reach memory at once
 * and disk asynchronously. Reads return a fixed default when a key is absent.
 */
package com.telvotia.autoinspekt.bl.dal.local.preferences

import android.content.Context
import android.content.SharedPreferences

object AIAppPreferences {
    private const val PREF_NAME = "ai_pref"
    private const val MODE = Context.MODE_PRIVATE
    const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
    const val PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
    const val PREF_KEY_LOGIN_TYPE = "PREF_KEY_LOGGED_IN_USER_TYPE"
    const val PREF_KEY_PROFILE_PIC = "PREF_KEY_PROFILE_PIC"
    const val PREF_KEY_LOGIN_RESULT = "PREF_KEY_LOGIN_RESULT"
    const val PREF_KEY_COVID_CONSENT_ACCEPTANCE_TIME = "consent_acceptance_time"
    const val PREF_RESPONSE_TIME = "PREF_RESPONSE_TIME"
    const val PREF_KEY_FCM_TOKEN = "FCM_TOKEN"
    const val PREF_KEY_DEFAULT_CAMERA = "PREF_KEY_DEFAULT_CAMERA"
    const val PREF_MASTER_ZIP_LOCAL_HASH = "PREF_MASTER_ZIP_LOCAL_HASH"
    const val PREF_KEY_STORE_DOWNLOAD_FROM_SPLASH = "PREF_KEY_STORE_DOWNLOAD_FROM_SPLASH"
    const val PREF_KEY_LAUNCH_DURATION = "launchDuration"
    const val PREF_KEY_PAYLOAD = "PREF_KEY_PAYLOAD"
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREF_NAME, MODE)
    }

    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation.invoke(editor)
        editor.apply()
    }

    /**
     * Chooses the put call from the runtime type of value: Boolean, Int or String. A value of any
     * other type, such as a Long, falls through the when and nothing is written.
     */
    fun setValueFromPreference(key: String, value: Any) {
        when (value) {
            is Boolean -> {
                val editor = preferences.edit()
                editor.putBoolean(key, value as Boolean)
                editor.apply()
            }

            is Int -> {
                val editor = preferences.edit()
                editor.putInt(key, value as Int)
                editor.apply()
            }

            is String -> {
                val editor:  SharedPreferences.Editor = preferences.edit()
                editor.putString(key, value as String?)
                editor.apply()
            }
        }
    }

    /**
     * Absent keys read as the empty string, 0 and false in these three getters. A stored empty,
     * zero or false value therefore looks the same as a missing one. Reading a key with a getter
     * of the wrong type makes SharedPreferences throw ClassCastException.
     */
    fun getStringPreferenceValue(key: String): String {
        return preferences.getString(key, "").toString()
    }

    fun getIntegerPreferenceValue(key: String): Int {
        return preferences.getInt(key, 0)
    }

        fun getBooleanPreferenceValue(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }
    
}
