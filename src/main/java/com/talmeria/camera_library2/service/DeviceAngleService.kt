/*
 * Turns rotation-vector sensor events into a compass heading and broadcasts each one locally.
 * startAngleListener is the only place that registers, and stopAngleListener undoes it;
 * onStartCommand and onDestroy call the same pair when this runs as a started service. Both paths
 * share sensorManager, appContext and the two scratch arrays reused on every event.
 */
package com.talmeria.camera_library2.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Follows the device's heading from the rotation-vector sensor and broadcasts it locally as
 * [ACTION_SENSOR_CHANGED] with the double extra "angle" (degrees 0..360 from north), so a capture
 * screen can stamp the angle a photo was taken at. Used through [instance], or started as a
 * service.
 */
class DeviceAngleService : Service(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var appContext: Context? = null
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun startAngleListener(context: Context) {
        // Unregisters first, so calling start twice leaves one registration, not two.
        stopAngleListener()
        // The application context outlives any activity passed in, so later broadcasts do not
        // depend on that activity.
        appContext = context.applicationContext
        sensorManager = appContext?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stopAngleListener() {
        // appContext stays set; only the registration and the manager are dropped.
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val context = appContext ?: return
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // orientation[0] is the azimuth in radians, from -π to π. Example: -π/2 gives -90 degrees,
        // then (-90 + 360) % 360 = 270; 45 stays 45.
        val angle = (Math.toDegrees(orientation[0].toDouble()) + 360) % 360
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(ACTION_SENSOR_CHANGED).putExtra("angle", angle))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startAngleListener(this)
        // If the system kills the service, it is not recreated until started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopAngleListener()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_SENSOR_CHANGED = "com.talmeria.camera_library2.service.ON_SENSOR_CHANGED"

        /**
         * Created on first access with a plain constructor, so the system does not manage it and
         * never calls onStartCommand or onDestroy on it; callers use start and stop directly.
         */
        val instance: DeviceAngleService by lazy { DeviceAngleService() }
    }
}
