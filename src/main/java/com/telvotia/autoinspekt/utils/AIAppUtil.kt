/*
 * Opens outside screens from a context: the app's store page and a pre-filled support email. The
 * email path finds the device info controller through the application's service registry and reads
 * the saved login result. It then builds a report body from device fields and user details,
 * attaches the Room database files through the FileProvider and, where it can, aims the intent at
 * a Gmail activity.
 */
package com.telvotia.autoinspekt.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.startup.AIApplication

import java.io.File
import java.util.Locale

object AIAppUtil {
    fun openPlayStoreForApp(context: Context) {
        val appPackageName = context.packageName
        try {
            // Tries the market link with the package name appended first; if no activity can
            // handle it, the catch retries with the web store link.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.resources.getString(R.string.app_market_link) + appPackageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // An ActivityNotFoundException thrown by this fallback is not caught here and reaches
            // the caller.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.resources.getString(R.string.app_google_play_store_link) + appPackageName)
                )
            )
        }
    }

    fun openSendMailScreen(context: Context?, message: StringBuilder?) {
        // AIApplication.getSystemService resolves this by checking its ServicesRegistry for the
        // simple name.
        val controller = AIApplication.instance.getSystemService(
            AIDeviceInfoController::class.java.simpleName
        )
        // When the controller is not registered, the method logs and returns without opening any
        // mail screen.
        if (controller !is AIDeviceInfoController) {
            AIAppLogger.d("DeviceInfoController is not available")
            return
        }
        val deviceInfoController = controller as AIDeviceInfoController
        deviceInfoController.get(AIApplication.instance, "IMEI")
        AIGsonConverters()
        // These reads run before the try below, so the stored login JSON must be present: a null
        // result from Gson would make the username, type and id reads throw.
        val LOGIN_RESULT = AIAppPreferences.getStringPreferenceValue(
            "PREF_KEY_LOGIN_RESULT"
        )
        val loginResult = Gson().fromJson<LoginResult>(
            LOGIN_RESULT,
            object : TypeToken<LoginResult>() {}.type
        )
        var bodyText = StringBuilder()
        bodyText.append("Dear Team,").append("\n\n")
            .append("We are facing issue on completing the leads, please resolve as soon as possible.")
            .append("\n\n").append(message).append("\n\n")
        // Bracket reads call the controller's get operator with the application and a field key.
        bodyText.append("VERSION CODE : ")
            .append(deviceInfoController[AIApplication.instance, "versionCode"])
            .append("\n")
        bodyText.append("VERSION NAME : ")
            .append(deviceInfoController[AIApplication.instance, "versionName"])
            .append("\n")
        bodyText.append("APP VERSION : " + deviceInfoController[AIApplication.instance, "appVersion"]).append("\n")
        bodyText.append("APP CODE : ")
            .append(deviceInfoController[AIApplication.instance, "appCode"]).append("\n\n")
        bodyText.append("MAKE : ")
            .append(deviceInfoController[AIApplication.instance, "deviceMake"])
            .append("\n")
        bodyText.append("MODEL : ")
            .append(deviceInfoController[AIApplication.instance, "deviceModel"])
            .append("\n")
        bodyText.append("VARIANT : ")
            .append(deviceInfoController[AIApplication.instance, "deviceVariant"])
            .append("\n\n")
        bodyText.append("USERNAME : ").append(loginResult.username).append("\n")
        bodyText.append("USERTYPE : ").append(loginResult.usertype).append("\n")
        bodyText.append("USERID : ").append(loginResult.userId).append("\n\n")
        bodyText.append("Screen Details : ")
            .append(deviceInfoController[AIApplication.instance, "screenResolution"])
            .append("\n\n")
        bodyText.append("Thanks").append("\n").append(loginResult.username)
        val subject = loginResult.username
        // A second recipient is added only when isMFCCanDoLogin returns true.
        val recipients: Array<String> = if (AILoginResultUtility().isMFCCanDoLogin()) {
            arrayOf("helpdesk@support.example", "team.lead@support.example")
        } else {
            arrayOf("helpdesk@support.example")
        }
        try {
            // Everything from here on is inside the try, so a failure such as FileProvider
            // rejecting a path is logged instead of crashing.
            val path = File(AICommonUtils.getBaseDirectoryPath(context, "AIRoomDB"))
            val send = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "text/html"
                putExtra(Intent.EXTRA_EMAIL, recipients)
                putExtra(Intent.EXTRA_SUBJECT, "Help $subject")
                putExtra(Intent.EXTRA_TEXT, bodyText.toString())
                // Without a context no attachments are added, and the startActivity call at the
                // end is skipped as well.
                if (context != null) {
                    // Attach the database files so the issue can be investigated
                    val fileUris: MutableList<Uri> = ArrayList()
                    fileUris.add(
                        FileProvider.getUriForFile(
                            context, context.applicationContext.packageName + ".fileprovider",
                            File(path, "AIRoomDB")
                        )
                    )
                    // The -wal and -shm companions go with the main file because, in SQLite
                    // write-ahead mode, recent writes may still sit in the log rather than in the
                    // database file.
                    fileUris.add(
                        FileProvider.getUriForFile(
                            context, context.applicationContext.packageName + ".fileprovider",
                            File(path, "AIRoomDB" + "-wal")
                        )
                    )
                    fileUris.add(
                        FileProvider.getUriForFile(
                            context, context.applicationContext.packageName + ".fileprovider",
                            File(path, "AIRoomDB" + "-shm")
                        )
                    )
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
                }
            }
            // Prefer the Gmail app when it is installed
            var activityInfo: ResolveInfo? = null
            val packageManager = context?.packageManager
            val lri = packageManager?.queryIntentActivities(send, 0)
            if (lri != null) {
                // Every resolved activity is checked, and the last match wins. A match is a
                // package ending in .gm or an activity name that contains gmail in any case.
                for (ri in lri) {
                    if (ri.activityInfo.packageName.endsWith(".gm") ||
                        ri.activityInfo.name.lowercase(Locale.ROOT)
                            .contains("gmail")
                    ) activityInfo = ri
                }
            }
            // With no match the intent stays implicit, and the system picks or offers a handler.
            if (activityInfo != null) {
                send.setClassName(activityInfo.activityInfo.packageName, activityInfo.activityInfo.name)
            }
            context?.startActivity(send)
        } catch (ex : Exception) {
            // Only the message is logged, not the stack trace.
            AIAppLogger.e("openSendMailScreen: ${ex.message}")
        }
    }
}
