/*
 * Wraps one private SharedPreferences file with string and integer save and read helpers. The init
 * block opens the file and a single shared editor at construction, and each save commits
 * synchronously.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager(context: Context) {

    private val PREFER_NAME = "mfc_continuouscamera"

    private var pref: SharedPreferences?
    private var editor: SharedPreferences.Editor?

    fun saveString(key: String?, value: String?) {
        editor!!.putString(key, value)
        editor!!.commit()
    }

    fun getString(key: String?): String? {
        // A missing key reads as an empty string, and getInteger returns 0 for a missing key.
        return pref!!.getString(key, "")
    }

    fun saveInteger(key: String?, value: Int) {

        editor!!.putInt(key, value)
        editor!!.commit()
    }

    fun getInteger(key: String?): Int {
        return pref!!.getInt(key, 0)
    }

    init {
        pref = context
                .getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE)
        editor = pref?.edit()
    }

}
