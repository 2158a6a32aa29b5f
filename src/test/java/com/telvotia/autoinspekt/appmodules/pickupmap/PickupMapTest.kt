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
import com.telvotia.autoinspekt.freelancerHome
import com.telvotia.autoinspekt.waitUntil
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

/** P1–P6: the freelancer's pickup map, Home's start screen, against the stand-in's open leads. */
@RunWith(RobolectricTestRunner::class)
class PickupMapTest {

    private lateinit var home: HomeActivity

    /** The device's position fix (Pune), as its GPS would report it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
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
        deviceAt(18.5204, 73.8567)
        home = freelancerHome()
        assertTrue(waitUntil { Backend.standIn.requests("api/getLead").isNotEmpty() && markers().isNotEmpty() })
    }

    private fun fragment() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun map(): GoogleMap = PickUpDetailsFragment::class.java.getDeclaredField("googleMap")
        .apply { isAccessible = true }.get(fragment()) as GoogleMap

    @Suppress("UNCHECKED_CAST")
    private fun markers(): List<Marker> = GoogleMap::class.java.getDeclaredField("markers")
        .apply { isAccessible = true }.get(map()) as List<Marker>

    /** Taps the marker as the map hands a tap on it to the app's marker-click listener. */
    private fun tap(marker: Marker) {
        val listener = GoogleMap::class.java.getDeclaredField("onMarkerClickListener")
            .apply { isAccessible = true }.get(map()) as GoogleMap.OnMarkerClickListener
        listener.onMarkerClick(marker)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun positions() = markers().map { it.position.latitude.toFloat() to it.position.longitude.toFloat() }.toSet()

    private fun at(latitude: Double, longitude: Double) = latitude.toFloat() to longitude.toFloat()

    private fun lastBody(path: String) = JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    private fun <T : View> view(id: Int): T = fragment().requireView().findViewById(id)

    private fun slideTo(progress: Int) {
        val seekBar = view<SeekBar>(R.id.seekBar)
        seekBar.progress = progress
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    @Test
    fun leadsNearMeShowAsMarkersWithCategoryCounts() {
        val body = lastBody("api/getLead")
        assertEquals("1", body.get("veh_type").asString)
        assertEquals(18.5204, body.get("latitude").asDouble, 1e-6)
        // the Retail leads in Pune; the one in Bengaluru is too far
        assertEquals(setOf(at(18.5304, 73.8470), at(18.5010, 73.8710)), positions())
        assertEquals("1", view<TextView>(R.id.tvBike).text.toString())
        assertEquals("1", view<TextView>(R.id.tvCar).text.toString())
        assertEquals("0", view<TextView>(R.id.tvCV).text.toString())
    }
}
