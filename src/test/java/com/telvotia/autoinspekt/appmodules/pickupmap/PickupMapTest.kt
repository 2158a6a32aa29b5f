/*
 * Tests the pickup map that freelancer Home opens on, against the leads and yards from
 * Backend.standIn. openMap first gives the device a GPS fix in Pune, then starts Home and waits
 * until a lead request is recorded and markers are drawn. Helpers read the fragment's map and the
 * GoogleMap's markers, click listener and camera target through reflection, so they depend on
 * those private field names. Positions are compared as Float pairs, built the same way by
 * positions and at. Tests that add a lead to the freelancer's jobs change the shared backend
 * state, so they release the lead again in a finally block.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.pickupmap.ui.PickUpDetailsFragment
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.freelancerHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The freelancer's pickup map, Home's start screen, against the stand-in's open leads. */
@RunWith(RobolectricTestRunner::class)
class PickupMapTest {

    /**
     * Set by openMap; searchBeforeAnyLeadsArriveLeavesTheMapOpen replaces it with a Home started
     * without a position fix.
     */
    private lateinit var home: HomeActivity

    /** The device's position fix (Pune), as its GPS would report it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // Works on Robolectric's shadow LocationManager: GPS is enabled first, then a fix stamped
        // with the current time is simulated on it.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    @Before
    fun openMap() {
        // The fix is set before Home starts, so the first lead request can carry its latitude, as
        // leadsNearMeShowAsMarkersWithCategoryCounts checks.
        deviceAt(18.5204, 73.8567)
        home = freelancerHome()
        assertTrue(awaitTrue { Backend.standIn.requests("api/getLead").isNotEmpty() && markers().isNotEmpty() })
    }

    private fun fragment() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws if the fragment has no googleMap field; the cast throws if the field is still null.
     */
    private fun map(): GoogleMap = PickUpDetailsFragment::class.java.getDeclaredField("googleMap")
        .apply { isAccessible = true }.get(fragment()) as GoogleMap

