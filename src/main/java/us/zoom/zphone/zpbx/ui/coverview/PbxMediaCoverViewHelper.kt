/*
 * Plays the audio of one call-history item (a voicemail or a recording) for a cover view. A file
 * on disk plays through a local MediaPlayer, and a streamed URL plays through the shared
 * SipAudioFilePlayer. togglePlayback starts the work: for streams it requests a play URL, and for
 * local files it downloads first. In both cases the audio actually starts later, in the voicemail
 * or recording sink callbacks. Player and sink events become PlayerCallback calls, a main-looper
 * handler reports the position every 200 ms, and headset events and route requests keep
 * audioSourceType in step with the chosen device.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.belrozo.videobox.ptapp.PhoneProtos
import app.headset.AudioRouteController
import app.headset.HeadsetListener
import java.io.IOException
import java.util.UUID
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.SipAudioFilePlayer
import us.zoom.proguard.SipAudioRouter
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI

/**
 * Each instance is bound to one PBXCallHistory item. The sink listeners are registered on shared
 * singletons, so they compare incoming ids against this item and ignore events for any other item.
 */
class PbxMediaCoverViewHelper(private val mediaItem: PBXCallHistory) {
    companion object {
        private const val TAG = "PBXMediaCoverViewHelper"
        /**
         * Message code for a deferred routeAudioSource call, kept apart from the progress tick
         * code 1 so that each can be removed on its own.
         */
        private const val MSG_ROUTE_AUDIO = 999
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True once prepareSource has set a data source and prepared mediaPlayer. It guards stop,
     * position and duration reads and blocks a second setDataSource on the same player; only
     * releasePlayer resets it.
     */
    private var prepared = false
    private var listener: PlayerCallback? = null
    /**
     * Overrides set by the owner: onToggle, onStop and onSeek replace the built-in handling when
     * set, and the two providers replace the position and duration reads.
     */
    private var onToggle: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onSeek: ((Int) -> Unit)? = null
    private var durationProvider: (() -> Long)? = null
    private var positionProvider: (() -> Long)? = null

    // 0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth headset
    private var audioSourceType: Int = 0
    private var audioManager: AudioManager? = null
    private var onAudioSourceTypeChanged: ((Int) -> Unit)? = null
    /**
     * Gates starting: play() refuses and stops while it is false, toggleOnlineItem requests a URL
     * only while it is true, and pause() clears it.
     */
    private var active = false

    /**
     * Runs on the main looper, so progress ticks and deferred routing reach the listener on the UI
     * thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Progress tick, repeated every 200 ms while playing
                1 -> {
                    // Removing the pending tick first keeps a single tick chain alive, even when
                    // startProgressTimer was called again while a tick was queued.
                    removeMessages(1)
                    // For a local file getPosition yields seconds, so 12500 ms becomes 12.
                    notifyPosition(getPosition().toInt())
                    sendEmptyMessageDelayed(1, 200L)
                }

                MSG_ROUTE_AUDIO -> routeAudioSource()
            }
        }
    }

    /**
     * Receives events from the shared SipAudioFilePlayer and forwards them without any item check.
     */
    private val playerEventListener = object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {
        override fun onPlayStatusChanged(status: Int, errorCode: Int) {
            super.onPlayStatusChanged(status, errorCode)
            when (status) {
                // Status 2 reports ready, 3 reports start, 4 pauses and stops the tick, and 5 to 7
                // are passed on as errors with the player's code.
                2 -> notifyReady()
                3 -> notifyStart()
                4 -> pausePlayback()
                5, 6, 7 -> {
                    Logger2.error(TAG, "[OnPlayStatus] online play failed, error code: %d", errorCode)
                    notifyError(errorCode)
                }
            }
        }

        override fun onPlayCompleted() {
            super.onPlayCompleted()
            // Completion stops the tick and reports onStop; it does not reset the shared player.
            stop()
        }

        override fun onPlayPositionChanged(position: Int) {
            super.onPlayPositionChanged(position)
            // The reported position is divided by 1000 before it is forwarded, so 65400 becomes
            // 65.
            notifyPosition(position / 1000)
        }
    }

    private val voicemailSinkListener = object : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
        override fun onMediaFileDownloadFinished(
            cmd: String?,
            fileItem: PhoneProtos.CmmSIPMediaFileItemProto?,
            result: Int,
            errorCode: Int
        ) {
            super.onMediaFileDownloadFinished(cmd, fileItem, result, errorCode)
            // Downloads of any item arrive here, so only the file whose id matches this item's
            // media file is used. Its fields are refreshed from the proto before play() runs.
            if (fileItem != null && StringUtils.isSameString(mediaItem.mediaFile?.getId(), fileItem.getId())) {
                mediaItem.mediaFile?.fromProto(fileItem)
                if (result == 0) {
                    // play() still needs active to be true; otherwise it only reports onStop.
                    play()
                } else {
                    notifyResult(result, errorCode)
                }
            }
        }

        override fun onRequestDoneForPlayVoicemailURL(
            vmId: String?,
            redirectPlayUri: String?,
            result: Int,
            cmd: String?
        ) {
            super.onRequestDoneForPlayVoicemailURL(vmId, redirectPlayUri, result, cmd)
            Logger2.info(TAG, "[OnRequestDoneForPlayVoicemailURL] result: %d", result)
            if (vmId != mediaItem.id) {
                return
            }
            if (result == 0) {
                // A successful reply with no URL cannot be played, so the view goes back to its
                // stopped state.
                if (redirectPlayUri == null || redirectPlayUri.isEmpty()) {
                    Logger2.error(TAG, "[OnRequestDoneForPlayVoicemailURL] redirectPlayUri is null.")
                    stop()
                    return
                }
                playUri(redirectPlayUri)
            } else {
                // This reply carries no error code, so -1 is passed in its place.
                notifyResult(result, -1)
            }
        }

        override fun onMediaFileDownloadProgress(cmd: String?, fileId: String?, percent: Int) {
            super.onMediaFileDownloadProgress(cmd, fileId, percent)
            if (mediaItem.mediaFile?.getId() == fileId) {
                // Progress only re-sends onReady for this item's file; the percent is not
                // forwarded.
                notifyReady()
            }
        }
    }

