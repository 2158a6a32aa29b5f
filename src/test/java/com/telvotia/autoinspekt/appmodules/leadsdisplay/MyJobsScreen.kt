package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher (the splash brings the master data from the stand-in), logs in
 * as the user and waits until My Jobs, the home screen's start, shows its rows or "not available".
 */
fun myJobs(username: String): HomeActivity {
    Launcher.nextStarted(Launcher.launch())
    val home = loggedInHome(username)
    awaitTrue { home.leadList().childCount > 0 || home.findViewById<View>(R.id.layout_not_available).isShown }
    return home
}

fun HomeActivity.leadList(): RecyclerView = findViewById(R.id.leadRecyclerView)

/** The row showing the lead, laid out. */
fun HomeActivity.row(leadId: String): View {
    var found: View? = null
    awaitTrue {
        val list = leadList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        found = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewLeadId).text.contains(leadId) }
        found != null
    }
    return found ?: throw AssertionError("no row for lead $leadId")
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun awaitTrue(seconds: Int = 20, condition: () -> Boolean): Boolean {
    for (i in 0 until seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(100)
    }
    return false
}
