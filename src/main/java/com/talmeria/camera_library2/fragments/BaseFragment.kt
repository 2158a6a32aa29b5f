/*
 * Base class for data-bound fragments: it inflates the layout passed to the constructor, sends
 * system back presses to the abstract onBackPressed, and loads shared capture data from an
 * activity-scoped ImageDataViewModel in onCreate. The current position and item come from that
 * data through updatePosition and then updateCurrentImageData. That order matters because the item
 * lookup reads the position that was just set. If a permission result is denied or blocked, a
 * dialog offers the app's settings screen, and both dialog buttons then call onBackPressed.
 */
package com.talmeria.camera_library2.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel
import java.io.File

abstract class BaseFragment<B : ViewDataBinding>(private val fragmentLayout: Int): Fragment()
{
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    protected set

    /**
     * Set only when the view model's captureImageInfo holds a value, otherwise it stays null.
     */
    var outputDirectory: File? = null
        protected set

    //It will store details and fetches it from other fragments
    protected var imageDataViewModel: ImageDataViewModel? = null

    //Current item of the image list
    var currentImageData: DynamicViewInfo? = null
        protected set

    //Image data read from the shared view model
    protected var captureImageInfo: CaptureImageInfo? = null
     set(value) {
        field = value
    }

    /**
     * Null when captureImageInfo is null, or when in non-continuous mode its own position is null.
     */
    protected var currentPosition:Int? = null

    /**
     * Checked only by allPermissionsGranted, while the request in checkPermission passes
     * PERMISSIONS_REQUIRED.
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //Can be overridden by child classes
    open fun onPermissionGranted() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // Scoped to the activity, so fragments of the same activity get the same instance and
        // share capture data.
        imageDataViewModel = activity?.let { ViewModelProvider(it).get(ImageDataViewModel::class.java)}
        captureImageInfo = imageDataViewModel?.imageData?.value
        // Position 0 applies only in continuous mode, otherwise the stored position is kept.
        updatePosition(0)
        updateCurrentImageData()
        if(imageDataViewModel?.captureImageInfo!=null && imageDataViewModel?.captureImageInfo?.value!=null)
        {
            // The !! throws if cameraImageFolderPath is null even when the value itself is
            // present.
            outputDirectory = File(imageDataViewModel?.captureImageInfo?.value?.cameraImageFolderPath!!)
        }

        checkPermission()
    }

    fun checkPermission()
    {
        // The request is made only while the fragment is visible.
        if (isVisible) {
            if (!PermissionsFragment.hasPermissions(requireContext())) {
                requestPermissions(PERMISSIONS_REQUIRED, REQUEST_CODE_PERMISSIONS)
            }
        }
    }
    abstract fun onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })

        Log.d("BASE_FRAGMENT", "onCreateView")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, fragmentLayout, container, false)
        return binding.root
    }


    /**
     * Lets other code move to another item, using the same two-step order as onCreate.
     */
    fun updateData(position: Int)
    {
        updatePosition(position)
        updateCurrentImageData()
    }

    private fun updateCurrentImageData()
    {
        if(captureImageInfo!=null)
        {
            // An empty list leaves currentImageData unchanged, and get throws if currentPosition
            // is outside the list, for example position 3 in a list of 3 items.
            if(captureImageInfo?.imageList?.isNotEmpty() == true)
            {
                currentImageData = currentPosition?.let { captureImageInfo?.imageList?.get(it) }
            }
        }
    }

    private fun updatePosition(position: Int)
    {
        // Continuous mode takes the caller's index, otherwise the stored index wins, so
        // updateData(5) with 2 stored keeps 2. The write-back keeps the shared object in step.
        currentPosition = if (captureImageInfo?.continuousCamera == true)
            position
        else
            captureImageInfo?.position
        captureImageInfo?.position = currentPosition
    }

    override fun onResume() {
        super.onResume()
        Log.d("BASE_FRAGMENT", "onResume")
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set when a permission can still show a rationale (denied once) or is neither granted nor
        // rationale-eligible, which is how a never-ask-again denial appears.
        var isAllow = false
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    permission
                )
            ) {
                //denied
                Log.e("denied", permission)
                isAllow = true
            }

            else {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    //allowed
                    Log.e("allowed", permission)
                } else {
                    //set to never ask again
                    Log.e("set to never ask again", permission)
                    isAllow = true
                }
            }
        }
        if (isAllow) {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            // Opens this app's details page in system settings through its package URI, and
            // FLAG_ACTIVITY_NEW_TASK starts it in a separate task.
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + builder.context.packageName)
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    builder.context.startActivity(intent)
                    dialog.dismiss()
                    // Both buttons leave the screen afterwards, so the fragment does not stay open
                    // without the permissions.
                    onBackPressed()
                }
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    onBackPressed()
                }
            builder.setTitle(context?.getString(R.string.permission_required))
            builder.setMessage(context?.getString(R.string.permission_message))
            builder.create()
            builder.show()
        }
    }


    /**
     * True only when every entry of permissions is granted, and it needs an attached context.
     */
    protected fun allPermissionsGranted() = permissions.all {
        ContextCompat.checkSelfPermission(
            requireContext(), it
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Request code sent with the permission request, which onRequestPermissionsResult does not
         * check.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
    }
}
