/*
 * Implements a compound view that records a voice message to a temporary m4a file, plays it back,
 * lets the user mark it private and hands it to a listener for sending. Every layout change goes
 * through updateViewsForState, which stores the RecordingState and then refreshes the privacy
 * button. Button clicks in onClick, AudioRecorder callbacks and the MediaPlayer completion
 * listener move the view through IDLE, RECORDING, RECORDED, PLAYING and SENDING. A main-looper
 * Handler polls the player every 100 ms while playing, and the recorder reports elapsed time
 * through recorderListener; both feed updateTimer and updateSeekBar. The host sets a listener with
 * setRecordListener and reports each send outcome back through onSendResult.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.view.ZMSeekBar
import us.zoom.proguard.FileUtils
import app.headset.AudioRouteController
import java.io.File
import us.zoom.libtools.ZmBaseApplication
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.AudioRecorder
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipAudioRouter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxChatmailVoiceRecordViewBinding
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Chat Mail recording bar: record (timer + progress), playback (timer + seek), private, send, discard.
 */
class PBXChatMailVoiceRecordView : ZMPrismConstraintLayout, View.OnClickListener {

    /** Recording / playback state; layouts are switched by [updateViewsForState]. */
    enum class RecordingState {
        IDLE,
        RECORDING,
        /**
         * RECORDED covers both a finished take and paused playback; the isPaused flag tells them
         * apart when Play is pressed.
         */
        RECORDED,
        PLAYING,
        /**
         * Entered from Send and left through onSendResult, Discard or a reset.
         */
        SENDING
    }

    /** Callback for recording start/stop, error, send, and discard. */
    interface RecordListener {
        fun onRecordingStarted()
        /**
         * Receives localized reasons why recording cannot start, such as an active meeting or
         * phone call.
         */
        fun onError(error: String?)
        /**
         * Fired only after a take of at least one second, with the duration in whole seconds.
         */
        fun onRecordingFinished(filePath: String?, duration: Int)
        /**
         * The privacy is passed as it stands, so it may be PUBLIC, PRIVATE or GROUP_PRIVATE.
         */
        fun onSend(filePath: String?, privateState: ChatMailRecordingPrivateState?)
        /**
         * Fired when the user discards the current take or a loaded draft.
         */
        fun onSendCleared()
    }

    /**
     * Set to null in onDetachedFromWindow; every access uses a safe call, so UI updates after
     * detach do nothing.
     */
    private var binding: ZmPbxChatmailVoiceRecordViewBinding? = null

    /** Current UI state; drives visibility and icons in [updateViewsForState]. */
    private var recordingState: RecordingState = RecordingState.IDLE
    /**
     * PRIVATE is a per-recording mark set by togglePrivate or loadDraft and cleared on entering
     * IDLE. GROUP_PRIVATE comes only from setPrivacy(true, ...) and survives resets.
     */
    private var privateState: ChatMailRecordingPrivateState = ChatMailRecordingPrivateState.PUBLIC
    /**
     * Set by setPrivacy; when true, togglePrivate offers an extra option that applies privacy to
     * the whole group.
     */
    private var isOwner = false

    /**
     * True once loadDraft has accepted a file; it shows iconDraft in RECORDED, PLAYING and
     * SENDING, and is cleared by resetState, discard and a successful send.
     */
    private var isDraftLoaded = false

    /** Path of the current recording file; used to start playback and to clear UI in resetState(). */
    private var filePath: String? = null
    /**
     * Last whole-second value written by updateTimer from recording progress, playback polling or
     * loadDraft. It also lets updateTimer skip unchanged text, and finishRecording reports it as
     * the duration.
     */
    private var durationSec = 0
    /**
     * Created lazily by preparePlayback or loadDraft and reused across plays; only resetState
     * releases it and sets it to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** True after play was paused; used in onClick to resume instead of create a new session. */
    private var isPaused: Boolean = false


    /**
     * Millisecond position where the user dropped the seek bar with no active session.
     * preparePlayback applies it, and it is cleared when the player starts or completes.
     */
    private var seekPosition: Int? = null

    /**
     * Assigned before start() so that requestEnd and discard can stop it; set to null when start
     * fails and on reset.
     */
    private var recorder: AudioRecorder? = null
    private var recordListener: RecordListener? = null


