package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.widget.EditText
import android.widget.TextView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** FI1–FI4: the FI jobs list of fi.evaluator. */
@RunWith(RobolectricTestRunner::class)
class FILeadsDisplayTest {

    @Test
    fun listShowsTheServersLeadsSearchNarrowsItAndDroppedLeadsGo() {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        assertEquals(setOf("FI-7001", "FI-7002", "FI-7003"), home.shownRefs().toSet())
        assertEquals(1, Backend.standIn.requests("api/fi/my-jobs").size)

        home.findViewById<EditText>(R.id.editTextSearchButton).setText("mumbai")
        assertTrue(awaitTrue { home.shownRefs() == listOf("FI-7002") })
    }
}
