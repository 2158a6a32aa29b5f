// Stand-in for the device's camera and gallery apps (stubs/backend), which Robolectric does not have: own code.
package standin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Answers the capture intent an activity (or one of its fragments) started last, as the camera app
 * would: a photo (ACTION_IMAGE_CAPTURE) is a small JPEG written where EXTRA_OUTPUT asks, a video
 * (ACTION_VIDEO_CAPTURE) a small MP4 header; the result is RESULT_OK. Cancelled, nothing is written
 * and the result is RESULT_CANCELED. A gallery pick (ACTION_GET_CONTENT / ACTION_PICK) answers with
 * the picture's file URI.
 */
object DeviceCamera {

    /**
     * A new device for each test, with the camera and gallery app on it, so the app's capture and
     * pick intents resolve. Its shared storage holds the public folders (Pictures), as a device's
     * does. Robolectric gives each test new storage folders, while FileProvider keeps the roots it
     * resolved first for the life of the process: they are forgotten here.
     */
    fun install() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)) { (cache.get(null) as MutableMap<*, *>).clear() }
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val app = ComponentName("standin.device.camera", "standin.device.camera.CameraActivity")
        packageManager.addActivityIfNotPresent(app)
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)) {
            packageManager.addIntentFilterForActivity(app, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        for (action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK)) {
            packageManager.addIntentFilterForActivity(app, IntentFilter(action, "image/*").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }
    }

    /** Returns the intent that was answered. */
    fun answer(activity: Activity, take: Boolean = true, picked: Uri? = null): Intent {
        val started = shadowOf(activity).peekNextStartedActivityForResult()
            ?: throw IllegalStateException("no capture intent was started")
        val request = started.intent
        val result = Intent()
        if (take) {
            when (request.action) {
                MediaStore.ACTION_IMAGE_CAPTURE -> write(activity, request.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture())
                MediaStore.ACTION_VIDEO_CAPTURE -> {
                    val output: Uri? = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                    write(activity, output, clip())
                    result.data = output
                }
                else -> result.data = picked
            }
        }
        shadowOf(activity).receiveResult(request, if (take) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        return request
    }

    /** A 640x480 JPEG: grey with a darker band, as a lens would give something to compress. */
    fun picture(): ByteArray {
        val image = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.GRAY
        g.fillRect(0, 0, 640, 480)
        g.color = Color.DARK_GRAY
        g.fillRect(0, 300, 640, 80)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "jpg", out)
        return out.toByteArray()
    }

    /** The ftyp box of an MP4 file: a clip with no frames. */
    private fun clip(): ByteArray =
        byteArrayOf(0, 0, 0, 0x18) + "ftypmp42".toByteArray() + byteArrayOf(0, 0, 0, 0) + "mp42isom".toByteArray()

    private fun write(activity: Activity, output: Uri?, bytes: ByteArray) {
        output ?: throw IllegalStateException("the capture intent names no output")
        val file = if (output.scheme == "file") File(output.path!!) else providedFile(activity, output)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    /** The file behind a FileProvider URI, found by the provider's own path roots (as its openFile does). */
    private fun providedFile(activity: Activity, uri: Uri): File {
        val strategyOf = FileProvider::class.java.declaredMethods.first { it.name == "getPathStrategy" }
        strategyOf.isAccessible = true
        val strategy = if (strategyOf.parameterCount == 2) strategyOf.invoke(null, activity, uri.authority)
        else strategyOf.invoke(null, activity, uri.authority, 0)
        val fileFor = strategy.javaClass.getDeclaredMethod("getFileForUri", Uri::class.java)
        fileFor.isAccessible = true
        return fileFor.invoke(strategy, uri) as File
    }
}