    /**
     * The live marker list of that map; the cast to List<Marker> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun markers(): List<Marker> = GoogleMap::class.java.getDeclaredField("markers")
        .apply { isAccessible = true }.get(map()) as List<Marker>

    /** Taps the marker as the map hands a tap on it to the app's marker-click listener. */
    private fun tap(marker: Marker) {
        val listener = GoogleMap::class.java.getDeclaredField("onMarkerClickListener")
            .apply { isAccessible = true }.get(map()) as GoogleMap.OnMarkerClickListener
        // Calls the app's listener directly, then idles the main looper so that work it posts,
        // such as a dialog or a navigation, takes place.
        listener.onMarkerClick(marker)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Converting to Float pairs makes the values match those made by at; the Set ignores marker
     * order and duplicate positions.
     */
    private fun positions() = markers().map { it.position.latitude.toFloat() to it.position.longitude.toFloat() }.toSet()

    private fun at(latitude: Double, longitude: Double) = latitude.toFloat() to longitude.toFloat()

    private fun lastBody(path: String) = JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    private fun <T : View> view(id: Int): T = fragment().requireView().findViewById(id)

    /**
     * Returns the JsonObject held in the backend state itself, so addProperty on it changes what
     * later requests are served.
     */
    private fun lead(id: String) = Backend.standIn.state().leads().first { it.asJsonObject.get("lead_id").asString == id }.asJsonObject

    /** Puts a lead the test added to the freelancer's jobs back on the map for the other tests. */
    private fun release(id: String) = lead(id).addProperty("assigned_to", "")

    private fun slideTo(progress: Int) {
        val seekBar = view<SeekBar>(R.id.seekBar)
        seekBar.progress = progress
        // Setting progress in code does not fire onStopTrackingTouch, so the callback is invoked
        // by hand, as a finger lifted at that position would.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    @Test
    fun leadsNearMeShowAsMarkersWithCategoryCounts() {
        val body = lastBody("api/getLead")
        // The first fetch uses veh_type "1", and the request carries the fix's latitude.
        assertEquals("1", body.get("veh_type").asString)
        assertEquals(18.5204, body.get("latitude").asDouble, 1e-6)
        // the Retail leads in Pune; the one in Bengaluru is too far
        assertEquals(setOf(at(18.5304, 73.8470), at(18.5010, 73.8710)), positions())
        // Counts by category: one bike lead, one car lead and no CV lead near the fix.
        assertEquals("1", view<TextView>(R.id.tvBike).text.toString())
        assertEquals("1", view<TextView>(R.id.tvCar).text.toString())
        assertEquals("0", view<TextView>(R.id.tvCV).text.toString())
    }

    @Test
    fun markerAddsTheLeadToMyJobsAndTheMapRefreshes() {
        try {
            addNearLeadFromItsMarker()
        } finally {
            // Runs even when the assertions fail, so the other tests find lead 9102 unassigned.
            release("9102")
        }
    }

    private fun addNearLeadFromItsMarker() {
        // Picks the second Pune lead, the only one at latitude 18.5010.
        tap(markers().first { it.position.latitude.toFloat() == 18.5010f })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("\u20b9 800", dialog.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("Asset Finance Ltd", dialog.findViewById<TextView>(R.id.tvClientName).text.toString())
        // Counts the lead requests before submitting, so the wait below sees the refetch that
        // follows the add.
        val before = Backend.standIn.requests("api/getLead").size
        dialog.findViewById<Button>(R.id.butSubmit).performClick()
        // After the refetch only one marker is left, because the added lead no longer shows.
        assertTrue(awaitTrue { Backend.standIn.requests("api/getLead").size > before && markers().size == 1 })
        assertEquals(9102, lastBody("api/addtojob").get("lead_id").asInt)
        assertEquals("freelancer", lead("9102").get("assigned_to").asString)
        assertEquals(setOf(at(18.5304, 73.8470)), positions())
    }

    @Test
    fun sliderSwitchesToYardsAndToOtherLeads() {
        // Progress 60 switches the map to yards, fetched with veh_type "2".
        slideTo(60)
        assertTrue(awaitTrue { Backend.standIn.requests("api/getyards").isNotEmpty() && markers().isNotEmpty() })
        assertEquals("2", lastBody("api/getyards").get("veh_type").asString)
        // the Pune yard; the Mumbai one is too far
        assertEquals(setOf(at(18.5089, 73.9260)), positions())
        assertEquals(Color.parseColor("#FFD800"), view<TextView>(R.id.tvAIRepo).currentTextColor)
        assertEquals(View.GONE, view<View>(R.id.rlSearchBox).visibility)
        // Progress 90 returns to leads, this time fetched with veh_type "5".
        slideTo(90)
        assertTrue(awaitTrue { lastBody("api/getLead").get("veh_type").asString == "5" && positions() == setOf(at(18.5120, 73.8390)) })
        assertEquals("1", view<TextView>(R.id.tvCV).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.rlSearchBox).visibility)
        // with CV chosen, a refetch on Others draws the CV lead again
        view<View>(R.id.butCV).performClick()
        // The request count is taken after the CV button, so only the refetch from the location
        // button raises it.
        val asked = Backend.standIn.requests("api/getLead").size
        view<View>(R.id.ivTrackLoc).performClick()
        // Waiting for the progress bar to hide means the refetched markers have been drawn before
        // positions is read.
        assertTrue(awaitTrue { Backend.standIn.requests("api/getLead").size > asked && view<View>(R.id.progressBar).visibility == View.GONE })
        assertEquals(setOf(at(18.5120, 73.8390)), positions())
    }

    @Test
    fun yardMarkerListsItsLeadsAndAddsOne() {
        slideTo(50)
        // Progress 50 also shows yards; the wait is for the single yard marker.
        assertTrue(awaitTrue { markers().size == 1 && Backend.standIn.requests("api/getyards").isNotEmpty() })
        tap(markers().single())
        val navController = home.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_pickup_leads_yard_repo_list, navController.currentDestination?.id)
        val list = fragment().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitTrue { lastBody("api/getLead").has("yard_id") && (list.adapter?.itemCount ?: 0) == 2 })
        // The yard's lead list is fetched through getLead with that yard's id.
        assertEquals("1", lastBody("api/getLead").get("yard_id").asString)
        list.measure(0, 0)
        // Lays the list out so that view holders exist for both rows.
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("ID: 9106", row.findViewById<TextView>(R.id.tvID).text.toString())
        // Choosing the spinner's second entry adds that row's lead, 9106, to the freelancer's
        // jobs.
        row.findViewById<Spinner>(R.id.spAddMyJob).setSelection(1)
        assertTrue(awaitTrue { Backend.standIn.requests("api/addtojob").isNotEmpty() })
        assertEquals(9106, lastBody("api/addtojob").get("lead_id").asInt)
        try {
            assertTrue(awaitTrue { lead("9106").get("assigned_to").asString == "freelancer" })
        } finally {
            // Releases 9106 even on failure, as the marker test does for 9102.
            release("9106")
        }
    }