    /**
     * Bound to the main looper so progressUpdater always updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Bridges AudioRecorder callbacks into the view. Progress drives the timer and bar, and the
     * stop callback either drops a too-short take or moves to RECORDED.
     */
    private val recorderListener: AudioRecorder.AudioRecorderListener = object :
        AudioRecorder.AudioRecorderListener {
        override fun onError(arg0: Int, arg1: Int) {}

        // time is in elapsed milliseconds; for example, 65400 ms shows 01:05 and puts the bar at
        // 65400 of the 3-minute window.
        override fun onProgress(time: Long) {
            updateTimer((time / 1000).toInt())
            updateSeekBar(time)
        }

        override fun onRecordingStopped(totalTimeMs: Long) {
            // Takes under one second are rejected with a toast and a reset to IDLE. For example,
            // 800 ms is dropped and 1000 ms is kept.
            if (totalTimeMs < 1000) {
                ToastUtils.show(AppResources.string.zm_mm_msg_audio_too_short, 0)
                resetState()
            } else {
                // This is the only path that calls finishRecording with success. The bar maximum
                // is then set to the full length so it maps the playback position in RECORDED.
                finishRecording(true, this@PBXChatMailVoiceRecordView.filePath)
                binding?.seekBar?.setmMax(totalTimeMs.toFloat())
            }
        }
    }

    /**
     * Runs every PROGRESS_INTERVAL_MS while playing and reschedules itself until the position
     * equals the player's duration; it then switches to RECORDED and stops.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // Without a player the position reads as 0, so the timer and bar show the start.
            val ms = mediaPlayer?.currentPosition ?: 0
            updateTimer(ms / 1000)
            updateSeekBar(ms.toLong())

            val player = mediaPlayer
            // Only exact equality with the duration ends the loop here. The completion listener
            // also removes this callback when playback finishes.
            if (player != null && ms == player.duration) {
                updateViewsForState(RecordingState.RECORDED)
            } else {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    // 3: bluetooth SCO, 2: wired headset, 0: speaker
    private var audioRoute = 0

    /** Activity whose orientation was pinned for recording; unpinned when the recording ends. */
    private var orientationLockedActivity: ZMActivity? = null

