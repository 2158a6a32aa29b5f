/*
 * Gates the capture flow on four permissions. onCreate navigates at once when hasPermissions finds
 * them all granted; otherwise it asks for the whole set. onRequestPermissionsResult then either
 * navigates or shows a message and closes the host activity. Navigation is always posted and goes
 * through the action from this fragment to the camera destination.
 */
package com.talmeria.camera_library2.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.talmeria.camera_library2.R

/** Permissions every capture screen needs. */
val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * First destination of the capture screens: asks for the permissions, then goes on to the
 * capture; without them the screen closes.
 */
class PermissionsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasPermissions(requireContext())) {
            navigateToCamera()
        } else {
            requestPermissions(PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results carrying another code belong to some other request and are ignored.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return
        // Every entry must be granted: camera and audio granted but location refused still closes
        // the screen. An empty result, as when the request is interrupted, counts as refused.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            navigateToCamera()
        } else {
            Toast.makeText(context, R.string.permission_message, Toast.LENGTH_LONG).show()
            activity?.finish()
        }
    }

    private fun navigateToCamera() {
        // Posted: the navigation controller is ready only once the host fragment is created.
        requireActivity().window.decorView.post {
            // isAdded covers the case where the fragment is gone by the time the post runs.
            if (isAdded) findNavController().navigate(PermissionsFragmentDirections.actionPermissionsToCamera())
        }
    }

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 10

        /**
         * all is true only when each of the four checks passes; this asks the user nothing.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
