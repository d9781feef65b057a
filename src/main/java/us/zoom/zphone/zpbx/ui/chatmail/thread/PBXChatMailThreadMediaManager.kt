/*
 * Plays voicemail audio in a chat-mail thread in one of two ways: from a local file through a
 * MediaPlayer, or by streaming through the shared SipAudioFilePlayer. play() and toggle() choose
 * the path from item.allowDownload. The local path may first request a download, and the online
 * path first requests a play URL. downloadListener and playerListener finish that work once a
 * callback matches onlineRequest. The ids localPlayingId and onlinePlayingId, plus one shared
 * mediaStatus, mark the active item, and PlaybackListeners whose voicemail id matches hear each
 * change. register() must run before callbacks can arrive.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.headset.AudioRouteController
import java.util.UUID
import us.zoom.libtools.ZmBaseApplication
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.ErrorCodeUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipAudioFilePlayer
import us.zoom.proguard.SipAudioRouter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.server.CmmMediaFileService
import us.zoom.zphone.zpbx.server.CmmMediaFileServiceSinkUI

class PBXChatMailThreadMediaManager(private val viewModel: CmmChatMailSessionThreadViewModel) {
    /**
     * Id of the item on the local MediaPlayer path. tryLocalPlay sets it before the file is known
     * to exist. stopPlayback clears it, which also ends the progress loop.
     */
    private var localPlayingId: String? = null
    /**
     * Id of the item streamed through SipAudioFilePlayer. playerListener reports every event
     * against it. stopPlayback clears it together with localPlayingId.
     */
    private var onlinePlayingId: String? = null
    /**
     * Pending download or play-URL request. Callbacks that do not match it are ignored. play,
     * pause and stop reset it to null, so a late callback cannot start playback.
     */
    private var onlineRequest: PlaybackRequest? = null
    /**
     * True only when pauseLocalMedia actually paused a playing MediaPlayer. It lets getPosition
     * report the position of a paused local item.
     */
    private var localPaused = false

    // 0: speaker, 1: ear speaker, 2: wired headset, 3: bluetooth
    var audioRoute = 0
    /**
     * One status shared by both paths. getMediaStatus hands it out only for the currently active
     * id.
     */
    private var mediaStatus = MediaStatus.STOP
    /**
     * This player is never reassigned, so once release() has run the manager cannot play locally
     * again.
     */
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = HashSet<PlaybackListener>()

    /**
     * Main-looper handler, so the local progress loop runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every PROGRESS_INTERVAL_MS while localPlayingId is non-empty and reports
     * whole seconds. For example, a currentPosition of 12750 ms gives 12. Once stopPlayback clears
     * the id, the next run stops posting.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val id = localPlayingId
            if (!id.isNullOrEmpty()) {
                val progress = mediaPlayer.currentPosition / 1000
                notifyProgress(id, progress)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /**
     * Handles media-file service callbacks for the pending onlineRequest: finished downloads,
     * download progress and play-URL replies.
     */
    private val downloadListener =
        object : CmmMediaFileServiceSinkUI.CmmMediaFileServiceSinkListener {
            override fun onMediaFileDownloadFinished(
                reqId: String?,
                id: String?,
                result: Int,
                errorCode: Int
            ) {
                if (id.isNullOrEmpty()) {
                    Logger2.error(TAG, "[OnMediaFileDownloadFinished] id is empty, reqId: %s", reqId)
                    return
                }
                // The lookup is by mediaFile id. The downloaded state is copied into the item
                // before checking the pending request, so an item is refreshed even when a
                // different item is waiting to play.
                val item = viewModel.chatMails.value?.find { it.mediaFile?.id == id } ?: run {
                    // 当前播放的Item不在列表里，无需处理
                    return
                }
                val proto =
                    getMediaFileService()?.getMediaFileItemByID(id) ?: run {
                        Logger2.error(
                            TAG,
                            "[OnMediaFileDownloadFinished] proto is null, id: %s",
                            id
                        )
                        return
                    }
                item.mediaFile?.fromProto(proto)
                val request = onlineRequest ?: return
                // Only the pending request's item may start or fail playback. Other finished
                // downloads only update their item above.
                if (!StringUtils.isSameString(request.item.id, item.id)) {
                    Logger2.info(
                        TAG,
                        "[OnMediaFileDownloadFinished] not match request item, downloadID: %s, targetID: %s",
                        request.item.id,
                        item.id,
                    )
                    return
                }

                // Result 0 plays the file. 201 and 219 show their own messages. Any other result
                // shows a generic failure, with the error code added when ErrorCodeUtils allows
                // it. Each failure branch stops playback of the item.
                when (result) {
                    // download succeeded
                    0 -> {
                        playLocalItem(item)
                    }

                    201 -> {
                        ToastUtils.showToast(
                            getContext().getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349),
                            1
                        )
                        stopPlayback(item.id)
                    }

                    219 -> {
                        ZMPrismAlertDialogBuilder(getContext())
                            .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                            .setPositiveButton(R.string.zm_lbl_confirm, null)
                            .show()
                        stopPlayback(item.id)
                    }

                    else -> {
                        var errorTip =
                            getContext().getString(R.string.zm_sip_voice_mail_download_failed_27110)
                        if (ErrorCodeUtils.isShowErrorCode(result)) {
                            errorTip =
                                getContext().getString(R.string.zm_error_code_315867,
                                    errorTip,
                                    errorCode)
                        }
                        ToastUtils.showToast(errorTip, 1)
                        stopPlayback(item.id)
                    }
                }
            }

            override fun onMediaFileDownloadProgress(reqId: String?, id: String?, percent: Int) {
                val request = onlineRequest ?: return
                // Progress is matched by request id, which is the generated file name saved in
                // checkLocalMediaFile. A request created for a download that was already running
                // holds null here.
                if (request.downloadMediaReqId != reqId) {
                    return
                }
                // Only the loading state is reported; percent is not passed on.
                notifyLoading(request.item.id)

            }

            override fun onRequestDoneForPlayAudioURL(ownerId: String?,
                                                      redirectPlayUri: String?,
                                                      resultCode: Int,
                                                      reqId: String?) {
                // tryOnlinePlay stores the string returned by requestAudioFilePlayURL as
                // requestUrlReqId. Both it and the owner id must match before the reply is used.
                val request = onlineRequest ?: return
                if (request.requestUrlReqId != reqId) {
                    return
                }
                if (ownerId != request.item.id) {
                    return
                }
                // Code 219 and an empty redirect URI both end playback. Otherwise the URI goes to
                // the online player, whose status events then drive the listeners.
                if (resultCode == 219) {
                    ZMPrismAlertDialogBuilder(getContext())
                        .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                        .setPositiveButton(R.string.zm_lbl_confirm, null)
                        .show()
                    stopPlayback(request.item.id)
                } else if (redirectPlayUri.isNullOrEmpty()) {
                    stopPlayback(request.item.id)
                } else {
                    playOnlineUri(redirectPlayUri)
                }
            }
        }
    /**
     * Relays SipAudioFilePlayer events to listeners of onlinePlayingId.
     */
    private val playerListener =
        object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {
            override fun onPlayCompleted() {
                super.onPlayCompleted()
                stopPlayback(onlinePlayingId)
            }

            override fun onPlayPositionChanged(currentPosition: Int) {
                super.onPlayPositionChanged(currentPosition)
                // The position is divided by 1000 before listeners see it, e.g. 4500 gives 4.
                notifyProgress(onlinePlayingId, currentPosition / 1000)
            }

            override fun onPlayStatusChanged(status: Int, errorCode: Int) {
                super.onPlayStatusChanged(status, errorCode)
                // Status 2 marks loading, 3 starts the audio session and marks playing, and 4
                // marks paused. For 5, 6 and 7, a failure toast is shown, with the code added
                // unless it is -1, and playback stops. Other statuses are ignored.
                when (status) {
                    2 -> {
                        notifyLoading(onlinePlayingId)
                    }

                    3 -> {
                        startPlayback(onlinePlayingId)
                    }

                    4 -> {
                        pausePlayback(onlinePlayingId)
                    }

                    5, 6, 7 -> {
                        var errorTip = getContext().getString(R.string.zm_sip_audio_play_failed_315867)
                        if (errorCode != -1) {
                            errorTip =
                                getContext().getString(R.string.zm_error_code_315867, errorTip, errorCode)
                        }
                        ToastUtils.showToast(errorTip, 1)
                        stopPlayback(onlinePlayingId)
                    }
                }
            }
        }

    /**
     * Created lazily once, so the add and remove calls in the monitoring methods pass the same
     * instance.
     */
    private val audioRouteListener: AudioRouteListener by lazy { AudioRouteListener(this) }
    private val proximityListener: ProximitySensorListener by lazy { ProximitySensorListener(this) }

    /**
     * Throws if there is no application instance.
     */
    private fun getContext(): Context = ZmBaseApplication.getInstance()!!

    internal fun getAudioManager(): AudioManager? {
        return ZmBaseApplication.getInstance()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    @JvmName("getAudioRouteListenerInstance")
    fun getAudioRouteListener(): AudioRouteListener {
        return audioRouteListener
    }

    @JvmName("getProximityListenerInstance")
    fun getProximityListener(): ProximitySensorListener {
        return proximityListener
    }

    /**
     * Must be called before playback, so that download and player callbacks reach this manager.
     * release() undoes it.
     */
    fun register() {
        CmmMediaFileServiceSinkUI.instance.addListener(downloadListener)
        SipAudioFilePlayer.getInstance().addListener(playerListener)
    }

    /**
     * Unregisters callbacks, ends the progress loop, releases the local MediaPlayer and the shared
     * online player, and then restores audio mode and sensor listeners.
     */
    fun release() {
        CmmMediaFileServiceSinkUI.instance.removeListener(downloadListener)
        SipAudioFilePlayer.getInstance().removeListener(playerListener)
        handler.removeCallbacks(progressRunnable)
        mediaPlayer.release()
        getOnlineMediaManager().release()
        stopAudioRoute()
        stopProximityMonitoring()
    }

    private fun getOnlineMediaManager() = SipAudioFilePlayer.getInstance()

    private fun getMediaFileService(): CmmMediaFileService? {
        return CmmChatMailManager.instance.mMediaFileService
    }

    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener)
    }

    /**
     * Clears the pause flag and any pending request, then picks the path. Items that allow
     * download play from a local file; the others stream.
     */
    fun play(item: CmmChatMailMessageBean?) {
        if (item == null) {
            Logger2.error(TAG, "[play] voicemail item is null.")
            return
        }
        localPaused = false
        onlineRequest = null

        if (item.allowDownload) {
            tryLocalPlay(item)
        } else {
            tryOnlinePlay(item)
        }
    }

    /**
     * Any item other than the active one reports STOP, whatever the shared status is.
     */
    fun getMediaStatus(item: CmmChatMailMessageBean?): MediaStatus {
        if (item == null) {
            Logger2.error(TAG, "[getMediaStatus] item is null.")
            return MediaStatus.STOP
        }
        return if (item.id == localPlayingId || item.id == onlinePlayingId) {
            mediaStatus
        } else {
            MediaStatus.STOP
        }
    }

    /**
     * The local position is converted from milliseconds to whole seconds. The online player's
     * value is returned as it reports it. Inactive or stopped items report 0.
     */
    fun getPosition(id: String?): Int {
        if (id.isNullOrEmpty()) {
            return 0
        }
        return if (localPlayingId == id && (mediaPlayer.isPlaying || localPaused)) {
            mediaPlayer.currentPosition / 1000
        } else if (onlinePlayingId == id && (getOnlineMediaManager().isPlaying() || getOnlineMediaManager().isPaused())) {
            getOnlineMediaManager().getCurrentPosition()
        } else {
            0
        }
    }

    /**
     * Answers only for the active id. A paused item reports false.
     */
    fun isPlaying(id: String?): Boolean {
        if (id.isNullOrEmpty()) {
            return false
        }
        return if (localPlayingId == id) {
            mediaPlayer.isPlaying
        } else if (onlinePlayingId == id) {
            getOnlineMediaManager().isPlaying()
        } else {
            false
        }
    }

    /**
     * An inactive item simply plays. For the active item on its matching path, a playing item
     * pauses. A paused item resumes, or starts over through play() when restart is true. If the
     * item is active on the path opposite to what allowDownload now selects, play() restarts it on
     * the right path.
     */
    fun toggle(item: CmmChatMailMessageBean?, restart: Boolean) {
        if (item == null) {
            Logger2.error(TAG, "[toggle] voicemail item is null.")
            return
        }
        if (localPlayingId != item.id && onlinePlayingId != item.id) {
            play(item)
            return
        }
        if (item.allowDownload) { // 本地播放
            if (localPlayingId == item.id) {
                if (mediaPlayer.isPlaying) {
                    pauseLocalMedia()
                } else {
                    if (restart) {
                        play(item)
                    } else {
                        startLocalPlayback()
                    }
                }
            } else { // 由在线播放切换为本地播放
                play(item)
            }
        } else { // 在线播放
            if (onlinePlayingId == item.id) {
                if (getOnlineMediaManager().isPlaying()) {
                    pauseOnlineMedia()
                } else {
                    if (restart) {
                        play(item)
                    } else {
                        resumeOnlineMedia()
                    }
                }
            } else { // 由本地播放切换为在线播放
                play(item)
            }
        }
    }

    fun pauseAll() {
        pauseLocalMedia()
        pauseOnlineMedia()
    }

    fun stopLocalAndOnline() {
        stopLocalMedia()
        stopOnlineMedia()
    }

    /**
     * True if either the local or the online player is currently playing. AudioRouteListener uses
     * this to decide whether to pause.
     */
    fun isAnyPlaying(): Boolean {
        return mediaPlayer.isPlaying || getOnlineMediaManager().isPlaying()
    }

    /**
     * Runs on every start and resume. It updates routing, starts proximity monitoring, notifies
     * matching listeners, marks PLAYING and tells the view model the voicemail was played.
     */
    private fun startPlayback(voicemailId: String?) {
        startAudioSession()
        listeners.filter { StringUtils.isSameString(voicemailId, it.getVoicemailId()) }.forEach { it.onPlay() }
        mediaStatus = MediaStatus.PLAYING
        if (!voicemailId.isNullOrEmpty()) {
            viewModel.onVoicemailPlayed(voicemailId)
        }
    }

    /**
     * Drops any pending request, so a later download result does not auto-play. It keeps the
     * active ids, so toggle can resume.
     */
    private fun pausePlayback(voicemailId: String?) {
        stopProximityMonitoring()
        listeners.filter { StringUtils.isSameString(voicemailId, it.getVoicemailId()) }.forEach { it.onPause() }
        mediaStatus = MediaStatus.PAUSE
        onlineRequest = null
    }

    /**
     * Listeners are chosen with the id passed in before both ids are cleared, so callers pass the
     * current id.
     */
    private fun stopPlayback(voicemailId: String?) {
        stopProximityMonitoring()
        listeners.filter { StringUtils.isSameString(voicemailId, it.getVoicemailId()) }.forEach { it.onStop() }
        mediaStatus = MediaStatus.STOP
        localPlayingId = null
        onlinePlayingId = null
        onlineRequest = null
    }

    private fun notifyProgress(voicemailId: String?, progress: Int) {
        listeners.filter { StringUtils.isSameString(voicemailId, it.getVoicemailId()) }.forEach { it.onProgress(progress) }
    }

    private fun notifyLoading(voicemailId: String?) {
        listeners.filter { StringUtils.isSameString(voicemailId, it.getVoicemailId()) }.forEach { it.onLoading() }
        mediaStatus = MediaStatus.LOADING
    }

    /**
     * Returns true only when the file is already on disk. A download already in progress gets a
     * pending request with no request id. Otherwise a download is requested under a fresh random
     * file name, which also serves as the request id. A missing media file or a failed request
     * returns false with nothing pending.
     */
    private fun checkLocalMediaFile(item: CmmChatMailMessageBean): Boolean {
        val mediaItem = item.mediaFile ?: return false
        if (mediaItem.isFileDownloading()) { // 文件正在下载，等待回调
            notifyLoading(item.id)
            onlineRequest = PlaybackRequest(item, null, null)
            return false
        }
        if (mediaItem.isFileExist()) { // 文件已下载，直接播放
            return true
        }

        // 文件未下载，向后台请求下载
        val fileName = createDownloadFileName()
        if (getMediaFileService()?.requestDownloadMediaFile(StringUtils.safeString(mediaItem.id),
                fileName,
                mediaItem.getMediaFileFormat()) == true
        ) {
            // 如果请求成功的话保存相关信息，等待回调
            onlineRequest = PlaybackRequest(item, fileName, null)
            mediaItem.setFileDownloading(true)
            notifyLoading(item.id)
        } else {
            Logger2.error(TAG, "[checkLocalMediaFile] error when requestDownloadMediaFile.")
        }
        return false
    }

    /**
     * Stops whatever is active first. The id is set before the file check, so the progress loop
     * can follow the item once a pending download plays it.
     */
    private fun tryLocalPlay(item: CmmChatMailMessageBean) {
        Logger2.info(TAG, "[tryLocalPlay] voicemail id: %s", item.id)
        stopLocalAndOnline()
        localPlayingId = item.id
        if (checkLocalMediaFile(item)) {
            playLocalItem(item)
        }
    }

    private fun createDownloadFileName(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * reset() returns the player to idle so a new source can be set. prepare() runs synchronously,
     * and any failure stops playback for the item.
     */
    private fun playLocalItem(item: CmmChatMailMessageBean) {
        val fileName = item.mediaFile?.getLocalFileName()
        if (fileName.isNullOrEmpty()) {
            Logger2.error(TAG, "[playLocalItem] file name is null, voicemail id: ${item.id}")
            return
        }
        mediaPlayer.reset()
        try {
            mediaPlayer.setDataSource(fileName)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[playLocalItem] prepare failed, voicemail id: ${item.id}")
            stopPlayback(item.id)
            return
        }
        startLocalPlayback()
    }

    /**
     * Used both for the first start and for resume. On completion it stops playback, ends the
     * progress loop and rewinds to 0.
     */
    private fun startLocalPlayback() {
        mediaPlayer.start()
        localPaused = false
        localPlayingId?.let {
            startPlayback(it)
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
        mediaPlayer.setOnCompletionListener {
            stopPlayback(localPlayingId)
            handler.removeCallbacks(progressRunnable)
            mediaPlayer.seekTo(0)
            localPaused = false
        }
    }

    /**
     * Listeners are told about the pause even when the player was not playing, for example while
     * the item is still loading.
     */
    private fun pauseLocalMedia() {
        localPlayingId?.let {
            Logger2.info(TAG, "[pauseLocalMedia], localPlayingId: %s", it)
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                localPaused = true
            }
            pausePlayback(localPlayingId)
            handler.removeCallbacks(progressRunnable)
        }
    }

    /**
     * Only a paused online player is resumed. Listeners hear play only if resume() reports
     * success.
     */
    private fun resumeOnlineMedia() {
        if (getOnlineMediaManager().isPaused()) {
            if (getOnlineMediaManager().resume()) {
                startPlayback(onlinePlayingId)
            }
        }
    }

    private fun pauseOnlineMedia() {
        onlinePlayingId?.let {
            Logger2.info(TAG, "[pauseOnlineMedia], onlinePlayingId: %s", it)
            if (getOnlineMediaManager().isPlaying()) {
                getOnlineMediaManager().pause()
            }
            pausePlayback(onlinePlayingId)
        }
    }

    /**
     * Listeners are told to stop whenever a local id is set, whether or not the player was
     * playing.
     */
    private fun stopLocalMedia() {
        if (localPlayingId != null) {
            Logger2.info(TAG, "[stopLocalMedia], localPlayingId: %s", localPlayingId)
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                handler.removeCallbacks(progressRunnable)
            }
            stopPlayback(localPlayingId)
        }
    }

    private fun stopOnlineMedia() {
        if (onlinePlayingId != null) {
            Logger2.info(TAG, "[stopOnlineMedia], onlinePlayingId: %s", onlinePlayingId)
            if (getOnlineMediaManager().isPlaying() || getOnlineMediaManager().isPaused()) {
                getOnlineMediaManager().stop()
            }
            stopPlayback(onlinePlayingId)
        }
    }

    /**
     * A null URI is ignored.
     */
    private fun playOnlineUri(uri: String?) {
        getOnlineMediaManager().play(uri ?: return, "", "")
    }

    /**
     * If no URL request string comes back, nothing is marked active and no loading is shown.
     */
    private fun tryOnlinePlay(item: CmmChatMailMessageBean) {
        Logger2.info(TAG, "[tryOnlinePlay] voicemail id: %s", item.id)
        stopLocalAndOnline()
        val url = getMediaFileService()?.requestAudioFilePlayURL(item.mediaFile?.id)
        if (url.isNullOrEmpty()) {
            Logger2.error(TAG, "[tryOnlinePlay] error when requestPlayVoicemailURL.")
            return
        }
        onlinePlayingId = item.id
        onlineRequest = PlaybackRequest(item, null, url)
        notifyLoading(onlinePlayingId)
    }

    /**
     * Holds the pending item and the id a later callback must carry. Local downloads fill only
     * downloadMediaReqId; online plays fill only requestUrlReqId.
     */
    class PlaybackRequest(
        val item: CmmChatMailMessageBean,
        val downloadMediaReqId: String?,
        val requestUrlReqId: String?,
    )

    private fun startAudioSession() {
        updateAudioRoute()

        startProximityMonitoring()
    }

    /**
     * A Bluetooth headset is preferred over a wired one, and a wired one over the speaker.
     * Bluetooth also starts SCO, and the speaker case stops it.
     */
    private fun updateAudioRoute() {
        val audioManager = getAudioManager() ?: return
        when {
            AudioRouteController.getInstance().bluetoothHeadsetConnected -> {
                disableSpeakerphone(audioManager)
                audioManager.startBluetoothSco()
                audioRoute = 3
            }

            AudioRouteController.getInstance().wiredHeadsetConnected -> {
                disableSpeakerphone(audioManager)
                audioRoute = 2
            }

            else -> {
                enableSpeakerphone(audioManager)
                audioManager.stopBluetoothSco()
                audioRoute = 0
            }
        }
        SipAudioRouter.getInstance().setAudioMode(3)
    }

    /**
     * The audio mode is reset only when hasActiveSipCall2 is false, leaving a call's mode in
     * place.
     */
    private fun stopAudioRoute() {
        getAudioManager()?.stopBluetoothSco()
        if (!CmmSIPCallManager.getInstance().hasActiveSipCall2()) {
            SipAudioRouter.getInstance().resetAudioMode()
        }
    }

    /**
     * The microphone is unmuted only when a wired headset is connected.
     */
    internal fun enableSpeakerphone(audioManager: AudioManager) {
        if (AudioRouteController.getInstance().wiredHeadsetConnected) {
            audioManager.isMicrophoneMute = false
        }
        audioManager.isSpeakerphoneOn = true
    }

    /**
     * Called from the proximity sensor. Near selects the ear speaker (route 1), and far returns to
     * the speaker (route 0).
     */
    internal fun setEarSpeakerRoute(isEarSpeaker: Boolean) {
        val audioManager = getAudioManager() ?: return
        if (isEarSpeaker) {
            disableSpeakerphone(audioManager)
            audioRoute = 1
        } else {
            enableSpeakerphone(audioManager)
            audioRoute = 0
        }
    }

    internal fun disableSpeakerphone(audioManager: AudioManager) {
        audioManager.isSpeakerphoneOn = false
    }

    internal fun isHeadsetConnected(): Boolean {
        return AudioRouteController.getInstance().wiredHeadsetConnected
                || AudioRouteController.getInstance().bluetoothHeadsetConnected
    }

    /**
     * Registers the headset listener and, when the device has a proximity sensor, the proximity
     * listener. A missing sensor skips only the second. Failures are logged.
     */
    private fun startProximityMonitoring() {
        val audioRoute = AudioRouteController.getInstance()
        audioRoute.addListener(getAudioRouteListener())

        try {
            (getContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.let {
                val proximitySensor: Sensor = it.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return
                it.registerListener(getProximityListener(),
                    proximitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL)
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[initAudioSource] startMonitorProximity failed")
        }
    }

    /**
     * Removes both listeners. Failures from the sensor service are logged, not thrown.
     */
    private fun stopProximityMonitoring() {
        val audioRoute = AudioRouteController.getInstance()
        audioRoute.removeListener(getAudioRouteListener())

        try {
            (getContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.let {
                it.unregisterListener(getProximityListener())
            }
        } catch (e: Exception) {
            Logger2.error(TAG,
                e,
                "[releaseAudioSource] stopMonitorProximity failed")
        }
    }

    enum class MediaStatus {
        PLAYING, PAUSE, LOADING, STOP
    }

    /**
     * Callbacks reach a listener only when getVoicemailId matches the id of the event.
     */
    interface PlaybackListener {
        fun onPlay()
        fun onProgress(progress: Int)
        fun onLoading()
        fun getVoicemailId(): String?
        fun onPause()
        fun onStop()
    }

    companion object {
        private const val TAG = "PBXChatMailThreadMediaManager"
        /**
         * Refresh period of the local progress loop.
         */
        private const val PROGRESS_INTERVAL_MS = 300L
    }

}