    private val recordingSinkListener = object : CmmRecordingServiceSinkUI.DefaultListener() {
        override fun onRequestDoneForPlayRecordingURL(id: String?, playURL: String?, result: Int) {
            Logger2.info(TAG, "[OnRequestDoneForPlayRecordingURL] result: %d", result)
            // Replies are matched by recording id, and null or empty ids are dropped before the
            // comparison.
            if (id.isNullOrEmpty() || id != mediaItem.recordingId) {
                return
            }
            if (result == 0) {
                // A recording item is also required, because toggleOnlineItem only took the
                // recording path when one existed.
                if (playURL.isNullOrEmpty() || mediaItem.recordingItem == null) {
                    Logger2.error(TAG, "[OnRequestDoneForPlayRecordingURL] redirectPlayUri is null.")
                    stop()
                } else {
                    playUri(playURL)
                }
            } else {
                notifyResult(result, -1)
            }
        }

        override fun onMediaFileDownloadProgress(fileId: String?, percent: Int) {
            if (mediaItem.mediaFile?.getId() == fileId) {
                notifyReady()
            }
        }

        override fun onMediaFileDownloadFinished(result: Int, errorCode: Int, fileId: String?) {
            Logger2.info(TAG, "[OnMediaFileDownloadFinished]. result: %d", result)
            if (StringUtils.isSameString(mediaItem.mediaFile?.getId(), fileId)) {
                // This sink passes only the file id, so the refreshed file item is looked up in
                // PbxCallHistoryManager. If none is found, the old fields are kept.
                val fileItem = PbxCallHistoryManager.instance.getRecordingFile(fileId)
                if (fileItem != null) {
                    mediaItem.mediaFile?.fromProto(fileItem)
                }
                // refreshPlayer acts only while the file is still not downloaded, so after a
                // successful download the existing player is kept.
                refreshPlayer()
                if (result == 0) {
                    play()
                } else {
                    notifyResult(result, errorCode)
                }
            }
        }
    }

