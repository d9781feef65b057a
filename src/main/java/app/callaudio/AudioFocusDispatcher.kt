/*
 * Routes each audio focus change to the owner object, handling it in a different way depending on
 * the kind number fixed at construction. Kind 0 manages a player through its controller: it flags
 * a playing player for pause on permanent loss, and on regain resumes it when the focus mode is
 * PAUSE_RESUME. Kind 1 lets an audio focus channel react to loss and then reports every change as
 * an event. The remaining kinds pass the raw change value to a method on the owner.
 */
package app.callaudio

import android.media.AudioManager

import com.google.firebase.messaging.t
import com.norroria.flycall.webrtc.CallAudioManager

import java.util.concurrent.atomic.AtomicBoolean

import app.audiosession.AudioFocusChannel
import app.playback.AudioFocusMode
import app.source.AudioSource

class AudioFocusDispatcher(
    val owner: Any?,
    val kind: Int
) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        // The owner is cast to the type each branch expects, so a mismatch between kind and owner
        // type fails with ClassCastException when a callback arrives.
        when (kind) {
            0 -> {
                val controller = owner as PlayerController
                // Only AUDIOFOCUS_LOSS takes the pause path; any other value does nothing unless
                // it is exactly AUDIOFOCUS_GAIN.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        if (controller.config!!.audioFocusMode == AudioFocusMode.PAUSE_RESUME) {
                            val player = controller.player
                            // Resume only playback that was paused by an earlier focus loss
                            if (player != null && (player.source as AudioSource?) != null && (player.pausedByFocusLoss as AtomicBoolean).get()) {
                                player.resume()
                            }
                        }
                    }
                } else {
                    // Every mode except NONE pauses on loss, but only PAUSE_RESUME resumes on
                    // gain, so other modes leave the player paused.
                    if (controller.config!!.audioFocusMode != AudioFocusMode.NONE) {
                        val player = controller.player
                        // No pause method is called here; the request flag is set, and the pause
                        // is marked as caused by focus loss so the GAIN branch will resume it.
                        if (player != null && player.isPlaying()) {
                            (player.pauseRequested as AtomicBoolean).set(true)
                            (player.pausedByFocusLoss as AtomicBoolean).set(true)
                        }
                    }
                }
            }

            1 -> {
                // Loss is handled first, then the change value, loss included, is sent as the
                // onAudioFocusChanged event.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    (owner as AudioFocusChannel?)!!.handleFocusLoss()
                }
                (owner as AudioFocusChannel?)!!.sendEvent("onAudioFocusChanged", focusChange)
            }

            2 -> (owner as t?)!!.t(
                focusChange
            )

            else -> CallAudioManager.a(owner as CallAudioManager, focusChange)
        }
    }
}
