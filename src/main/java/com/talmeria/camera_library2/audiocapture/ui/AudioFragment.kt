/*
 * Records microphone audio to a timestamped file, stops it when a countdown ends, and saves the
 * file path, last known location and time into shared capture data before finishing the host
 * activity. onViewCreated creates the preferences and location tracker and configures a
 * MediaRecorder. A tap on the record button prepares and starts the recorder and a CountDownTimer.
 * The timer's onFinish stops the recorder, fills currentImageData, publishes captureImageInfo to
 * imageDataViewModel and closes the activity. Location arrives through the tracker callback into
 * mLocation; updates start in onResume and stop in onPause.
 */
package com.talmeria.camera_library2.audiocapture.ui

import android.location.Location
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.databinding.FragmentAudioBinding
import com.talmeria.camera_library2.fragments.BaseFragment
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated
import com.talmeria.camera_library2.utils.CameraLocationTracker
import com.talmeria.camera_library2.utils.CheckLocationEnable
import com.talmeria.camera_library2.utils.PreferenceManager
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioFragment : BaseFragment<FragmentAudioBinding>(R.layout.fragment_audio) {

    private var prefs: PreferenceManager? = null
    private var mediaRecorder: MediaRecorder? = null
    private var isRecording = false
    private lateinit var audioFile: File

    private var cameraLocationTracker: CameraLocationTracker? = null
    /**
     * Holds the most recent fix from the tracker; stays null until the first callback arrives.
     */
    private var mLocation: Location? = null
    /**
     * True before any timer has ticked and again after onFinish; each tick sets it false.
     */
    private var isCountDownStopped: Boolean = true


    /**
     * Each callback overwrites mLocation, so the newest fix is the one saved with the recording.
     */
    private fun initLocationTracker() {
        cameraLocationTracker = CameraLocationTracker(requireContext(), object : CameraLocationUpdated {
            override fun locationUpdated(location: Location) {
                mLocation = location
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceManager(requireContext())
        binding.fragment = this
        initLocationTracker()
        setUpAudio()
    }



    private fun setUpAudio() {
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        checkPermission()


        CheckLocationEnable().isGPSEnable(requireContext(), null)

        // Names the file by the current epoch millis inside outputDirectory, so each setup gets
        // its own file.
        audioFile = File(
            outputDirectory,
            "${System.currentTimeMillis()}.mp3"
        )

        // Initialize MediaRecorder
        mediaRecorder = MediaRecorder()
        // MediaRecorder expects this order: audio source, then output format, then encoder and
        // output file; otherwise it throws IllegalStateException.
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder?.setOutputFile(audioFile.absolutePath)

        // Click listener for the record button
        binding.fabRecordAudio.setOnClickListener {
            startRecording()
        }

    }

    private fun startRecording() {
        try {
            // The guard ignores taps while a recording runs, so prepare and start are never
            // repeated on a running recorder.
            if (!isRecording && mediaRecorder != null) {
                // prepare() must succeed before start(). The timer starts only after both succeed.
                mediaRecorder?.prepare()
                mediaRecorder?.start()
                isRecording = true
                val timer = createTimer()
                timer.start()
                Toast.makeText(requireContext(), "Recording started", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Recording could not be started", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Recording could not be started", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * stop finalizes the output file and release frees the recorder; clearing isRecording makes
     * later timer ticks skip the label update.
     */
    fun stopRecording() {
        if (isRecording && mediaRecorder != null) {
            mediaRecorder?.stop()
            mediaRecorder?.release()
             isRecording = false
        } else {
            Toast.makeText(requireContext(), "You are not recording right now!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun createTimer(): CountDownTimer {
        // Duration is in seconds; a null or 0 shortVideoDuration falls back to 60, for example 30
        // gives a 30000 ms timer ticking every 1000 ms.
        val duration = currentImageData?.shortVideoDuration?.takeIf { it != 0 } ?: 60
        return object : CountDownTimer(duration * 1000L, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                if (isRecording) {
                    // Whole seconds left are padded to two digits: 9000 ms becomes 9 and shows
                    // "00:09".
                    val countDown = "00:${DECIMAL_FORMAT.format(millisUntilFinished / 1000)}"
                    binding.textCountDown.text = countDown
                }
                isCountDownStopped = false

            }

            override fun onFinish() {
                // Saving and closing happen only if recording is still flagged, so a timer that
                // outlives onPause finishes without saving.
                if (isRecording) {
                    Log.d(TAG, "onFinish: Countdown")
                    stopRecording()
                    updateImageDataViewModel(audioFile.absolutePath)
                    closeActivity()
                }
                isCountDownStopped = true
            }
        }
    }


    fun closeActivity() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Log.e("AudioFragment", "Activity getting closed")
                // Finishing is skipped when the fragment is detached, where requireActivity would
                // throw.
                if (activity != null && isAdded) { // only finish while the fragment is still attached
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun updateImageDataViewModel(imagePath: String) {
        // The work is posted to the view's queue so it runs on the main thread; nothing happens
        // once context or view is gone.
        if (context != null && view != null) {
            requireView().post(Runnable {
                // Keeps at least two and at most six decimals, so 12.3456789 formats as
                // "12.345679".
                val decimalFormat = DecimalFormat("#.00####")

                // A latitude of exactly 0.0 counts as no fix, and the location fields keep their
                // previous values.
                if (mLocation != null && mLocation!!.latitude != 0.0) {

                    if (currentImageData != null) {
                         currentImageData!!.latLonString = ("GPS  -  " + decimalFormat.format(mLocation!!.latitude)
                                + "  " + "," + "  " + decimalFormat.format(mLocation!!.longitude))
                    }

                    if (currentImageData != null) {
                         currentImageData!!.longitude = mLocation!!.longitude
                    }

                    if (currentImageData != null) {
                         currentImageData!!.latitude = mLocation!!.latitude
                    }

                }


                // Uses the default locale's date and time format.
                val date = DateFormat.getDateTimeInstance().format(Date())
                currentImageData?.imagePath    = imagePath
                currentImageData?.timestamp   = date.toString()

                updateImageDataViewModel()
            })
        }
    }

    private fun updateImageDataViewModel() {
        // Hands the base class's captureImageInfo to the view model after the fields above are
        // filled.
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
    }




    /**
     * Back stops any recording without saving data, then closes the activity.
     */
    override fun onBackPressed() {
        try {
            stopRecording()
            closeActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionGranted() {

    }


    /**
     * Re-checks GPS on every resume and restarts location updates if the tracker exists.
     */
    override fun onResume() {
        super.onResume()
        CheckLocationEnable().isGPSEnable(requireContext(), null)

        if (cameraLocationTracker != null) cameraLocationTracker!!.startLocationUpdates()
    }


    override fun onPause() {
        try {

            // Clearing the flag stops the timer from updating the label and from saving in
            // onFinish; a 500 ms wait runs before super.onPause.
            if (isRecording) {
                isRecording = false
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    Log.e(TAG, "Inside Video Capture onPause()")
                }
                super.onPause()
            } else super.onPause()

            if (cameraLocationTracker != null) cameraLocationTracker!!.stopLocationUpdates()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showVideoProcessing() {
        view?.post {
            val progressLayout = requireView().findViewById<LinearLayout>(R.id.progressLayout)
            progressLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the progress layout and then closes the activity from the same posted task.
     */
    private fun hideVideoProcessing() {
        view?.post {
            val progressLayout = requireView().findViewById<LinearLayout>(R.id.progressLayout)
            progressLayout?.visibility = View.GONE
            closeActivity()
        }
    }

    override fun onDestroyView() {
        try {
            // Releasing and nulling the recorder makes the null checks in startRecording and
            // stopRecording fail afterward.
            mediaRecorder?.release()
            mediaRecorder = null
            super.onDestroyView()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        private const val TAG = "AudioFragment"
        /**
         * Tick interval in milliseconds, one label update per second.
         */
        const val COUNT_DOWN_INTERVAL = 1000L
        private val DECIMAL_FORMAT = DecimalFormat("00")
    }
}
