package us.zoom.proguard

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Records the microphone into one file (AAC in an MPEG-4 container) with the platform
 * MediaRecorder. While recording, the recorded time (pauses left out) is reported to the listener
 * every 200 ms; stop or the maximum duration end the recording, and the listener is then told the
 * total time (or an error when the recording holds no usable data). A recorder error ends the
 * recording and tells the listener only that error. release drops a recording without telling the listener.
 */
class AudioRecorder {

    interface AudioRecorderListener {
        fun onProgress(time: Long)

        fun onRecordingStopped(totalTimeMs: Long)

        fun onError(what: Int, extra: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var filePath: String? = null
    private var maxDurationMs: Long = 0L
    private var listener: AudioRecorderListener? = null
    private var mediaRecorder: MediaRecorder? = null
    /** Time recorded before the running stretch (the stretches before each pause). */
    private var recordedMs: Long = 0L
    /** When the running stretch started; 0 while paused. */
    private var stretchStart: Long = 0L

    private val progressTick = object : Runnable {
        override fun run() {
            if (mediaRecorder == null) return
            listener?.onProgress(elapsedMs())
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun setFilePath(path: String?) {
        filePath = path
    }

    fun setMaxDurationMs(durationMs: Long) {
        maxDurationMs = durationMs
    }

    fun setListener(listener: AudioRecorderListener?) {
        this.listener = listener
    }

    /** False when no file is set or the recorder cannot start (no microphone, no permission). */
    fun start(): Boolean {
        val path = filePath
        if (path.isNullOrEmpty() || mediaRecorder != null) return false
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(path)
            if (maxDurationMs > 0) {
                recorder.setMaxDuration(maxDurationMs.toInt())
            }
            recorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stop()
            }
            recorder.setOnErrorListener { _, what, extra ->
                release()
                listener?.onError(what, extra)
            }
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            Logger2.error(TAG, "start failed: ${e.message}")
            recorder.release()
            return false
        }
        mediaRecorder = recorder
        recordedMs = 0L
        stretchStart = SystemClock.elapsedRealtime()
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS)
        return true
    }

    fun setPaused(paused: Boolean) {
        val recorder = mediaRecorder ?: return
        if (paused && stretchStart != 0L) {
            recorder.pause()
            recordedMs = elapsedMs()
            stretchStart = 0L
        } else if (!paused && stretchStart == 0L) {
            recorder.resume()
            stretchStart = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Ends the recording and tells the listener its length, or reports an error when the recording
     * holds no usable data; nothing happens when none runs.
     */
    fun stop() {
        val recorder = mediaRecorder ?: return
        val totalTimeMs = elapsedMs()
        handler.removeCallbacks(progressTick)
        mediaRecorder = null
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // The platform throws when the recording holds no data yet; the file is then unusable.
            Logger2.error(TAG, "stop failed: ${e.message}")
            recorder.release()
            listener?.onError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0)
            return
        }
        recorder.release()
        listener?.onRecordingStopped(totalTimeMs)
    }

    fun release() {
        handler.removeCallbacks(progressTick)
        mediaRecorder?.release()
        mediaRecorder = null
    }

    private fun elapsedMs(): Long =
        if (stretchStart == 0L) recordedMs else recordedMs + SystemClock.elapsedRealtime() - stretchStart

    companion object {
        private const val TAG = "AudioRecorder"
        private const val PROGRESS_INTERVAL_MS = 200L
    }
}
