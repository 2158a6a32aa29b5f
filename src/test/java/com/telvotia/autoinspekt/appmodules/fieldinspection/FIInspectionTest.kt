package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** FI5, FI6: the two FI inspection pages of lead 7001, started from the FI jobs list. */
@RunWith(RobolectricTestRunner::class)
class FIInspectionTest {

    @Test
    fun pageOneFormSavesStepOneAndOpensPageTwo() {
        val home = startLead7001()
        val form = home.findViewById<RecyclerView>(R.id.dynamic_form_recycler_view)
        assertTrue(awaitTrue { form.layOut().editTexts().size == 2 })
        form.editTexts()[0].setText("42000")
        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_fi_page_two_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val lead = { AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao().getAll().firstOrNull { it.leadId == "7001" } }
        assertTrue(awaitTrue { lead()?.stepStatus == 1 })
        assertTrue(lead()!!.templateJson!!.contains("42000"))
    }

    private fun startLead7001(): HomeActivity {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        home.row("FI-7001").findViewById<View>(R.id.buttonValuate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.buttonStart)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }
}

private fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

private fun View.editTexts(): List<EditText> = when (this) {
    is EditText -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
    else -> emptyList()
}
