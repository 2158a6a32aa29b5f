/*
 * Drives the camera library under Robolectric. device() grants permissions, turns GPS on with a
 * fix and adds a rotation-vector sensor. Each capture request, built with
 * CaptureImageInfo.Builder, goes to CameraTransactionManager, and the activity it starts is taken
 * from home's started intents and built. DeviceCamera.answer then settles the capture on that
 * screen, and the main looper is idled so callbacks run. Every callback writes the one field
 * reported. JUnit creates a new instance for each test, so that field starts null every time. The
 * tests check what lands on the caller's own DynamicViewInfo, the file in the lead's media folder
 * and that the screen finishes.
 */
package com.telvotia.autoinspekt.appmodules.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.talmeria.camera_library2.audiocapture.interfaces.AudioCaptureCallback
import com.talmeria.camera_library2.audiocapture.ui.AudioCaptureActivity
import com.talmeria.camera_library2.camera.CameraTransactionManager
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback
import com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity
import com.talmeria.camera_library2.fragments.PERMISSIONS_REQUIRED
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.utils.ImageUtility
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.utils.AICommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast
import standin.DeviceCamera
import java.io.File
import java.time.Duration

/** A photo, a video and a voice note through the camera library as an inspection page asks for them, on a device with a GPS fix and a compass. */
@RunWith(RobolectricTestRunner::class)
class CameraLibraryTest {

    /**
     * Set by whichever capture callback fires. It stays null if the library never reports, which
     * the cancel test relies on.
     */
    private var reported: CaptureImageInfo? = null

    /**
     * Runs before every test, so each capture starts from a newly installed DeviceCamera.
     */
    @Before
    fun newDevice() = DeviceCamera.install()

