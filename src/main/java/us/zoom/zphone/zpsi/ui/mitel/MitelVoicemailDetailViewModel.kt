/*
 * Drives a voicemail detail screen: it holds one message bean, downloads the message's audio when
 * no local file exists, plays it through a MediaPlayer, and moves the audio route between speaker,
 * receiver, wired headset and Bluetooth. A message arrives either directly through setMessage or
 * by id through bindMessage, whose content query is answered in contentListener. A missing file
 * then leads to downloadVoicemail, and its DownloadListener stores the path so startPlayback can
 * create the player. The screen observes LiveData for the message, state, position, route and
 * heard flag, and eventFlowPublic for headset changes. Listeners are registered in init and
 * bindMessage and removed in onCleared, together with the player, the download and the audio mode.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos
import app.headset.AudioRouteController
import app.headset.HeadsetListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.SipAudioRouter
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpsi.CmmPSIServiceHelper
import us.zoom.zphone.zpsi.server.mitel.IMitelVMDownloadController
import us.zoom.zphone.zpsi.server.mitel.IMitelVMDownloadControllerListenerUI
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailListControllerUniversalListenerUI
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailServiceListenerUI
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailServiceHelper

/**
 * All state changes use LiveData setValue, so the public methods and the listener callbacks here
 * must run on the main thread.
 */
class MitelVoicemailDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    companion object {
        private const val TAG = "MitelVoicemailDetailViewModel"
    }

    /**
     * Play and Pause name the action the button offers, not what is happening. While audio plays
     * the state is Pause, and after pausing or finishing it is Play. Progress is download progress
     * and Error carries the retCode of a failed download or of a failed content query.
     */
    sealed interface PlaybackState {
        data object Pause : PlaybackState
        data object Play : PlaybackState
        /**
         * The fields are mutable so that the download listener can update one instance in place
         * instead of allocating a new state per callback.
         */
        class Progress(var current: Double, var total: Double) : PlaybackState
        class Error(val errorCode: Int) : PlaybackState
    }

    /**
     * Once a bean is stored it is never set back to null, because setSelectedMessage ignores null;
     * elsewhere in this class null means no message yet.
     */
    private val selectedMessage = MutableLiveData<MitelVoicemailMessageBean?>()
    /**
     * Holds the AudioSource ordinal of the current route (0 speaker, 1 receiver, 2 wired headset,
     * 3 Bluetooth), the same numbers that buildAudioOptions uses as item tags and that
     * switchAudioSource accepts.
     */
    private val audioSourceLiveData = MutableLiveData(0)
    /**
     * Playback position in whole seconds.
     */
    private val playbackPositionLiveData = MutableLiveData(0)
    private val playbackStateLiveData = MutableLiveData<PlaybackState>(PlaybackState.Play)
    private val playingLiveData = MutableLiveData(false)
    /**
     * Starts false whatever the message says, and changes only through markAsHeard and
     * markAsUnheard.
     */
    private val heardLiveData = MutableLiveData(false)
    /**
     * Has no replay and no buffer, so an event emitted while nothing is collecting is lost.
     */
    private val eventFlow = MutableSharedFlow<Unit>()

    /**
     * Resolved on first use, which happens during construction through initAudioRouting.
     */
    private val audioManager: AudioManager by lazy {
        ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private var downloadController: IMitelVMDownloadController? = null
    /**
     * Id returned by controller.download(), passed to stopDownload when the download is cancelled.
     */
    private var downloadRequestId: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created by the first progress callback and then updated in place; no code resets it.
     */
    private var progress: PlaybackState.Progress? = null
    /**
     * Enum copy of audioSourceLiveData; both are written together only through
     * setAudioSourceInternal, and the initial SPEAKER matches the initial 0.
     */
    private var audioSource: AudioSource = AudioSource.SPEAKER
    private var progressJob: Job? = null
    /**
     * Set only by bindMessage; onCleared also uses it to decide whether serviceListener must be
     * removed.
     */
    private var messageId: String? = null
    /**
     * Chooses which voicemail list controller receives heard, delete and save operations; it stays
     * true unless setMessage passes false.
     */
    private var isDefault: Boolean = true
    /**
     * Id of the latest content query; contentListener ignores replies that carry any other reqId.
     */
    private var currentRequestId: String? = null
    /**
     * Pending delayed route change from toggleSpeaker; a newer toggle or a headset change cancels
     * it.
     */
    private var speakerToggleJob: Job? = null

    private val downloadListener: DownloadListener by lazy { DownloadListener() }

    private val serviceListener: ServiceListener by lazy { ServiceListener() }

    /**
     * When either headset connects, the route leaves the speaker, and Bluetooth wins with SCO
     * started; a wired connect while on Bluetooth stops SCO first. When neither is connected but
     * the route was a headset, playback pauses and the route falls back to the speaker. For
     * example, unplugging a wired headset while on WIRE_HEADSET pauses playback, turns the speaker
     * on and publishes source 0. Every call, including ones that change nothing, cancels a pending
     * toggle and emits an event.
     */
    private val headsetConnectionListener = object : HeadsetListener {
        override fun onHeadsetStatusChanged(
            wiredHeadsetConnected: Boolean,
            bluetoothHeadsetConnected: Boolean,
        ) {
            when {
                bluetoothHeadsetConnected || wiredHeadsetConnected -> {
                    routeToEarpieceInternal()  // 重用已有内部方法
                    val source = if (bluetoothHeadsetConnected) {
                        audioManager.startBluetoothSco()
                        AudioSource.BLUETOOTH
                    } else {
                        if (audioSource == AudioSource.BLUETOOTH) {
                            audioManager.stopBluetoothSco()
                        }
                        AudioSource.WIRE_HEADSET
                    }
                    setAudioSourceInternal(source)
                }

                audioSource == AudioSource.BLUETOOTH || audioSource == AudioSource.WIRE_HEADSET -> {
                    pausePlayback()
                    audioManager.stopBluetoothSco()
                    routeToSpeakerInternal()
                    setAudioSourceInternal(AudioSource.SPEAKER)
                }

            }
            speakerToggleJob?.cancel()  // 取消切换
            speakerToggleJob = null
            // Launched because emit suspends; collectors take the event as a sign that the route
            // may have changed.
            viewModelScope.launch {
                eventFlow.emit(Unit)
            }
        }

        override fun onBluetoothScoAudioStatus(on: Boolean) {
        }
    }

    private val contentListener = object : IMitelVoicemailListControllerUniversalListenerUI.MessageListener2 {
        override fun onFetchMessageContent(
            reqId: String,
            retCode: Int,
            addOrUpdate: Boolean,
            msg: PhoneProtos.MitelVMMessageProto?,
            pos: Int,
            isDefault: Boolean
        ) {
            Logger2.info(TAG, "[OnFetchMessageContent] reqId: %s, retCode: %d", reqId, retCode)

            // Only the reply to this model's latest query counts. On success the new bean keeps
            // the position of the bean it replaces; a failure with no bean yet shows Error.
            if (reqId == currentRequestId && retCode == 0 && msg != null) {
                // True when no bean existed before this reply, as after bindMessage without
                // setMessage. Only in that case does the reply also start a download or mark the
                // audio ready.
                val isPosNull = selectedMessage.value == null
                val msgBean = MitelVoicemailMessageBean.fromProto(msg).apply {
                    setPositionValue(selectedMessage.value?.getPositionValue())
                }
                setSelectedMessage(msgBean)
                if (isPosNull) {
                    if (msgBean.getAudioLocalPathWithExtValue().isNullOrEmpty()) {
                        downloadVoicemail()
                    } else {
                        // The player itself is not created here; startPlayback creates it on first
                        // play.
                        playbackStateLiveData.value = PlaybackState.Play
                    }
                }
            } else if (reqId == currentRequestId && selectedMessage.value == null) {
                playbackStateLiveData.value = PlaybackState.Error(retCode)
            }
        }
    }

    init {
        registerListeners()
        initAudioRouting()
        // Looks at the message only once, 500 ms after construction. If a bean is set by then, a
        // missing file starts a download and a present file prepares the player, so
        // playingLiveData turns true. A bean that arrives later is handled by contentListener or
        // startPlayback instead.
        viewModelScope.launch {
            delay(500)
            val msg = selectedMessage.value
            if (msg != null) {
                val path = msg.getAudioLocalPathWithExtValue()
                if (path.isNullOrEmpty()) {
                    Logger2.info(TAG, "[init] try download voicemail.")
                    downloadVoicemail()
                } else {
                    Logger2.info(TAG, "[init] voicemail down")
                    initMediaPlayer(msg.getAudioLocalPathWithExtValue())
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Each step here copes with an absent resource: no player, no download controller, or
        // bindMessage never called.
        mediaPlayer?.release()
        mediaPlayer = null
        releaseAudioRouting()
        stopProgressUpdates()
        cancelDownload()
        unregisterListeners()
    }

    /**
     * Runs until a player is created (a file that fails to load leaves none), and an existing
     * player is kept even if a different path is passed.
     * prepare() is synchronous, so the file is loaded on the calling thread. playingLiveData means
     * "player ready", not "audio playing".
     */
    private fun initMediaPlayer(path: String?) {
        if (mediaPlayer != null) {
            return
        }
        if (path.isNullOrEmpty()) {
            Logger2.error(TAG, "[initMediaPlayer] Init MediaPlayer failed, path is empty.")
            return
        }
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build()
            )
            // 播放结束后回到起点
            setOnCompletionListener {
                // Progress updates are not stopped here, so the polling loop keeps running and
                // reports position 0 after the seek.
                playbackStateLiveData.value = PlaybackState.Play
                this.seekTo(0)
            }
            try {
                setDataSource(path)
                prepare()
            } catch (e: IOException) {
                Logger2.error(TAG, "[initMediaPlayer] Init MediaPlayer failed, cannot load path.")
                // The return leaves initMediaPlayer before the assignment, so mediaPlayer stays
                // null and the next startPlayback tries again.
                release()
                return
            }
            playingLiveData.value = true
        }
    }

    private fun startProgressUpdates() {
        progressJob?.cancel()
        // Polls every 200 ms on viewModelScope and publishes whole seconds, so 2999 ms becomes 2.
        // If the player disappears, the job cancels itself, and the continue then reaches the
        // isActive check, which ends the loop.
        progressJob = viewModelScope.launch {
            while (isActive) {
                val player = mediaPlayer
                if (player == null) {
                    stopProgressUpdates()
                    continue
                }
                playbackPositionLiveData.value = player.currentPosition / 1000
                delay(200)
            }
        }
    }

    private fun stopProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
    }

    fun togglePlayback() {
        // A player that is paused or finished, or no player at all, leads to startPlayback.
        if (mediaPlayer?.isPlaying == true) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    /**
     * 切换扬声器模式。
     *
     * 延迟 200ms 后根据当前 audioSource 切换音频路由。
     *
     * 注意：
     * - 如果蓝牙耳机已连接，此方法不处理路由切换，而是返回 false 以提示调用方显示音频菜单。
     * - 当前为扬声器时，优先切换到有线耳机，其次切换到手持听筒。
     * - 当前不是扬声器时，切换到扬声器。
     *
     * @return 如果切换已触发，返回 true；如果蓝牙耳机已连接且需要由调用方处理菜单显示，返回 false。
     */
    fun toggleSpeaker(): Boolean {
        val bluetoothConnected = AudioRouteController.getInstance().bluetoothConnected

        if (bluetoothConnected) {
            Logger2.info(TAG, "[toggleSpeaker] Bluetooth headset on, should show menu.")
            return false  // 蓝牙时不处理路由切换
        }

        // 非蓝牙时，在扬声器与有线耳机/手持听筒之间切换
        speakerToggleJob?.cancel()
        // Cancelling the previous job means several taps within 200 ms apply only the last one,
        // and that job reads audioSource when it fires, not when the tap happened.
        speakerToggleJob = viewModelScope.launch {
            delay(200)
            if (audioSource == AudioSource.SPEAKER) {
                val wired = AudioRouteController.getInstance().wiredConnected
                when {
                    wired -> {
                        routeToEarpieceInternal()
                        setAudioSourceInternal(AudioSource.WIRE_HEADSET)
                    }

                    CallStateManager.getInstance().hasEarpiece() -> {
                        routeToEarpieceInternal()
                        setAudioSourceInternal(AudioSource.RECEIVER)
                    }

                    else -> {
                        // 其他情况，保持扬声器
                    }
                }
            } else {
                // 强制到扬声器
                routeToSpeakerInternal()
                setAudioSourceInternal(AudioSource.SPEAKER)
            }
        }
        return true
    }

    fun deleteMessage() {
        // Marks the local bean unheard, then sends op 2 for this message with its position, or -1
        // when the bean has none, to the list controller chosen by isDefault.
        val message = selectedMessage.value ?: return
        message.setHeardValue(false)
        val opData = PhoneProtos.MitelVMMessageOpDataProto.newBuilder()
            .setMessageId(message.getMessageIdValue())
            .setPos(message.getPositionValue() ?: -1)
            .setOp(2)
            .build()
        MitelVoicemailServiceHelper.getInstance().getVoicemailListController(isDefault)?.operateMessage(opData)
    }

    fun downloadVoicemail() {
        // Without a message (a failed bindMessage fetch) the content is queried again; does
        // nothing when a local file already exists. Any earlier controller is cancelled and
        // released first, so only one download listener is live.
        val message = selectedMessage.value ?: return requestMessageContent(messageId)
        val pathWithExt = message.getAudioLocalPathWithExtValue()
        if (!pathWithExt.isNullOrEmpty()) {
            Logger2.info(
                TAG, "[downloadVoicemail] Already downloaded, path: %s",
                message.getAudioLocalPathWithExtValue()
            )
            return
        }

        // 检查是否已有下载控制器
        if (downloadController != null) {
            cancelDownload() // 如果正在下载，先取消
        }

        downloadController = MitelVoicemailServiceHelper.getInstance().createDownloadController(
            message.getAudioUrlAlias(),
            message.getAudioLocalPathWithoutExtValue(),
            downloadListener,
        )
        // If createDownloadController yields null, the state is left untouched; otherwise it shows
        // an empty Progress until the first progress callback.
        downloadController?.let { controller ->
            playbackStateLiveData.value = PlaybackState.Progress(0.0, 1.0)
            downloadRequestId = controller.download()
        }
    }

    /**
     * 设置选择器 的数据源
     */
    fun buildAudioOptions(): List<PrismMenuItem> {
        val audioSources = mutableListOf<PrismMenuItem>()
        val controller = AudioRouteController.getInstance()
        // The list is filled only while Bluetooth is connected, which is the only case in which
        // toggleSpeaker leaves the choice to this menu; otherwise it is empty. Items come in this
        // order: Bluetooth, then the wired headset or else the handset if the device has one, then
        // the speaker.
        if (controller.bluetoothConnected) {
            val bluetoothDeviceName = controller.getDeviceName()
            val bluetoothTitle = if (bluetoothDeviceName.isNullOrEmpty()) {
                getApplication<Application>().getString(R.string.zm_mi_bluetooth)
            } else {
                bluetoothDeviceName
            }
            audioSources.add(
                createAudioOption(
                    title = bluetoothTitle,
                    type = 3
                )
            )
            if (controller.wiredConnected) {
                val wireTitle = getApplication<Application>().getString(
                    us.zoom.videomeetings.R.string.zm_btn_headphones_61381
                )
                audioSources.add(
                    createAudioOption(
                        title = wireTitle,
                        type = 2
                    )
                )
            } else if (CallStateManager.getInstance().hasEarpiece()) {
                val handsetTitle = getApplication<Application>().getString(
                    us.zoom.videomeetings.R.string.zm_btn_handset_195862
                )
                audioSources.add(
                    createAudioOption(
                        title = handsetTitle,
                        type = 1
                    )
                )
            }
            val speakerTitle = getApplication<Application>().getString(
                us.zoom.videomeetings.R.string.zm_lbl_speaker
            )
            audioSources.add(
                createAudioOption(
                    title = speakerTitle,
                    type = 0
                )
            )
        }
        return audioSources
    }

    private fun createAudioOption(title: String, type: Int): PrismMenuItem {
        // The tag is the AudioSource ordinal that switchAudioSource later receives. The item is
        // checked when that ordinal equals the current route, so on WIRE_HEADSET the type 2 item
        // is checked.
        val item = PrismMenuItem(title)
        item.setIcon(MenuItemIcon(R.drawable.zm_prism_icon_checkmark_fill))
        item.setTag(type)
        item.getOptions().setCheckable(true)
        item.getOptions().setChecked(audioSource.ordinal == type)
        item.getOptions().setShowIcon(true)
        item.getOptions().setSingleChoice(true)
        return item
    }

    fun getPlaybackPositionLiveData(): LiveData<Int> = playbackPositionLiveData

    fun getAudioSourceLiveData(): LiveData<Int> = audioSourceLiveData

    val eventFlowPublic: Flow<Unit>
        get() = eventFlow

    fun getSelectedMessage(): MitelVoicemailMessageBean? = selectedMessage.value

    fun getSelectedMessageLiveData(): LiveData<MitelVoicemailMessageBean?> = selectedMessage

    fun getPlayingLiveData(): LiveData<Boolean> = playingLiveData

    fun getHeardLiveData(): LiveData<Boolean> = heardLiveData

    val playbackStateLiveDataPublic: LiveData<PlaybackState>
        get() = playbackStateLiveData

    private fun setAudioSourceInternal(source: AudioSource) {
        audioSource = source
        audioSourceLiveData.value = source.ordinal
    }

    private fun setSelectedMessage(message: MitelVoicemailMessageBean?) {
        // loadContactInfo runs before observers see the bean. Storing the same instance again, as
        // markAsRead does, still notifies observers.
        message?.loadContactInfo()

        // 仅在 message 非空时更新 LiveData
        if (message != null) {
            selectedMessage.value = message
        }
    }

    private fun registerListeners() {
        IMitelVoicemailListControllerUniversalListenerUI.instance
            .addListener(contentListener)

        AudioRouteController.getInstance().addHeadsetListener(headsetConnectionListener)
    }

    private fun unregisterListeners() {
        // Removes serviceListener only when bindMessage has run, because bindMessage is the only
        // place that adds it.
        messageId?.let {
            IMitelVoicemailServiceListenerUI.getInstance().removeListener(serviceListener)
        }
        IMitelVoicemailListControllerUniversalListenerUI.instance
            .removeListener(contentListener)
        AudioRouteController.getInstance().removeHeadsetListener(headsetConnectionListener)
    }

    private fun initAudioRouting() {
        val audioManager = this.audioManager
        // 优先级：蓝牙 > 有线 > 听筒(handset) > 扬声器
        val newSource = when {
            AudioRouteController.getInstance().bluetoothConnected -> {
                routeToEarpieceInternal()
                audioManager.startBluetoothSco()
                AudioSource.BLUETOOTH
            }

            AudioRouteController.getInstance().wiredConnected -> {
                routeToEarpieceInternal()
                AudioSource.WIRE_HEADSET
            }

            // The receiver is chosen only while the speakerphone is off, so a speakerphone that is
            // already on keeps the speaker route.
            !audioManager.isSpeakerphoneOn && CallStateManager.getInstance().hasEarpiece() -> {
                routeToEarpieceInternal()
                AudioSource.RECEIVER
            }

            else -> {
                routeToSpeakerInternal()
                audioManager.stopBluetoothSco()
                AudioSource.SPEAKER
            }
        }
        setAudioSourceInternal(newSource)

        // The mode is set after the route, and releaseAudioRouting undoes it only when no SIP call
        // is active.
        SipAudioRouter.getInstance().setAudioMode(3)
    }

    /**
     * 释放音频资源，包括关闭 BLUETOOTH_SCO，并在无活动 SIP 调用时释放音频路由。
     */
    private fun releaseAudioRouting() {
        val audioManager = audioManager
        audioManager.stopBluetoothSco()
        // 如果没有活动 SIP 调用，释放音频路由
        if (!CmmSIPCallManager.getInstance().hasActiveSipCall2()) {
            SipAudioRouter.getInstance().resetAudioMode()
        }
    }

    private fun cancelDownload() {
        // Stops the current request if one was started, detaches downloadListener, releases the
        // controller through the helper and clears the field, so downloadVoicemail can create a
        // new one.
        downloadController?.let {
            downloadRequestId?.let { id ->
                it.stopDownload(id)
            }
            it.removeListener(downloadListener)
            MitelVoicemailServiceHelper.getInstance().releaseDownloadController(it)
            downloadController = null
        }
    }

    private fun routeToEarpieceInternal() {
        audioManager.isSpeakerphoneOn = false
    }

    /**
     * 将音频路由到扬声器。
     *
     * 通过设置 AudioManager 的扬声器状态为 true 来实现路由切换；有线耳机连接时先取消麦克风静音。
     */
    private fun routeToSpeakerInternal() {
        if (AudioRouteController.getInstance().wiredConnected) {
            audioManager.isMicrophoneMute = false
        }

        audioManager.isSpeakerphoneOn = true
    }

    fun pausePlayback() {
        // With no player, nothing happens and the state is left as it is. Otherwise the button
        // returns to Play and polling stops at the last published position.
        mediaPlayer?.let {
            it.pause()
            playbackStateLiveData.value = PlaybackState.Play
            stopProgressUpdates()

        }
    }

    fun startPlayback() {
        // Checks run in this order: no message does nothing, no local file starts a download
        // instead, and an already playing player is left alone. When the player cannot be created,
        // start is never reached and the state stays as it was. Only a successful start sets
        // Pause, begins polling and marks the message heard.
        val m = selectedMessage.value ?: return
        val path = m.getAudioLocalPathWithExtValue()
        if (path.isNullOrEmpty()) {
            Logger2.info(
                TAG, "[play] path is empty, try download, url: %s, path: %s",
                m.getAudioUrlAlias(), m.getAudioLocalPathWithoutExtValue()
            )
            downloadVoicemail()
            return
        }

        if (mediaPlayer?.isPlaying == true) {
            Logger2.info(TAG, "[play] playing, skip.")
            return
        }

        initMediaPlayer(path)
        mediaPlayer?.start() ?: return
        playbackStateLiveData.value = PlaybackState.Pause
        startProgressUpdates()
        markAsHeard(m)
    }

    private fun markAsHeard(message: MitelVoicemailMessageBean) {
        // Acts only on a change. An unheard message is marked locally, op 1 with isHeard true and
        // its position (or -1) goes to the list controller, and heardLiveData turns true.
        if (!message.isHeardValue()) {
            message.setHeardValue(true)
            val first = PhoneProtos.MitelVMMessageOpDataProto.newBuilder()
                .setMessageId(message.getMessageIdValue())
                .setPos(message.getPositionValue() ?: -1)
                .setIsHeard(true)
                .setOp(1)
                .build()
            MitelVoicemailServiceHelper.getInstance().getVoicemailListController(isDefault)
                ?.operateMessage(first)
            heardLiveData.value = true
        }
    }

    private fun markAsUnheard(message: MitelVoicemailMessageBean) {
        // Mirror of markAsHeard for the change from heard to unheard, sending isHeard false and
        // publishing false.
        if (message.isHeardValue()) {
            message.setHeardValue(false)
            val first = PhoneProtos.MitelVMMessageOpDataProto.newBuilder()
                .setMessageId(message.getMessageIdValue())
                .setPos(message.getPositionValue() ?: -1)
                .setIsHeard(false)
                .setOp(1)
                .build()
            MitelVoicemailServiceHelper.getInstance().getVoicemailListController(isDefault)
                ?.operateMessage(first)
            heardLiveData.value = false
        }
    }

    fun switchAudioSource(type: Int) {
        // type is an AudioSource ordinal, as in the buildAudioOptions tags, and choosing the
        // current route does nothing. Moving to Bluetooth turns the speakerphone off and starts
        // SCO; leaving Bluetooth for the wired headset or the receiver stops SCO.
        if (type == audioSource.ordinal) return
        when (type) {
            0 -> {
                routeToSpeakerInternal()
                setAudioSourceInternal(AudioSource.SPEAKER)
            }

            3 -> {
                routeToEarpieceInternal()
                audioManager.startBluetoothSco()
                setAudioSourceInternal(AudioSource.BLUETOOTH)
            }

            2 -> {
                routeToEarpieceInternal()
                if (audioSource == AudioSource.BLUETOOTH) {
                    audioManager.stopBluetoothSco()
                }
                setAudioSourceInternal(AudioSource.WIRE_HEADSET)
            }

            1 -> {
                routeToEarpieceInternal()
                if (audioSource == AudioSource.BLUETOOTH) {
                    audioManager.stopBluetoothSco()
                }
                setAudioSourceInternal(AudioSource.RECEIVER)
            }

            else -> {
                // 未知类型，忽略
                Logger2.error(TAG, "[switchAudioSource] unknown type: %d", type)
            }
        }
    }

    fun bindMessage(messageId: String) {
        // Registering serviceListener makes each folder refresh query this message again, and each
        // reply in contentListener replaces the bean. The state shows an empty Progress until that
        // reply, a download or an error changes it.
        this.messageId = messageId
        IMitelVoicemailServiceListenerUI.getInstance().addListener(serviceListener)
        requestMessageContent(messageId)
        playbackStateLiveData.value = PlaybackState.Progress(0.0, 1.0)
    }

    fun setMessage(messageBean: MitelVoicemailMessageBean, isDefault: Boolean) {
        // Unlike bindMessage, this sets the bean at once without a query; the heard, delete,
        // download and save calls later read both the bean and isDefault.
        setSelectedMessage(messageBean)
        this@MitelVoicemailDetailViewModel.isDefault = isDefault
    }

    /**
     * 根据消息 ID 查询完整消息内容。
     */
    private fun requestMessageContent(messageId: String?) {
        // Overwriting currentRequestId makes contentListener ignore replies to any earlier query.
        currentRequestId = MitelVoicemailServiceHelper.getInstance().queryMessageState(messageId)
    }

    fun seekTo(progress: Int) {
        // progress is in seconds, so 7 seeks to 7000 ms, and the position read back is divided
        // down to whole seconds again. With no player, nothing happens.
        mediaPlayer?.let {
            it.seekTo(progress * 1000)
            playbackPositionLiveData.value = it.currentPosition / 1000
        }
    }

    /**
     * 暂停播放并回拨语音邮件发送方。
     */
    fun onTransferClicked(context: Context) {
        val m = selectedMessage.value ?: return
        val sender = m.getSenderValue()
        // The extension alias is preferred, and an empty alias counts as missing; with neither
        // alias, the method returns before pausing.
        val recipientAlias = sender?.getExtensionAlias()
            ?.takeIf { it.isNotEmpty() } ?: sender?.getExternalNumberAlias()
            ?.takeIf { it.isNotEmpty() } ?: return
        // 停止播放。
        pausePlayback()
        // 检查网络可用性，如果可用则发起呼叫。
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(context)) {
            // The block passed to debounce reads the selected message again when it runs, rather
            // than reusing m.
            CmmPSIServiceHelper.instance.debounce(1000L) {
                CmmSIPCallManager.getInstance()
                    .startCallWithNumber(recipientAlias, getSelectedMessage()!!.getSenderDisplayName())
            }
        }
    }

    fun markAsRead() {
        // Queries the content again, sets the transcription status of the local bean to 2 and
        // publishes the same bean again; a matching reply later replaces the bean.
        val m = selectedMessage.value ?: return
        requestMessageContent(m.getMessageIdValue())
        m.setTranscriptionStatusValue(2)
        setSelectedMessage(m)
    }

    fun toggleHeardState() {
        // Flips according to the bean's own heard flag, not heardLiveData, which can differ from
        // it until the first mark.
        val message = selectedMessage.value ?: return
        if (message.isHeardValue()) {
            markAsUnheard(message)
        } else {
            markAsHeard(message)
        }
    }

    /**
     * Declaration order matters: ordinals 0 to 3 are the numbers stored in audioSourceLiveData,
     * used as menu tags and accepted by switchAudioSource, so reordering the entries changes their
     * meaning.
     */
    private enum class AudioSource {
        SPEAKER, RECEIVER, WIRE_HEADSET, BLUETOOTH
    }

    private inner class DownloadListener : IMitelVMDownloadControllerListenerUI.DownloadListener {
        override fun onDownloadProgress(total: Double, complete: Double) {
            // The first callback creates progress; later callbacks update that object and post it
            // again, since setValue notifies observers even for the same instance. The field is
            // never cleared, so a later download reuses it.
            if (progress == null) {
                progress = PlaybackState.Progress(complete, total)
                playbackStateLiveData.value = progress
            } else {
                progress?.let {
                    it.current = complete
                    it.total = total
                    playbackStateLiveData.value = it
                }
            }
        }

        override fun onDownloadFinished(retCode: Int, reqId: String, localPathWithExt: String) {
            Logger2.info(
                TAG, "[OnDownloadFinished] retCode: %d, local_path_with_ext: %s", retCode,
                localPathWithExt
            )
            // A failure shows Error and stops there. On success, the path is saved through the
            // helper under isDefault and set on the bean, and the state becomes Play;
            // startPlayback creates the player later. Without a bean, the path is not stored.
            if (retCode != 0) {
                playbackStateLiveData.value = PlaybackState.Error(retCode)
                return
            }

            val message = selectedMessage.value ?: return
            MitelVoicemailServiceHelper.getInstance()
                .saveMessageLocally(isDefault, message.getMessageIdValue(), localPathWithExt)
            message.setAudioLocalPathWithExtValue(localPathWithExt)
            playbackStateLiveData.value = PlaybackState.Play

        }
    }

    private inner class ServiceListener : IMitelVoicemailServiceListenerUI.FolderListener {
        /**
         * Registered only by bindMessage, so messageId is set when this runs; unreadCount is not
         * used, and every folder refresh simply re-queries the bound message.
         */
        override fun onFolderDataReady(unreadCount: Int) {
            requestMessageContent(messageId)
        }
    }

}
