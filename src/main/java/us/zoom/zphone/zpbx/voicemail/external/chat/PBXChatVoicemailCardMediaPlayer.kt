/*
 * Plays voicemail cards from chat through one of two engines: a downloaded file goes through an
 * Android MediaPlayer, and any other voicemail goes through the shared SipAudioFilePlayer once a
 * play URL has been fetched. play picks the path, sets localPlayingId or onlinePlayingId, and may
 * park a PlayRequest in pendingRequest until voicemailSink reports a finished download or URL
 * request that matches it. Both engines end in startPlayback, notifyLoading, pausePlayback or
 * stopPlayback, which update mediaStatus, call the per-id PlaybackListener and emit a state number
 * on stateFlow. While audio plays, the route follows headset changes and the proximity sensor.
 * registerListeners must run before results can arrive, and release tears everything down.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

import com.belrozo.videobox.ptapp.PhoneProtos

import app.headset.AudioRouteController
import app.headset.HeadsetListener as OnHeadsetStatusListener

import java.io.IOException
import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import us.zoom.libtools.ZmBaseApplication
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.ErrorCodeUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.SipAudioFilePlayer
import us.zoom.proguard.SipAudioRouter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI

internal class PBXChatVoicemailCardMediaPlayer(
    private val appContext: Context,
    private val voicemailManager: PBXChatVoicemailManager,
) {

    companion object {
        private const val TAG = "PBXChatVoicemailMediaPlayer"
        /**
         * progressRunnable posts itself again at this interval, but listeners get whole seconds,
         * so the same second is usually reported more than once.
         */
        private const val PROGRESS_INTERVAL_MS = 300L
        private const val PROXIMITY_SENSOR_TYPE = 8 // Sensor.TYPE_PROXIMITY

        /**
         * Set as the MediaPlayer completion listener by startLocalPlayback. stopPlayback clears
         * localPlayingId, so a progress tick that is already queued finds no id and does not post
         * itself again. The player is then rewound to zero.
         */
        private fun onPlaybackCompleted(
            player: PBXChatVoicemailCardMediaPlayer,
            mp: MediaPlayer,
        ) {
            // The argument is read before stopPlayback clears localPlayingId, so the listener of
            // the card that finished still gets onStop.
            player.stopPlayback(player.localPlayingId)
            player.handler.removeCallbacks(player.progressRunnable)
            player.mediaPlayer.seekTo(0)
            player.localPaused = false
        }
    }

    /** Playback state of a voicemail card. */
    enum class MediaStatus { PLAYING, PAUSE, LOADING, STOP }

    /** Callback for per-voicemail playback events. */
    interface PlaybackListener {
        fun onLoading()
        fun onPlay()
        fun onPause()
        fun onProgress(currentPosition: Int)
        fun onStop()
    }

    /**
     * Records what play is waiting for: downloadReqId for a file download, or urlReqId for a
     * play-URL request. Both are null when the file was already downloading, so only the
     * download-finished callback, which matches by item id, can resume that request.
     */
    class PlayRequest(
        val item: PBXCallHistory,
        val downloadReqId: String? = null,
        val urlReqId: String? = null,
    )

    /**
     * Starts at 2, the same value that stopPlayback emits. From the notify methods below, 0 is
     * playing, 1 paused, 2 stopped and 3 loading.
     */
    private val emitFlow = MutableStateFlow(2)
    val stateFlow: StateFlow<Int> = emitFlow

    /**
     * One status is shared by both engines. getMediaStatus reports it only for the id held in
     * localPlayingId or onlinePlayingId, and STOP for any other card.
     */
    private var mediaStatus = MediaStatus.STOP
    private val mediaPlayer = MediaPlayer()
    /**
     * Set before the file is ready, so a toggle or stop during a download still recognises the
     * card. stopPlayback clears it together with onlinePlayingId.
     */
    private var localPlayingId: String? = null
    /**
     * True only after pauseLocal has paused a player that was running. getPosition needs it
     * because MediaPlayer.isPlaying is false while paused.
     */
    private var localPaused = false
    private var onlinePlayingId: String? = null
    /**
     * Holds one listener per voicemail id. Adding a second listener for the same id replaces the
     * first, and null or empty ids are rejected.
     */
    private val listeners = HashMap<String, PlaybackListener>()
    private var pendingRequest: PlayRequest? = null
    /**
     * Uses the main looper, so progress ticks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** There are 4 audio routes: earpiece, speaker, Bluetooth sco (headset), and wired headset. */
    var audioMode = 0

    /**
     * Lazy, so the object that gets registered is the same one that releaseProximitySensor later
     * unregisters.
     */
    private val sensorListener by lazy { SensorListener(this) }
    private val headsetListener by lazy { HeadsetListener(this) }

    /**
     * Receives the results of requests started by tryOnlinePlay and ensureLocalFile. Each handler
     * drops events that do not belong to pendingRequest.
     */
    private val voicemailSink = object : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {

        override fun onRequestDoneForPlayVoicemailURL(
            voicemailId: String?, redirectPlayUri: String?, result: Int, requestId: String?,
        ) {
            super.onRequestDoneForPlayVoicemailURL(voicemailId, redirectPlayUri, result, requestId)
            // play, pause and stop all clear pendingRequest, so an answer to a request that was
            // superseded or cancelled is dropped here.
            val request = pendingRequest ?: return
            if (request.urlReqId != requestId || voicemailId != request.item.id) {
                return
            }
            // Result 219 shows an alert and stops the card. Any other result falls through to the
            // URI check.
            if (result == 219) {
                ZMPrismAlertDialogBuilder(appContext).apply {
                    setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                    setPositiveButton(R.string.zm_lbl_confirm, null)
                    show()
                }
                stopPlayback(request.item.id)
                return
            }
            // A non-empty URI goes to SipAudioFilePlayer, and playerListener then reports loading
            // and playing. An empty URI stops the card.
            if (!redirectPlayUri.isNullOrEmpty()) {
                playOnlineUri(redirectPlayUri, request.item)
            } else {
                stopPlayback(request.item.id)
            }
        }

        override fun onMediaFileDownloadProgress(
            requestId: String?, mediaFileId: String?, percentage: Int,
        ) {
            super.onMediaFileDownloadProgress(requestId, mediaFileId, percentage)
            // Progress only refreshes the loading state, and the percentage is not passed on.
            val request = pendingRequest ?: return
            if (request.downloadReqId != requestId) {
                return
            }
            notifyLoading(request.item.id)
        }

        override fun onMediaFileDownloadFinished(
            requestId: String?, mediaFileProto: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, errorCode: Int,
        ) {
            super.onMediaFileDownloadFinished(requestId, mediaFileProto, result, errorCode)
            if (mediaFileProto == null) {
                Logger2.error(TAG, "[OnMediaFileDownloadFinished] proto is null!")
                return
            }
            // Finds the card whose media file has the proto's id and copies the proto into it. The
            // file data is updated even when no play request is waiting for it.
            val targetItem = voicemailManager.cards.values.mapNotNull { it.getItem() }.find {
                it.mediaFile?.getId() == mediaFileProto.getId()
            } ?: return
            targetItem.mediaFile?.fromProto(mediaFileProto)
            val request = pendingRequest ?: return

            // Matching is by item id, not request id. A PlayRequest created for a download that
            // was already running has no downloadReqId, and it still resumes here.
            if (!StringUtils.isSameString(request.item.id, targetItem.id)) {
                Logger2.info(
                    TAG,
                    "[OnMediaFileDownloadFinished] not match request item, " + "downloadID: %s, targetID: %s",
                    request.item.id, targetItem.id,
                )
                return
            }
            // 0 plays the file. 201 shows a toast, 219 shows an alert, and any other value shows a
            // toast. Every non-zero branch stops the card.
            when (result) {
                0 -> {
                    playLocalItem(targetItem)
                }

                201 -> {
                    ToastUtils.showToast(
                        appContext.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349),
                        1,
                    )
                    stopPlayback(targetItem.id)
                }

                219 -> {
                    ZMPrismAlertDialogBuilder(appContext).apply {
                        setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                        setPositiveButton(R.string.zm_lbl_confirm, null)
                        show()
                    }
                    stopPlayback(targetItem.id)
                }

                else -> {
                    var reason = appContext.getString(R.string.zm_sip_voice_mail_download_failed_27110)
                    if (ErrorCodeUtils.isShowErrorCode(result)) {
                        // The failure text and errorCode are formatted together into
                        // zm_error_code_315867.
                        reason = appContext.getString(R.string.zm_error_code_315867, reason, errorCode)
                    }
                    ToastUtils.showToast(reason, 1)
                    stopPlayback(targetItem.id)
                }
            }
        }
    }

    /**
     * Looked up on each access through the application context. Callers return early when it is
     * null.
     */
    private val audioManager: AudioManager?
        get() = ZmBaseApplication.getAppContext()?.getSystemService("audio") as? AudioManager

    private val sipAudioFilePlayer: SipAudioFilePlayer
        get() = SipAudioFilePlayer.getInstance()

    private fun scope(): CoroutineScope = voicemailManager.scope

    /**
     * Reports the MediaPlayer position in whole seconds using integer division; 2999 ms becomes 2.
     * It stops posting itself once localPlayingId is null.
     */
    private val progressRunnable = object : Runnable {

        override fun run() {
            val playingId = localPlayingId
            if (!playingId.isNullOrEmpty()) {
                val position = mediaPlayer.currentPosition
                notifyProgress(playingId, position / 1000)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /**
     * Every event from the shared player is credited to onlinePlayingId. When that is null, no
     * listener is found, but mediaStatus and stateFlow still change.
     */
    private val playerListener = object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {

        override fun onPlayCompleted() {
            super.onPlayCompleted()
            stopPlayback(onlinePlayingId)
        }

        override fun onPlayPositionChanged(currentPosition: Int) {
            super.onPlayPositionChanged(currentPosition)
            notifyProgress(onlinePlayingId, currentPosition / 1000)
        }

        override fun onPlayStatusChanged(status: Int, errorCode: Int) {
            super.onPlayStatusChanged(status, errorCode)
            // 2 shows loading, 3 playing and 4 paused. 5, 6 and 7 show a failure toast and stop
            // the card. Other statuses are ignored.
            when (status) {
                2 -> notifyLoading(onlinePlayingId)
                3 -> startPlayback(onlinePlayingId)
                4 -> pausePlayback(onlinePlayingId)
                5, 6, 7 -> {
                    var error = appContext.getString(R.string.zm_sip_audio_play_failed_315867)
                    // An errorCode of -1 leaves the code out of the toast text.
                    if (errorCode != -1) {
                        error = appContext.getString(R.string.zm_error_code_315867, error, errorCode)
                    }
                    ToastUtils.showToast(error, 1)
                    stopPlayback(onlinePlayingId)
                }
            }
        }
    }

    /**
     * Must run before any play so that request results and player events reach this instance.
     * release removes the same two objects.
     */
    fun registerListeners() {
        BlockNumberManager.getInstance().addListener(voicemailSink)
        SipAudioFilePlayer.getInstance().addListener(playerListener)
    }

    fun isPlayingNow(): Boolean = mediaPlayer.isPlaying || sipAudioFilePlayer.isPlaying()

    /**
     * Each half does nothing when its playing id is null.
     */
    fun pauseAll() {
        pauseLocal()
        pauseOnline()
    }

    /**
     * Clears the pause flag and any pending request. The try methods then stop whatever is playing
     * before they start the new item.
     */
    fun play(item: PBXCallHistory?) {
        if (item == null) {
            Logger2.error(TAG, "[play] voicemail item is null.")
            return
        }
        localPaused = false
        pendingRequest = null
        if (item.isLocal()) {
            tryLocalPlay(item)
        } else {
            tryOnlinePlay(item)
        }
    }

    /**
     * Called when the cover sheet the card handed its voicemail to closes: a voicemail that was playing
     * then (item.wasPlaying) plays on, a downloaded one from the second it had reached (savedPlayPosition).
     */
    fun restorePlayback(item: PBXCallHistory?) {
        if (item == null || !item.wasPlaying) {
            return
        }
        item.wasPlaying = false
        play(item)
        // The seek applies only when play started the local file at once because it was already
        // downloaded. For example, savedPlayPosition 12 seeks to 12000 ms. A download or an online
        // play starts from zero.
        if (localPlayingId == item.id && mediaPlayer.isPlaying && item.savedPlayPosition > 0) {
            mediaPlayer.seekTo(item.savedPlayPosition * 1000)
        }
    }

    /** Toggles between pause and play for the given voicemail, or starts it if another one is active. */
    fun togglePlayOfflineMedia(item: PBXCallHistory?) {
        if (item == null) {
            Logger2.error(TAG, "[toggle] voicemail item is null.")
            return
        }
        // A voicemail that matches neither active id is started fresh.
        if (localPlayingId != item.id && onlinePlayingId != item.id) {
            play(item)
            return
        }
        // Resuming a paused local item calls startLocalPlayback on the player that is already
        // prepared, with no reset or re-prepare.
        if (item.isLocal()) {
            if (localPlayingId == item.id) {
                if (mediaPlayer.isPlaying) {
                    pauseLocal()
                } else {
                    startLocalPlayback()
                }
            } else {
                play(item)
            }
            return
        }
        // Online resume goes through resumeOnline, which only acts while the shared player reports
        // it is paused.
        if (onlinePlayingId == item.id) {
            if (sipAudioFilePlayer.isPlaying()) {
                pauseOnline()
            } else {
                resumeOnline()
            }
        } else {
            play(item)
        }
    }

    fun addListener(voicemailId: String?, listener: PlaybackListener) {
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[addListener] voicemail id is null.")
            return
        }
        listeners[voicemailId] = listener
    }

    fun removeListener(voicemailId: String?) {
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[removeListener] voicemail id is null.")
            return
        }
        listeners.remove(voicemailId)
    }

    fun isVoicemailPlaying(voicemailId: String?): Boolean {
        if (voicemailId.isNullOrEmpty()) {
            return false
        }
        if (localPlayingId == voicemailId) {
            return mediaPlayer.isPlaying
        }
        if (onlinePlayingId == voicemailId) {
            return sipAudioFilePlayer.isPlaying()
        }
        return false
    }

    fun getPosition(voicemailId: String?): Int {
        if (voicemailId.isNullOrEmpty()) {
            return 0
        }
        // Positions are in seconds. The local branch uses localPaused because a paused MediaPlayer
        // reports isPlaying as false.
        if (localPlayingId == voicemailId && (mediaPlayer.isPlaying || localPaused)) {
            return mediaPlayer.currentPosition / 1000
        }
        if (onlinePlayingId == voicemailId && (sipAudioFilePlayer.isPlaying() || sipAudioFilePlayer.isPaused())) {
            return sipAudioFilePlayer.getCurrentPosition()
        }
        return 0
    }

    fun getMediaStatus(item: PBXCallHistory?): MediaStatus {
        if (item == null) {
            Logger2.error(TAG, "[getMediaStatus] item is null.")
            return MediaStatus.STOP
        }
        if (item.id != localPlayingId && item.id != onlinePlayingId) {
            return MediaStatus.STOP
        }
        return mediaStatus
    }

    /**
     * The sinks are unhooked first, so no callbacks arrive during teardown. A released MediaPlayer
     * cannot be used again, so this instance cannot play after this call.
     */
    fun release() {
        BlockNumberManager.getInstance().removeListener(voicemailSink)
        SipAudioFilePlayer.getInstance().removeListener(playerListener)
        handler.removeCallbacks(progressRunnable)
        mediaPlayer.release()
        sipAudioFilePlayer.release()
        stopAudio()
        releaseProximitySensor()
    }

    /**
     * stopAllPlayback clears both ids and pendingRequest before the URL is requested. If no
     * request id comes back, nothing is set and the card stays stopped.
     */
    private fun tryOnlinePlay(item: PBXCallHistory) {
        Logger2.info(TAG, "[tryOnlinePlay] voicemail id: %s", item.id)
        stopAllPlayback()
        val requestId = BlockNumberManager.getInstance().requestPlayVoicemailURL(item.id)
        if (requestId.isNullOrEmpty()) {
            Logger2.error(TAG, "[tryOnlinePlay] error when requestPlayVoicemailURL.")
            return
        }
        onlinePlayingId = item.id
        pendingRequest = PlayRequest(item, urlReqId = requestId)
        notifyLoading(onlinePlayingId)
    }

    /**
     * The id is set before the file check, so a toggle or stop while a download runs can match
     * this card.
     */
    private fun tryLocalPlay(item: PBXCallHistory) {
        Logger2.info(TAG, "[tryLocalPlay] voicemail id: %s", item.id)
        stopAllPlayback()
        localPlayingId = item.id
        if (ensureLocalFile(item)) {
            playLocalItem(item)
        }
    }

    private fun isBluetoothOrWiredHeadset(): Boolean =
        AudioRouteController.getInstance().wiredHeadsetConnected ||
            AudioRouteController.getInstance().bluetoothHeadsetConnected

    /**
     * Returns true only for a file that is already downloaded. For a download in progress, it
     * waits on that download with an id-less PlayRequest. Otherwise it starts a download under a
     * new UUID and marks the file as downloading, so a repeated play does not request it again.
     */
    private fun ensureLocalFile(item: PBXCallHistory): Boolean {
        val mediaItem = item.mediaFile ?: return false
        if (mediaItem.isFileDownloading()) {
            notifyLoading(item.id)
            pendingRequest = PlayRequest(item)
            return false
        }
        if (item.isFileDownloaded()) {
            return true
        }
        val requestId = newRequestId()
        if (BlockNumberManager.getInstance().requestDownloadMediaFile(mediaItem.getId(), requestId)) {
            // The second positional argument is downloadReqId. The download-finished callback
            // matches this request by item id, and the progress callback matches it by this id.
            pendingRequest = PlayRequest(item, requestId)
            mediaItem.setFileDownloading(true)
            notifyLoading(item.id)
        } else {
            Logger2.error(TAG, "[checkLocalMediaFile] error when requestDownloadMediaFile.")
        }
        return false
    }

    /**
     * reset returns the player to idle, which setDataSource requires. prepare is synchronous, so
     * playback starts in the same call.
     */
    private fun playLocalItem(item: PBXCallHistory) {
        val fileName = item.mediaFile?.getLocalFileName()
        if (fileName.isNullOrEmpty()) {
            Logger2.error(TAG, "[playLocalItem] file name is null, voicemail id: ${item.id}")
            return
        }
        mediaPlayer.reset()
        try {
            mediaPlayer.setDataSource(fileName)
            mediaPlayer.prepare()
        } catch (exception: IOException) {
            Logger2.error(TAG, exception, "[playLocalItem] prepare failed, voicemail id: ${item.id}")
            stopPlayback(item.id)
            return
        }
        startLocalPlayback()
    }

    /**
     * start runs first, then startPlayback routes the audio and registers the sensors. Removing
     * the runnable before posting it keeps a single chain of ticks. If localPlayingId is null, the
     * player sounds but no state is emitted.
     */
    private fun startLocalPlayback() {
        mediaPlayer.start()
        localPaused = false
        localPlayingId?.let {
            startPlayback(it)
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
        // The completion listener is set again on every start, including resumes.
        mediaPlayer.setOnCompletionListener { mp -> onPlaybackCompleted(this, mp) }
    }

    /**
     * An item with no devKey passes an empty key.
     */
    private fun playOnlineUri(uri: String, item: PBXCallHistory) {
        var devKey: String = item.devKey ?: ""
        sipAudioFilePlayer.play(uri, devKey, "")
    }

    /**
     * State changes only if the player was paused and resume reports success.
     */
    private fun resumeOnline() {
        if (sipAudioFilePlayer.isPaused() && sipAudioFilePlayer.resume()) {
            startPlayback(onlinePlayingId)
        }
    }

    /**
     * Runs on every start and every resume, so the audio route is chosen again and the headset and
     * proximity listeners are registered again each time.
     */
    private fun startPlayback(voicemailId: String?) {
        prepareAudio()
        listeners[voicemailId]?.onPlay()
        mediaStatus = MediaStatus.PLAYING
        emitMediaState(0)
    }

    private fun notifyLoading(voicemailId: String?) {
        listeners[voicemailId]?.onLoading()
        mediaStatus = MediaStatus.LOADING
        emitMediaState(3)
    }

    /**
     * Releases the sensor and headset listeners, so a paused card no longer switches routes.
     * pendingRequest is dropped, but the ids are kept so a toggle can resume.
     */
    private fun pausePlayback(voicemailId: String?) {
        releaseProximitySensor()
        listeners[voicemailId]?.onPause()
        mediaStatus = MediaStatus.PAUSE
        emitMediaState(1)
        pendingRequest = null
    }

    /**
     * Clears both ids whichever engine was playing, and drops any pending request, so later
     * request results are ignored.
     */
    private fun stopPlayback(voicemailId: String?) {
        releaseProximitySensor()
        listeners[voicemailId]?.onStop()
        mediaStatus = MediaStatus.STOP
        emitMediaState(2)
        localPlayingId = null
        onlinePlayingId = null
        pendingRequest = null
    }

    private fun notifyProgress(voicemailId: String?, currentSeconds: Int) {
        listeners[voicemailId]?.onProgress(currentSeconds)
    }

    private fun newRequestId(): String = UUID.randomUUID().toString()

    /**
     * Emits on the manager's scope, so collectors see the value asynchronously. StateFlow skips a
     * value equal to the current one, so a repeated state is not delivered again.
     */
    private fun emitMediaState(state: Int) {
        scope().launch {
            emitFlow.emit(state)
        }
    }

    /**
     * Registered only between prepareAudio and releaseProximitySensor. On connect it turns the
     * speakerphone off and picks SCO or wired mode. On disconnect from mode 3 or 2 it pauses
     * playback, stops SCO and returns to the speaker. From mode 0 or 1 it does nothing.
     */
    internal class HeadsetListener(private val player: PBXChatVoicemailCardMediaPlayer) : OnHeadsetStatusListener {

        override fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean, bluetoothHeadsetConnected: Boolean) {
            val mgr = player.audioManager ?: return
            if (bluetoothHeadsetConnected || wiredHeadsetConnected) {
                player.setEarpieceRoute(mgr)

                var newMode: Int
                if (bluetoothHeadsetConnected) {
                    mgr.startBluetoothSco()
                    newMode = 3 // Bluetooth sco
                } else {
                    if (player.audioMode == 3) {
                        mgr.stopBluetoothSco()
                    }
                    newMode = 2 // wired headset
                }
                player.audioMode = newMode
                return
            }
            if (player.audioMode == 3 || player.audioMode == 2) {
                if (player.isPlayingNow()) {
                    player.pauseAll()
                }
                mgr.stopBluetoothSco()
                player.setSpeakerRoute(mgr)
                player.audioMode = 0
            }
        }

        override fun onBluetoothScoAudioStatus(state: Boolean) {
        }
    }

    /**
     * Ignored while a wired or Bluetooth headset is connected. If the sensor's maximum range is
     * above 3, a reading of 3.0 or less counts as near and selects the earpiece. Otherwise any
     * reading below the maximum range counts as near; for example, with a range of 1.0, a reading
     * of 0 selects the earpiece and 1.0 selects the speaker.
     */
    internal class SensorListener(private val player: PBXChatVoicemailCardMediaPlayer) : SensorEventCallback() {

        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            val sensor = event.sensor ?: return
            if (sensor.getType() != PROXIMITY_SENSOR_TYPE) return
            if (player.isBluetoothOrWiredHeadset()) return
            val distance = event.values.getOrNull(0) ?: return
            Logger2.info(
                TAG,
                "[onSensorChanged], distance=%.2f, maxRange=%.2f",
                distance, event.sensor.maximumRange,
            )
            // toInt truncates, so a maximum range of 3.9 becomes 3 and takes the else branch.
            if (event.sensor.maximumRange.toInt() > 3) {
                player.setEarSpeaker(distance <= 3.0f)
            } else {
                player.setEarSpeaker(distance < event.sensor.maximumRange)
            }
        }
    }

    private fun prepareAudio() {
        applyAudioRoute()
        registerProximitySensor()
    }

    /**
     * SCO is checked before the wired headset, and the speaker is used otherwise, with SCO
     * stopped. SipAudioRouter is set to mode 3 in every branch.
     */
    private fun applyAudioRoute() {
        val mgr = audioManager ?: return
        val newMode: Int
        when {
            AudioRouteController.getInstance().bluetoothScoConnected -> {
                setEarpieceRoute(mgr)
                mgr.startBluetoothSco()
                newMode = 3 // Bluetooth sco
            }

            AudioRouteController.getInstance().wiredHeadsetConnected -> {
                setEarpieceRoute(mgr)
                newMode = 2 // wired headset
            }

            else -> {
                setSpeakerRoute(mgr)
                mgr.stopBluetoothSco()
                newMode = 0 // speaker
            }
        }
        audioMode = newMode
        SipAudioRouter.getInstance().setAudioMode(3)
    }

    private fun setEarSpeaker(earpiece: Boolean) {
        val mgr = audioManager ?: return
        val newMode: Int
        if (earpiece) {
            setEarpieceRoute(mgr)
            newMode = 1 // earpiece
        } else {
            setSpeakerRoute(mgr)
            newMode = 0 // speaker
        }
        audioMode = newMode
    }

    private fun setEarpieceRoute(mgr: AudioManager) {
        mgr.setSpeakerphoneOn(false)
    }

    /**
     * The microphone is unmuted only while a wired headset is connected, and then the speakerphone
     * is turned on.
     */
    private fun setSpeakerRoute(mgr: AudioManager) {
        if (AudioRouteController.getInstance().wiredHeadsetConnected) {
            mgr.setMicrophoneMute(false)
        }
        mgr.setSpeakerphoneOn(true)
    }

    /**
     * Also adds the headset listener. Any exception from the sensor service is logged and
     * swallowed, so playback continues without proximity switching.
     */
    private fun registerProximitySensor() {
        AudioRouteController.getInstance().addListener(headsetListener)
        try {
            val sensorManager = appContext.getSystemService("sensor") as? SensorManager
            sensorManager?.getDefaultSensor(PROXIMITY_SENSOR_TYPE)?.let { sensor ->
                sensorManager.registerListener(sensorListener, sensor, 3)
            }
        } catch (exception: Exception) {
            Logger2.error(TAG, exception, "[initAudioSource] startMonitorProximity failed")
        }
    }

    /**
     * pausePlayback runs even if the player was not running, so the card always shows paused.
     * localPaused is set only when a pause really happened.
     */
    private fun pauseLocal() {
        localPlayingId?.let { playingId ->
            Logger2.info(TAG, "[pauseLocalMedia], localPlayingId: %s", playingId)
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                localPaused = true
            }
            pausePlayback(localPlayingId)
            handler.removeCallbacks(progressRunnable)
        }
    }

    private fun pauseOnline() {
        onlinePlayingId?.let { playingId ->
            Logger2.info(TAG, "[pauseOnlineMedia], onlinePlayingId: %s", playingId)
            if (sipAudioFilePlayer.isPlaying()) {
                sipAudioFilePlayer.pause()
            }
            pausePlayback(onlinePlayingId)
        }
    }

    /**
     * The router mode is reset only when there is no active SIP call.
     */
    private fun stopAudio() {
        audioManager?.stopBluetoothSco()
        if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
            SipAudioRouter.getInstance().resetAudioMode()
        }
    }

    /**
     * The same lazy listener instances are removed here, so registering again later starts clean.
     */
    private fun releaseProximitySensor() {
        AudioRouteController.getInstance().removeListener(headsetListener)
        try {
            val sensorManager = appContext.getSystemService("sensor") as? SensorManager
            sensorManager?.unregisterListener(sensorListener)
        } catch (exception: Exception) {
            Logger2.error(TAG, exception, "[releaseAudioSource] stopMonitorProximity failed")
        }
    }

    /**
     * Each half does nothing when its id is null.
     */
    fun stopAllPlayback() {
        stopLocal()
        stopOnline()
    }

    private fun stopLocal() {
        localPlayingId?.let { playingId ->
            Logger2.info(TAG, "[stopLocalMedia], localPlayingId: %s", playingId)
            if (mediaPlayer.isPlaying) {
                // Ticks are removed only here. If the player was not running, the tick chain ends
                // by itself once stopPlayback clears localPlayingId.
                mediaPlayer.stop()
                handler.removeCallbacks(progressRunnable)
            }
            stopPlayback(localPlayingId)
        }
    }

    private fun stopOnline() {
        onlinePlayingId?.let { playingId ->
            Logger2.info(TAG, "[stopOnlineMedia], onlinePlayingId: %s", playingId)
            // The shared player is stopped only when it reports playing or paused. The card is
            // stopped either way.
            if (sipAudioFilePlayer.isPlaying() || sipAudioFilePlayer.isPaused()) {
                sipAudioFilePlayer.stop()
            }
            stopPlayback(onlinePlayingId)
        }
    }
}