    @Test
    fun categoryButtonsAndSearchFilterTheMarkers() {
        // The car button leaves only the car lead and shows the selected car background.
        view<View>(R.id.butCar).performClick()
        assertEquals(setOf(at(18.5010, 73.8710)), positions())
        assertEquals(R.drawable.img_four_wheeler_selected, shadowOf(view<View>(R.id.butCar).background).createdFromResId)
        view<View>(R.id.butBike).performClick()
        assertEquals(setOf(at(18.5304, 73.8470)), positions())
        // The search text, given in lower case, still keeps the bike marker shown.
        view<EditText>(R.id.editText).setText("pk9101")
        assertEquals(setOf(at(18.5304, 73.8470)), positions())
    }

    @Test
    fun searchThatMatchesNothingLeavesNoMarkers() {
        view<EditText>(R.id.editText).setText("REQ-0000")
        // A search with no match clears every marker, yet the car count stays at 1, so the counts
        // are not filtered by the search.
        assertTrue(markers().isEmpty())
        assertEquals("1", view<TextView>(R.id.tvCar).text.toString())
    }

    @Test
    fun searchBeforeAnyLeadsArriveLeavesTheMapOpen() {
        // a device with no position fix yet, so no leads are asked for
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Every provider is disabled before a new Home starts, so no fix arrives and no leads are
        // requested.
        manager.allProviders.forEach { shadowOf(manager).setProviderEnabled(it, false) }
        home = freelancerHome()
        // Searching with no leads loaded must leave the map working and draw no markers.
        view<EditText>(R.id.editText).setText("pk9101")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(markers().isEmpty())
    }

    @Test
    fun myLocationButtonCentresOnTheDeviceAndFetchesLeadsThere() {
        // A second fix, north of the first one, that the location button should pick up.
        deviceAt(18.5600, 73.8000)
        val before = Backend.standIn.requests("api/getLead").size
        view<View>(R.id.ivTrackLoc).performClick()
        assertTrue(awaitTrue { Backend.standIn.requests("api/getLead").size > before })
        // The button enables the map's my-location layer and asks for leads at the new latitude.
        assertTrue(map().isMyLocationEnabled)
        assertEquals(18.56, lastBody("api/getLead").get("latitude").asDouble, 1e-6)
        // The camera target is read through reflection from the map's private target field.
        val target = GoogleMap::class.java.getDeclaredField("target").apply { isAccessible = true }.get(map())
                as com.google.android.gms.maps.model.LatLng
        assertEquals(18.56, target.latitude, 1e-6)
        // The longitude moved away from the first fix's 73.8567, showing the camera followed the
        // new position.
        assertFalse(target.longitude == 73.8567)
    }
}
