package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.awaitTrue
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher (the splash brings the master data from the stand-in), logs in
 * as the user and waits until My Jobs, the home screen's start, shows its rows or "not available".
 */
fun myJobs(username: String): HomeActivity {
    Launcher.nextStarted(Launcher.launch())
    val asked = Backend.standIn.requests("api/myjobs_c").size
    val home = loggedInHome(username)
    awaitTrue { Backend.standIn.requests("api/myjobs_c").size > asked }
    // the answer goes into Room off the main thread; the list follows Room
    awaitTrue(2) { false }
    awaitTrue { home.leadList().childCount > 0 || home.findViewById<View>(R.id.layout_not_available).isShown }
    return home
}

fun HomeActivity.leadList(): RecyclerView = findViewById(R.id.leadRecyclerView)

/** The rows of the list, laid out on a tall screen. */
fun HomeActivity.rows(): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    val list = leadList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .onEach { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
}

/** The reference numbers of the rows shown. */
fun HomeActivity.shownLeads(): List<String> = rows().map { it.text(R.id.textViewLeadId) }

/** The row showing the lead. */
fun HomeActivity.row(leadId: String): View {
    var found: View? = null
    awaitTrue {
        found = rows().firstOrNull { it.text(R.id.textViewLeadId).contains(leadId) }
        found != null
    }
    return found ?: throw AssertionError("no row for lead $leadId")
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

