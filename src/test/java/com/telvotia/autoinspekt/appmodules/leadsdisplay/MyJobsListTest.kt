package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.view.View
import android.widget.TextView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1–M4: the My Jobs list of the AI and PI evaluators. */
@RunWith(RobolectricTestRunner::class)
class MyJobsListTest {

    @Test
    fun aiEvaluatorSeesItsLeadsAndTheirCounts() {
        val home = myJobs("ai.evaluator")
        assertEquals("AI", JsonBody(Backend.standIn.requests("api/myjobs_c").last().body())["inspection_type"])
        val row = home.row("5001")
        assertEquals("REQ-5001", row.text(R.id.textViewLeadId))
        assertEquals(2, home.leadList().adapter!!.itemCount)
        fun count(id: Int) = home.findViewById<View>(id).findViewById<TextView>(R.id.textViewVehicleCount).text.toString()
        assertEquals("1", count(R.id.layout_vehicle_count_two_wheeler))
        assertEquals("1", count(R.id.layout_vehicle_count_three_wheeler))
        assertEquals("0", count(R.id.layout_vehicle_count_four_wheeler))
        assertTrue(!home.findViewById<View>(R.id.layout_not_available).isShown)
    }
}

private class JsonBody(text: String) {
    private val json = com.google.gson.JsonParser.parseString(text).asJsonObject
    operator fun get(key: String): String = json.get(key).asString
}
