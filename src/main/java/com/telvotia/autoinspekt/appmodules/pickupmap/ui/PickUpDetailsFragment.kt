/*
 * Shows pickup leads or yards as labelled markers on a Google map around the device's last known
 * location, and lets the user filter and act on them. A three-stop slider picks the slide (1, 2 or
 * 5): slides 1 and 5 request leads and slide 2 requests yards, through the activity-scoped view
 * model. Once the map is ready and location permission is granted, a GoogleApiClient connects, the
 * last location is stored, and the first leads request goes out. Responses arrive through LiveData
 * observers and are drawn by the setUpMap overloads and setUpMapRepo, which all replace the shared
 * pickUpLeadResponseModel. Vehicle-category buttons and the search box redraw from that stored
 * model, and marker taps match it by coordinates to open a yard list or an add-job dialog.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.ui

import android.Manifest
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.maps.android.ui.IconGenerator
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadResponseModel
import com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel.PickUpDetailsViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentPickUpDetailsBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

import java.util.Locale

import org.json.JSONException

class PickUpDetailsFragment : BaseFragment(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Scoped to the activity, so this fragment shares the instance with anything else in the
     * activity that asks for it, including the add-job dialog, which receives it directly.
     */
    private lateinit var viewModel: PickUpDetailsViewModel
    private lateinit var binding: FragmentPickUpDetailsBinding

    /**
     * Stays null until the map callback runs, so every map call before then is skipped through the
     * safe-call operator.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Raw progress from the last drag, read when the touch ends to pick the nearest stop.
     */
    private var seekBarProgress = 0
    /**
     * Only 1, 2 or 5 are ever set: 1 and 5 mean leads, and 2 means yards. It is sent with each
     * request and gates which observer draws and how markers are labelled.
     */
    private var currentSlidePosition = 1
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var currentLocation: Location? = null

    /**
     * 0 means no vehicle filter, and 1 to 6 match the six category buttons in order. It is reset
     * to 0 whenever the slide changes.
     */
    private var intSelectedVehicleCategory = 0

    /**
     * The last model drawn. Marker clicks, the search box and the category buttons all read it, so
     * it must hold whatever set is currently on the map.
     */
    private var pickUpLeadResponseModel: PickUpLeadResponseModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            // The binding comes from the base class, so the layout returned by getLayoutId must be
            // fragment_pick_up_details for this cast to succeed.
            binding = viewDataBinding as FragmentPickUpDetailsBinding
            viewModel = ViewModelProvider(requireActivity()).get(PickUpDetailsViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Map setup happens here rather than in onViewCreated; the child map fragment is looked up by
     * id and must exist in the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val supportMapFragment = childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        supportMapFragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                // Fixed starting point at zoom 4, shown until onConnected animates to the device
                // location at zoom 12.
                val cameraPosition = LatLng(23.096051, 78.458252)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 4f))
                loadGoogleMapAndHandleMarkerClicks(googleMap)
            }
        })

        // The lateinit client is assigned here. onConnected reads it only after connect() reports
        // back asynchronously, and by then this line has already run.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pick_up_details
    }

    /**
     * Wires the slider, search box, location button, six category buttons and three LiveData
     * observers. Observers are bound to viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    override fun initView() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progres: Int, fromUser: Boolean) {
                seekBarProgress = progres
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Snaps the thumb to one of three stops. For example, a release at 60 falls in 25..74,
            // moves the thumb to 50 and selects slide 2. A release at 80 moves it to 99 and
            // selects slide 5.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBarProgress < 25) {
                    seekBar.progress = 1
                    currentSlidePosition = 1
                } else if (seekBarProgress in 25..74) {
                    seekBar.progress = 50
                    currentSlidePosition = 2
                } else if (seekBarProgress > 74) {
                    seekBar.progress = 99
                    currentSlidePosition = 5
                }

                // Every branch clears markers and the category highlight, marks the active label
                // yellow, resets the filter to 0 and issues a new request. Slide 2 also hides the
                // sort row and the search box.
                when (currentSlidePosition) {
                    1 -> {
                        googleMap?.clear()
                        clearButton()
                        binding.tvAIRetail.setTextColor(Color.parseColor("#FFD800"))
                        binding.tvAIRepo.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvAIOthers.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.llSort.visibility=View.VISIBLE
                        binding.rlSearchBox.visibility=View.VISIBLE
                        intSelectedVehicleCategory = 0
                        callForAPI(true)
                    }

                    2 -> {
                        googleMap?.clear()
                        clearButton()
                        binding.tvAIRetail.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvAIRepo.setTextColor(Color.parseColor("#FFD800"))
                        binding.tvAIOthers.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.llSort.visibility=View.GONE
                        binding.rlSearchBox.visibility=View.GONE
                        intSelectedVehicleCategory = 0
                        // false routes to the yards request, which is drawn by the
                        // pickUpYardsLiveData observer.
                        callForAPI(false)
                    }

                    5 -> {
                        googleMap?.clear()
                        clearButton()
                        binding.tvAIRetail.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvAIRepo.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvAIOthers.setTextColor(Color.parseColor("#FFD800"))
                        binding.llSort.visibility=View.VISIBLE
                        binding.rlSearchBox.visibility=View.VISIBLE
                        intSelectedVehicleCategory = 0
                        callForAPI(true)
                    }
                }
            }
        })

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A non-empty change redraws from the stored model through the filtering overload.
            // Nothing happens before any model has been loaded.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    pickUpLeadResponseModel?.let { setUpMap(it, intSelectedVehicleCategory) }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Re-runs the permission check, so a tap after granting permission starts a fresh location
        // client.
        binding.ivTrackLoc.setOnClickListener { getMyLocationWithCheck() }

        // Each category button follows the same pattern: reset all highlights, highlight itself,
        // store its category number and redraw. If no model has been loaded yet, the !! throws,
        // the exception is printed, and only the highlight changes.
        binding.butBike.setOnClickListener {
            clearButton()
            binding.butBike.setBackgroundResource(R.drawable.img_two_wheeler_selected)
            binding.rlBike.setBackgroundColor(Color.parseColor("#B515BB"))

            try {
                intSelectedVehicleCategory = 1
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.butAuto.setOnClickListener {
            clearButton()
            binding.butAuto.setBackgroundResource(R.drawable.img_three_wheeler_selected)
            binding.rlAuto.setBackgroundColor(Color.parseColor("#B515BB"))
            try {
                intSelectedVehicleCategory = 2
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.butCar.setOnClickListener {
            clearButton()
            binding.butCar.setBackgroundResource(R.drawable.img_four_wheeler_selected)
            binding.rlCar.setBackgroundColor(Color.parseColor("#B515BB"))
            try {
                intSelectedVehicleCategory = 3
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.butCV.setOnClickListener {
            clearButton()
            binding.butCV.setBackgroundResource(R.drawable.img_cv_selected)
            binding.rlCV.setBackgroundColor(Color.parseColor("#B515BB"))
            try {
                intSelectedVehicleCategory = 4
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.butTractor.setOnClickListener {
            clearButton()
            binding.butTractor.setBackgroundResource(R.drawable.img_fe_selected)
            binding.rlTractor.setBackgroundColor(Color.parseColor("#B515BB"))
            try {
                intSelectedVehicleCategory = 5
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.butCE.setOnClickListener {
            clearButton()
            binding.butCE.setBackgroundResource(R.drawable.img_ce_selected)
            binding.rlCE.setBackgroundColor(Color.parseColor("#B515BB"))
            try {
                intSelectedVehicleCategory = 6
                setUpMap(pickUpLeadResponseModel!!, intSelectedVehicleCategory)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Lead results are drawn only while slide 1 or 5 is active, so a response that lands after
        // switching to slide 2 leaves the yard markers alone. The spinner hides whatever the
        // outcome.
        viewModel.pickUpLeadsLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.status!!) {
                    if (currentSlidePosition == 1 || currentSlidePosition == 5) {
                        setUpMap(response.result!!)
                    }
                }
            }
            binding.progressBar.visibility = View.GONE
        })

        // Yard results are drawn only on slide 2, mirroring the lead observer's guard.
        viewModel.pickUpYardsLiveData.observe(viewLifecycleOwner, Observer { response ->

            if (response != null) {
                if (response.status!!) {
                    if (currentSlidePosition == 2) {
                        setUpMapRepo(response.result!!)
                    }
                }
            }

            binding.progressBar.visibility = View.GONE
        })
        // A successful add-job reloads leads on the lead slides, so the map reflects the change.
        // On slide 2 it only hides the spinner.
        viewModel.addToJobLiveData.observe(viewLifecycleOwner, Observer { response ->

            if (response != null) {
                if (response.status!!) {
                    if (currentSlidePosition == 1 || currentSlidePosition == 5) {
                        callForAPI(true)
                    }
                }
            }

            binding.progressBar.visibility = View.GONE
        })
    }

    /**
     * Does nothing until onConnected has stored a location, so a slide change before the first fix
     * sends no request and leaves the spinner hidden.
     */
    private fun callForAPI(isRetail: Boolean) {
        if (currentLocation != null) {
            binding.progressBar.visibility = View.VISIBLE
            if (isRetail) viewModel.getPickUpLeads(currentLocation!!, currentSlidePosition) else viewModel.getPickUpYards(currentLocation!!, currentSlidePosition)
        }
    }

    /**
     * Stores the ready map, starts the location flow and installs the marker handler. Taps are
     * ignored until a model has been loaded.
     */
    private fun loadGoogleMapAndHandleMarkerClicks(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        if (this.googleMap != null) {
            getMyLocationWithCheck()
            this.googleMap!!.setOnMarkerClickListener { marker ->
                if (pickUpLeadResponseModel != null) {
                    if (currentSlidePosition == 2) {
                        val latLng = marker.position
                        var yardId = ""
                        var pickUpLeadDetailInt = PickUpLeadDetail()
                        // There is no break, so if several yards share a position, the last match
                        // supplies the id. With no match, yardId stays "" and the coordinates come
                        // from a fresh PickUpLeadDetail.
                        for (pickUpLeadDetail in pickUpLeadResponseModel?.pickUpLeadDetails!!) {
                            val latLngData = LatLng(pickUpLeadDetail.latitude.toFloat().toDouble(), pickUpLeadDetail.longitude.toFloat().toDouble())
                            if (latLng.latitude == latLngData.latitude && latLng.longitude == latLngData.longitude) {
                                yardId = pickUpLeadDetail.yardId
                                pickUpLeadDetailInt = pickUpLeadDetail
                            }
                        }
                        val bundle = bundleOf(
                            "yard_id" to yardId,
                            "latitude" to pickUpLeadDetailInt.latitude,
                            "longitude" to pickUpLeadDetailInt.longitude
                        )
                        Navigation.findNavController(binding.root).navigate(R.id.action_nav_pickup_leads_to_nav_pickup_leads_yard_repo_list, bundle)
                    } else {
                        val latLng = marker.position
                        // On the lead slides, the first matching entry opens the add-job dialog
                        // and the loop stops.
                        for (pickUpLeadDetail in pickUpLeadResponseModel?.pickUpLeadDetails!!) {
                            try {
                                val latLngData = LatLng(pickUpLeadDetail.latitude.toFloat().toDouble(), pickUpLeadDetail.longitude.toFloat().toDouble())
                                if (latLng.latitude == latLngData.latitude && latLng.longitude == latLngData.longitude) {
                                    val dialog = PickUpLeadAddJobDialog(requireContext(), pickUpLeadDetail, viewModel)
                                    // A transparent window background lets the dialog's own layout
                                    // shape show instead of the default frame.
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.show()
                                    break
                                }
                            } catch (je: JSONException) {
                                AIAppLogger.e("onMarkerClick: ${je.message}")
                            }
                        }
                    }
                }
                // Returning false lets the map run its default marker handling after this code.
                false
            }
        } else {
            requireContext().toast("Error - Map was null!!")
        }
    }

    private val permissionList: List<String> = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * A result of 0 from isPermissionsGranted is treated as granted. Any other value asks for the
     * two location permissions instead.
     */
    private fun getMyLocationWithCheck() {
        if (0 == aiRequestPermissionUtil.isPermissionsGranted(permissionList)) {
            getMyLocation()
        } else {
            requestPermissionsSafely()
        }
    }

    /**
     * Needs the map, since it turns on the blue-dot layer. Any older client is released first, so
     * repeated taps on the track button never leave two clients connected.
     */
    private fun getMyLocation() {
        if (googleMap != null) {
            googleMap?.isMyLocationEnabled = true
            releaseClient()
            mGoogleApiClient = GoogleApiClient.Builder(requireContext())
                .addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build()
            connectClient()
        }
    }

    /**
     * Connects only when Play services is usable. Otherwise the availability check has already
     * shown its error dialog, and the client is left unconnected.
     */
    private fun connectClient() {
        if (isGooglePlayServicesAvailable() && mGoogleApiClient != null) {
            mGoogleApiClient!!.connect()
        }
    }

    /**
     * Location updates can only be removed from a connected client, so that step is skipped when
     * the connection never completed. The field is nulled so that a later getMyLocation starts
     * clean.
     */
    private fun releaseClient() {
        mGoogleApiClient?.let {
            if (it.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
            it.disconnect()
        }
        mGoogleApiClient = null
    }

    /**
     * Releases the client before the view goes away, so location callbacks stop reaching a
     * fragment without a binding.
     */
    override fun onDestroyView() {
        releaseClient()
        super.onDestroyView()
    }

    /**
     * Besides answering, this shows the Play services error dialog, wrapped in
     * MapErrorDialogFragment, each time it fails and the library supplies one.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        return if (ConnectionResult.SUCCESS == resultCode) {
            AIAppLogger.d("Location Updates", "Google Play services is available.")
            true
        } else {
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), resultCode, CONNECTION_FAILURE_RESOLUTION_REQUEST)
            if (dialog != null) {
                val errorFragment = MapErrorDialogFragment()
                errorFragment.setDialog(dialog)
                errorFragment.show(requireActivity().supportFragmentManager, "Location Updates")
            }
            false
        }
    }

    /**
     * Puts all six category buttons back to their unselected image and a white container. Callers
     * then highlight at most one.
     */
    fun clearButton() {
        binding.butBike.setBackgroundResource(R.drawable.img_two_wheeler)
        binding.butAuto.setBackgroundResource(R.drawable.img_three_wheeler)
        binding.butCar.setBackgroundResource(R.drawable.img_four_wheeler)
        binding.butCV.setBackgroundResource(R.drawable.img_cv)
        binding.butTractor.setBackgroundResource(R.drawable.img_fe)
        binding.butCE.setBackgroundResource(R.drawable.img_ce)
        binding.rlBike.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.rlAuto.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.rlCar.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.rlCV.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.rlTractor.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.rlCE.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * With category 0, this draws every detail and refreshes the six per-category counts.
     * Otherwise it keeps the current category and redraws through the filtering overload on slides
     * 1 and 5, or the yard drawer on slide 2. The stored model is replaced on every call.
     */
    private fun setUpMap(pickUpLeadResponseModel: PickUpLeadResponseModel) {
        try {
            if (googleMap != null) {
                googleMap?.clear()
            }
            this.pickUpLeadResponseModel = pickUpLeadResponseModel
            clearButton()

            if (intSelectedVehicleCategory == 0) {
                for (pickUpLeadDetail in pickUpLeadResponseModel.pickUpLeadDetails) {
                    putMarkerOnMap(pickUpLeadDetail)
                }
                binding.tvBike.text = pickUpLeadResponseModel.vehicleCatCount.twoWheeler.toString()
                binding.tvAuto.text = pickUpLeadResponseModel.vehicleCatCount.threeWheeler.toString()
                binding.tvCar.text = pickUpLeadResponseModel.vehicleCatCount.fourWheeler.toString()
                binding.tvCV.text = pickUpLeadResponseModel.vehicleCatCount.cv.toString()
                binding.tvTractor.text = pickUpLeadResponseModel.vehicleCatCount.fe.toString()
                binding.tvCE.text = pickUpLeadResponseModel.vehicleCatCount.ce.toString()
            } else {
                if (currentSlidePosition == 1 || currentSlidePosition == 5) {
                    setUpMap(pickUpLeadResponseModel, intSelectedVehicleCategory)
                } else if (currentSlidePosition == 2) {
                    setUpMapRepo(pickUpLeadResponseModel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws every yard with no category or text filter. putMarkerOnMap labels them with yard names
     * because this runs on slide 2.
     */
    private fun setUpMapRepo(pickUpLeadResponseModel: PickUpLeadResponseModel) {
        try {
            if (googleMap != null) {
                googleMap?.clear()
            }
            this.pickUpLeadResponseModel = pickUpLeadResponseModel
            for (pickUpLeadDetail in pickUpLeadResponseModel.pickUpLeadDetails) {
                putMarkerOnMap(pickUpLeadDetail)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Highlights the chosen button but does not clear the others, so callers run clearButton
     * first. Any category outside 1 to 6 highlights nothing.
     */
    private fun setUpMap(pickUpLeadResponseModel: PickUpLeadResponseModel, strCategory: Int) {
        if (googleMap != null) {
            googleMap?.clear()
        }
        this.pickUpLeadResponseModel = pickUpLeadResponseModel
        when (strCategory) {
            1 -> {
                binding.butBike.setBackgroundResource(R.drawable.img_two_wheeler_selected)
                binding.rlBike.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            2 -> {
                binding.butAuto.setBackgroundResource(R.drawable.img_three_wheeler_selected)
                binding.rlAuto.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            3 -> {
                binding.butCar.setBackgroundResource(R.drawable.img_four_wheeler_selected)
                binding.rlCar.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            4 -> {
                binding.butCV.setBackgroundResource(R.drawable.img_cv_selected)
                binding.rlCV.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            5 -> {
                binding.butTractor.setBackgroundResource(R.drawable.img_fe_selected)
                binding.rlTractor.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            6 -> {
                binding.butCE.setBackgroundResource(R.drawable.img_ce_selected)
                binding.rlCE.setBackgroundColor(Color.parseColor("#B515BB"))
            }
            else -> {

            }
        }

        // A detail is drawn when its vehicleCat equals the category (skipped for 0) and its
        // registration number or lead number contains the search text, compared in lowercase with
        // Locale.ROOT. Empty text matches everything, because contains("") is true. For example,
        // "xy9" matches a registration number of KA01XY98.
        for (pickUpLeadDetail in pickUpLeadResponseModel.pickUpLeadDetails) {
            if (strCategory != 0) {
                if (pickUpLeadDetail.vehicleCat == strCategory) {
                    if (pickUpLeadDetail.cusVehRegno.lowercase(Locale.ROOT).contains(binding.editText.text.toString().lowercase(Locale.ROOT)) || pickUpLeadDetail.leadReqno.lowercase(Locale.ROOT).contains(binding.editText.text.toString().lowercase(Locale.ROOT)))
                        putMarkerOnMap(pickUpLeadDetail)
                }
            } else {
                if (pickUpLeadDetail.cusVehRegno.lowercase(Locale.ROOT).contains(binding.editText.text.toString().lowercase(Locale.ROOT)) || pickUpLeadDetail.leadReqno.lowercase(Locale.ROOT).contains(binding.editText.text.toString().lowercase(Locale.ROOT)))
                    putMarkerOnMap(pickUpLeadDetail)
            }
        }
    }

    /**
     * Builds a bitmap icon from a centred black TextView over the img_marker drawable. The label
     * is the yard name on slide 2 and the rupee-prefixed finalPrice otherwise.
     */
    private fun putMarkerOnMap(pickUpLeadDetail: PickUpLeadDetail) {
        val textView = TextView(requireContext())
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#000000"))
        if (currentSlidePosition == 2) {
            textView.text = pickUpLeadDetail.yardName
        } else {
            textView.text = "₹" + pickUpLeadDetail.finalPrice
        }

        val factory = IconGenerator(requireContext())
        val drawable: Drawable = resources.getDrawable(R.drawable.img_marker, null)
        factory.setBackground(drawable)
        factory.setContentView(textView)
        // Extra left padding of 25 against 10 on the other sides shifts the text right inside the
        // marker background.
        factory.setContentPadding(25, 10, 10, 10)

        // Coordinates are rounded through Float here; the click handler repeats the same rounding
        // so that tapped positions compare equal.
        val latLng = LatLng(pickUpLeadDetail.latitude.toFloat().toDouble(), pickUpLeadDetail.longitude.toFloat().toDouble())

        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(factory.makeIcon()))

        googleMap?.addMarker(markerOptions)

    }

    /**
     * Asks for balanced-power updates every 60000 ms, and at most every 5000 ms. This needs a
     * connected mGoogleApiClient, so it is only called from onConnected.
     */
    private fun startLocationUpdates() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        locationRequest.interval = 1000 * 60.toLong()
        locationRequest.fastestInterval = 5000.toLong()

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this)
    }

    /**
     * Reads the last known location once. When it is non-null, it is stored, the camera zooms to
     * 12 and a leads request is sent. A null location leaves everything unchanged.
     */
    override fun onConnected(bundle: Bundle?) {
        fusedLocationClient.lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        currentLocation = location
                        var cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 12f)
                        googleMap?.animateCamera(cameraUpdate)
                        // Always requests leads. If slide 2 is active by then, the lead observer
                        // ignores the result.
                        callForAPI(true)
                    }
                }
            })
        startLocationUpdates()
    }

    /**
     * Only the two known causes produce a message. Each toast is guarded, because requireContext
     * throws once the fragment is detached.
     */
    override fun onConnectionSuspended(i: Int) {
        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            try {
                requireContext().toast("Disconnected. Please re-connect.")
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            try {
                requireContext().toast("Network lost. Please re-connect.")
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
    }

    /**
     * When Play services offers a resolution, it is started against the host activity with
     * CONNECTION_FAILURE_RESOLUTION_REQUEST. Otherwise the user gets a toast.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(activity, CONNECTION_FAILURE_RESOLUTION_REQUEST)
            } catch (e: IntentSender.SendIntentException) {
                AIAppLogger.e(e.message)
            }

        } else {
            requireContext().toast("Sorry. Location services not available to you")
        }
    }

    override fun onLocationChanged(location: Location) {

    }

    companion object {
        /**
         * One request code is shared by the Play services error dialog and the connection-failure
         * resolution, so their results cannot be told apart by code.
         */
        const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000
    }
}
