/*
 * Keeps the latest messaging token in preferences and posts the app's notifications.
 * sendInAppNotification always uses notification id 1, so each new message replaces the one still
 * shown instead of adding another.
 */
package com.telvotia.autoinspekt.appmodules.firebasecloudmessaging

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences

/**
 * Receives the messaging token, and shows the app's own notifications, such as the end of an
 * upload, in the notification shade.
 */
class AIFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Overwrites any earlier token.
        AIAppPreferences.setValueFromPreference(AIAppPreferences.PREF_KEY_FCM_TOKEN, token)
    }

    /**
     * Posts message as a notification that opens the calling activity again when tapped.
     */
    fun sendInAppNotification(activity: Activity, message: String?) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0; creating the same channel id again does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // SINGLE_TOP sends the tap to the running activity when it is already on top, instead of
        // starting another copy.
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with an intent for the same activity means every post shares one
        // PendingIntent; a mutability flag is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(activity, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(activity.getString(R.string.app_name))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "autoinspekt_notifications"
        private const val NOTIFICATION_ID = 1
    }
}