    private val headsetListener = object : HeadsetListener {
        // Any connected headset moves the audio to call mode, and Bluetooth wins over wired:
        // wired=true with bluetooth=true gives type 3.
        override fun onHeadsetStatusChanged(wiredConnected: Boolean, bluetoothConnected: Boolean) {
            val type: Int
            if (bluetoothConnected || wiredConnected) {
                setCallAudioMode()
                if (bluetoothConnected) {
                    getAudioManager()?.startBluetoothSco()
                    type = 3
                } else {
                    // Moving from Bluetooth to wired ends the SCO link that type 3 had opened.
                    if (getAudioSourceType() == 3) {
                        getAudioManager()?.stopBluetoothSco()
                    }
                    type = 2
                }
                setAudioSourceType(type)
                return
            }
            // With no headset left, only a headset route (2 or 3) is undone: playback is paused,
            // SCO is ended and the speaker is restored. An earpiece route (1) is left as it is.
            if (getAudioSourceType() == 3 || getAudioSourceType() == 2) {
                if (isAudioPlaying()) {
                    pause()
                }
                getAudioManager()?.stopBluetoothSco()
                resetAudioRoute()
                setAudioSourceType(0)
            }
        }

        override fun onBluetoothScoAudioStatus(active: Boolean) {
        }
    }

    /**
     * A file that is already downloaded gets no player here; load() creates its local player
     * later. Listeners are registered next, and the initial route is chosen last.
     */
    init {
        if (!isFileAvailable) {
            if (isOnlinePlayback) {
                prepareOnlinePlayer()
            } else {
                createMediaPlayer()
            }
        }
        registerListeners()
        initAudioSourceType()
    }

    private fun notifyStart() {
        listener?.onStart()
    }

    /**
     * Returns true only when the file is on disk. A file already marked downloading just
     * re-signals onReady. Otherwise a recording is restored through PbxCallHistoryManager, or a
     * voicemail is downloaded with a fresh random request id. The file is then marked downloading,
     * so a repeated toggle does not start a second download.
     */
    private fun ensureDownloaded(): Boolean {
        val item = mediaItem.mediaFile ?: return false
        if (item.isFileDownloading()) {
            notifyReady()
            return false
        }
        if (!mediaItem.isFileDownloaded()) {
            if (mediaItem.isRecording) {
                PbxCallHistoryManager.instance.restoreRecording(item.getId())
            } else {
                BlockNumberManager.getInstance().requestDownloadMediaFile(item.getId(), UUID.randomUUID().toString())
            }
            item.setFileDownloading(true)
            notifyReady()
            return false
        }
        return true
    }

