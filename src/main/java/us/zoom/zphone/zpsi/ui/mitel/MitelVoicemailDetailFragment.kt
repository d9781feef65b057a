/*
 * Shows one voicemail message in a full-screen dialog fragment, with playback controls,
 * audio-route selection, read/unread toggling, delete, call-back and transcription display. The
 * static show() packs the message ID, list position and flags into arguments and opens the
 * fragment through SimpleActivity. onCreate resolves the message from MitelVoicemailServiceHelper
 * and hands it to the view model, or asks the view model to bind it by ID when launched from a
 * push. After that, the view model's LiveData and event flow drive every UI update. The call
 * action may first request permissions; their result is re-posted as an EventTask and handled only
 * while the fragment is still added.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.view.ZMSeekBar
import kotlinx.coroutines.launch
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.emptystate.ZMPrismEmptyStateView
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils2
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContext3
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ProgressAnimationUtil
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxMitelVoicemailDetailBinding
import us.zoom.zphone.zpsi.server.mitel.MitelVMMessageTranscriptionBean
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailServiceHelper
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailViewModel.PlaybackState

/**
 * Acts as the click listener for the five action buttons registered in onViewCreated, and routes
 * clicks through onClick by comparing the clicked view with each button field.
 */
class MitelVoicemailDetailFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "MitelVoicemailDetailFragment"
        private const val ARG_MESSAGE_ID = "arg_message_id"
        private const val ARG_MESSAGE_POS = "arg_message_pos"
        private const val ARG_IS_DEFAULT = "arg_is_default"
        private const val ARG_FROM_PUSH = "arg_from_push"

        private const val REQUEST_CODE_PERMISSION = 100

        /**
         * Returns without opening anything when activity is null or messageId is null or empty. A
         * null pos is stored as -1, which onCreate turns back into null. The activity is cast with
         * as?, so an activity that is not a ZMActivity is passed to SimpleActivity.show as null.
         */
        @JvmStatic
        fun show(
            activity: Activity?,
            messageId: String?,
            isDefault: Boolean,
            pos: Int? = null,
            fromPush: Boolean = false,
        ) {
            if (activity == null || messageId.isNullOrEmpty()) {
                Logger2.error(TAG, "Message is empty.")
                return
            }
            val args = Bundle().apply {
                putString(ARG_MESSAGE_ID, messageId)
                putBoolean(ARG_IS_DEFAULT, isDefault)
                putInt(ARG_MESSAGE_POS, pos ?: -1)
                putBoolean(ARG_FROM_PUSH, fromPush)
            }
            SimpleActivity.show(
                activity as? ZMActivity,
                -1,
                MitelVoicemailDetailFragment::class.java.name,
                args,
                0,
                0,
                false,
                1,
            )
        }
    }

    /**
     * The view model is scoped to this fragment through viewModels(), so it holds the message and
     * playback state across view recreation.
     */
    private val viewModel: MitelVoicemailDetailViewModel by viewModels()

    /**
     * These views are assigned in onCreateView and used from onViewCreated onward; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tvUserName: ZMPrismTextView
    private lateinit var tvTime: ZMPrismTextView
    private lateinit var tvErrorMessage: ZMPrismTextView
    private lateinit var seekBar: ZMSeekBar
    private lateinit var tvProgressCurrent: ZMPrismTextView
    private lateinit var tvProgressTotal: ZMPrismTextView
    private lateinit var btnToggle: ZMPrismButton
    private lateinit var btnSpeaker: ZMPrismButton
    private lateinit var btnCall: ZMPrismButton
    private lateinit var btnDelete: ZMPrismButton
    private lateinit var btnReadStatus: ZMPrismButton
    private lateinit var ivLoading: ZMPrismImageView

    // Transcription views
    private lateinit var emptyView: ZMPrismEmptyStateView
    private lateinit var panelTranscription: ZMPrismConstraintLayout
    private lateinit var tvTranscription: ZMPrismTextView
    private lateinit var scrollView: ZMPrismScrollView
    private lateinit var bottomMask: View

    // TopBar
    private lateinit var topBar: ZMPrismDefaultTopBar

    /**
     * Holds the audio-route menu that is currently open, or null. Both dismissAudioMenu and the
     * menu's own dismiss listener clear it, so at most one menu is referenced at a time.
     */
    private var speakerMenu: ActionMenu? = null

    // ─────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fragment finishes immediately and skips all view-model setup.
        val args = arguments ?: let {
            finishFragment(false)
            return
        }
        // A missing message ID ends onCreate here, before any lookup or finish call.
        val messageId = args.getString(ARG_MESSAGE_ID) ?: return
        val pos = args.getInt(ARG_MESSAGE_POS, -1)
        val isDefault = args.getBoolean(ARG_IS_DEFAULT, true)
        var message = MitelVoicemailServiceHelper.getInstance().getMessage(isDefault, messageId)
        // The stored position is applied only when it is non-negative: pos 4 sets 4, while the -1
        // default from show() sets null.
        message?.setPositionValue(if (pos >= 0) pos else null)
        if (message == null) {
            // A message missing from the cache is bound by ID only for push launches, where the
            // view model loads it itself; any other launch finishes the fragment.
            when (args.getBoolean(ARG_FROM_PUSH)) {
                true -> viewModel.bindMessage(messageId)
                else -> return finishFragment(false)
            }
        }
        message?.let { viewModel.setMessage(it, isDefault) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container and is not kept. Each view is
        // copied into its own field, and only the root is returned.
        val binding = ZmFragmentPbxMitelVoicemailDetailBinding.inflate(inflater, container, false)
        topBar = binding.topBar
        tvUserName = binding.tvUserName
        tvTime = binding.tvTime
        tvErrorMessage = binding.tvErrorMessage
        seekBar = binding.seekBar
        tvProgressCurrent = binding.tvProgressCurrent
        tvProgressTotal = binding.tvProgressTotal
        btnToggle = binding.btnToggle
        btnSpeaker = binding.btnSpeaker
        btnCall = binding.btnCall
        btnReadStatus = binding.btnReadStatus
        btnDelete = binding.btnDelete
        ivLoading = binding.ivLoading
        emptyView = binding.emptyView
        panelTranscription = binding.panelTranscription
        tvTranscription = binding.tvTranscription
        scrollView = binding.scrollView
        bottomMask = binding.bottomMask
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the speaker menu anchored to btnSpeaker so it does not outlive the destroyed
        // view.
        dismissAudioMenu()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is re-posted as a named task instead of being handled inline.
        // PermissionResultTask then checks that the fragment is still added before acting on it.
        getEventTaskManager()?.post(
            "PhoneCallFragmentPermissionResult",
            PermissionResultTask(requestCode, permissions, grantResults)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnToggle.setOnClickListener(this)
        btnSpeaker.setOnClickListener(this)
        btnCall.setOnClickListener(this)
        btnReadStatus.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        // The call button is hidden whenever PhoneNumberFormatter reports calls as disabled.
        btnCall.isVisible = !PhoneNumberFormatter.isCallDisabled()
        topBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                finishFragment(true)
            }
        })
        seekBar.setOnProgressChangedListener(object : ZMSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                mySeekBar: ZMSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
                // Only progress changes are forwarded to the view model as seek positions; the
                // stop-tracking and touch-move callbacks below do nothing.
                viewModel.seekTo(progress)
            }

            override fun onStopTrackingTouch(
                mySeekBar: ZMSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
            }

            override fun onTrackingTouchMove(
                mySeekBar: ZMSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
            }
        })
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            onScrollChanged()
        })
        // Observers are registered last, after every listener is in place, so the first emitted
        // values find the views ready.
        initViewModel()
    }

    // ─────────────────────────────────────────────────────────────
    // ViewModel Init
    // ─────────────────────────────────────────────────────────────

    private fun initViewModel() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.getAudioSourceLiveData().observe(viewLifecycleOwner) { sourceType ->
            handleAudioSpeakerStatus(sourceType)
        }
        viewModel.playbackStateLiveDataPublic.observe(viewLifecycleOwner) { toggleState ->
            handleToggleState(toggleState)
        }
        viewModel.getSelectedMessageLiveData().observe(viewLifecycleOwner) { message ->
            bindVoicemailInfo(message ?: return@observe)
        }
        viewModel.getPlaybackPositionLiveData().observe(viewLifecycleOwner) { position ->
            updatePlayProgress(position)
        }
        viewModel.getPlayingLiveData().observe(viewLifecycleOwner) { playing ->
            seekBar.isEnabled = playing
        }
        viewModel.getHeardLiveData().observe(viewLifecycleOwner) {
            updateReadButton(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any event emitted by eventFlowPublic closes the audio menu; the collecting coroutine
            // is cancelled together with the view lifecycle scope.
            viewModel.eventFlowPublic.collect {
                dismissAudioMenu()
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Voicemail Data
    // ─────────────────────────────────────────────────────────────

    private fun bindVoicemailInfo(message: MitelVoicemailMessageBean) {
        // Without an attached context nothing is bound.
        val context = context ?: return
        tvUserName.text = message.getSenderDisplayName()
        tvTime.text = TimeFormatUtil.formatDateTime(context, message.getCreateTimeValue())
        // Resets the progress display to 0, so the remaining-time label shows the full message
        // duration.
        updatePlayProgress(0)
        updateTranscriptionState(message.getTranscriptionStatusValue())
        updateReadButton(message.isHeardValue())
        // Marks the message as read automatically when its audio URL is an empty string (a null
        // URL does not match), or when its transcription status is 3 but the transcription text is
        // null or empty.
        when {
            message.getAudioUrlAlias()?.isEmpty() == true -> {
                viewModel.markAsRead()
            }

            message.getTranscriptionStatusValue() == 3 && message.getTranscriptionValue()?.getTextAlias().isNullOrEmpty() -> {
                viewModel.markAsRead()
            }
        }
    }

    private fun bindTranscriptionData() {
        // Keeps the transcription only when its text is non-empty; an empty text is treated like
        // no transcription.
        val transcription = viewModel.getSelectedMessage()?.getTranscriptionValue()?.takeIf { !it.getTextAlias().isNullOrEmpty() }
        if (transcription != null) {
            // Posting defers showTranscription until after layout, so tvTranscription.width and
            // scrollView.height hold measured values instead of 0.
            tvTranscription.post { showTranscription(transcription) }
        } else {
            Logger2.info(TAG, "[bindTranscriptionData] There is no transcription.")
            // Falls back to the status-1 empty state even when the message reported status 3.
            updateTranscriptionState(1)
        }
    }

    private fun showTranscription(transcription: MitelVMMessageTranscriptionBean) {
        // Each new transcription starts scrolled to the top.
        scrollView.scrollTo(0, 0)
        tvTranscription.text = transcription.getTextAlias()
        // Measures the text at its exact current width with unlimited height to get its full
        // height. For example, 600 px of text in a 400 px scroll view shows the mask, and 300 px
        // hides it.
        tvTranscription.measure(
            View.MeasureSpec.makeMeasureSpec(tvTranscription.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        );
        val viewHeight = scrollView.height
        bottomMask.visibility = if (viewHeight < tvTranscription.measuredHeight) View.VISIBLE else View.GONE
    }

    // ─────────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────────

    override fun onClick(v: View) {
        // Once a playback state has been emitted, btnToggle's listener is replaced by the
        // show*State methods, so this branch applies only until then.
        when (v) {
            btnToggle -> onToggleClicked()
            btnSpeaker -> onSpeakerClicked()
            btnCall -> onCallClicked()
            btnDelete -> showDeleteDialog()
            btnReadStatus -> onReadStatusClicked()
        }
    }

    private fun onCallClicked() {
        val context = context ?: return
        // When a permission request was issued, the call is deferred; handlePermissionResult
        // starts it once the grants come back.
        if (requestCallPermissions(REQUEST_CODE_PERMISSION)) return
        viewModel.onTransferClicked(context)
    }

    private fun showDeleteDialog() {
        val context = context ?: return
        // Confirming deletes the message, closes the dialog and finishes the fragment in that
        // order. Cancel has no listener and only closes the dialog.
        ZMPrismAlertDialogBuilder(context)
            .setTitle(R.string.zm_pbx_trash_title_delete_voice_mail_232709)
            .setMessage(R.string.zm_pbx_mitel_voicemail_dialog_delete_msg_957189)
            .setPositiveButton(
                R.string.zm_btn_delete,
                resources.getColorStateList(R.color.text_text_alternative_error, null)
            ) { dialog, _ ->
                viewModel.deleteMessage()
                dialog.dismiss()
                finishFragment(true)
            }
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .show()
    }

    private fun onReadStatusClicked() {
        viewModel.toggleHeardState()
    }

    private fun onToggleClicked() = viewModel.togglePlayback()

    private fun onSpeakerClicked() {
        // When toggleSpeaker returns false, the fragment falls back to letting the user pick a
        // route from the menu.
        if (!viewModel.toggleSpeaker()) {
            showSpeakerMenu()
        }
    }

    private fun showSpeakerMenu() {
        val context = context ?: return
        // Any menu that is already open is closed before a new one replaces the reference.
        dismissAudioMenu()
        speakerMenu = ActionMenu.show(context, btnSpeaker) {
            setMenuItems(viewModel.buildAudioOptions())
            setOnMenuItemClickListener { menuItem ->
                val tag = menuItem.tag
                // Clicking the entry that is already checked does nothing. Only entries whose tag
                // is an Int are passed on as the audio source to switch to.
                if (!menuItem.state.isChecked && tag is Int) {
                    viewModel.switchAudioSource(tag)
                }
            }
            // Clears the reference when the menu closes on its own, so dismissAudioMenu does not
            // dismiss it a second time.
            setOnDismissListener { speakerMenu = null }
            // Menu width and vertical offset are passed through AppContext3.toPx before being
            // applied.
            setMenuWidth(AppContext3.toPx(300))
            setVerticalOffset(AppContext3.toPx(-5))
        }
    }

    // ─────────────────────────────────────────────────────────────
    // UI State Handling
    // ─────────────────────────────────────────────────────────────

    // Handle UI toggle state changes (play, pause, loading, error)
    private fun handleToggleState(toggleState: PlaybackState) {
        // The when covers the four PlaybackState subtypes; each branch fully resets the toggle
        // button, loading animation and error text.
        when (toggleState) {
            is PlaybackState.Play -> showPlayState()
            is PlaybackState.Pause -> showPauseState()
            is PlaybackState.Progress -> showLoadingState(toggleState.current, toggleState.total)
            is PlaybackState.Error -> showErrorState(toggleState.errorCode)
        }
    }

    private fun showLoadingState(current: Double, total: Double) {
        // INVISIBLE keeps the toggle button's layout space while the loading animation runs in
        // ivLoading.
        btnToggle.visibility = View.INVISIBLE
        btnToggle.contentDescription = getString(R.string.zm_pbx_mitel_voicemail_loading_button_acc_957189)
        ProgressAnimationUtil.startAnimation(ivLoading)
        tvErrorMessage.visibility = View.GONE
    }

    private fun showErrorState(errorCode: Int) {
        // The error state turns the toggle into a retry button that starts the download again, and
        // the error text includes the numeric errorCode.
        btnToggle.visibility = View.VISIBLE
        btnToggle.contentDescription = getString(R.string.zm_pbx_mitel_voicemail_retry_button_acc_957189)
        ProgressAnimationUtil.stopAnimation(ivLoading)
        tvErrorMessage.visibility = View.VISIBLE
        btnToggle.setIconResource(R.drawable.zm_prism_icon_sync_fill)
        // Replaces the listener set in onViewCreated, so from here on toggle clicks bypass onClick
        // and go straight to this lambda.
        btnToggle.setOnClickListener { viewModel.downloadVoicemail() }
        tvErrorMessage.text = getString(
            R.string.zm_pbx_mitel_voicemail_download_failed_957189,
            errorCode
        )
    }

    private fun showPlayState() {
        btnToggle.visibility = View.VISIBLE
        btnToggle.contentDescription = getString(R.string.zm_pbx_mitel_voicemail_play_button_acc_957189)
        ProgressAnimationUtil.stopAnimation(ivLoading)
        tvErrorMessage.visibility = View.GONE
        btnToggle.setIconResource(R.drawable.zm_prism_icon_play_fill)
        // In the play state a tap starts playback; the pause state below installs pausePlayback
        // instead.
        btnToggle.setOnClickListener { viewModel.startPlayback() }
    }

    private fun showPauseState() {
        btnToggle.visibility = View.VISIBLE
        btnToggle.contentDescription = getString(R.string.zm_pbx_mitel_voicemail_pause_button_acc_957189)
        ProgressAnimationUtil.stopAnimation(ivLoading)
        tvErrorMessage.visibility = View.GONE
        btnToggle.setIconResource(R.drawable.zm_prism_icon_pause_small_fill)
        // In the pause state a tap pauses playback, mirroring the play-state listener above.
        btnToggle.setOnClickListener { viewModel.pausePlayback() }
    }

    private fun updatePlayProgress(progress: Int) {
        // Does nothing until the view model holds a message, because the remaining time depends on
        // its duration.
        val message = viewModel.getSelectedMessage() ?: return
        tvProgressCurrent.text = TimeFormatUtil.formatDuration(progress)
        // The remaining time is the duration minus the progress, prefixed with a minus sign: a
        // duration of 65 at progress 20 formats 45.
        tvProgressTotal.text = "-${TimeFormatUtil.formatDuration(message.getDurationSecondsValue() - progress)}"
        tvProgressCurrent.contentDescription =
            AccessibilityUtils2.getSpokenText(tvProgressCurrent)
        tvProgressTotal.contentDescription =
            AccessibilityUtils2.getSpokenText(tvProgressTotal)
        updateSeekBar(progress)
    }

    private fun updateSeekBar(progress: Int) {
        val message = viewModel.getSelectedMessage() ?: return
        val max = message.getDurationSecondsValue()
        // The seek bar's max is reset only when the message duration differs from it, then the
        // progress is applied.
        if (seekBar.max != max.toFloat()) {
            seekBar.setmMax(max.toFloat())
        }
        seekBar.setProgress(progress.toFloat())
    }

    private fun updateReadButton(isRead: Boolean) {
        // The icon and description are chosen from the selected message's heard flag: a heard
        // message offers "mark as unread", and an unheard one offers "mark as read".
        val message = viewModel.getSelectedMessage() ?: return
        btnReadStatus.setIconResource(
            if (message.isHeardValue()) R.drawable.zm_prism_icon_unread else R.drawable.zm_prism_icon_unread_read
        )
        btnReadStatus.contentDescription = getString(
            if (message.isHeardValue()) R.string.zm_sip_mark_session_as_unread_117773 else R.string.zm_sip_mark_session_as_read_117773
        )
    }

    private fun updateTranscriptionState(status: Int) {
        // Status 2 shows the same processing copy and image as status 0. Values outside 0 to 4
        // leave both panels as they were.
        when (status) {
            // No transcription
            1 -> {
                emptyView.setCopy(getString(R.string.zm_pbx_mitel_voicemail_no_transcription_957189))
                emptyView.setImageResource(R.drawable.zm_pbx_voicemail_empty_no_transcription)
                emptyView.visibility = View.VISIBLE
                panelTranscription.visibility = View.GONE
            }

            // Transcription in progress
            0 -> {
                emptyView.setCopy(getString(R.string.zm_pbx_mitel_voicemail_processing_transcription_957189))
                emptyView.setImageResource(R.drawable.zm_pbx_voicemail_empty_processing_transcription)
                emptyView.visibility = View.VISIBLE
                panelTranscription.visibility = View.GONE
            }

            2 -> {
                emptyView.setCopy(getString(R.string.zm_pbx_mitel_voicemail_processing_transcription_957189))
                emptyView.setImageResource(R.drawable.zm_pbx_voicemail_empty_processing_transcription)
                emptyView.visibility = View.VISIBLE
                panelTranscription.visibility = View.GONE
            }

            // Transcription available
            3 -> {
                emptyView.visibility = View.GONE
                panelTranscription.visibility = View.VISIBLE
                // Status 3 shows the panel first; bindTranscriptionData may still switch back to
                // the status-1 empty state if the text is empty.
                bindTranscriptionData()
            }

            // Transcription failed to load
            4 -> {
                emptyView.setCopy(getString(R.string.zm_pbx_mitel_voicemail_failed_to_load_transcription_957189))
                emptyView.setImageResource(R.drawable.zm_pbx_voicemail_empty_failed_to_load_transcription)
                emptyView.visibility = View.VISIBLE
                panelTranscription.visibility = View.GONE
            }
        }
    }

    private fun handleAudioSpeakerStatus(type: Int) {
        Logger2.info(TAG, "[handleAudioSpeakerStatus] new audio source type: %d", type)
        // The icon size is reset to 24 dp on every call because the headset branch sets it to 0;
        // without the reset, a later switch away from the headset keeps that size.
        btnSpeaker.setIconSize(DisplayUtils.dip2px(24f))
        // Type 1 is the only listed type that leaves the button unchecked. Unlisted types keep the
        // previous icon and only get the size reset and menu dismissal.
        when (type) {
            // Speaker
            0 -> {
                btnSpeaker.setIconResource(R.drawable.zm_prism_icon_volume_up_small_fill)
                btnSpeaker.contentDescription =
                    this@MitelVoicemailDetailFragment.resources.getString(R.string.zm_mi_speaker_phone)
                btnSpeaker.isChecked = true
            }

            // Earpiece
            1 -> {
                btnSpeaker.setIconResource(R.drawable.zm_prism_icon_volume_up_small_fill)
                btnSpeaker.contentDescription =
                    this@MitelVoicemailDetailFragment.resources.getString(R.string.zm_mi_ear_phone)
                btnSpeaker.isChecked = false
            }

            // Headset
            2 -> {
                btnSpeaker.setIconSize(0)
                btnSpeaker.setIconResource(R.drawable.zm_psi_icon_headset_small)
                btnSpeaker.contentDescription =
                    this@MitelVoicemailDetailFragment.resources.getString(R.string.zm_btn_headphones_61381)
                btnSpeaker.isChecked = true
            }

            // Bluetooth
            3 -> {
                btnSpeaker.setIconResource(R.drawable.zm_psi_icon_bluetooth_small)
                btnSpeaker.contentDescription =
                    this@MitelVoicemailDetailFragment.resources.getString(R.string.zm_btn_bluetooth_61381)
                btnSpeaker.isChecked = true
            }
        }
        // Any route change closes the selection menu, including changes that did not come from the
        // menu.
        dismissAudioMenu()
    }

    // ─────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────

    private fun onScrollChanged() {
        // canScrollVertically(1) is true while content remains below the visible area, so the mask
        // disappears once the user reaches the bottom.
        bottomMask.visibility = if (scrollView.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    private fun requestCallPermissions(requestCode: Int): Boolean {
        // Returns false when no call permission is missing, so the caller proceeds with the call.
        // Otherwise it requests the missing ones and returns true.
        val permissions = ZmPermissionUIUtils.checkPermissionsForMakeCall(this)
        if (permissions.isEmpty()) return false
        zm_requestPermissions(permissions, requestCode)
        return true
    }

    private fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A denied Bluetooth permission does not block the call
        for (index in permissions.indices) {
            // The first denied permission other than Bluetooth stops the loop and cancels the
            // call. A denied BLUETOOTH_CONNECT is skipped and the loop continues.
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                // Without an attached activity neither the dialog nor the call can proceed.
                val activity = activity ?: return
                if (Manifest.permission.BLUETOOTH_CONNECT != permissions[index]) {
                    // The unable-access dialog is shown only when the system would not show a
                    // rationale for the denied permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                        PermissionUnableAccessDialog.showDialog(activity.supportFragmentManager, permissions[index])
                    }
                    return
                }
            }
        }
        val context = context
        // Reached only when every permission other than Bluetooth was granted; the call starts
        // only for the request code used by onCallClicked.
        if (context != null && requestCode == REQUEST_CODE_PERMISSION) {
            viewModel.onTransferClicked(context)
        }
    }

    private fun dismissAudioMenu() {
        // Can be called when no menu is open; the ?. call skips the dismiss and the field stays
        // null.
        speakerMenu?.dismiss()
        speakerMenu = null
    }

    /**
     * Carries the permission result until the event manager runs it against a target. The call is
     * handled only when that target is this fragment type and is still added.
     */
    private class PermissionResultTask(
        private val requestCode: Int,
        private val permissions: Array<out String>,
        private val grantResults: IntArray
    ) : EventTask("PhoneCallFragmentPermissionResult") {
        override fun run(ui: EventTarget) {
            if (ui is MitelVoicemailDetailFragment && ui.isAdded) {
                ui.handlePermissionResult(requestCode, permissions, grantResults)
            }
        }
    }
}
