package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf

/** The app started from its launcher (splash brings the master stores), fi.evaluator logged in, FI jobs open. */
fun fiJobs(): HomeActivity {
    assertNotNull(Launcher.nextStarted(Launcher.launch()))
    val home = loggedInHome("fi.evaluator")
    home.tapDrawer(R.id.nav_leads_display_fi)
    return home
}

fun HomeActivity.leadList(): RecyclerView = findViewById(R.id.leadRecyclerView)

/** The reference numbers of the rows the list shows, laid out as on a 1080×1920 screen. */
fun HomeActivity.shownRefs(): List<String> {
    val list = leadList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewLeadId).text.toString() }
}

fun HomeActivity.row(ref: String): View {
    shownRefs()
    val list = leadList()
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.textViewLeadId).text.toString() == ref }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
