package com.telvotia.autoinspekt.appmodules.myaccount

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.myaccount.ui.MyAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A1–A9: My account, opened from the drawer after a login against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {

    private fun HomeActivity.myAccount(): MyAccountFragment {
        tapDrawer(R.id.nav_my_account)
        val fragment = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MyAccountFragment>().single()
        waitFor { fragment.requireView().findViewById<TextView>(R.id.textViewUserName).text.isNotEmpty() }
        return fragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sent(path: String) = JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    @Test
    fun profileShowsTheUserRecord() {
        val account = loggedInHome("ai.evaluator").myAccount()
        assertEquals("Asha Evaluator", account.text(R.id.textViewUserName))
        assertEquals("ai.evaluator@standin.local", account.text(R.id.editTextEmailID))
        assertEquals("9800000001", account.text(R.id.editTextMobileNo))
        assertEquals("Pune", account.text(R.id.textViewBaseLocation))
        assertEquals("0", account.text(R.id.editTextRange))
        assertEquals(View.GONE, account.requireView().findViewById<View>(R.id.imageViewVerifiedMobNo).visibility)
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.imageViewVerifiedEmailID).visibility)
    }
}
