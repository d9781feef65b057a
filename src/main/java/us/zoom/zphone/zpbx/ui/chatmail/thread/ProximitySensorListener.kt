/*
 * Moves audio between the ear speaker and the loudspeaker as the proximity sensor reports near or
 * far. Readings are ignored while a headset is connected.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import us.zoom.proguard.Logger2

class ProximitySensorListener(private val manager: PBXChatMailThreadMediaManager) : SensorEventCallback() {
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor == null || event.sensor.type != PROXIMITY_SENSOR_TYPE || manager.isHeadsetConnected()) {
            return
        }
        val distance = event.values.firstOrNull() ?: return
        val maxRange = event.sensor.maximumRange
        Logger2.info(TAG, "[onSensorChanged], distance=%.2f, maxRange=%.2f", distance, maxRange)
        // If the range is above 3, readings of 3 or less count as near: range 5, distance 2 gives
        // the ear speaker. Otherwise, anything under the maximum counts as near: range 1, distance
        // 0 gives the ear speaker.
        if (maxRange.toInt() > 3) {
            manager.setEarSpeakerRoute(distance <= 3f)
        } else {
            manager.setEarSpeakerRoute(distance < event.sensor.maximumRange)
        }
    }

    companion object {
        private const val TAG = "PBXChatMailThreadMediaManager"
        private const val PROXIMITY_SENSOR_TYPE = 8
    }
}