    /**
     * Returns the pinned activity to unspecified orientation and forgets it, so repeated calls
     * from finishRecording, resetState and release have no further effect.
     */
    private fun unlockOrientation() {
        orientationLockedActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        orientationLockedActivity = null
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so initViews runs once per instance, after the
     * parent layout is constructed.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /** Adds click listeners and sets initial [RecordingState.IDLE]. */
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToParent set to true, so the bound children become this layout's
        // direct content.
        binding = ZmPbxChatmailVoiceRecordViewBinding.inflate(inflater, this, true)

        binding?.apply {
            // All buttons share this view as their listener; onClick tells them apart by comparing
            // the clicked view with the binding's fields.
            btnStartRecord.setOnClickListener(this@PBXChatMailVoiceRecordView)
            btnDiscard.setOnClickListener(this@PBXChatMailVoiceRecordView)
            btnPlayControl.setOnClickListener(this@PBXChatMailVoiceRecordView)
            btnMarkPrivate.setOnClickListener(this@PBXChatMailVoiceRecordView)
            btnSend.setOnClickListener(this@PBXChatMailVoiceRecordView)
            btnEnd.setOnClickListener(this@PBXChatMailVoiceRecordView)

            seekBar.setOnProgressChangedListener(object : ZMSeekBar.OnProgressChangedListener {
                override fun onStopTrackingTouch(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
                    // Only the drop of a drag is handled. It stores the position, updates the
                    // timer, and seeks the player if a session is active.
                    this@PBXChatMailVoiceRecordView.seekPosition = progress

                    updateTimer(progress / 1000)
                    val player = this@PBXChatMailVoiceRecordView.mediaPlayer
                    // A seek happens now only for an active session, meaning playing or paused
                    // with isPaused set. Otherwise the value waits in seekPosition for
                    // preparePlayback.
                    if (player != null && (player.isPlaying || isPaused)) {
                        try {
                            player.seekTo(progress)
                        } catch (e: Exception) {
                            Logger2.error(
                                "PbxChatMailVoiceRecordView",
                                "[onStopTrackingTouch] seekTo failed: ${e.message}",
                                e
                            )
                        }
                    }
                }

                override fun onProgressChanged(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
                }

                override fun onTrackingTouchMove(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
                }

            })

            // Gives screen readers a slider role and reads the position as m:ss instead of a raw
            // number.
            seekBar.accessibilityDelegate = object : View.AccessibilityDelegate() {

                // Converts milliseconds to minutes and seconds without padding the minutes. For
                // example, 65000 becomes 65 s and then "1:05", and 600000 becomes "10:00".
                private fun formatProgress(progress: Int): String {
                    val totalSec = progress / 1000
                    val min = totalSec / 60
                    val sec = totalSec % 60
                    return "%d:%02d".format(min, sec)
                }

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val wrapped = AccessibilityNodeInfoCompat.wrap(info)
                    wrapped.roleDescription = context.getString(
                        AppResources.string.zm_pbx_chatmail_recording_bar_ax_role_slider_976866
                    )
                    val seekBar = host as? ZMSeekBar
                    seekBar?.let {
                        wrapped.stateDescription = formatProgress(it.progress)
                    }
                }

                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    super.onPopulateAccessibilityEvent(host, event)
                    val seekBar = host as? ZMSeekBar
                    seekBar?.let {
                        // Only selection events are rewritten; their default text is replaced with
                        // the formatted position.
                        if (event.eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                            event.text.clear()
                            event.text.add(formatProgress(it.progress))
                        }
                    }
                }
            }
        }

        // Initializes the UI to the IDLE state (shows Start Record button).
        updateViewsForState(RecordingState.IDLE)
    }

    /**
     * Touches the icon and spoken label only while the button is visible, so IDLE and RECORDING
     * leave it unchanged. PUBLIC and GROUP_PRIVATE share the mark-private label, while PRIVATE
     * offers marking public.
     */
    private fun refreshPrivateUi() {
        binding?.let { b ->
            b.btnMarkPrivate?.takeIf { it.isVisible }?.let {
                val resId = when (privateState) {
                    ChatMailRecordingPrivateState.PUBLIC ->
                        AppResources.drawable.zm_sip_ic_chatmail_record_unlocked
                    ChatMailRecordingPrivateState.PRIVATE ->
                        AppResources.drawable.zm_sip_ic_chatmail_record_locked
                    ChatMailRecordingPrivateState.GROUP_PRIVATE ->
                        AppResources.drawable.zm_sip_ic_chatmail_record_locked_disable
                }
                b.btnMarkPrivate?.setImageResource(resId)
                b.btnMarkPrivate?.contentDescription = when (privateState) {
                    ChatMailRecordingPrivateState.PUBLIC ->
                        context.getString(AppResources.string.zm_pbx_chatmail_recording_dialog_mark_private_title_976866)
                    ChatMailRecordingPrivateState.PRIVATE ->
                        context.getString(AppResources.string.zm_pbx_chatmail_recording_dialog_ax_mark_public_976866)
                    ChatMailRecordingPrivateState.GROUP_PRIVATE ->
                        context.getString(AppResources.string.zm_pbx_chatmail_recording_dialog_mark_private_title_976866)
                }
            }
        }
    }

    /**
     * Applies privacy decided outside the view. True forces GROUP_PRIVATE; false only lifts
     * GROUP_PRIVATE back to PUBLIC. For example, PRIVATE with (false, x) stays PRIVATE, and
     * GROUP_PRIVATE with (false, x) becomes PUBLIC.
     */
    fun setPrivacy(isPrivate: Boolean, isMyselfOwner: Boolean) {
        isOwner = isMyselfOwner

        privateState = when {
            isPrivate -> ChatMailRecordingPrivateState.GROUP_PRIVATE
            privateState == ChatMailRecordingPrivateState.GROUP_PRIVATE ->
                ChatMailRecordingPrivateState.PUBLIC
            else -> privateState
        }

        refreshPrivateUi()
    }

    /**
     * Single place where recording UI shape changes. Entering IDLE also clears [filePath] and
     * resets a PRIVATE mark to PUBLIC.
     */
    private fun updateViewsForState(state: RecordingState) {
        // The state is stored before the views change, so updateSeekBar and onClick see the new
        // state at once.
        this.recordingState = state
        binding?.apply {
            when (state) {
                RecordingState.IDLE -> {
                    btnStartRecord.isVisible = true
                    btnDiscard.isVisible = false
                    btnPlayControl.isVisible = false
                    txtTimer.isVisible = false
                    txtTimer.text = "00:00"
                    seekBar.isVisible = false
                    btnMarkPrivate.isVisible = false
                    btnSend.isVisible = false
                    btnEnd.isVisible = false
                    iconDraft.isVisible = false  // Hide draft icon in IDLE state
                    filePath = null
                    // Only the per-recording mark is reverted; GROUP_PRIVATE set through
                    // setPrivacy carries over to the next recording.
                    if (privateState == ChatMailRecordingPrivateState.PRIVATE) {
                        privateState = ChatMailRecordingPrivateState.PUBLIC
                    }

                    // Reset SeekBar to initial state
                    seekBar.setProgress(0f)
                    // The bar is inert here and in RECORDING, so a drag cannot set seekPosition
                    // while idle or recording.
                    seekBar.isEnabled = false
                    seekBar.isClickable = false
                }

                RecordingState.RECORDING -> {
                    btnStartRecord.isVisible = false
                    btnDiscard.isVisible = true
                    btnPlayControl.isVisible = false
                    txtTimer.isVisible = true
                    seekBar.isVisible = true
                    btnMarkPrivate.isVisible = false
                    btnSend.isVisible = false
                    btnEnd.isVisible = true
                    iconDraft.isVisible = false  // Hide draft icon in RECORDING state

                    // During recording the bar only shows elapsed time, driven by updateSeekBar.
                    seekBar.isEnabled = false
                    seekBar.isClickable = false
                }

                RecordingState.RECORDED -> {
                    btnStartRecord.isVisible = false
                    btnDiscard.isVisible = true
                    btnPlayControl.isVisible = true
                    txtTimer.isVisible = true
                    seekBar.isVisible = true
                    btnMarkPrivate.isVisible = true
                    btnSend.isVisible = true
                    btnEnd.isVisible = false
                    // The draft marker appears only for a take loaded through loadDraft, not for a
                    // fresh recording.
                    iconDraft.isVisible = isDraftLoaded

                    // Leaving SENDING for RECORDED, for example after a failed send, stops the
                    // send spinner here.
                    btnSend.setLoading(false)
                    btnPlayControl.setImageResource(AppResources.drawable.zm_sip_ic_play_v2)
                    btnPlayControl.contentDescription = context.getString(
                        AppResources.string.zm_accessibility_sip_call_play_audio
                    )
                    // After a pause the bar stays at the paused position, so resuming matches it.
                    // Completion clears isPaused first and therefore rewinds the bar to 0.
                    if (!isPaused) {
                        seekBar.setProgress(0f)
                    }
                    seekBar.isEnabled = true
                    seekBar.isClickable = true
                }

                RecordingState.PLAYING -> {
                    btnStartRecord.isVisible = false
                    btnDiscard.isVisible = true
                    btnPlayControl.isVisible = true
                    txtTimer.isVisible = true
                    seekBar.isVisible = true
                    btnMarkPrivate.isVisible = true
                    btnSend.isVisible = true
                    btnEnd.isVisible = false
                    iconDraft.isVisible = isDraftLoaded

                    btnSend.setLoading(false)
                    btnPlayControl.setImageResource(AppResources.drawable.zm_sip_ic_pause_v2)
                    btnPlayControl.contentDescription = context.getString(
                        AppResources.string.zm_record_btn_pause
                    )
                    seekBar.isEnabled = true
                    seekBar.isClickable = true
                }

                RecordingState.SENDING -> {
                    btnStartRecord.isVisible = false
                    btnDiscard.isVisible = true
                    btnPlayControl.isVisible = true
                    txtTimer.isVisible = true
                    seekBar.isVisible = true
                    btnMarkPrivate.isVisible = true
                    btnSend.isVisible = true
                    btnEnd.isVisible = false
                    iconDraft.isVisible = isDraftLoaded

                    // The spinner stays on Send until onSendResult reports back. The play button
                    // stays visible, but onClick ignores it in this state.
                    btnSend.setLoading(true)
                    btnPlayControl.setImageResource(AppResources.drawable.zm_sip_ic_play_v2)
                    btnPlayControl.contentDescription = context.getString(
                        AppResources.string.zm_accessibility_sip_call_play_audio
                    )
                    seekBar.setProgress(0f)
                    seekBar.isEnabled = true
                    seekBar.isClickable = true
                }
            }
        }
        // Runs after visibilities are set, because refreshPrivateUi only changes the privacy
        // button while it is visible.
        refreshPrivateUi()
    }

    /**
     * Prepares the [MediaPlayer] with the local recording file at [filePath], sets the SeekBar
     * maximum to the file's duration, restores a position dragged by the user and starts playback
     * via [startPlayer].
     */
    private fun preparePlayback() {
        // One player is reused; reset() below returns it to a fresh state before the data source
        // is set.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }

        // Check if file path is valid and file exists
        val currentPath = filePath
        // A missing or deleted file returns here without changing state, so the UI stays in
        // RECORDED.
        if (currentPath.isNullOrEmpty() || !File(currentPath).exists()) {
            Logger2.error("PbxChatMailVoiceRecordView", "[startPlayback] no recording file")
            return
        }

        // Standard steps to prepare player for a file.
        try {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(currentPath)
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            Logger2.error("PbxChatMailVoiceRecordView", "[startPlayback] prepare failed: ${e.message}", e)
            return
        }

        // Set SeekBar max to audio duration
        binding?.seekBar?.let { seekBar ->
            seekBar.setmMax(mediaPlayer!!.duration.toFloat())
        }

        // A position dropped while no session was active is applied before start, so playback
        // begins there. startPlayer then clears it.
        seekPosition?.let { position ->
            try {
                mediaPlayer?.seekTo(position)
                Logger2.info("PbxChatMailVoiceRecordView", "[startPlayback] seeking to user dragged position: $position")
            } catch (e: Exception) {
                Logger2.error("PbxChatMailVoiceRecordView", "[startPlayback] seekTo failed: ${e.message}", e)
            }
        }
        // Start playback now that preparation is complete.
        startPlayer()
    }

    /**
     * Returns the [AudioManager] for the current application context, or null if unavailable.
     */
    private val audioManager: AudioManager?
        get() = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Configures the audio output routing (Earpiece, Speaker, or Bluetooth).
     */
    private fun configureAudio() {
        // The route is chosen again each time playback starts, so a headset connected between
        // plays is picked up.
        applyConfiguredAudioRoute()
    }

    /**
     * Routes audio to bluetooth SCO or the wired headset when one is working, else to the speaker,
     * and notifies [SipAudioRouter].
     */
    private fun applyConfiguredAudioRoute() {
        val am = audioManager ?: return
        // Checks bluetooth first, then a wired headset, then falls back to the speaker, and stores
        // the result in audioRoute using that field's mapping.
        val newRoute = when {
            AudioRouteController.getInstance().isBluetoothHeadsetWorking -> {
                useEarpiece(am)
                // The bluetooth branch opens an SCO link and the speaker branch closes it, so
                // switching routes between plays does not leave the link open.
                am.startBluetoothSco()
                3
            }
            AudioRouteController.getInstance().isWiredHeadsetWorking -> {
                useEarpiece(am)
                2
            }
            else -> {
                useSpeaker(am)
                am.stopBluetoothSco()
                0
            }
        }
        audioRoute = newRoute
        SipAudioRouter.getInstance().setAudioMode(3)
    }

    private fun useEarpiece(am: AudioManager) {
        am.isSpeakerphoneOn = false
    }

    private fun useSpeaker(am: AudioManager) {
        if (AudioRouteController.getInstance().isWiredHeadsetWorking) am.setMicrophoneMute(false)
        am.isSpeakerphoneOn = true
    }

    /**
     * Internal helper to trigger the transition to the "Recording" UI state.
     * Sets the state to [RecordingState.RECORDING] and notifies the [recordListener].
     */
    private fun notifyRecordingStarted() {
        updateViewsForState(RecordingState.RECORDING)
        recordListener?.onRecordingStarted()
    }

    /** Begins the actual audio playback and timer updates after the player is prepared. */
    private fun startPlayer() {
        // Serves both fresh and resumed playback: a paused player simply continues from its
        // position. Clearing isPaused and seekPosition marks the session as active.
        val player = mediaPlayer ?: return
        player.start()
        isPaused = false
        seekPosition = null
        configureAudio()
        updateViewsForState(RecordingState.PLAYING)

        // Removing before posting keeps a single polling loop even if startPlayer runs while one
        // is already scheduled.
        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)

        // On completion the player rewinds to 0 and isPaused is cleared, so the next press of Play
        // goes through preparePlayback again.
        player.setOnCompletionListener(
            MediaPlayer.OnCompletionListener { _ ->
                handler.removeCallbacks(progressUpdater)
                player.seekTo(0)
                isPaused = false
                seekPosition = null
                updateViewsForState(RecordingState.RECORDED)
            }
        )
    }

    /**
     * Handles the click event for the "Send" button.
     */
    private fun sendRecording() {
        // Playback is paused before the listener receives the current path and privacy, so the
        // preview stops during the send.
        if (recordingState == RecordingState.PLAYING) pausePlayback()
        updateViewsForState(RecordingState.SENDING)
        recordListener?.onSend(filePath, privateState)
    }

    /**
     * Handles the logic for permission checks and starting the [AudioRecorder].
     * If the microphone permission is missing, it is requested from the front activity.
     */
    private fun checkAndStartRecording() {
        // With no front activity nothing happens. Checks run in order: microphone permission,
        // meeting audio, then an active phone call. A denied permission only triggers a request,
        // and recording does not start from this call.
        val activity = ZMActivity.getFrontActivity()
        activity?.let {
            if (it.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                it.zm_requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)

                return
            } else if (CmmSIPCallManager.getInstance().isMeetingRunning() || CallStateManager.getInstance().isAudioInMeeting()) {
                recordListener?.onError(
                    context.getString(
                        AppResources.string.zm_pbx_chatmail_recording_error_msg_in_meeting_1064324
                    )
                )
                return
            } else if (CmmSIPCallManager.getInstance().hasActiveCall()) {
                recordListener?.onError(
                    context.getString(
                        AppResources.string.zm_pbx_chatmail_recording_error_msg_in_phone_call_1064324
                    )
                )
                return
            } else {
                // Pins the activity to its current landscape or portrait family, still allowing
                // sensor flips within it, until unlockOrientation runs.
                it.requestedOrientation =
                    if (DisplayUtils.getOrientation(it) == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                orientationLockedActivity = it
                // Posting defers the recorder start to a later looper pass, after the orientation
                // request has been issued.
                this.post { startRecording() }
            }
        }
    }

    /**
     * Creates a temporary file and initializes the [AudioRecorder] instance.
     * Sets the max duration to 1 hour (60 * 60 * 1000 ms).
     */
    private fun startRecording() {
        // Prevents a second start while a take is running or a finished take is waiting to be
        // played or sent.
        if (recordingState == RecordingState.RECORDING || recordingState == RecordingState.RECORDED) return
        // Each take gets a new temp file in the cache directory. filePath is set before start so
        // the failure path can delete it.
        val tempFile = AppUtil.createTempFile("chatmail", AppUtils2.getCachePath(), "m4a")
        filePath = tempFile

        val newRecorder = AudioRecorder()
        newRecorder.setFilePath(tempFile)
        newRecorder.setMaxDurationMs(MAX_DURATION_MS)  // 1 hour max
        newRecorder.setListener(recorderListener)
        recorder = newRecorder

        // When start() returns false, the failure path deletes the file, returns to IDLE and shows
        // a toast.
        if (newRecorder.start()) {
            notifyRecordingStarted()
            return
        }
        recorder = null
        finishRecording(false, filePath)
    }

    /**
     * Finalizes the recording after stop or cancellation.
     * If successful, transitions to [RecordingState.RECORDED]; otherwise, cleans up and resets to [RecordingState.IDLE].
     */
    private fun finishRecording(result: Boolean, path: String?) {
        // If the view is no longer attached, the result is dropped: neither the UI nor the
        // listener is updated.
        if (!isAttachedToWindow) return
        unlockOrientation()
        if (!result) {
            updateViewsForState(RecordingState.IDLE)
            if (!path.isNullOrEmpty()) {
                File(path).takeIf { it.exists() }?.delete()
            }
            ToastUtils.show(AppResources.string.zm_mm_msg_record_voice_failed, 0)
        } else {
            updateViewsForState(RecordingState.RECORDED)
            // Moves accessibility focus to Send so a screen-reader user lands on the next action.
            AccessibilityUtils.sendAccessibilityFocusEvent(binding?.btnSend)
            if (StringUtils.isEmpty(path)) {
                Logger2.error("PbxChatMailVoiceRecordView", "onVoiceRecordEnd, failed")
                return
            }
            // durationSec is the last value updateTimer took during recording, milliseconds
            // rounded down to seconds. For example, a take whose last progress was 4700 ms reports
            // 4.
            recordListener?.onRecordingFinished(path, durationSec)
        }
    }

    /**
     * Resets the entire view state to its initial condition.
     * Releases the [MediaPlayer], clears the recorder, and removes all UI callbacks.
     */
    fun resetState() {
        // Every step guards for null or resets to a default, so it can run repeatedly from
        // release, discard and a successful send.
        updateViewsForState(RecordingState.IDLE)
        handler.removeCallbacks(progressUpdater)
        recorder?.release()
        recorder = null
        mediaPlayer?.release()
        mediaPlayer = null
        filePath = null
        durationSec = 0
        isPaused = false
        seekPosition = null
        isDraftLoaded = false
        unlockOrientation()
        if (privateState == ChatMailRecordingPrivateState.PRIVATE) {
            privateState = ChatMailRecordingPrivateState.PUBLIC
        }
    }

    /**
     * The host calls this after onSend. Success clears the draft, returns to IDLE and focuses the
     * record button. Any other result goes back to RECORDED so the user can retry or discard.
     */
    fun onSendResult(result: ChatMailSendResult) {
        when (result) {
            ChatMailSendResult.SUCCESS -> {
                isDraftLoaded = false
                binding?.iconDraft?.isVisible = false

                resetState()

                AccessibilityUtils.sendAccessibilityFocusEvent(binding?.btnStartRecord)
            }

            else -> {
                updateViewsForState(RecordingState.RECORDED)
            }
        }
    }

    /**
     * Handles the discard action. 
     * Stops any ongoing recording, deletes the local file to save space, 
     * notifies the listener, and resets the UI.
     */
    private fun discardRecording() {
        if (!isAttachedToWindow) return
        // Stops any active take, then deletes the file at filePath, whether it was just recorded
        // or loaded as a draft.
        recorder?.stop()
        filePath?.let { path ->
            val file = File(path)
            if (file.exists()) file.delete()
        }
        isDraftLoaded = false
        binding?.iconDraft?.isVisible = false

        recordListener?.onSendCleared()
        resetState()
    }

    /**
     * Pauses the current playback and stops the UI progress updates.
     */
    private fun pausePlayback() {
        // isPaused is set only if the player was actually playing, so the next press resumes;
        // otherwise the file is prepared again.
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                isPaused = true
            }
            handler.removeCallbacks(progressUpdater)
        }
        updateViewsForState(RecordingState.RECORDED)
    }

    /**
     * Toggles the Private/Unlocked state and updates the icon accordingly.
     */
    private fun togglePrivate() {
        // There are three branches. GROUP_PRIVATE only shows a notice whose buttons change
        // nothing; PUBLIC asks for confirmation before marking PRIVATE; PRIVATE flips straight
        // back to PUBLIC.
        if (privateState == ChatMailRecordingPrivateState.GROUP_PRIVATE) {
            ZMPrismAlertDialogBuilder(context)
                .setTitle(
                    AppResources.string.zm_pbx_chatmail_recording_dialog_mark_private_title_976866
                )
                .setMessage(AppResources.string.zm_pbx_chatmail_group_mark_private_thread_notice_1046048)
                .setPositiveButton(AppResources.string.zm_btn_confirm_19898, null)
                .setNeutralButton(AppResources.string.zm_btn_cancel, null)
                .show()
        } else if (privateState != ChatMailRecordingPrivateState.PRIVATE) {
            val title = AppResources.string.zm_pbx_chatmail_recording_dialog_mark_private_title_976866
            val noticeMessage = AppResources.string.zm_pbx_chatmail_recording_dialog_mark_private_desc_976866

            val builder = ZMPrismAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(noticeMessage)
                .setPositiveButton(AppResources.string.zm_lbl_confirm) { _, _ ->
                    privateState = ChatMailRecordingPrivateState.PRIVATE
                    refreshPrivateUi()
                }
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)

            // Owners also get a neutral choice that calls setPrivacy(true, ...), giving
            // GROUP_PRIVATE instead of the per-recording mark.
            if (isOwner) {
                val groupNoticeMessage = AppResources.string.zm_pbx_chatmail_group_mark_private_apply_to_entire_group_1046048

                builder.setNeutralButton(groupNoticeMessage) { _, _ ->
                    setPrivacy(true, isOwner)
                }
            }
            builder.show()
        } else {
            privateState = ChatMailRecordingPrivateState.PUBLIC
            refreshPrivateUi()
        }
    }

    /**
     * Stops the active [AudioRecorder] on the next looper pass to end the recording.
     */
    public fun requestEnd() {
        // Posted so the stop runs after the current event. A successful end relies on
        // recorderListener.onRecordingStopped, the only place that calls finishRecording with
        // success.
        post { recorder?.stop() }
    }

    /** A recording's progress reported from outside the view: its timer and bar follow the elapsed time (ms); the view shows no volume. */
    fun updateRecordProgress(elapsedTime: Long, volume: Int) {
        // Uses the same conversion as recorder progress. For example, 181000 ms shows 03:01 and,
        // while RECORDING, wraps the bar to 1000.
        updateTimer((elapsedTime / 1000).toInt())
        updateSeekBar(elapsedTime)
    }

    fun loadDraft(filePath: String, durationSeconds: Int, isPrivate: Boolean) {
        // Drafts are accepted only from IDLE and only when the file exists; otherwise the call is
        // logged and ignored.
        if (recordingState != RecordingState.IDLE) {
            Logger2.warn(
                "PbxChatMailVoiceRecordView",
                "[loadDraftMediaFile] Cannot load draft in state: $recordingState"
            )
            return
        }

        if (!FileUtils.exists(filePath)) {
            Logger2.error(
                "PbxChatMailVoiceRecordView",
                "[loadDraftMediaFile] File does not exist: $filePath"
            )
            return
        }

        this.filePath = filePath
        privateState = if (isPrivate) {
            ChatMailRecordingPrivateState.PRIVATE
        } else {
            ChatMailRecordingPrivateState.PUBLIC
        }
        isDraftLoaded = true

        updateViewsForState(RecordingState.RECORDED)

        // The timer shows the duration the caller supplied, not one read from the file, and this
        // also sets durationSec.
        updateTimer(durationSeconds)

        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }

            // A preparation failure is only logged. The view stays RECORDED, and the next press of
            // Play tries again through preparePlayback.
            mediaPlayer?.let { player ->
                player.reset()
                player.setDataSource(filePath)
                player.prepare()

                binding?.seekBar?.setmMax(player.duration.toFloat())
                binding?.seekBar?.setProgress(0f)
            }
        } catch (e: Exception) {
            Logger2.error(
                "PbxChatMailVoiceRecordView",
                "[loadDraftMediaFile] Failed to initialize media player: ${e.message}",
                e
            )
        }

        Logger2.info(
            "PbxChatMailVoiceRecordView",
            "[loadDraftMediaFile] " +
                    "Loaded draft: " +
                    "path=$filePath, duration=$durationSeconds, private=$isPrivate"
        )
    }

    fun setRecordListener(listener: RecordListener?) {
        // A null listener is ignored, so this cannot clear an existing listener; release is what
        // clears it.
        listener ?: return

        this.recordListener = listener
    }

    override fun onClick(view: View?) {
        binding?.let { b ->
            when (view) {
                b.btnStartRecord -> {
                    checkAndStartRecording()
                }
                b.btnDiscard -> discardRecording()
                b.btnPlayControl -> {
                    when (recordingState) {
                        RecordingState.RECORDED -> {
                            // If already prepared and paused, resume from current position.
                            // Otherwise, start via preparePlayback() (prepares + starts).
                            if (isPaused) {
                                startPlayer()
                            } else {
                                preparePlayback()
                            }
                        }

                        RecordingState.PLAYING -> {
                            pausePlayback()
                        }

                        else -> { /* ignore clicks in other states */
                        }
                    }
                }

                b.btnMarkPrivate -> togglePrivate()
                b.btnSend -> sendRecording()
                // Let the recorder handle stopping and then trigger the view reset.
                b.btnEnd -> requestEnd()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases recording, playback and the listener before the binding is dropped.
        release()
        binding = null
    }

    fun release() {
        // A take still recording is discarded, which deletes its file and calls onSendCleared;
        // other states are just reset. The listener is dropped last so that call still reaches it.
        if (recordingState == RecordingState.RECORDING) {
            discardRecording()
        }
        resetState()
        recordListener = null
    }

    /**
     * Updates the timer TextView in MM:SS format.
     * @param seconds Total elapsed time in seconds.
     */
    private fun updateTimer(seconds: Int) {
        // Unchanged values are skipped, which avoids resetting the text on every 100 ms poll. For
        // example, 125 s shows "02:05" and 3600 s shows "60:00".
        if (durationSec != seconds) {
            durationSec = seconds
            val mins = seconds / 60
            val secs = seconds % 60
            val timeText = "%02d:%02d".format(mins, secs)
            binding?.txtTimer?.text = timeText
        }
    }

    /**
     * Syncs the Seek Bar progress with current recording or playback progress.
     * For [RecordingState.RECORDING], it shows progress within a fixed [MAX_SEEK_RANGE_MS] window (3 mins).
     */
    private fun updateSeekBar(timeMs: Long) {
        binding?.seekBar?.let { seekBar ->
            when (recordingState) {
                RecordingState.RECORDING -> {
                    // Recording mode: the bar "fills" over a 3-minute window
                    seekBar.setmMax(MAX_SEEK_RANGE_MS.toFloat())

                    // Times past 3 minutes wrap around: 200000 ms gives 200000 % 180000 = 20000,
                    // so the bar refills from empty every 3 minutes, and exactly 180000 shows 0.
                    val progress = if (timeMs >= MAX_SEEK_RANGE_MS) {
                        timeMs % MAX_SEEK_RANGE_MS
                    } else {
                        timeMs
                    }

                    seekBar.setProgress(progress.toFloat())
                }

                RecordingState.PLAYING -> {
                    // Playback mode: standard progress relative to the audio duration
                    seekBar.setmMax(mediaPlayer?.duration?.toFloat() ?: 0f)
                    seekBar.setProgress(timeMs.toFloat())
                }

                else -> {
                    // Other states leave the bar unchanged
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "PbxChatMailVoiceRecordView"

        private const val ONE_SECOND_MS = 1000L
        /**
         * Passed to AudioRecorder.setMaxDurationMs as the cap on a single take.
         */
        private const val MAX_DURATION_MS = 60 * 60 * ONE_SECOND_MS  // 1 hour
        private const val MAX_SEEK_RANGE_MS = 3 * 60 * ONE_SECOND_MS  // 3min, recording mode shows 0→3min

        /**
         * Polling period for progressUpdater, giving about ten timer and bar updates per second
         * during playback.
         */
        private const val PROGRESS_INTERVAL_MS = 100L
    }
}
