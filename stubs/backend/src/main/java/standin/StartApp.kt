// The start command (stubs/backend, not a test): runs the app under Robolectric against the stand-in.
package standin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.remote.api.AINetworkConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app as Android would, under Robolectric: the stand-in backend on a loopback port, the
 * manifest's providers, the Application, then the launcher activity, with the permissions it asks
 * for granted. It follows each screen the app opens and prints what the screen shows. With
 * -Dstart.user=NAME (password -Dstart.password, default inspekt123) it types that login into the
 * login screen and presses its button. Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val standIn = StandIn()
        standIn.start(Integer.getInteger("start.port", 0))
        System.setProperty(AINetworkConstants.BACKEND_URL_PROPERTY, standIn.url())
        println("stand-in backend and S3 at " + standIn.url())
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val user = System.getProperty("start.user")
        for (step in 0 until 4) {
            val next = nextStarted(screen) ?: break
            screen = open(next)
            if (user != null && screen.findViewById<View>(R.id.button_get_started) != null) {
                screen.findViewById<EditText>(R.id.username).setText(user)
                screen.findViewById<EditText>(R.id.password).setText(System.getProperty("start.password", "inspekt123"))
                screen.findViewById<View>(R.id.button_get_started).performClick()
                println("logging in as $user")
            }
        }
        standIn.stop()
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("\n== " + type.simpleName)
        show(activity.window.decorView)
        return activity
    }

    /** Waits up to 30 s of the app's background work for the screen to open another one. */
    private fun nextStarted(activity: Activity): Intent? {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { println("toast: $it"); ShadowToast.reset() }
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