    private fun getAudioManager(): AudioManager? {
        if (audioManager == null) {
            // Fetched once from the application context and then cached.
            audioManager = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager
    }

    fun setOnToggle(block: (() -> Unit)?) {
        onToggle = block
    }

    /**
     * Every change is pushed to onAudioSourceTypeChanged.
     */
    fun setAudioSourceType(type: Int) {
        audioSourceType = type
        onAudioSourceTypeChanged?.invoke(type)
    }

    fun isActive(): Boolean = active

    fun setOnStop(block: (() -> Unit)?) {
        onStop = block
    }

    /**
     * The position is in seconds for the local player, which multiplies it by 1000. The online
     * player receives it unchanged.
     */
    fun seekTo(position: Int) {
        val customSeek = onSeek
        if (customSeek != null) {
            customSeek(position)
            return
        }
        if (isOnlinePlayback) {
            getPlayerInstance().seekTo(position)
        } else {
            seekMediaPlayer(position)
        }
    }

    private fun seekMediaPlayer(position: Int) {
        val player = mediaPlayer ?: return
        player.seekTo(position * 1000)
        // Reports the position the player reads back, in seconds, rather than echoing the
        // requested value.
        notifyPosition(player.currentPosition / 1000)
    }

    private fun pausePlayback() {
        stopProgressTimer()
        listener?.onPause()
    }

    fun setOnSeek(block: ((Int) -> Unit)?) {
        onSeek = block
    }

    fun setActive(value: Boolean) {
        active = value
    }

    fun setPositionProvider(provider: (() -> Long)?) {
        positionProvider = provider
    }

    /**
     * Prepares synchronously on the caller's thread, and only once per player, because prepared
     * stays true until releasePlayer. An IOException is logged and leaves prepared false, so
     * play() will then stop.
     */
    private fun prepareSource(path: String) {
        try {
            val player = mediaPlayer
            if (player != null && !prepared) {
                player.setDataSource(path)
                player.prepare()
                updateAudioRoute()
                prepared = true
            }
        } catch (e: IOException) {
            Logger2.error(TAG, "e = $e")
        }
    }

    fun setDurationProvider(provider: (() -> Long)?) {
        durationProvider = provider
    }

    /**
     * Returns to normal mode with the speakerphone on, which is route type 0. The microphone is
     * unmuted only when a wired headset is connected.
     */
    private fun resetAudioRoute() {
        getAudioManager()?.apply {
            if (AudioRouteController.getInstance().wiredHeadsetConnected) {
                isMicrophoneMute = false
            }
            getAudioManager()?.mode = AudioManager.MODE_NORMAL
            isSpeakerphoneOn = true
        }
    }

    private fun notifyReady() {
        listener?.onReady()
    }

    /**
     * Calls the new block at once with the current type, so the view can show it without waiting
     * for a change.
     */
    fun setOnAudioSourceTypeChanged(block: ((Int) -> Unit)?) {
        onAudioSourceTypeChanged = block
        block?.invoke(audioSourceType)
    }

    fun setListener(callback: PlayerCallback?) {
        listener = callback
    }

    private fun registerListeners() {
        AudioRouteController.getInstance().addListener(headsetListener)
        BlockNumberManager.getInstance().addListener(voicemailSinkListener)
        SipAudioFilePlayer.getInstance().addListener(playerEventListener)
        PbxCallHistoryManager.instance.addRecordingListener(recordingSinkListener)
    }

    /**
     * Call mode with the speaker off is the shared base for the earpiece, wired and Bluetooth
     * routes, which differ only in whether SCO is started.
     */
    private fun setCallAudioMode() {
        getAudioManager()?.mode = AudioManager.MODE_IN_COMMUNICATION
        getAudioManager()?.isSpeakerphoneOn = false
    }

    private fun playUri(uri: String) {
        // Streams through the shared player with the item's devKey, or an empty string when it has
        // none.
        getPlayerInstance().play(uri, mediaItem.devKey ?: "", "")
        updateAudioRoute()
    }

    private fun notifyPosition(position: Int) {
        listener?.onPositionChanged(position)
    }

    private fun notifyError(errorCode: Int) {
        listener?.onError(errorCode)
    }

    private fun notifyResult(result: Int, errorCode: Int) {
        listener?.onResult(result, errorCode)
    }

    /**
     * Checks the local player first and then the shared one, so it is true if either one is
     * playing.
     */
    private fun isAudioPlaying(): Boolean {
        if (prepared && mediaPlayer?.isPlaying == true) {
            return true
        }
        return getPlayerInstance().isPlaying()
    }

    private fun prepareLocalFile() {
        val item = mediaItem.mediaFile ?: return
        prepareSource(item.getLocalFileName() ?: return)
    }

    /**
     * Stops SCO in every case, but resets the SIP audio mode only when no SIP call is active, so a
     * call in progress keeps its mode. Any pending route message is dropped as well.
     */
    private fun cleanUp() {
        val audio = getAudioManager() ?: return
        audio.stopBluetoothSco()
        if (!CmmSIPCallManager.getInstance().hasActiveSipCall2()) {
            SipAudioRouter.getInstance().resetAudioMode()
        }
        handler.removeMessages(MSG_ROUTE_AUDIO)
    }

    /**
     * MediaPlayer.stop is only valid after prepare, hence the prepared guard. Release and null-out
     * happen in every case, so a new player must be created before the next local play.
     */
    private fun releasePlayer() {
        if (prepared) {
            mediaPlayer?.stop()
            prepared = false
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * The owner's onStop, when set, replaces both the online stop-and-reset and the local release.
     */
    private fun stopAndReset() {
        val customStop = onStop
        if (customStop != null) {
            customStop()
        } else if (isOnlinePlayback) {
            getPlayerInstance().stop()
            getPlayerInstance().reset()
        } else {
            releasePlayer()
        }
    }

    private fun unregisterListeners() {
        AudioRouteController.getInstance().removeListener(headsetListener)
        BlockNumberManager.getInstance().removeListener(voicemailSinkListener)
        SipAudioFilePlayer.getInstance().removeListener(playerEventListener)
        PbxCallHistoryManager.instance.removeRecordingListener(recordingSinkListener)
    }

    /**
     * Pauses if playing. Otherwise it plays only when the file is on disk, because a pending
     * download resumes play from its finish callback.
     */
    private fun toggleLocalPlayback() {
        if (isLocalPlaying()) {
            pause()
        } else if (ensureDownloaded()) {
            play()
        }
    }

    /**
     * Pause and resume act directly on the shared player. Only from an idle player, with active
     * set, is a play URL requested: a recording item picks the recording service, and otherwise
     * the voicemail URL is requested by item id. The stream starts later in the matching
     * onRequestDone callback.
     */
    private fun toggleOnlineItem() {
        val player = getPlayerInstance()
        if (player.isPlaying()) {
            player.pause()
            pausePlayback()
            return
        }
        if (player.isPaused()) {
            player.resume()
            notifyStart()
            return
        }
        if (active) {
            val requestUrlSent = if (mediaItem.recordingItem == null) {
                val url = BlockNumberManager.getInstance().requestPlayVoicemailURL(mediaItem.id)
                // A non-empty return counts as the request having been sent.
                !url.isNullOrEmpty()
            } else {
                PbxCallHistoryManager.instance.requestPlayRecordingURL(mediaItem.recordingItem?.getId())
            }
            if (requestUrlSent) {
                notifyReady()
            } else {
                Logger2.error(TAG, "[toggleOnlineItem] request url failed, id: " + mediaItem.id)
                stop()
            }
        } else {
            stop()
        }
    }

    /**
     * Works as a toggle: any non-speaker route goes back to speaker. From speaker, the first
     * available of Bluetooth, wired and earpiece is chosen, and if none is available the type
     * stays 0.
     */
    private fun routeAudioSource() {
        val audio = getAudioManager() ?: return
        if (audioSourceType != 0) {
            audio.stopBluetoothSco()
            resetAudioRoute()
            setAudioSourceType(0)
        } else {
            when {
                AudioRouteController.getInstance().bluetoothHeadsetConnected -> {
                    setCallAudioMode()
                    audio.startBluetoothSco()
                    setAudioSourceType(3)
                }

                AudioRouteController.getInstance().wiredHeadsetConnected -> {
                    setCallAudioMode()
                    setAudioSourceType(2)
                }

                CallStateManager.getInstance().hasEarpiece() -> {
                    setCallAudioMode()
                    setAudioSourceType(1)
                }
            }
        }
    }

    /**
     * The process-wide shared player, so stream state is not owned by this instance.
     */
    private fun getPlayerInstance(): SipAudioFilePlayer = SipAudioFilePlayer.getInstance()

    /**
     * Unlike routeAudioSource, this chooses the earpiece only when the speakerphone is already
     * off, and its fallback resets to speaker. The closing setAudioMode(3) runs after every
     * branch.
     */
    private fun initAudioSourceType() {
        val audio = getAudioManager() ?: return
        val type: Int
        when {
            AudioRouteController.getInstance().bluetoothHeadsetConnected -> {
                setCallAudioMode()
                audio.startBluetoothSco()
                type = 3
            }

            AudioRouteController.getInstance().wiredHeadsetConnected -> {
                setCallAudioMode()
                type = 2
            }

            !audio.isSpeakerphoneOn && CallStateManager.getInstance().hasEarpiece() -> {
                setCallAudioMode()
                type = 1
            }

            else -> {
                resetAudioRoute()
                audio.stopBluetoothSco()
                type = 0
            }
        }
        setAudioSourceType(type)
        Logger2.info(TAG, "[initAudioSourceType]curAudioSourceType:%d", audioSourceType)
        SipAudioRouter.getInstance().setAudioMode(3)
    }

    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayer().apply {
            // Voice-communication usage plays on the voice-call stream, which is the one
            // refreshVolume adjusts and the call routing code directs.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build()
            )
            setOnCompletionListener {
                // At completion the view is stopped and rewound to the start. The rewind goes
                // through seekTo, so any onSeek override applies.
                this@PbxMediaCoverViewHelper.stop()
                this@PbxMediaCoverViewHelper.seekTo(0)
            }
            setOnErrorListener { _, what, _ ->
                Logger2.error(TAG, androidx.appcompat.widget.a.f(what, "mediaPlayer error, code: %d"))
                notifyError(-1)
                // Returning false makes MediaPlayer also call the completion listener, which stops
                // and rewinds.
                false
            }
        }
        // A file that is not on disk leaves the player unprepared, and play() tries to prepare it
        // again later.
        mediaItem.mediaFile?.let { item ->
            if (item.isFileExist()) {
                prepareSource(item.getLocalFileName() ?: return)
            }
        }
    }

    private fun prepareOnlinePlayer() {
        getPlayerInstance().init()
    }

    private fun isLocalPlaying(): Boolean {
        if (prepared && mediaPlayer?.isPlaying == true) {
            return true
        }
        return false
    }

    val isOnlinePlayback: Boolean
        get() = !mediaItem.isLocal()

    val isFileAvailable: Boolean
        get() = mediaItem.isFileDownloaded()

    /**
     * Sets the voice-call stream to its current level with the show-UI flag, so the system volume
     * panel appears while the level stays the same.
     */
    fun refreshVolume() {
        val audio = getAudioManager() ?: return
        audio.setStreamVolume(
            AudioManager.STREAM_VOICE_CALL,
            audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
            AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        )
    }

    /**
     * Also clears active, so a later play() refuses until setActive(true) or load(true) sets it
     * again.
     */
    fun pause() {
        when {
            isOnlinePlayback -> {
                val player = getPlayerInstance()
                if (player.isPlaying()) {
                    player.pause()
                }
            }

            isLocalPlaying() -> {
                mediaPlayer?.pause()
            }
        }
        // onPause is reported even when nothing was playing.
        listener?.onPause()
        active = false
    }

    /**
     * Handles local playback only. It reports onStop and returns false when there is no player,
     * when preparation fails, or while inactive. It returns true once the audio has started and
     * the tick is running.
     */
    fun play(): Boolean {
        val player = mediaPlayer
        if (player == null) {
            stop()
            return false
        }
        if (!prepared) {
            prepareLocalFile()
        }
        if (!prepared || !active) {
            stop()
            return false
        }
        player.start()
        startProgressTimer()
        notifyStart()
        return true
    }

    /**
     * Matters only while the file is not downloaded: the online player is re-initialised, or the
     * local player is recreated so that a file now present gets prepared.
     */
    fun refreshPlayer() {
        if (!isFileAvailable) {
            if (isOnlinePlayback) {
                prepareOnlinePlayer()
            } else {
                releasePlayer()
                createMediaPlayer()
            }
        }
    }

    /**
     * Stops playback first, then detaches from the shared singletons, then restores the audio
     * mode, and last stops the tick.
     */
    fun release() {
        stopAndReset()
        unregisterListeners()
        cleanUp()
        stopProgressTimer()
    }

    /**
     * Sends the first tick at once, and each tick reschedules itself 200 ms later.
     */
    fun startProgressTimer() {
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun stopProgressTimer() {
        handler.removeMessages(1)
    }

    fun stop() {
        stopProgressTimer()
        listener?.onStop()
    }

    fun togglePlayback() {
        val customToggle = onToggle
        if (customToggle != null) {
            customToggle()
        } else if (isOnlinePlayback) {
            toggleOnlineItem()
        } else {
            toggleLocalPlayback()
        }
    }

    /**
     * The 10 ms delay, together with removing any pending message, merges rapid repeated requests
     * into one routeAudioSource call.
     */
    fun scheduleAudioRoute() {
        handler.removeMessages(MSG_ROUTE_AUDIO)
        handler.sendEmptyMessageDelayed(MSG_ROUTE_AUDIO, 10L)
    }

    fun getAudioSourceType(): Int = audioSourceType

    /** A video voicemail: its media file carries an attachment (the video's thumbnail) or is a video file. */
    fun isVideo(): Boolean {
        val file = mediaItem.mediaFile ?: return false
        return !file.getAttachmentLocalFilePath().isNullOrEmpty() || ZmMimeTypeUtils.isVideoFile(file.getLocalFileName())
    }

    /** Seeking needs a prepared local player or a stream the shared player holds. */
    fun canSeek(): Boolean {
        if (isOnlinePlayback) {
            val player = getPlayerInstance()
            return player.isPlaying() || player.isPaused()
        }
        return prepared
    }

    /**
     * Readies the item for the cover: a file already on disk gets its local player (init creates one only
     * for files still to come). autoPlay makes the helper active, so play() and a finishing download start
     * the audio.
     */
    fun load(autoPlay: Boolean) {
        active = autoPlay
        if (isFileAvailable && !isOnlinePlayback && mediaPlayer == null && !isVideo()) {
            createMediaPlayer()
            prepareLocalFile()
        }
    }

    /** The video page started: route the audio and tick the progress (read through the position provider). */
    fun onVideoStarted() {
        updateAudioRoute()
        startProgressTimer()
    }

    fun onVideoPaused() {
        stopProgressTimer()
    }

    /** The video page has its player: report the position once so the cover shows the duration. */
    fun onVideoPrepared() {
        notifyPosition(getPosition().toInt())
    }

    fun getDuration(): Long {
        // Tries the provider first, then the player. A local duration of 95000 ms gives 95. A
        // result of zero or less falls back to the file's stored duration: an unprepared local
        // player gives 0, so the media file's duration is returned, and with no media file the 0
        // stays.
        durationProvider?.let { return it() }
        val duration = if (isOnlinePlayback) {
            getPlayerInstance().getDuration()
        } else if (prepared) {
            mediaPlayer?.duration?.div(1000L) ?: 0L
        } else {
            0L
        }
        if (duration <= 0L) {
            mediaItem.mediaFile?.let { return it.getFileDuration().toLong() }
        }
        return duration
    }

    fun getDurationProvider(): (() -> Long)? = durationProvider

    fun getPositionProvider(): (() -> Long)? = positionProvider

    fun getListener(): PlayerCallback? = listener

    fun getOnAudioSourceTypeChanged(): ((Int) -> Unit)? = onAudioSourceTypeChanged

    fun getPosition(): Long {
        // Tries the provider first, then the shared player's raw position for streams, then the
        // local player's position in seconds. It returns 0 when the local player is missing or
        // unprepared.
        positionProvider?.let { return it() }
        if (isOnlinePlayback) {
            return getPlayerInstance().getCurrentPosition().toLong()
        }
        return if (mediaPlayer != null && prepared) {
            mediaPlayer!!.currentPosition / 1000L
        } else {
            0L
        }
    }

    fun getOnStop(): (() -> Unit)? = onStop

    fun getOnSeek(): ((Int) -> Unit)? = onSeek

    fun getOnToggle(): (() -> Unit)? = onToggle

    fun updateAudioRoute() {
        // Re-applies the current type without changing it. Speaker resets the route; any other
        // type re-enters call mode with whichever device is connected, Bluetooth first, even if
        // that device differs from the stored type.
        val audio = getAudioManager() ?: return
        when {
            audioSourceType == 0 -> {
                audio.stopBluetoothSco()
                resetAudioRoute()
            }

            AudioRouteController.getInstance().bluetoothHeadsetConnected -> {
                setCallAudioMode()
                audio.startBluetoothSco()
            }

            AudioRouteController.getInstance().wiredHeadsetConnected -> {
                setCallAudioMode()
            }

            CallStateManager.getInstance().hasEarpiece() -> {
                setCallAudioMode()
            }
        }
    }

    /**
     * Events for the cover view. onResult carries a non-zero result from a download or URL
     * request, with -1 when the reply had no error code.
     */
    interface PlayerCallback {
        fun onReady()
        fun onStart()
        fun onPause()
        fun onStop()
        fun onError(errorCode: Int)
        fun onPositionChanged(position: Int)
        fun onResult(result: Int, errorCode: Int)
    }
}
