package com.telvotia.autoinspekt.appmodules.addjob

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.mfcformbuilder.R as FB
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import org.robolectric.Shadows.shadowOf

/** The splash brings the master stores from the stand-in, then the user logs in and Home opens. */
fun homeWithMasterData(username: String): HomeActivity {
    Launcher.nextStarted(Launcher.launch())
    awaitTrue(30) {
        MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.values.all {
            (MasterDataLocalPersistenceManager.getPersistenceManager(it)?.count ?: 0) > 0
        }
    }
    return loggedInHome(username)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Taps the home screen's floating add-job button and returns the form's list. */
fun HomeActivity.openAddJob(): RecyclerView {
    findViewById<FloatingActionButton>(R.id.floatingButton).performClick()
    idle()
    return formList()
}

fun HomeActivity.formList(): RecyclerView =
    findViewById<DynamicFormRecyclerView>(R.id.dynamicFormRecyclerContainer).recyclerView

/** The row of the form at that adapter position, laid out so it can be tapped. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.title(): String = findViewById<TextView>(FB.id.formElementTitle)?.text?.toString()
    ?: findViewById<TextView>(FB.id.formElementlabel).text.toString()

fun View.value(): TextView = findViewById(FB.id.formElementValue)

/** The dialog the form shows on top, once it is up. */
fun HomeActivity.shownDialog(tag: String): DialogFragment? =
    supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

/** Opens a dialog-list row, waits for its list and taps the entry with that text. */
fun HomeActivity.pickFromList(list: RecyclerView, position: Int, text: String) {
    list.row(position).value().performClick()
    idle()
    val items = waitForListItems()
    val item = items.first { it.text.toString() == text }
    item.performClick()
    idle()
}

/** The entries the open dialog list shows. */
fun HomeActivity.waitForListItems(): List<TextView> {
    var items = listOf<TextView>()
    awaitTrue {
        val dialog = shownDialog("DialogListScreen") ?: return@awaitTrue false
        val list = dialog.requireView().findViewById<RecyclerView>(FB.id.list_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        items = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        items.isNotEmpty()
    }
    return items
}

/** Types into an edit-text row as the user does. */
fun RecyclerView.type(position: Int, text: String) {
    row(position).value().text = text
    idle()
}

/** Opens a dropdown row and picks the option with that text. */
fun RecyclerView.choose(position: Int, text: String) {
    row(position).value().performClick()
    idle()
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    val list = dialog.listView
    val index = (0 until list.adapter.count).first { list.adapter.getView(it, null, list).let { v ->
        (v as? TextView ?: v.findViewById(android.R.id.text1))?.text?.toString() == text || list.adapter.getItem(it).toString() == text } }
    list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    idle()
}

/** Fills the AI add-job form's required fields. */
fun HomeActivity.fillAIForm(form: RecyclerView, customerName: String) {
    pickFromList(form, 0, "Asset Finance Ltd")
    pickFromList(form, 1, "4 Wheeler")
    pickFromList(form, 2, "Car")
    form.type(3, customerName)
    form.type(4, "9876543210")
    form.type(5, "MH12XY4321")
    pickFromList(form, 6, "Mumbai")
    form.choose(8, "Physical")
    form.type(9, "7 Hill Road, Mumbai")
}
