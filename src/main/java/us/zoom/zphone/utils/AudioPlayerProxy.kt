/*
 * Plays audio from a URL, a local file or a content URI through one shared instance that sits in
 * front of two backends: a SipAudioFilePlayer or an Android MediaPlayer. Each play entry point
 * stops whatever was playing, records currentUrl and tmpPlayerType, and hands off to a
 * backend-specific routine. Pause, resume, stop, seek and progress polling then dispatch on
 * tmpPlayerType. Every event, state changes included, is posted to a main-looper Handler and
 * delivered only to callbacks whose url matches currentUrl. A self-rescheduling Runnable polls
 * position every 100 ms, and the SIP listener also feeds in status, position and completion
 * events.
 */
package us.zoom.zphone.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import annotations.Marker
import us.zoom.proguard.BitmapFileUtil
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipAudioFilePlayer
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI

/**
 * Proxy for playing audio from URL or file.
 * Supports both SIP AudioFilePlayer and Android MediaPlayer.
 */
class AudioPlayerProxy private constructor() {
    
    /**
     * Holds the lazily created singleton and the log tag.
     */
    companion object {
        private const val TAG = "AudioPlayerProxy"
        
        @Volatile
        private var INSTANCE: AudioPlayerProxy? = null
        
        @JvmStatic
        fun getInstance(): AudioPlayerProxy {
            // The fast path reads without a lock. The null check repeated inside synchronized
            // stops two racing threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AudioPlayerProxy().also { INSTANCE = it }
            }
        }
    }
    
    /**
     * The backend chosen per request. It is copied into tmpPlayerType, which every control method
     * later switches on.
     */
    enum class PlayerType {
        SIP_AUDIO_PLAYER,   // SIP 内部播放器（支持 URL 和本地文件）
        MEDIA_PLAYER        // Android 系统播放器（支持 URL 和本地文件）
    }
    
    /**
     * Playback state enum
     */
    enum class PlayState {
        /** Idle state - player not initialized or released */
        IDLE,
        /** Initializing state - preparing to play */
        INITIALIZING,
        /** Ready state - initialized but not playing */
        READY,
        /** Playing state - currently playing audio */
        PLAYING,
        /** Paused state - paused temporarily */
        PAUSED,
        /** Stopped state - playback stopped, can restart */
        STOPPED,
        /** Error state - playback error occurred */
        ERROR
    }
    
    /**
     * Play configuration
     */
    data class PlayConfig(
        val playerType: PlayerType = PlayerType.MEDIA_PLAYER,  // Default to Android MediaPlayer
        val autoPlay: Boolean = true,               // 准备后自动播放
        val loop: Boolean = false,                  // 是否循环播放
        val startPosition: Int = 0,                 // 起始播放位置（毫秒）
        val encryptionMetadata: String? = null,     // voice message encryption metadata (for SIP player)
        val escroweeUid: String? = null             // escrowee user ID for decryption (for SIP player)
    )
    
    /**
     * Callback interface for playback events
     */
    interface PlaybackCallback {

        /**
         * Events are delivered to this callback only when this value matches currentUrl under
         * StringUtils.isSameString, so a callback bound to one item ignores events for another.
         */
        val url: String
        /**
         * Called when playback starts
         */
        fun onPlayStarted() {}
        
        /**
         * Called when playback is paused
         */
        fun onPlayPaused() {}
        
        /**
         * Called when playback is resumed
         */
        fun onPlayResumed() {}

        /**
         * Posted by every stopPlay, including the one each play call makes before switching
         * source.
         */
        fun onPlayStopped() {}
        
        /**
         * Called when playback completes
         */
        fun onPlayCompleted() {}
        
        /**
         * Called when playback error occurs
         */
        fun onPlayError(errorCode: Int, errorMessage: String?) {}

        /**
         * Called when playback progress changes
         */
        fun onPlayProgressChanged(currentPosition: Int, duration: Int) {}

        /**
         * Called when play state changes
         */
        fun onPlayStateChanged(state: PlayState) {}

    }
    
    /**
     * Obtained and wired to the listener only in initialize. It is set back to null by release, so
     * SIP playback after release needs initialize again.
     */
    private var sipAudioPlayer: SipAudioFilePlayer? = null
    /**
     * Created on first MediaPlayer URL or file play and reused after reset(). playUri instead
     * releases it and builds a new one.
     */
    private var mediaPlayer: MediaPlayer? = null
    
    /**
     * Starts as SIP, so a stopPlay before any play targets sipAudioPlayer, which is still null,
     * and does nothing to a backend.
     */
    private var tmpPlayerType: PlayerType = PlayerType.SIP_AUDIO_PLAYER

    /**
     * Get current playback position in milliseconds
     */
    val position: Int
        get() = currentPosition
    
    // Current playback state
    var playState: PlayState = PlayState.IDLE
        /**
         * Changed only through updatePlayState, which also notifies callbacks.
         */
        private set
    
    /**
     * Milliseconds, written by updateProgress ticks and by SIP position events. It is not reset by
     * stop or release.
     */
    private var currentPosition: Int = 0
    /**
     * Milliseconds. Set when a MediaPlayer finishes preparing and refreshed on every progress
     * tick.
     */
    var duration: Int = 0
        private set
    /**
     * The key for callback filtering. It holds the URL string, the file path, or the Uri's
     * toString() for playUri.
     */
    var currentUrl: String? = null
        private set
    private var playConfig: PlayConfig? = null
    
    /**
     * An unsynchronized list that is iterated directly inside posted runnables, so callbacks
     * should not add or remove callbacks from within a notification.
     */
    private val callbacks = mutableListOf<PlaybackCallback>()
    /**
     * Bound to the main Looper, so every notification and progress tick runs on the main thread
     * whatever thread called in.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * At most one ticking chain exists because startProgressTimer removes the old runnable before
     * installing a new one.
     */
    private var progressRunnable: Runnable? = null
    /**
     * 100 ms gives roughly ten progress callbacks per second while the timer runs.
     */
    private val progressIntervalMs = 100L  // 进度更新间隔
    
    /**
     * These three flags reflect playState only, not a query to either backend.
     */
    val isPlaying: Boolean
        get() = playState == PlayState.PLAYING
    
    val isPaused: Boolean
        get() = playState == PlayState.PAUSED
    
    val isIdle: Boolean
        get() = playState == PlayState.IDLE
    
    /**
     * Initialize the player
     */
    fun initialize() {
        // Only the first call, or the first after release, fetches and wires sipAudioPlayer. Later
        // calls skip setup but still set READY, even during playback.
        Logger2.info(TAG, "initialize")
        try {
            if (sipAudioPlayer == null) {
                sipAudioPlayer = SipAudioFilePlayer.getInstance()
                sipAudioPlayer?.init()
                // Bridges SIP events: completion goes to handleSipPlayTerminated, status to
                // handleSipPlayStatus, and position to setPosition.
                sipAudioPlayer?.addListener(object : ISIPAudioFilePlayerEventSinkListenerUI.Listener {
                    override fun onPlayCompleted() {
                        Logger2.info(TAG, "OnPlayTerminated")
                        handleSipPlayTerminated()
                    }
                    override fun onPlayStatusChanged(status: Int, errorCode: Int) {
                        Logger2.info(TAG, "OnPlayStatus status $status, error_code : $errorCode")
                        handleSipPlayStatus(status, errorCode)
                    }
                    override fun onPlayPositionChanged(position: Int) {
                        Logger2.info(TAG, "OnPlayProgressChanged current_position $position")
                        setPosition(position)
                    }
                })
                Logger2.info(TAG, "initialize success")
            } else {
                Logger2.info(TAG, "initialize currentPlayState fail : $playState")
            }
            // Runs in both branches, so calling initialize mid-playback moves the state to READY.
            updatePlayState(PlayState.READY)
        } catch (e: Exception) {
            Logger2.error(TAG, "initialize failed", e)
            updatePlayState(PlayState.ERROR)
        }
    }
    
    /**
     * Play audio from URL
     * @param url URL to play (http, https, etc.)
     * @param config Play configuration
     */
    fun playUrl(url: String, config: PlayConfig = PlayConfig()) {
        // An empty URL is rejected before stopPlay, so current playback continues untouched and no
        // error callback fires.
        if (StringUtils.isEmpty(url)) {
            Logger2.error(TAG, "playUrl: url is empty")
            return
        }
        
        Logger2.info(TAG, "playUrl: $url, config: $config")
        
        // Stop current playback
        stopPlay()
        
        // Assigned only after stopPlay, because stopPlay dispatches on tmpPlayerType. Setting it
        // first would stop the new backend instead of the one actually playing.
        this.currentUrl = url
        this.playConfig = config
        this.tmpPlayerType = config.playerType
        
        when (config.playerType) {
            PlayerType.SIP_AUDIO_PLAYER -> playUrlWithSIPPlayer(url, config)
            PlayerType.MEDIA_PLAYER -> playUrlWithMediaPlayer(url, config)
        }
    }

    /**
     * There is no empty check. The MediaPlayer is always used whatever config.playerType says,
     * though loop, autoPlay and startPosition still apply.
     */
    fun playUri(uri: Uri, context: Context, config: PlayConfig = PlayConfig()) {
        Logger2.info(TAG, "playUrl: $uri, config: $config")

        // Stop current playback
        stopPlay()

        this.currentUrl = uri.toString()
        this.playConfig = config
        // Forced to MEDIA_PLAYER so later pause, resume, seek and stop reach the MediaPlayer built
        // by playUriWithMediaPlayer.
        this.tmpPlayerType = PlayerType.MEDIA_PLAYER

        playUriWithMediaPlayer(uri, config, context)
    }

    /**
     * Play audio from local file
     * @param filePath Local file path
     * @param config Play configuration
     */
    fun playFile(filePath: String, config: PlayConfig = PlayConfig()) {
        // Both the empty-path and missing-file checks run before stopPlay. On either failure the
        // current audio keeps playing and only a log entry is written.
        if (StringUtils.isEmpty(filePath)) {
            Logger2.error(TAG, "playFile: filePath is empty")
            return
        }
        
        if (!BitmapFileUtil.fileExists(filePath)) {
            Logger2.error(TAG, "playFile: file not exist: $filePath")
            return
        }
        
        Logger2.info(TAG, "playFile: $filePath, config: $config")
        
        // Stop current playback
        stopPlay()
        
        this.currentUrl = filePath
        this.playConfig = config
        this.tmpPlayerType = config.playerType

        // Same dispatch as playUrl, but the SIP branch uses the file-specific routine.
        when (config.playerType) {
            PlayerType.SIP_AUDIO_PLAYER -> playFileWithSipPlayer(filePath, config)
            PlayerType.MEDIA_PLAYER -> playFileWithMediaPlayer(filePath, config)
        }
    }
    
    /**
     * Pause playback
     */
    fun pausePlay() {
        Logger2.info(TAG, "pausePlay")
        // PAUSED is set and notified unconditionally, even when the chosen backend is null and
        // nothing was actually paused. The progress timer keeps ticking.
        when (tmpPlayerType) {
            PlayerType.SIP_AUDIO_PLAYER -> {
                sipAudioPlayer?.pause()
            }
            PlayerType.MEDIA_PLAYER -> {
                mediaPlayer?.pause()
            }
        }
        updatePlayState(PlayState.PAUSED)
        postPausedNotification()
    }
    
    /**
     * Resume playback
     */
    fun resumePlay() {
        Logger2.info(TAG, "resumePlay")

        // MediaPlayer.start() continues from the paused position. The SIP player uses its own
        // resume().
        when (tmpPlayerType) {
            PlayerType.SIP_AUDIO_PLAYER -> {
                sipAudioPlayer?.resume()
            }
            PlayerType.MEDIA_PLAYER -> {
                mediaPlayer?.start()
            }
        }
        updatePlayState(PlayState.PLAYING)
        postResumedNotification()
    }
    
    /**
     * Stop playback
     */
    fun stopPlay() {
        Logger2.info(TAG, "stopPlay")
        
        // Also runs at the start of every play call. A stopped notification is therefore posted
        // even when nothing was playing.
        when (tmpPlayerType) {
            PlayerType.SIP_AUDIO_PLAYER -> {
                sipAudioPlayer?.stop()
            }
            PlayerType.MEDIA_PLAYER -> {
                mediaPlayer?.stop()
            }
        }
        updatePlayState(PlayState.STOPPED)
        postStoppedNotification()
        // Stopping the ticks after the stop keeps progress callbacks from reporting a player that
        // no longer advances.
        progressRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Seek to position
     * @param position Position in milliseconds
     */
    fun seekTo(position: Int) {
        Logger2.info(TAG, "seekTo: $position")

        // No state change or notification happens here. The new position appears on the next
        // progress tick or SIP position event.
        when (tmpPlayerType) {
            PlayerType.SIP_AUDIO_PLAYER -> {
                sipAudioPlayer?.seekTo(position)
            }
            PlayerType.MEDIA_PLAYER -> {
                mediaPlayer?.seekTo(position)
            }
        }
    }
    
    /**
     * Register playback callback
     */
    fun addCallback(callback: PlaybackCallback) {
        // Duplicates, judged by equals, are ignored, so each callback gets one copy of each event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Unregister playback callback
     */
    fun removeCallback(callback: PlaybackCallback) {
        // Removing a callback that was never added is a no-op.
        callbacks.remove(callback)
    }

    /**
     * Clear all callbacks
     */
    fun clearCallbacks() {
        callbacks.clear()
    }
    
    /**
     * Release resources
     */
    fun release() {
        // stopPlay runs first so callbacks receive a stopped notification before both backends are
        // released.
        Logger2.info(TAG, "release")
        try {
            stopPlay()
            sipAudioPlayer?.release()
            sipAudioPlayer = null

            // The isPlaying guard skips a second stop when stopPlay already stopped this
            // MediaPlayer, then frees its native resources.
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            mediaPlayer = null

            progressRunnable?.let { handler.removeCallbacks(it) }
            // Cleared so the next startProgressTimer builds a fresh runnable.
            progressRunnable = null

            // Returns to IDLE. Because sipAudioPlayer is now null, the next SIP URL play re-runs
            // initialize's setup.
            updatePlayState(PlayState.IDLE)

            Logger2.info(TAG, "release success")
        } catch (e: Exception) {
            Logger2.error(TAG, "release failed", e)
        }
    }
    
    /**
     * Play audio from URL using SIP AudioFilePlayer
     */
    private fun playUrlWithSIPPlayer(url: String, config: PlayConfig) {
        // initialize makes sure sipAudioPlayer exists. The INITIALIZING update right after it
        // overrides the READY that initialize sets.
        try {
            // Ensure player is initialized
            initialize()
            
            updatePlayState(PlayState.INITIALIZING)

            // isReady() returning false or null both trigger another init() on an existing player.
            if (sipAudioPlayer?.isReady() != true) {
                sipAudioPlayer?.init()
            }

            // A still-running SIP playback is stopped before play(), besides the stop already done
            // by stopPlay.
            if (sipAudioPlayer?.isPlaying() == true) {
                sipAudioPlayer?.stop()
            }
            
            // Start playing from URL with encryption parameters
            val success = sipAudioPlayer?.play(
                url,
                config.startPosition,
                config.encryptionMetadata ?: "",
                config.escroweeUid ?: ""
            ) ?: false
            
            // success is false when play returns false and also when sipAudioPlayer is null,
            // through the elvis default. Null encryptionMetadata or escroweeUid were passed to
            // play as empty strings.
            if (success) {
                // A later listener status of 3 does not repeat the state change, which is
                // deduplicated. It does post another started notification and restart the timer.
                updatePlayState(PlayState.PLAYING)
                postStartedNotification()
                startProgressTimer() // 启动进度更新定时器
            } else {
                updatePlayState(PlayState.ERROR)
                // -1 is the code used for local failures, as opposed to backend-reported codes.
                postError(-1, "Failed to start SIP player with URL")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "playUrlWithSIPPlayer failed", e)
            updatePlayState(PlayState.ERROR)
            postError(-1, e.message)
        }
    }

    /**
     * Play audio from local file using SIP AudioFilePlayer
     */
    @Marker
    private fun playFileWithSipPlayer(filePath: String, config: PlayConfig) {
        // Needs initialize to have run. If sipAudioPlayer is null every call is skipped and the
        // state stays INITIALIZING. PLAYING comes only from listener status 3.
        try {
            updatePlayState(PlayState.INITIALIZING)

            if (sipAudioPlayer?.isReady() != true) {
                sipAudioPlayer?.init()
            }

            sipAudioPlayer?.playFile(filePath)
        } catch (e: Exception) {
            Logger2.error(TAG, "playFileWithSIPPlayer failed", e)
            updatePlayState(PlayState.ERROR)
            postError(-1, e.message)
        }
    }
    
    /**
     * Play audio from URL using Android MediaPlayer
     */
    private fun playUrlWithMediaPlayer(url: String, config: PlayConfig) {
        // reset() returns an existing player to the idle state, which MediaPlayer requires before
        // setDataSource can be called again.
        try {
            updatePlayState(PlayState.INITIALIZING)
            mediaPlayer?.reset()

            // Builds a player only when none exists, so the one instance is reused across URL and
            // file plays.
            mediaPlayer ?: let {
                mediaPlayer = MediaPlayer()
            }
            
            mediaPlayer?.apply {
                // Media usage and music content type route output as ordinary media playback.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                // An invalid URL or a player in the wrong state throws here. The catch below turns
                // that into ERROR plus onPlayError(-1, message).
                setDataSource(url)
                isLooping = config.loop
                // Runs after prepareAsync completes. With autoPlay false the state stays READY and
                // resumePlay must start it. For example, startPosition 5000 seeks to 5 s before
                // start, while 0 skips the seek.
                setOnPreparedListener {
                    updatePlayState(PlayState.READY)
                    this@AudioPlayerProxy.duration = it.duration
                    if (config.autoPlay) {
                        if (config.startPosition > 0) {
                            it.seekTo(config.startPosition)
                        }
                        it.start()
                        updatePlayState(PlayState.PLAYING)
                        postStartedNotification()
                        startProgressTimer() // 启动进度更新定时器
                    }
                }
                // With isLooping true, Android does not call this at the end of each loop, so
                // looped playback stays PLAYING.
                setOnCompletionListener {
                    updatePlayState(PlayState.STOPPED)
                    postTerminatedNotification()
                    stopProgressTimer()
                }
                // Returning false marks the error unhandled, so Android then calls the completion
                // listener. The state therefore goes ERROR, then STOPPED, and onPlayCompleted
                // follows onPlayError.
                setOnErrorListener {mp, what, extra ->
                    Logger2.error(TAG, "MediaPlayer error: what=$what, extra=$extra")
                    updatePlayState(PlayState.ERROR)
                    postError(what, "MediaPlayer error: $what")
                    false
                }
                // Returns at once. Success or failure arrives later through the listeners set
                // above.
                prepareAsync()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "playUrlWithMediaPlayer failed, ${e.message}")
            updatePlayState(PlayState.ERROR)
            postError(-1, e.message)
        }
    }
    
    /**
     * Play audio from local file using Android MediaPlayer
     */
    private fun playFileWithMediaPlayer(filePath: String, config: PlayConfig) {
        // Same flow as the URL routine, with a local path as the data source.
        try {
            updatePlayState(PlayState.INITIALIZING)
            mediaPlayer?.reset()

            mediaPlayer ?: let {
                mediaPlayer = MediaPlayer()
            }
            
            mediaPlayer?.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                
                setDataSource(filePath)
                // Looping again suppresses completion callbacks, so the progress timer keeps
                // running until stopPlay.
                isLooping = config.loop
                
                // Records duration and, when autoPlay is set, seeks to startPosition if it is
                // positive, then starts and begins ticking.
                setOnPreparedListener {
                    updatePlayState(PlayState.READY)
                    this@AudioPlayerProxy.duration = it.duration
                    if (config.autoPlay) {
                        if (config.startPosition > 0) {
                            it.seekTo(config.startPosition)
                        }
                        it.start()
                        updatePlayState(PlayState.PLAYING)
                        postStartedNotification()
                        startProgressTimer()
                    }
                }
                
                setOnCompletionListener {
                    updatePlayState(PlayState.STOPPED)
                    postTerminatedNotification()
                    // Removes the progress runnable directly, which has the same effect as
                    // stopProgressTimer.
                    progressRunnable?.let { runnable -> handler.removeCallbacks(runnable) }
                }
                
                // Returning false lets the completion listener run after the error, as in the URL
                // routine.
                setOnErrorListener { mp, what, extra ->
                    Logger2.error(TAG, "MediaPlayer error: what=$what, extra=$extra")
                    updatePlayState(PlayState.ERROR)
                    postError(what, "MediaPlayer error: $what")
                    false
                }
                
                prepareAsync()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "playFileWithMediaPlayer failed", e)
            updatePlayState(PlayState.ERROR)
            postError(-1, e.message)
        }
    }

    /**
     * Play audio from a content URI using Android MediaPlayer
     */
    private fun playUriWithMediaPlayer(uri: Uri, config: PlayConfig, context: Context) {
        // Unlike the other MediaPlayer routines, this one discards the old instance and its
        // listeners instead of resetting it.
        try {
            updatePlayState(PlayState.INITIALIZING)
            mediaPlayer?.release()

            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                setDataSource(context, uri)
                isLooping = config.loop

                setOnPreparedListener {
                    updatePlayState(PlayState.READY)
                    this@AudioPlayerProxy.duration = it.duration
                    if (config.autoPlay) {
                        if (config.startPosition > 0) {
                            it.seekTo(config.startPosition)
                        }
                        it.start()
                        updatePlayState(PlayState.PLAYING)
                        postStartedNotification()
                        startProgressTimer()
                    }
                }
                setOnCompletionListener {
                    updatePlayState(PlayState.STOPPED)
                    postTerminatedNotification()
                    // Ending the ticks here stops progress callbacks after the last position has
                    // been reported.
                    stopProgressTimer()
                }
                setOnErrorListener {mp, what, extra ->
                    Logger2.error(TAG, "MediaPlayer error: what=$what, extra=$extra")
                    updatePlayState(PlayState.ERROR)
                    postError(what, "MediaPlayer error: $what")
                    // Returning false lets Android follow with the completion listener, so STOPPED
                    // replaces ERROR.
                    false
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "playUrlWithMediaPlayer failed, ${e.message}")
            updatePlayState(PlayState.ERROR)
            postError(-1, e.message)
        }
    }

    /**
     * Post playback started notification
     */
    private fun postStartedNotification() {
        // Every post* helper has the same shape: post to the main thread, filter by url, and
        // isolate each callback's exceptions so one failure does not stop the others.
        handler.post {
            for (callback in callbacks) {
                try {
                    // currentUrl is read when the runnable runs, not when it is posted.
                    // Notifications queued just before a play call switches source are matched
                    // against the new URL.
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayStarted()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayStarted failed", e)
                }
            }
        }
    }
    
    /**
     * Post playback paused notification
     */
    private fun postPausedNotification() {
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayPaused()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayPaused failed", e)
                }
            }
        }
    }
    
    /**
     * Post playback resumed notification
     */
    private fun postResumedNotification() {
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayResumed()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayResumed failed", e)
                }
            }
        }
    }

    /**
     * Filtering and exception isolation match the other notification helpers.
     */
    private fun postStoppedNotification() {
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayStopped()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayStopped failed", e)
                }
            }
        }
    }
    
    /**
     * Post playback terminated notification
     */
    private fun postTerminatedNotification() {
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayCompleted()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayCompleted failed", e)
                }
            }
        }
    }

    /**
     * code is MediaPlayer's what value, the SIP errorCode, or -1 for local failures.
     */
    private fun postError(code: Int, message: String?) {
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayError(code, message)
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayError failed", e)
                }
            }
        }
    }
    
    /**
     * Post progress change notification
     */
    private fun postProgressUpdate() {
        // currentPosition and duration are read at run time, so a tick always reports the latest
        // values.
        handler.post {
            for (callback in callbacks) {
                try {
                    if (StringUtils.isSameString(currentUrl, callback.url)) {
                        callback.onPlayProgressChanged(currentPosition, duration)
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "Callback onPlayProgressChanged failed", e)
                }
            }
        }
    }

    /**
     * Start progress update timer
     */
    private fun startProgressTimer() {
        // Removing any earlier runnable first keeps a single chain. Without it, repeated starts
        // would multiply the tick rate.
        progressRunnable?.let { handler.removeCallbacks(it) }
        
        progressRunnable = object : Runnable {
            override fun run() {
                updateProgress()
                // The runnable reschedules itself, so the chain ends only when removeCallbacks is
                // called with it.
                handler.postDelayed(this, progressIntervalMs)
            }
        }
        // The first tick runs on the next main-loop pass rather than after 100 ms.
        handler.post(progressRunnable!!)
    }
    
    /**
     * Stop progress update timer
     */
    private fun stopProgressTimer() {
        // The reference is kept so a later startProgressTimer or release can remove the same
        // runnable.
        progressRunnable?.let { handler.removeCallbacks(it) }
    }
    
    /**
     * Update playback progress
     */
    private fun updateProgress() {
        // For the MediaPlayer, a null player keeps the previous values. For SIP, a null player
        // yields 0 for both.
        when (tmpPlayerType) {
            PlayerType.SIP_AUDIO_PLAYER -> {
                currentPosition = sipAudioPlayer?.getCurrentPosition() ?: 0
                // The SIP duration is a Long narrowed with toInt().
                duration = (sipAudioPlayer?.getDuration() ?: 0L).toInt()
            }
            PlayerType.MEDIA_PLAYER -> {
                mediaPlayer?.let {
                    currentPosition = it.currentPosition
                    duration = it.duration
                }
            }
        }
        postProgressUpdate()
    }
    
    /**
     * Handle SIP player status changes
     */
    private fun handleSipPlayStatus(status: Int, errorCode: Int) {
        // Status values outside 1 to 7 match no branch and change nothing.
        Logger2.info(TAG, "handleSIPPlayStatus: status=$status, errorCode=$errorCode")
        // 1, 2: preparing; 3: playing; 4: paused; 5-7: playback errors
        when (status) {
            // Statuses 1 and 2 both map to INITIALIZING, and the second one is deduplicated by
            // updatePlayState.
            1 -> {
                updatePlayState(PlayState.INITIALIZING)
            }
            2 -> {
                updatePlayState(PlayState.INITIALIZING)
            }
            // Also reached after playUrlWithSIPPlayer has already set PLAYING, which repeats the
            // started notification and timer restart.
            3 -> {
                updatePlayState(PlayState.PLAYING)
                postStartedNotification()
                startProgressTimer() // 启动进度更新定时器
            }
            4 -> {
                updatePlayState(PlayState.PAUSED)
                postPausedNotification()
            }
            // Errors keep the timer running, and the SIP errorCode is passed through unchanged.
            5, 6, 7 -> {
                updatePlayState(PlayState.ERROR)
                val errorMsg = when (status) {
                    5 -> "Network error"
                    6 -> "Not supported"
                    7 -> "Decrypt error"
                    else -> "Unknown error"
                }
                postError(errorCode, errorMsg)
            }
        }
    }
    
    /**
     * Handle SIP player progress changes
     */
    private fun setPosition(position: Int) {
        // The next progress tick overwrites this with getCurrentPosition(), so both sources feed
        // the same field.
        currentPosition = position
        postProgressUpdate()
    }
    
    /**
     * Handle SIP player termination
     */
    private fun handleSipPlayTerminated() {
        // Completion reported by the SIP listener ends up in the same STOPPED state as MediaPlayer
        // completion.
        Logger2.info(TAG, "handleSIPPlayTerminated")
        updatePlayState(PlayState.STOPPED)
        postTerminatedNotification()
        stopProgressTimer()
    }
    
    /**
     * Update play state
     */
    @MainThread
    private fun updatePlayState(newState: PlayState) {
        // A repeated state is dropped, so callbacks see only real transitions.
        val oldState = playState
        if (oldState != newState) {
            playState = newState

            Logger2.info(TAG, "PlayState changed: $oldState -> $newState")

            // Notify state change
            handler.post {
                for (callback in callbacks) {
                    try {
                        if (StringUtils.isSameString(currentUrl, callback.url)) {
                            callback.onPlayStateChanged(newState)
                        }
                    } catch (e: Exception) {
                        Logger2.error(TAG, "Callback onPlayStateChanged failed", e)
                    }
                }
            }
        }
    }
}
