package us.zoom.proguard

import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI

/**
 * The phone core's audio file player: plays a voicemail or recording from a play URL (streamed,
 * decrypted with the item's key when it is encrypted) or from a local file. One player serves the
 * app; its events arrive through ISIPAudioFilePlayerEventSinkListenerUI, which also keeps the
 * state read by isPlaying / isPaused / getCurrentPosition.
 */
class SipAudioFilePlayer private constructor() {

    companion object {
        private const val TAG = "SipAudioFilePlayer"

        private const val STATUS_IDLE = 0
        private const val STATUS_PLAYING = 3
        private const val STATUS_PAUSED = 4

        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SipAudioFilePlayer() }

        @JvmStatic
        fun getInstance(): SipAudioFilePlayer = INSTANCE
    }

    private var nativeHandle = 0L

    private var status = STATUS_IDLE

    /** Milliseconds, as the player reports them. */
    private var positionMs = 0

    private val sink get() = ISIPAudioFilePlayerEventSinkListenerUI.instance

    private val stateListener = object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {
        override fun onPlayCompleted() {
            status = STATUS_IDLE
            positionMs = 0
        }

        override fun onPlayPositionChanged(currentPosition: Int) {
            positionMs = currentPosition
        }

        override fun onPlayStatusChanged(status: Int, errorCode: Int) {
            this@SipAudioFilePlayer.status = status
        }
    }

    /** Creates the core's player and hooks its events up; a repeated call keeps the first player. */
    fun init() {
        if (nativeHandle != 0L) {
            return
        }
        val sinkHandle = sink.init()
        nativeHandle = createImpl(sinkHandle)
        sink.removeListener(stateListener)
        sink.addListener(stateListener)
        Logger2.info(TAG, "[init] player handle: %d", nativeHandle)
    }

    fun isReady(): Boolean = nativeHandle != 0L

    fun addListener(listener: ISIPAudioFilePlayerEventSinkListenerUI.Listener?) {
        sink.addListener(listener)
    }

    fun removeListener(listener: ISIPAudioFilePlayerEventSinkListenerUI.Listener?) {
        sink.removeListener(listener)
    }

    fun play(url: String, devKey: String, escroweeUid: String): Boolean = play(url, 0, devKey, escroweeUid)

    /** startPosition in milliseconds; devKey / escroweeUid decrypt an encrypted item (empty for a plain one). */
    fun play(url: String, startPosition: Int, devKey: String, escroweeUid: String): Boolean {
        init()
        if (nativeHandle == 0L || url.isEmpty()) {
            return false
        }
        positionMs = startPosition
        return playImpl(nativeHandle, url, startPosition, devKey, escroweeUid)
    }

    fun playFile(filePath: String): Boolean {
        init()
        if (nativeHandle == 0L || filePath.isEmpty()) {
            return false
        }
        positionMs = 0
        return playFileImpl(nativeHandle, filePath)
    }

    fun pause(): Boolean = nativeHandle != 0L && pauseImpl(nativeHandle)

    fun resume(): Boolean = nativeHandle != 0L && resumeImpl(nativeHandle)

    fun stop() {
        if (nativeHandle != 0L) {
            stopImpl(nativeHandle)
        }
        status = STATUS_IDLE
        positionMs = 0
    }

    /** position in milliseconds. */
    fun seekTo(position: Int) {
        if (nativeHandle != 0L && seekToImpl(nativeHandle, position)) {
            positionMs = position
        }
    }

    fun reset() {
        stop()
    }

    /** Stops and frees the core's player; the next play creates a new one. */
    fun release() {
        if (nativeHandle != 0L) {
            stopImpl(nativeHandle)
            releaseImpl(nativeHandle)
        }
        sink.removeListener(stateListener)
        nativeHandle = 0L
        status = STATUS_IDLE
        positionMs = 0
    }

    fun isPlaying(): Boolean = status == STATUS_PLAYING

    fun isPaused(): Boolean = status == STATUS_PAUSED

    /** Seconds played of the current item. */
    fun getCurrentPosition(): Int = positionMs / 1000

    /** Length of the current item in milliseconds, 0 when unknown. */
    fun getDuration(): Long = if (nativeHandle == 0L) 0L else getDurationImpl(nativeHandle)

    private external fun createImpl(sinkHandle: Long): Long
    private external fun playImpl(handle: Long, url: String, startPosition: Int, devKey: String, escroweeUid: String): Boolean
    private external fun playFileImpl(handle: Long, filePath: String): Boolean
    private external fun pauseImpl(handle: Long): Boolean
    private external fun resumeImpl(handle: Long): Boolean
    private external fun stopImpl(handle: Long)
    private external fun seekToImpl(handle: Long, position: Int): Boolean
    private external fun getDurationImpl(handle: Long): Long
    private external fun releaseImpl(handle: Long)
}
