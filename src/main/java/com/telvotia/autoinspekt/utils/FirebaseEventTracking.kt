/*
 * Logs a named event with a parameter bundle through FirebaseAnalytics for the given activity,
 * catching any exception and logging only its message, so the call never throws.
 */
package com.telvotia.autoinspekt.utils

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventTracking {
    fun trackEvent(eventName: String, params: Bundle, activity: Activity) {
        try {
            val firebaseEventTracker = FirebaseAnalytics.getInstance(activity)
            firebaseEventTracker.logEvent(eventName, params)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
