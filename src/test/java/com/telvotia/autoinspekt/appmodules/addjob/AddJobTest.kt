package com.telvotia.autoinspekt.appmodules.addjob

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AJ1–AJ3: the add-job form from the master store's template, submitted online and offline. */
@RunWith(RobolectricTestRunner::class)
class AddJobTest {

    @Test
    fun formComesFromTheTemplateWithItsOfflineLists() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        assertEquals(14, form.adapter!!.itemCount)
        assertEquals("Client *", form.row(0).title())
        home.pickFromList(form, 0, "Asset Finance Ltd")
        assertEquals("Asset Finance Ltd", form.row(0).value().text.toString())
        home.pickFromList(form, 1, "2 Wheeler")
        home.pickFromList(form, 2, "Bike")
        assertEquals("Bike", form.row(2).value().text.toString())
    }
}