    /** The device: permissions granted, GPS on with a fix at Pune, and a rotation-vector sensor. */
    private fun device(home: HomeActivity): SensorManager {
        // Granting PERMISSIONS_REQUIRED up front keeps the capture screens from stopping at a
        // permission request.
        shadowOf(home.application).grantPermissions(*PERMISSIONS_REQUIRED)
        val locationManager = home.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix goes to the GPS provider enabled on the line above. The photo and voice-note
        // tests expect these exact coordinates back in latLonString.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 18.5204; longitude = 73.8567; time = System.currentTimeMillis()
        })
        val sensorManager = home.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The returned SensorManager is how the photo test pushes events to the listener the
        // library registers.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        return sensorManager
    }

    /** Asks for the front-view photo of a lead the way BasePageOneFragment.openCameraLibrary2 does. */
    private fun openCamera(home: HomeActivity, item: DynamicViewInfo): CameraLibraryDefaultCameraActivity {
        // A solid red 40x40 mark, so the photo test can find red pixels near the top-right of the
        // stamped picture.
        val watermark = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val captureImageInfo = CaptureImageInfo.Builder()
            .setImageDataList(arrayListOf(item))
            .setCaptureImageCallback_2(object : ImageCaptureCallback {
                override fun imageAdded(captureImageInfo: CaptureImageInfo) { reported = captureImageInfo }
            })
            .setPosition(0)
            .setDefaultCamera(true)
            .cameraImageFolderPath(AICommonUtils.getMediaDirectoryPath(home, "AI1001"))
            .setWatermarkBitmap_2(watermark)
            .continuousCamera(false)
            .build()
        // invokeCamera starts an activity from home. Robolectric records the intent, and
        // nextStartedActivity hands it to buildActivity, whose setup() runs the screen through
        // create, start and resume.
        CameraTransactionManager().invokeCamera(captureImageInfo = captureImageInfo, context = home)
        val camera = Robolectric.buildActivity(CameraLibraryDefaultCameraActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        // the angle listener starts 500 ms after the screen resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return camera
    }

    @Test
    fun photoIsStampedWithLocationTimeAngleAndWatermarkAndReported() {
        val home = loggedInHome("ai.evaluator")
        val sensors = device(home)
        val item = DynamicViewInfo().apply { apiKey = "front_view"; displayName = "Front view" }
        val camera = openCamera(home, item)
        // the device faces east: rotation of 90 degrees about the vertical axis
        val half = Math.toRadians(-45.0)
        // Rotation-vector values are the x, y and z parts of a unit quaternion, then its cosine
        // part, then a heading accuracy. With half = -45 degrees, z = sin(-45°) ≈ -0.707 and w =
        // cos(-45°) ≈ 0.707, a -90 degree turn about z. It is expected back as an angle of 90
        // within one degree.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
            sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            floatArrayOf(0f, 0f, Math.sin(half).toFloat(), Math.cos(half).toFloat(), 0f)).build())
        // Delivers the queued sensor event so the listener holds the angle before
        // DeviceCamera.answer triggers the capture.
        shadowOf(Looper.getMainLooper()).idle()

        DeviceCamera.answer(camera)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        // === checks identity: the library hands back the caller's own item, so every field
        // asserted below was written onto item itself.
        assertTrue(reported!!.imageList!![0] === item)
        val photo = File(item.imagePath!!)
        assertTrue(photo.name.endsWith("_front_view.jpg"))
        assertEquals("GPS  -  18.5204  ,  73.8567", item.latLonString)
        assertEquals(18.5204, item.latitude!!, 1e-9)
        assertNotNull(item.timeStampString)
        assertEquals(90.0, item.imageCaptureAngle!!, 1.0)
        val stamped = BitmapFactory.decodeFile(photo.path)
        // The stamped file is 1024 pixels wide; the portrait test shows the height follows the
        // aspect ratio.
        assertEquals(1024, stamped.width)
        // 20 pixels in from the right edge and 30 down lies inside the red watermark placed at the
        // top-right. The loose red and green bounds allow for JPEG loss.
        val corner = stamped.getPixel(stamped.width - 20, 30)
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 60)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun portraitPhotoKeepsItsShapeWhenStamped() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "portrait.jpg")
        // A 480x640 picture, taller than wide, written as JPEG to the path that compressImage
        // reads and then overwrites.
        photo.outputStream().use { Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ImageUtility().compressImage(context, DynamicViewInfo().apply { imagePath = photo.path })
        // 640 / 480 * 1024 = 1365.33, so the height comes out as 1365 whole pixels.
        val stamped = BitmapFactory.decodeFile(photo.path)
        // 1024 wide, and 1024 * 4 / 3 high
        assertEquals(1024 to 1365, stamped.width to stamped.height)
    }

    @Test
    fun cancelledCaptureLeavesNoImageAndClosesWithoutReporting() {
        val home = loggedInHome("ai.evaluator")
        device(home)
        val item = DynamicViewInfo().apply { apiKey = "rear_view" }
        val camera = openCamera(home, item)
        // take = false is the case where no picture comes back to the library.
        DeviceCamera.answer(camera, take = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertNull(reported)
        assertNull(item.imagePath)
        // Files may exist in the lead folder but none may hold bytes. listFiles() must not be
        // null, so the folder itself has to exist.
        assertFalse(File(AICommonUtils.getMediaDirectoryPath(home, "AI1001")).listFiles()!!.any { it.length() > 0 })
        assertEquals(camera.getString(com.talmeria.camera_library2.R.string.picture_not_captured), ShadowToast.getTextOfLatestToast())
        assertTrue(camera.isFinishing)
    }

    /**
     * Shared by the video and voice tests. Both callbacks write reported, and unlike openCamera
     * there is no default-camera flag or watermark.
     */
    private fun request(home: HomeActivity, item: DynamicViewInfo) = CaptureImageInfo.Builder()
        .setImageDataList(arrayListOf(item))
        .setCaptureVideoCallback_2(object : VideoCaptureCallback {
            override fun videoAdded(captureImageInfo: CaptureImageInfo) { reported = captureImageInfo }
        })
        .setCaptureAudioCallback_2(object : AudioCaptureCallback {
            override fun audioCaptured(captureImageInfo: CaptureImageInfo) { reported = captureImageInfo }
        })
        .setPosition(0)
        .cameraImageFolderPath(AICommonUtils.getMediaDirectoryPath(home, "AI1001"))
        .build()

    @Test
    fun videoIsRecordedIntoTheLeadFolderAndReported() {
        val home = loggedInHome("ai.evaluator")
        device(home)
        val item = DynamicViewInfo().apply { apiKey = "walkaround"; shortVideoDuration = 30 }
        CameraTransactionManager().invokeVideoCamera(captureImageInfo = request(home, item), context = home)
        val recorder = Robolectric.buildActivity(VideoCaptureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // answer returns the intent the recorder sent out, so its extras can be checked.
        val asked = DeviceCamera.answer(recorder)
        shadowOf(Looper.getMainLooper()).idle()

        // shortVideoDuration = 30 is passed on as the 30-second recording limit.
        assertEquals(30, asked.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        assertTrue(reported!!.imageList!![0] === item)
        val clip = File(item.imagePath!!)
        // Named after the item's apiKey with .mp4, and it must hold bytes.
        assertTrue(clip.name.endsWith("_walkaround.mp4") && clip.length() > 0)
        assertNotNull(item.timestamp)
        assertTrue(recorder.isFinishing)
    }

    @Test
    fun voiceNoteRecordsFromTheMicrophoneForItsDurationAndIsReported() {
        val home = loggedInHome("ai.evaluator")
        device(home)
        val item = DynamicViewInfo().apply { apiKey = "engine_sound"; shortVideoDuration = 5 }
        CameraTransactionManager().invokeAudioCapture(captureImageInfo = request(home, item), context = home)
        val screen = Robolectric.buildActivity(AudioCaptureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Recording starts only when the record button is tapped.
        screen.findViewById<View>(com.talmeria.camera_library2.R.id.fabRecordAudio).performClick()
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast())
        // Six seconds of looper time is one more than shortVideoDuration = 5, so the recording has
        // ended and been reported before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertTrue(reported!!.imageList!![0] === item)
        assertEquals(File(AICommonUtils.getMediaDirectoryPath(home, "AI1001")), File(item.imagePath!!).parentFile)
        assertTrue(item.imagePath!!.endsWith(".mp3"))
        assertEquals("GPS  -  18.5204  ,  73.8567", item.latLonString)
        assertTrue(screen.isFinishing)
    }
}
