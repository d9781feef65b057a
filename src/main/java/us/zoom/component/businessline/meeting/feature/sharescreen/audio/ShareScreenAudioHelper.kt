/*
 * Reads and sets the music stream volume through AudioManager, and forwards system volume-change
 * broadcasts for that stream to the current share-screen session's volume event. getVolumeRange
 * and setVolume look up the audio service on every call and log failures instead of throwing.
 * registerVolumeReceiver and unregisterVolumeReceiver share the volumeReceiver field and should be
 * called in pairs on the same Context.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareScreenSessionHolder

internal class ShareScreenAudioHelper(private val ctx: Context) {

    companion object {
        private const val TAG = "ShareScreenAudioHelper"
        /**
         * Fallback maximum, used when the audio service is missing or throws.
         */
        const val DEFAULT_MAX_VOLUME = 100
    }

    private val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"

    private var volumeReceiver: BroadcastReceiver? = null

    /**
     * Returns [max, current] for the music stream, for example [15, 7]. With no service, or on an
     * exception, it returns [100, 0].
     */
    fun getVolumeRange(): IntArray {
        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            ?: return intArrayOf(DEFAULT_MAX_VOLUME, 0)
        return try {
            intArrayOf(
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "getMaxAudioVolume e=$e")
            intArrayOf(DEFAULT_MAX_VOLUME, 0)
        }
    }

    fun setVolume(progress: Int, maxValue: Int) {
        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        try {
            // Clamps the value into 0..maxValue, so 20 with a max of 15 becomes 15 and -3 becomes
            // 0. A negative maxValue makes coerceIn throw, and the catch logs that.
            val volume = progress.coerceIn(0, maxValue)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI)
        } catch (e: Exception) {
            Logger2.error(TAG, "setStreamVolume error")
        }
    }

    fun registerVolumeReceiver() {
        // The receiver is built once and reused until unregisterVolumeReceiver clears the field.
        if (volumeReceiver == null) {
            volumeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == volumeChangedAction) {
                        val type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                        val value = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1)
                        // Only music-stream changes are forwarded. The value is -1 if the extra is
                        // missing, and nothing happens when there is no session.
                        if (type == AudioManager.STREAM_MUSIC) {
                            Logger2.info(TAG, "mVolumeChangeReceiver  value=$value")
                            ShareScreenSessionHolder.getSession()?.volumeEvent()?.setValue(value)
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(volumeChangedAction)
        ctx.registerReceiver(volumeReceiver, intentFilter)
    }

    fun unregisterVolumeReceiver() {
        volumeReceiver?.let { ctx.unregisterReceiver(it) }
        volumeReceiver = null
    }
}
