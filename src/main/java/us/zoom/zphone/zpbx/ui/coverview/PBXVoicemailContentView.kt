/*
 * Abstract Android view that shows one voicemail in an expanded card: caller identity, playback
 * controls for audio or video, the transcript with optional translation, an extracted task with
 * thumbs votes, priority topics and a details list. bindView stores the item, fills the views,
 * creates a PbxMediaCoverViewHelper for playback, and then registers five listeners: the voicemail
 * service, the event bus, the data service, the AI companion repository and the translation sink.
 * Most of their callbacks check that an id matches the bound item before touching views. onDismiss
 * unregisters them, releases the helper and clears the topic list, and it also runs when the view
 * leaves the window. A main-looper handler drives the transcript retry timeout, and subclasses
 * supply the click actions, the played notification and the height changes.
 */
package us.zoom.zphone.zpbx.ui.coverview

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.ZMSeekBar
import java.io.File
import java.util.ArrayList
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.CallerIdentityHelper
import us.zoom.proguard.AccessibilityUtils2
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ErrorCodeUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.NotificationBlockHelper
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.PhoneTabSharedViewModel
import us.zoom.proguard.TaskVoteManager
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.UrlOpener
import us.zoom.proguard.VoicemailListenerHolder
import us.zoom.proguard.VolumeKeyEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxVoicemailContentViewBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.translation.CmmTranslationResponseSinkUI
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton
import us.zoom.zphone.zpbx.ui.videomail.SipVideomailPlayerFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment

abstract class PBXVoicemailContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ZMPrismFrameLayout(context, attrs), View.OnClickListener {
    companion object {
        private const val TAG = "PBXVoicemailContentCoverView"
    }

    /**
     * The voicemail currently bound. It stays null until bindView or setPbxCallHistory sets it.
     * The listener callbacks either return early on null or compare incoming ids against its id,
     * so events for other voicemails do not change this card.
     */
    private var pbxCallHistory: PBXCallHistory? = null

    /** The player of the bound item (the same field under getMediaHelper / setMediaHelper for Java). */
    var mediaHelper: PbxMediaCoverViewHelper? = null

    /**
     * Set through setTabViewModel. It is read only by notifyTranslationState to publish
     * translation toggles; while it is null, those toggles stay local to the item.
     */
    private var tabViewModel: PhoneTabSharedViewModel? = null

    /**
     * Runs on the main looper, so handleMessage may touch views directly. Message what 2 is the
     * transcript timeout. Entering the processing state removes any pending 2 and schedules a new
     * one 15000 ms ahead, and any other state removes it, so at most one timeout is pending at a
     * time.
     */
    val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                2 -> {
                    // The timeout is dropped if the view was unbound in the meantime; the engine
                    // type only affects the label shown by updateTranscription.
                    val pbxItem = pbxCallHistory ?: return
                    val voicemailId = pbxItem.id
                    val transcriptionSource = BlockNumberManager.getInstance().getVoicemailItem(voicemailId)
                        ?.getAsrEngineType() ?: 0
                    // An empty id ends the timeout with no new request and no failure text, and
                    // retryCount is left unchanged.
                    if (voicemailId.isNullOrEmpty()) return
                    // retryCount is compared and then incremented. Timeouts at 15, 30 and 45 s
                    // re-request with counts 0, 1 and 2, and each one re-enters processing, which
                    // schedules the next timeout. At 60 s the count is 3, so the test fails and
                    // the failure branch runs.
                    if (retryCount++ < 3) {
                        BlockNumberManager.getInstance()
                            .requestTranscript(voicemailId)
                        updateTranscription(
                            false,
                            true,
                            resources.getString(R.string.zm_sip_transcribe_processing_61402),
                            transcriptionSource
                        )
                    } else {
                        // The failed comparison above has already pushed the count to 4, so it is
                        // reset here. A later processing cycle then gets its three re-requests
                        // again.
                        retryCount = 0
                        updateTranscription(
                            false,
                            false,
                            resources.getString(R.string.zm_sip_transcribe_message_fail_183911),
                            transcriptionSource
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives translation results for any voicemail. A result is ignored when this view is not on
     * screen or when its voicemail id differs from the bound item.
     */
    private val translationResponseListener = object : CmmTranslationResponseSinkUI.EmptyTranslationResponseListener() {
        override fun onPBXTranslationTaskDone(responseProto: PhoneProtos.PBXTranslationTaskResponseProto) {
            super.onPBXTranslationTaskDone(responseProto)
            if (!isShown) return
            val voicemailId = responseProto.voicemailId
            val pbxItem = pbxCallHistory ?: return
            if (!StringUtils.isSameString(voicemailId, pbxItem.id)) return
            // Any non-zero result falls back to the original: the stored transcript and the core's
            // cached task text go back into the views, the toggle button is hidden, and an error
            // toast is shown.
            if (responseProto.result != 0) {
                // transcription holds the untranslated text saved when the transcript loaded. If
                // it was never loaded, the transcript view keeps whatever it showed before.
                transcription?.let {
                    tvTranscription.text = it
                }
                BlockNumberManager.getInstance().getVoicemailItem(voicemailId)?.getTranscriptTask()?.let {
                    it.task?.let { task ->
                        tvTaskContent.text = task
                    }
                }
                showingTranslation = false
                btnShowOriginal.visibility = View.GONE
                ZMPrismToast.make(context, context.getString(R.string.zm_pbx_translation_result_error_1028837))
                    .setSentimentIcon(3)
                    .show()
                return
            }
            // The translated transcript is also kept in translatedTranscription, so
            // updateTranscriptionFromState can switch back to it without another request.
            if (responseProto.hasTranslatedVoicemailTranscript()) {
                translatedTranscription = responseProto.translatedVoicemailTranscript
                tvTranscription.text = translatedTranscription
                showingTranslation = true
                updateShowOriginalLabel(true)
            }
            // The translated task text is not read from the response. It is looked up in
            // TranslationManager under index 1, the same index updateTranslationButton reads as
            // task text, and an empty result leaves the task view unchanged.
            if (responseProto.hasTranslatedVoicemailTask()) {
                TranslationManager.instance
                    .getTranslation(voicemailId!!, 1)
                    ?.let {
                    if (it.isNotEmpty()) {
                        tvTaskContent.text = it
                    }
                }
            }
        }
    }

    /**
     * Receives transcript, task and status updates from the voicemail service. Each handler works
     * only when the id matches the bound item, and some also require the view to be shown.
     */
    private val voicemailServiceListener = object : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
        override fun onRequestDoneForVoiceMailTranscript(result: Int, id: String?, txt: String?, asrEngineType: Int) {
            super.onRequestDoneForVoiceMailTranscript(result, id, txt, asrEngineType)
            val pbxItem = pbxCallHistory ?: return
            if (!StringUtils.isSameString(id, pbxItem.id)) return
            // Result codes map to the text shown: 0, 2 and 7 keep the processing state (which
            // restarts the 15 s timeout), 1 shows the transcript, 3 shows the network error, 4 and
            // 5 show the generic failure, and 6 shows the admin-disabled text. Any other code
            // leaves the view unchanged.
            when (result) {
                0, 2, 7 -> {
                    updateTranscription(
                        false,
                        true,
                        resources.getString(R.string.zm_sip_transcribe_processing_61402),
                        asrEngineType
                    )
                }
                1 -> {
                    // Only a successful transcript is stored; showing the original after a
                    // translation reads it back from this field.
                    transcription = txt
                    updateTranscription(
                        true,
                        false,
                        txt,
                        asrEngineType
                    )
                }
                3 -> {
                    updateTranscription(
                        false,
                        false,
                        resources.getString(R.string.zm_sip_transcribe_network_error_148094),
                        asrEngineType
                    )
                }
                4, 5 -> {
                    updateTranscription(
                        false,
                        false,
                        resources.getString(R.string.zm_sip_transcribe_message_fail_148094),
                        asrEngineType
                    )
                }
                6 -> {
                    updateTranscription(
                        false,
                        false,
                        resources.getString(R.string.zm_recording_transcript_admin_disable_148094),
                        asrEngineType
                    )
                }
                else -> {}
            }
            // The task views are refreshed after every transcript result, not only on success,
            // because updateViewTaskButton and updateTaskContent both need a non-empty transcript
            // before they show the task.
            if (FeatureFlags2.isVoicemailTaskEnabled()) {
                updateTaskViews(BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id)?.getTranscriptTask())
            }
        }

        override fun onRequestDoneForUpdateTranscript(result: Int, id: String?, lang: String?, isSetDefault: Boolean, type: Int) {
            // Only result 0 with type 0 for the bound id is handled. The new language is written
            // to the item and the transcript is force-reloaded, which skips the cache and asks the
            // core again.
            if (result != 0
                || !isShown
                || id != pbxCallHistory?.id
                || type != 0
            ) return
            pbxCallHistory?.language = lang
            updateTranscription(true)
        }

        override fun onRequestDoneForTranscriptTask(result: Int, id: String?, task: PhoneProtos.CmmSIPCallTranscriptTaskProto?, action: Int) {
            super.onRequestDoneForTranscriptTask(result, id, task, action)
            // Task results for the bound voicemail replace both the View Task entry and the task
            // panel in one call.
            if (!isShown) return
            if (id == pbxCallHistory?.id) {
                updateTaskViews(task)
            }
        }

        override fun onVoiceMailStatusUpdated(info: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {
            super.onVoiceMailStatusUpdated(info)
            // Only successful updates are handled, and only while the view is shown.
            // updateDataList must contain the bound id; a null bound id is looked up in the list
            // as it stands.
            if (info == null || !isShown || info.result != 0) return
            val updateDataList = info.updateDataList
            if (updateDataList.contains(pbxCallHistory?.id)) {
                pbxCallHistory?.let {
                    // The item counts as decryptable unless it is encrypted and both the
                    // persistent auth and this id's decrypt check have finished. In that case
                    // canDecrypt decides. An encrypted item whose checks are still pending
                    // therefore keeps the normal state icon.
                    val isDecrypted = if (it.isEncrypted
                            && VoicemailListenerHolder.isPersistentAuthComplete()
                            && VoicemailListenerHolder.isDecryptCheckDone(it.id)) {
                        VoicemailListenerHolder.canDecrypt(it.id)
                    } else {
                        true
                    }
                    if (info.hasIsUnread()) {
                        it.isUnread = info.isUnread
                        updateVoicemailStateIcon(it, isDecrypted)
                    }
                    if (info.hasIsFollowUp()) {
                        it.isFollowUp = info.isFollowUp
                        updateVoicemailStateIcon(it, isDecrypted)
                    }
                    // A language change clears the task views first (null proto hides the panel),
                    // and then the forced transcript reload fetches text in the new language.
                    if (info.hasUpdatedLanguage()) {
                        it.language = info.updatedLanguage
                        updateTaskViews(null)
                        updateTranscription(true)
                    }
                    // Builds a merged proto: each field present in the update wins, and otherwise
                    // the core's cached task supplies it. autoDisplay becomes true when there is
                    // no cached task, because a null compared with false is not false. For
                    // example, a thumbs-only update keeps the cached task text and status.
                    if (info.hasUpdatedTask() || info.hasUpdatedThumbStatus()) {
                        val pbxTaskProto = BlockNumberManager.getInstance().getVoicemailItem(pbxCallHistory?.id)?.getTranscriptTask()
                        val newProto = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder()
                        newProto.task = if (info.hasUpdatedTask()) info.updatedTask else pbxTaskProto?.task ?: ""
                        newProto.thumbsStatus = if (info.hasUpdatedThumbStatus()) info.updatedThumbStatus else pbxTaskProto?.thumbsStatus ?: 0
                        newProto.taskStatus = pbxTaskProto?.taskStatus ?: 0
                        newProto.setAutoDisplay(pbxTaskProto?.autoDisplay != false)
                        updateTaskViews(newProto.build())
                    }
                }
            }
        }
    }

    /**
     * Reacts to server feature-option changes. Bit 115 re-evaluates the task feature, and bits 18,
     * 129 or 130 redraw the topic chips.
     */
    private val dataServiceListener: IDataServiceListenerUI.IDataServiceListenerAdapter =
            object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
                override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
                    if (changedBits.isNullOrEmpty()) return
                    if (FeatureFlags2.hasFeatureOption(changedBits, 115)) {
                        val isTaskEnable = FeatureFlags2.isVoicemailTaskEnabled()
                        // When the feature turns on, a cached task with non-empty text is shown at
                        // once. Otherwise a task request is sent, and its result comes back
                        // through onRequestDoneForTranscriptTask.
                        if (isTaskEnable) {
                            val pbxTaskProto = BlockNumberManager.getInstance().getVoicemailItem(pbxCallHistory?.id)?.getTranscriptTask()
                            val taskText = pbxTaskProto?.task
                            if (pbxTaskProto == null || taskText.isNullOrEmpty()) {
                                BlockNumberManager.getInstance().requestTask(pbxCallHistory?.id, 0, false)
                            } else {
                                updateTaskViews(pbxTaskProto)
                            }
                        } else {
                            updateTaskViews(null)
                        }
                    }
                    if (FeatureFlags2.hasFeatureOption(changedBits, 18)
                            || FeatureFlags2.hasFeatureOption(changedBits, 129)
                            || FeatureFlags2.hasFeatureOption(changedBits, 130)
                    ) {
                        updateTopics()
                    }
                }
            }

    /**
     * True while the transcript and task views show translated text. It decides what the
     * show-original button does and whether the task editor opens in translated mode.
     */
    private var showingTranslation = false

    /**
     * The untranslated transcript, kept so the original can be restored after a translation is
     * shown.
     */
    private var transcription: String? = null
    /**
     * The last translated transcript. Once it is set, the toggle can switch to the translation
     * without asking TranslationManager again.
     */
    private var translatedTranscription: String? = null

    /**
     * Number of re-requests made in the current transcript timeout cycle; it is reset on failure
     * and in onDismiss.
     */
    private var retryCount = 0

    /**
     * The topic results of the bound voicemail. bindView appends the item's results, the AI
     * companion callbacks prune them, and only onDismiss clears the list.
     */
    private val intentResults = ArrayList<PhoneProtos.CmmSIPCallIntentResultProto>()

    private val aiCompanionListener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onDeleteIntents(result: Int, deletedIntents: List<String>?, reqId: String?) {
            super.onDeleteIntents(result, deletedIntents, reqId)
            // Only successful deletions are applied while the view is shown. The deleted ids are
            // not compared with the bound voicemail, so an intent id deleted anywhere disappears
            // from this card.
            if (!isShown || result != 0) return
            deletedIntents?.let {
                val iterator = intentResults.iterator()
                while (iterator.hasNext()) {
                    val intentResult = iterator.next()
                    if (it.contains(intentResult.id)) {
                        iterator.remove()
                    }
                }
                updateTopics()
            }
        }

        override fun onUpdateVoicemailIntentResult(result: Int, voicemailId: String?, intentIds: List<String>?, reqId: String?) {
            super.onUpdateVoicemailIntentResult(result, voicemailId, intentIds, reqId)
            if (!isShown || result != 0 || voicemailId != pbxCallHistory?.id) return
            // The returned ids are the ones to keep. Local results missing from the list are
            // removed, and ids that are not held locally are not added.
            intentIds?.let {
                val iterator = intentResults.iterator()
                while (iterator.hasNext()) {
                    val intentResult = iterator.next()
                    if (!it.contains(intentResult.id)) {
                        iterator.remove()
                    }
                }
                updateTopics()
            }
        }
    }

    /**
     * Player events from the media helper; the video fragment's callback also forwards into
     * onStart and onPause. Together they keep the toggle button and the progress text in step with
     * playback.
     */
    private val mediaCoverViewListener = object : PbxMediaCoverViewHelper.PlayerCallback {
        override fun onStart() {
            val pbxItem = pbxCallHistory
            // The played notification is raised only for unread items, so replaying a voicemail
            // that has already been heard does not call onVoicemailPlayed again.
            if (pbxItem != null && pbxItem.isUnread) {
                pbxCallHistory?.let { onVoicemailPlayed(it) }
            }
            btnToggle.showPause()
        }

        override fun onReady() {
            btnToggle.showLoading()
        }

        override fun onError(errorCode: Int) {
            btnToggle.showPlay()
            updateProgressText(0)
            var message = context.getString(R.string.zm_sip_audio_play_failed_315867)
            // An error code of -1 means no code is available, so the plain message is shown; any
            // other code is added through the error-code format string.
            if (errorCode != -1) {
                message = context.getString(R.string.zm_error_code_315867, message, errorCode)
            }
            ToastUtils.show(message, 1)
        }

        override fun onPositionChanged(currentPosition: Int) {
            updateProgressText(currentPosition)
        }

        override fun onResult(result: Int, errorCode: Int) {
            btnToggle.showPlay()
            updateProgressText(0)
            // Results 201 and 219 each get their own message and return early. Any other result
            // shows the download-failed toast, but only while an item is still bound.
            if (result == 201) {
                ToastUtils.show(context.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1)
                return
            }
            if (result == 219) {
                showToast(context.getString(R.string.zm_sip_voicemail_PII_failed_566183))
                return
            }
            if (pbxCallHistory != null) {
                var message = context.getString(R.string.zm_sip_voice_mail_download_failed_27110)
                // ErrorCodeUtils decides from the result whether to append errorCode.
                // delayedUpdate then sends a focus event after 5 s, and only when touch
                // exploration is on.
                if (ErrorCodeUtils.isShowErrorCode(result)) {
                    message = context.getString(R.string.zm_error_code_315867, message, errorCode)
                }
                ToastUtils.show(message, 1)
                delayedUpdate(5000L)
            }
        }

        override fun onPause() {
            btnToggle.showPlay()
        }

        override fun onStop() {
            btnToggle.showPlay()
            updateProgressText(0)
        }
    }

    lateinit var scrollView: NestedScrollView

    lateinit var llRestrictIp: View

    lateinit var infoPanel: View

    lateinit var btnUpVote: ImageView

    lateinit var btnDownVote: ImageView

    lateinit var tvTaskContent: TextView

    lateinit var tvTopicsTag: TextView

    lateinit var flowTopics: PBXVoicemailTopicFlowLayout

    lateinit var decryptPromptPanel: View

    lateinit var tvViewDevices: TextView

    lateinit var avatar: ZMPrismAvatarView

    lateinit var presenceState: PresenceStateView

    lateinit var tvBuddyName: TextView

    lateinit var tvCallNo: TextView

    lateinit var tvDecryptPrompt: TextView

    lateinit var imgVoicemailState: ImageView

    lateinit var btnCallback: ImageView

    lateinit var btnAudioShare: ImageView

    lateinit var btnMore: ImageView

    lateinit var seekBar: ZMSeekBar

    lateinit var videoPlayerViewContainer: FrameLayout

    lateinit var tvProgressCurrent: TextView

    lateinit var tvProgressTotal: TextView

    lateinit var btnToggle: AudioPlayerControllerButton

    lateinit var btnDelete: ImageView

    lateinit var tvSpeakerStatus: TextView

    lateinit var tvDate: TextView

    lateinit var tvTo: TextView

    lateinit var tvEncryption: TextView

    lateinit var tvVerification: TextView

    lateinit var tvSharedBy: TextView

    lateinit var tvSharing: TextView

    lateinit var tvOtherInfo: TextView

    lateinit var tvTranscription: TextView

    lateinit var tvAsrEngine: TextView

    lateinit var gpTo: Group

    lateinit var gpSharedBy: Group

    lateinit var gpSharing: Group

    lateinit var gpOtherInfo: Group

    lateinit var gpTranscription: Group

    lateinit var btnViewTask: TextView

    lateinit var btnOpenInTasks: TextView

    lateinit var btnShowOriginal: TextView

    lateinit var clTask: ConstraintLayout

    lateinit var btnCloseTask: ImageView

    lateinit var btnEditTask: TextView

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the handler and
     * listeners above already exist when the views are wired here.
     */
    init {
        init()
    }

    private fun init() {
        // Inflated with attachToRoot true, so the layout becomes a child of this frame. Each
        // clickable view is given this view as its listener, and onClick then routes by identity.
        val binding = ZmPbxVoicemailContentViewBinding.inflate(LayoutInflater.from(context), this, true)
        scrollView = binding.svVoicemailExpandScroll
        decryptPromptPanel = binding.decryptPromptPanel
        llRestrictIp = binding.llRestrictIp
        infoPanel = binding.infoPanel
        tvViewDevices = binding.tvViewDevices.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        tvDecryptPrompt = binding.tvDecryptPrompt
        avatar = binding.avatarView
        presenceState = binding.imgPresence
        tvBuddyName = binding.tvBuddyName
        tvCallNo = binding.tvCallNo
        imgVoicemailState = binding.imgVoicemailState
        btnCallback = binding.btnCallback.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnAudioShare = binding.btnAudioShare.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnMore = binding.btnMore.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        videoPlayerViewContainer = binding.videoPlayerViewContainer
        seekBar = binding.seekBar
        tvProgressCurrent = binding.tvProgressCurrent
        tvProgressTotal = binding.tvProgressTotal
        btnToggle = binding.btnToggle.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnDelete = binding.btnDelete.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        tvSpeakerStatus = binding.tvSpeakerStatus.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        tvDate = binding.tvDate
        tvTo = binding.tvTo
        tvEncryption = binding.tvEncryption
        tvVerification = binding.tvVerification
        tvSharedBy = binding.tvSharedBy
        tvSharing = binding.tvSharing
        tvOtherInfo = binding.tvOtherInfo
        tvTranscription = binding.tvTranscription
        tvAsrEngine = binding.tvAsrEngine
        gpTo = binding.gpTo
        gpSharedBy = binding.gpSharedBy
        gpSharing = binding.gpSharing
        gpOtherInfo = binding.gpOtherInfo
        gpTranscription = binding.gpTranscription
        btnViewTask = binding.btnViewTask.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnOpenInTasks = binding.btnOpenInTasks.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        clTask = binding.clTask
        btnCloseTask = binding.btnCloseTask.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnEditTask = binding.btnEditTask.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        tvTaskContent = binding.tvTaskContent
        btnUpVote = binding.btnUpVote.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnDownVote = binding.btnDownVote.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        tvTopicsTag = binding.tvPriorityTopicsTag
        flowTopics = binding.flowTopics.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
        btnShowOriginal = binding.btnShowOriginal.apply {
            setOnClickListener(this@PBXVoicemailContentView)
        }
    }

    /**
     * Called from onClick with the bound item; playback has already been stopped before the
     * callback runs.
     */
    abstract fun onCallbackClicked(pbxVoicemailHistory: PBXCallHistory)

    abstract fun onDeleteClicked(pbxVoicemailHistory: PBXCallHistory)

    abstract fun onMoreClicked(pbxVoicemailHistory: PBXCallHistory)

    /**
     * Called when playback of an unread item starts, and from refreshPlaybackState whenever it
     * starts playback.
     */
    abstract fun onVoicemailPlayed(pbxVoicemailHistory: PBXCallHistory)

    abstract fun onTranslationStateChanged(pbxCallHistory: PBXCallHistory, showTranslation: Boolean)

    /**
     * Returns null unless the context is a ZMActivity, so every video operation below does nothing
     * in other hosts.
     */
    private fun videoPlayerFragment(): SipVideomailPlayerFragment? {
        val context = context as? ZMActivity ?: return null
        return SipVideomailPlayerFragment.findFragment(context.supportFragmentManager)
    }

    private fun stopVideoPlayer() {
        videoPlayerFragment()?.stop()
    }

    private fun showThumbnailOrVideo(pbxCallHistory: PBXCallHistory) {
        val context = context
        if (context !is ZMActivity) return
        // Hosts the video fragment in videoPlayerViewContainer. Its callback forwards playing
        // changes to the media helper and to mediaCoverViewListener, so audio and video share the
        // same button and progress handling.
        SipVideomailPlayerFragment.showFragment(context.supportFragmentManager, R.id.videoPlayerViewContainer, pbxCallHistory.mediaFile, object : SipVideomailPlayerFragment.PlayerCallback {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updateProgressText(mediaHelper?.getPosition()?.toInt() ?: 0)
                if (isPlaying) {
                    mediaHelper?.onVideoStarted()
                    mediaCoverViewListener.onStart()
                } else {
                    mediaHelper?.onVideoPaused()
                    mediaCoverViewListener.onPause()
                }
                // With touch exploration on, focus moves to the toggle button 1000 ms after
                // playback starts.
                if (AccessibilityUtils.isTouchExplorationEnabled(context) && isPlaying) {
                    AccessibilityUtils.requestAccessibilityFocus(btnToggle, 1000L)
                }
            }

            override fun onDownloadRequested() {
                btnToggle.showLoading()
            }

            override fun onReady() {
                mediaHelper?.onVideoPrepared()
            }
        })
        videoPlayerViewContainer.visibility = View.VISIBLE
    }

    private fun handleViewTask() {
        val context = context as? ZMActivity ?: return
        val pbxItem = pbxCallHistory ?: return
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id) ?: return
        val pbxTaskProto = voicemailItem.getTranscriptTask()
        // First path: a task that is already loaded, not auto-displayed and has text is simply
        // revealed. This happens before the shared-item and language checks below, so such a task
        // can be reopened even when those checks would refuse a new request.
        if (pbxTaskProto != null && !pbxTaskProto.autoDisplay && !tvTaskContent.text.isNullOrEmpty()) {
            voicemailItem.setTaskShown(true)
            btnViewTask.visibility = View.GONE
            clTask.visibility = View.VISIBLE
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
            return
        }
        // Second path: any peerType other than -1 is refused with the shared-voicemail toast.
        if (pbxItem.peerType != -1) {
            ToastUtils.show(context.getString(R.string.zm_pbx_voicemail_task_view_error_shared_548782), 1)
            return
        }
        // Third path: any language other than "en" is refused unless multi-language tasks are
        // enabled. Otherwise the panel shows the extracting text, and TaskVoteManager requests the
        // task, whose result arrives through the service listener.
        if (pbxItem.language != "en"
                && !FeatureFlags2.isTaskMultiLanguageEnabled()
        ) {
            ToastUtils.show(context.getString(R.string.zm_pbx_voicemail_task_view_error_language_548782), 1)
            return
        }
        voicemailItem.setTaskShown(true)
        showTaskExtracting()
        TaskVoteManager.requestTask(pbxItem.id)
    }

    /**
     * With dismissVideo false, the video fragment and the downloaded media file are kept, but the
     * listeners, the media helper and the topic list are still released. Pending timeouts and
     * delayed requests are dropped first, so no timeout fires for an unbound view.
     */
    open fun onDismiss(dismissVideo: Boolean = true) {
        uiHandler.removeCallbacksAndMessages(null)
        retryCount = 0
        val context = context
        if (dismissVideo) {
            if (context is ZMActivity) {
                SipVideomailPlayerFragment.removeFragment(context.supportFragmentManager)
            }
            unbindView()
        }
        BlockNumberManager.getInstance().removeListener(voicemailServiceListener)
        ZmEventBus.getInstance().unregister(this)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        CallSummaryRepository.getInstance().removeListener(aiCompanionListener)
        CmmTranslationResponseSinkUI.getInstance().removeListener(translationResponseListener)
        mediaHelper?.release()
        mediaHelper = null
        intentResults.clear()
    }

    /**
     * Deletes the downloaded media file when the item cannot be shared. When the deletion
     * succeeds, the voicemail id is reported through the sink's sync-finished callback.
     */
    private fun unbindView() {
        val pbxItem = pbxCallHistory
        if (pbxItem?.canShare == true) {
            return
        }
        if (pbxItem != null
            && null != pbxItem.mediaFile
            && !StringUtils.isEmpty(pbxItem.id)
        ) {
            val deleteResult = BlockNumberManager.getInstance()
                .deleteMediaFile(pbxItem.mediaFile?.id)
            Logger2.info(TAG, "fileId:%s,deleteResult:%b", StringUtils.safeString(pbxItem.mediaFile?.id), deleteResult)
            if (deleteResult) {
                val voicemailArrayList = arrayListOf(StringUtils.safeString(pbxItem.id))
                CmmVoicemailServiceSinkUI.getInstance().OnMoreVoiceMailSyncFinished(
                    null,
                    null,
                    voicemailArrayList.toList(),
                    true
                )
            }
        }
    }

    /**
     * Refreshes only caller identity, avatar and presence, and only when the item has the same id
     * as the bound one.
     */
    fun refreshIfSameItem(item: PBXCallHistory) {
        if (!StringUtils.isSameString(item.id, pbxCallHistory?.id)) {
            return
        }
        refreshContactInfo(item)
    }

    /**
     * Puts the task panel into its waiting state: the extracting text is shown, and edit,
     * open-in-tasks and vote controls are hidden until a real task arrives.
     */
    private fun showTaskExtracting() {
        btnViewTask.visibility = View.GONE
        clTask.visibility = View.VISIBLE
        tvTaskContent.text = context.getString(R.string.zm_pbx_voicemail_task_dialog_extracting_548782)
        btnEditTask.visibility = View.GONE
        btnOpenInTasks.visibility = View.GONE
        btnUpVote.visibility = View.GONE
        btnDownVote.visibility = View.GONE
    }

    /**
     * Plays only when the item's file is downloaded and the helper is active; in every other case
     * it just resets the button to play.
     */
    protected fun refreshPlaybackState() {
        val pbxItem = pbxCallHistory
        val helper = mediaHelper
        if (pbxItem == null || helper == null || !pbxItem.isFileDownloaded() || !helper.isActive()) {
            btnToggle.showPlay()
            return
        }
        // For video, the first call usually only prepares the fragment (isVideoReady returns false
        // while preparing), so a later call does the actual play. onVoicemailPlayed runs only when
        // playback really starts.
        if (helper.isVideo()) {
            if (playVideoIfReady(helper)) {
                onVoicemailPlayed(pbxItem)
            }
        } else if (playAudio(helper)) {
            onVoicemailPlayed(pbxItem)
        }
    }

    private fun playVideoIfReady(helper: PbxMediaCoverViewHelper): Boolean {
        val fragment = videoPlayerFragment() ?: return false
        if (!helper.isActive()) return false
        if (!isVideoReady()) return false
        fragment.play()
        return true
    }

    private fun playAudio(helper: PbxMediaCoverViewHelper): Boolean {
        return helper.play()
    }

    /**
     * Returns false when there is no fragment or it has been released. An unprepared fragment is
     * told to prepare and false is returned, so callers must try again once it is ready.
     */
    private fun isVideoReady(): Boolean {
        val fragment = videoPlayerFragment() ?: return false
        val isResourceReleased = fragment.isReleased()
        if (isResourceReleased) return false
        val isVideoReady = fragment.isPrepared()
        if (!isVideoReady) {
            fragment.prepare()
            return false
        }
        return true
    }

    /**
     * Flips play and pause on the video fragment, but only when the helper is active and the
     * fragment is prepared; otherwise nothing happens beyond a possible prepare.
     */
    private fun toggleVideoPlayback() {
        val fragment = videoPlayerFragment() ?: return
        if (mediaHelper?.isActive() == true && isVideoReady()) {
            if (fragment.isPlaying()) {
                fragment.pause()
            } else {
                fragment.play()
            }
        }
    }

    /**
     * The first matching case wins: not decryptable, then follow-up and unread, then follow-up
     * alone, then unread, then voicemail status 2, 3 or 5. Follow-up counts only when that feature
     * is enabled. With no match the icon becomes INVISIBLE, which keeps its layout space.
     */
    private fun updateVoicemailStateIcon(item: PBXCallHistory, canDecrypt: Boolean) {
        val isFollowUpVoicemail = FeatureFlags2.isFollowUpEnabled() && item.isFollowUp
        when {
            !canDecrypt -> {
                imgVoicemailState.setImageResource(R.drawable.zm_icon_circle_alert)
                imgVoicemailState.visibility = View.VISIBLE
            }
            isFollowUpVoicemail && item.isUnread -> {
                imgVoicemailState.setImageResource(R.drawable.zm_ic_voicemail_unread_and_follow_up)
                imgVoicemailState.visibility = View.VISIBLE
            }
            isFollowUpVoicemail -> {
                imgVoicemailState.setImageResource(R.drawable.zm_follow_up_voicemail)
                imgVoicemailState.visibility = View.VISIBLE
            }
            item.isUnread -> {
                imgVoicemailState.visibility = View.VISIBLE
                imgVoicemailState.setImageResource(R.drawable.zm_unread_voicemail)
            }
            item.voicemailStatus == 2
                    || item.voicemailStatus == 3
                    || item.voicemailStatus == 5 -> {
                imgVoicemailState.visibility = View.VISIBLE
                imgVoicemailState.setImageResource(R.drawable.zm_ic_blocked_call)
            }
            else -> {
                imgVoicemailState.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Same message rules as the player's onError: -1 shows the plain failure text, and any other
     * code is appended.
     */
    private fun showErrorToast(errorCode: Int) {
        var message = context.getString(R.string.zm_sip_audio_play_failed_315867)
        if (errorCode != -1) {
            message = context.getString(R.string.zm_error_code_315867, message, errorCode)
        }
        ToastUtils.show(message, 1)
    }

    private fun refreshContactInfo(pbxCallHistory: PBXCallHistory) {
        //根据号码显示头像和presence
        var mmZoomBuddy: ZmBuddyMetaInfo? = null
        // The number is checked for emptiness first, which is what allows the non-null assertion
        // in the lookup. A missing number or a search miss shows the default avatar and hides
        // presence.
        if (!StringUtils.isEmpty(pbxCallHistory.number)) {
            mmZoomBuddy = ZMPhoneSearchHelper.getInstance()
                .getSearchResultByNumber(pbxCallHistory.jid, pbxCallHistory.number!!, false)?.getBuddyMetaInfo()
        }
        if (mmZoomBuddy != null) {
            AvatarHelper.getAvatarController(avatar).show(mmZoomBuddy)
            presenceState.visibility = View.VISIBLE
            presenceState.setState(mmZoomBuddy)
            presenceState.refresh()
        } else {
            val options = AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null)
            AvatarHelper.getAvatarController(avatar).applyParamsBuilder(options)
            presenceState.visibility = View.GONE
        }
        // A spam or threat label replaces the caller's display name in the title. bindDetails
        // shows the same label under other info.
        val spamLable = getSpamLabel(pbxCallHistory)
        if (!spamLable.isNullOrEmpty()) {
            tvBuddyName.text = spamLable
        } else {
            tvBuddyName.text = pbxCallHistory.displayName
        }
        tvCallNo.text = pbxCallHistory.displayNumber
        // The spoken description is built from the raw number, while the visible text is the
        // formatted display number; the row is hidden when that text is empty.
        tvCallNo.contentDescription = AccessibilityUtils2.toSpokenNumber(pbxCallHistory.number)
        tvCallNo.visibility = if (StringUtils.isEmpty(tvCallNo.text)) View.GONE else View.VISIBLE
    }

    /**
     * Threat takes precedence: voicemail status 5 or 50 gives the threat label, then spam type 3
     * gives the spam label and 2 the maybe-spam label. Marking the item safe suppresses all of
     * them and returns null.
     */
    private fun getSpamLabel(item: PBXCallHistory): String? {
        val isStrongFraud = item.spamType == 3
        val isLikelyFraud = item.spamType == 2
        val isThreat = item.voicemailStatus == 5
        val isAbuse = item.voicemailStatus == 50
        return when {
            !item.isMarkedSafe && (isThreat || isAbuse) -> {
                resources.getString(R.string.zm_sip_history_threat_359118)
            }
            !item.isMarkedSafe && (isLikelyFraud || isStrongFraud) -> {
                resources.getString(if (isStrongFraud) R.string.zm_sip_history_spam_183009 else R.string.zm_sip_history_maybe_spam_183009)
            }
            else -> null
        }
    }

    /**
     * Creates a fresh helper for the item and attaches the player callbacks and the audio-route
     * callback. For video, duration, position, seek, stop and toggle are routed to the video
     * fragment instead of the helper's own player.
     */
    private fun initMediaCoverViewHelper(pbxCallHistory: PBXCallHistory) {
        mediaHelper = PbxMediaCoverViewHelper(pbxCallHistory)
        mediaHelper?.apply {
            setListener(mediaCoverViewListener)
            setOnAudioSourceTypeChanged { updateSpeakerStatus(it) }
            if (isVideo()) {
                setDurationProvider(this@PBXVoicemailContentView::getDurationVideo)
                setPositionProvider(this@PBXVoicemailContentView::getProgressVideo)
                setOnSeek(this@PBXVoicemailContentView::seekVideo)
                setOnStop(this@PBXVoicemailContentView::stopVideoPlayer)
                setOnToggle(this@PBXVoicemailContentView::toggleVideoPlayback)
            }
        }
    }

    /**
     * The View Task entry is updated before the panel, and both return early when there is no
     * bound item or no core voicemail item.
     */
    private fun updateTaskViews(pbxTaskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        updateViewTaskButton(pbxTaskProto)
        updateTaskContent(pbxTaskProto)
    }

    private fun updateViewTaskButton(pbxTaskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val pbxItem = pbxCallHistory ?: return
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id) ?: return
        // The language counts as unsupported whenever it is not exactly "en" and multi-language
        // tasks are off. A null language also counts as unsupported.
        val isLanguageUnsupported = pbxItem.language != "en" && !FeatureFlags2.isTaskMultiLanguageEnabled()
        if (FeatureFlags2.isVoicemailTaskEnabled()) {
            val transcript = voicemailItem.getTranscript()
            val taskStatus = pbxTaskProto?.taskStatus
            // The entry is shown when the transcript is non-empty, the task main type is 0 or 1,
            // and either the language is unsupported or the task status is not 1, 2 or 5 (a null
            // status qualifies). For example, an English voicemail with status 2 skips this branch
            // and falls to the final rule.
            if (!transcript.isNullOrEmpty()
                    && (voicemailItem.getTaskMainType() == 1 || voicemailItem.getTaskMainType() == 0)
                    && (isLanguageUnsupported || (taskStatus != 1 && taskStatus != 2 && taskStatus != 5))
            ) {
                btnViewTask.visibility = View.VISIBLE
                var textColor = ContextCompat.getColor(context, R.color.zm_v2_txt_action)
                val iconRes: Int
                // Only unshared voicemails (peerType -1) in a supported language get the action
                // colour; shared or unsupported ones get the grey icon and information colour.
                // Tapping either still goes through handleViewTask, which shows the matching
                // toast.
                if (pbxItem.peerType == -1 && !isLanguageUnsupported) {
                    iconRes = R.drawable.zm_ic_call_history_summary
                } else {
                    // shared or unsupported-language voicemails get a greyed-out entry
                    textColor = ContextCompat.getColor(context, R.color.zm_v2_txt_information)
                    iconRes = R.drawable.zm_ic_call_history_summary_grey
                }
                btnViewTask.setTextColor(textColor)
                btnViewTask.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                return
            }
        }
        // Fallback rule: the entry is visible only for a task that exists and is not
        // auto-displayed, so the panel is not visible and there is a way to open it.
        btnViewTask.visibility = if (pbxTaskProto == null || pbxTaskProto.autoDisplay) View.GONE else View.VISIBLE
    }

    private fun updateTaskContent(pbxTaskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val pbxItem = pbxCallHistory ?: return
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id) ?: return
        // Status 0 or 1 shows the task text, 2 shows the extracting text, and 5 shows the no-task
        // text. Any other status, or no proto, gives an empty string, which hides the panel below.
        val taskContent = when (pbxTaskProto?.taskStatus) {
            0, 1 -> pbxTaskProto?.task
            2 -> context.getString(R.string.zm_pbx_voicemail_task_dialog_extracting_548782)
            5 -> context.getString(R.string.zm_pbx_voicemail_task_no_task_exist_548782)
            else -> ""
        }
        // The panel is hidden when the feature is off, the text or transcript is empty, the
        // language is unsupported, or the task main type is neither 0 nor 1. These are the same
        // language and type rules that updateViewTaskButton applies.
        val isNotTaskText = !FeatureFlags2.isVoicemailTaskEnabled()
                || taskContent.isNullOrEmpty()
                || voicemailItem.getTranscript().isNullOrEmpty()
                || (pbxItem.language != "en"
                && !FeatureFlags2.isTaskMultiLanguageEnabled())
                || (voicemailItem.getTaskMainType() != 1
                && voicemailItem.getTaskMainType() != 0)
        if (isNotTaskText) {
            clTask.visibility = View.GONE
            return
        }
        tvTaskContent.text = taskContent
        StyleHelper.applyStyle(tvTaskContent, null, 0)
        // thumbsStatus 1 selects up, 2 selects down, and any other value clears both buttons.
        btnUpVote.isSelected = pbxTaskProto?.thumbsStatus == 1
        btnDownVote.isSelected = pbxTaskProto?.thumbsStatus == 2
        // Editing, votes and open-in-tasks are offered only for status 0 or 1. Open-in-tasks also
        // needs the tasks service to report that creating tasks is enabled.
        val canEditTaskContent = pbxTaskProto?.taskStatus == 0
                || pbxTaskProto?.taskStatus == 1
        if (canEditTaskContent) {
            btnEditTask.visibility = View.VISIBLE
            val canOpenInTasks = ServiceLocator2.getInstance()
                .getService(IZoomTasksService::class.java)
                ?.isCreateZoomTasksEnabled() == true
            if (canOpenInTasks) {
                btnOpenInTasks.visibility = View.VISIBLE
            }
            btnUpVote.visibility = View.VISIBLE
            btnDownVote.visibility = View.VISIBLE
        } else {
            btnEditTask.visibility = View.GONE
            btnOpenInTasks.visibility = View.GONE
            btnUpVote.visibility = View.GONE
            btnDownVote.visibility = View.GONE
        }
        // Even a valid task stays collapsed unless autoDisplay is true; it is then reached through
        // the View Task entry. The height is recalculated after each content change.
        clTask.visibility = if (pbxTaskProto?.autoDisplay == true) View.VISIBLE else View.GONE
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
    }

    /**
     * Called with EXPAND_PHASE_INITIALIZE at the end of every bindView path, and with
     * EXPAND_PHASE_CONTENT_CHANGED when the transcript or task content changes size.
     */
    abstract fun setDynamicHeight(expandPhase: ExpandPhase)

    /**
     * Shows the bound item's contact info anew; null when nothing is bound.
     */
    fun updateContent(): Unit? {
        return pbxCallHistory?.let { refreshContactInfo(it) }
    }

    /**
     * Asks the core for the bound voicemail's transcript again.
     */
    fun refreshContent() {
        // Passes force true, so the cached transcript is skipped, the processing state and its
        // timeout start, and a new request goes out after 400 ms.
        updateTranscription(true)
    }

    /**
     * Returns null when no helper exists, as happens before the first bind, after onDismiss, or
     * for encrypted items still waiting on decrypt checks.
     */
    fun stopPlayback(): Unit? {
        return mediaHelper?.stop()
    }

    fun togglePlayback(): Unit? {
        return mediaHelper?.togglePlayback()
    }

    /**
     * Opens the task editor with the core's cached task; tablets get it on the activity's fragment
     * manager and other devices get the activity-based variant. The current showingTranslation
     * value is passed so the editor opens in the same language mode.
     */
    private fun openTaskFragment() {
        val pbxItem = pbxCallHistory ?: return
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id) ?: return
        val context = context
        if (context is ZMActivity) {
            if (ZmDeviceUtils.isTabletNew(context)) {
                PBXVoicemailTaskFragment.show(
                    context.supportFragmentManager,
                    pbxItem.id,
                    voicemailItem.getTranscriptTask(),
                    showTranslation = showingTranslation
                )
            } else {
                PBXVoicemailTaskFragment.show(
                    context,
                    pbxItem.id,
                    voicemailItem.getTranscriptTask(),
                    showTranslation = showingTranslation
                )
            }
        }
    }

    /**
     * Shows elapsed time and, prefixed with "-", the remaining time. For example, with a duration
     * of 90 and a progress of 30, the fields show formatDuration(30) and "-" plus
     * formatDuration(60), in whatever unit the helper reports. Nothing is updated while no helper
     * exists.
     */
    private fun updateProgressText(progress: Int) {
        val helper = mediaHelper ?: return
        val currentProgress: Long = progress.toLong()
        tvProgressCurrent.text = TimeFormatUtil.formatDuration(currentProgress)
        tvProgressTotal.text = "-" +
                TimeFormatUtil.formatDuration(helper.getDuration() - currentProgress)
        tvProgressCurrent.contentDescription =
            AccessibilityUtils2.getSpokenText(tvProgressCurrent)
        tvProgressTotal.contentDescription =
            AccessibilityUtils2.getSpokenText(tvProgressTotal)
        seekBarPosition(progress)
    }

    private fun seekBarPosition(progress: Int) {
        val pbxItem = pbxCallHistory
        val helper = mediaHelper
        if (pbxItem != null && helper != null) {
            val duration = helper.getDuration()
            // Seeking is allowed when the helper can seek or the file is already downloaded. The
            // max is reset only when it differs from the duration, so repeated progress updates do
            // not reset the bar.
            seekBar.isEnabled = (helper.canSeek() || pbxItem.isFileDownloaded())
            if (seekBar.max.toFloat() != duration.toFloat()) {
                seekBar.setmMax(duration.toFloat())
            }
        } else {
            seekBar.isEnabled = false
        }
        //update seekbar progress
        seekBar.setProgress(progress.toFloat())
    }

    private fun seekVideo(progress: Int) {
        videoPlayerFragment()?.seekToSecond(progress)
    }

    /**
     * Makes the button visible and labels it with the action it will perform: show the original
     * while the translation is visible, and show the translation otherwise.
     */
    private fun updateShowOriginalLabel(showingTranslation: Boolean) {
        btnShowOriginal.visibility = View.VISIBLE
        if (showingTranslation) {
            btnShowOriginal.setText(R.string.zm_pbx_translation_show_original_1028837)
        } else {
            btnShowOriginal.setText(R.string.zm_pbx_translation_show_translated_1028837)
        }
    }

    /**
     * Call log items are skipped. For voicemails, the flag is written on the item and published to
     * the tab view model with type 1, so other views can follow the same choice.
     */
    private fun notifyTranslationState(item: PBXCallHistory, showTranslation: Boolean) {
        if (!item.isCallLogItem) {
            item.isShowingTranslation = showTranslation
            tabViewModel?.updateTranslationState(1, item.id, showTranslation)
        }
    }

    private fun bindDetails(pbxItem: PBXCallHistory) {
        // createTime is converted to Long before being multiplied by 1000, so large Int values
        // cannot overflow. For example, 60 becomes 60000.
        tvDate.text = TimeFormatUtil.formatDateTime(context, pbxItem.createTime.toLong() * 1000)
        //to
        val recipients = pbxItem.toName
        // The recipient row is hidden for peerType -1 or 0 and when there is no recipient name.
        if (pbxItem.peerType == -1 ||
                pbxItem.peerType == 0 ||
                recipients.isNullOrEmpty()
        ) {
            gpTo.visibility = View.GONE
        } else {
            tvTo.text = recipients
            gpTo.visibility = View.VISIBLE
        }
        //encryption
        val context = context
        var encryptionUrl: String? = null
        // Encrypted items show a post-quantum or device-managed label and become a link to the
        // encryption info page whenever SipApi returns a non-empty link. Other items show the
        // standard label and have their click handler removed.
        if (pbxItem.isEncrypted) {
            encryptionUrl = SipApi.getVoicemailEncryptPageLink()
            tvEncryption.text = if (VoicemailListenerHolder.isPostQuantum(pbxItem.id))
                resources.getString(R.string.zm_pbx_voicemail_encryption_post_quantum_device_managed_1019150) else
                resources.getString(R.string.zm_pbx_voicemail_encryption_device_managed_1019150)
        } else {
            tvEncryption.text =
                resources.getString(R.string.zm_encrypt_data_voicemail_encryption_standard_506192)
        }
        if (!encryptionUrl.isNullOrEmpty()) {
            tvEncryption.setTextColor(context.getColorStateList(R.color.zm_prism_basic_button_link_text_color))
            tvEncryption.setOnClickListener {
                openEncryptionInfo(context, encryptionUrl)
            }
        } else {
            tvEncryption.setTextColor(context.getColor(R.color.zm_v2_txt_primary))
            tvEncryption.setOnClickListener(null)
            tvEncryption.isClickable = false
        }
        //Verification
        if (CallerIdentityHelper.isVerifiedCaller(pbxItem.number, pbxItem.verifyResult, pbxItem.spamType)) {
            tvVerification.text =
                resources.getString(R.string.zm_pbx_voicemail_verified_number_386885)
        } else {
            tvVerification.text =
                resources.getString(R.string.zm_pbx_voicemail_unverified_number_386885)
        }

        if (!pbxItem.sharedBy.isNullOrEmpty()) {
            tvSharedBy.text = pbxItem.sharedBy
            gpSharedBy.visibility = View.VISIBLE
        } else {
            gpSharedBy.visibility = View.GONE
        }
        //Sharing
        val isSharingRestricted = CmmSIPCallManager.getInstance().isSharingRestricted()
                || PhoneNumberFormatter.isRestrictedMode()
        // The sharing-disabled row appears when any rule blocks sharing: the item cannot be
        // shared, it is a shared-line item, the call manager or restricted mode restricts sharing,
        // or the item itself is restricted.
        if (!pbxItem.canShare || pbxItem.isSharedLine || isSharingRestricted || pbxItem.isSharingRestricted()) {
            gpSharing.visibility = View.VISIBLE
            val globalToggleListItemLabel =
                resources.getString(R.string.zm_pbx_voicemail_sharing_disable_386885)
            tvSharing.text = globalToggleListItemLabel
        } else {
            gpSharing.visibility = View.GONE
        }
        //其他
        if (!pbxItem.otherInfo.isNullOrEmpty()) {
            tvOtherInfo.text = pbxItem.otherInfo
            gpOtherInfo.visibility = View.VISIBLE
        } else {
            val spamLabel = getSpamLabel(pbxItem)
            if (!spamLabel.isNullOrEmpty()) {
                tvOtherInfo.text = spamLabel
                gpOtherInfo.visibility = View.VISIBLE
            } else {
                gpOtherInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Marks the task as not shown in the core item and puts back an active-coloured View Task
     * entry, whatever colour updateViewTaskButton had chosen.
     */
    private fun hideTaskView() {
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxCallHistory?.id) ?: return
        voicemailItem.setTaskShown(false)
        btnViewTask.visibility = View.VISIBLE
        btnViewTask.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_action))
        btnViewTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zm_ic_call_history_summary, 0, 0, 0)
        clTask.visibility = View.GONE
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
    }

    /**
     * Call log items are reported but still bound. The steps run in order: buttons, contact info,
     * the IP-control and decryption gates, media set-up, task, topics, details, player UI,
     * transcript, height, and finally listener registration.
     */
    open fun bindView(pbxCallHistory: PBXCallHistory, autoPlay: Boolean) {
        if (pbxCallHistory.isCallLogItem) {
            ErrorReporter.report(IllegalArgumentException("[PBXVoicemailListCoverView] bindView, must be voicemail item."))
        }
        this.pbxCallHistory = pbxCallHistory
        scrollView.scrollTo(0, 0)
        btnToggle.isEnabled = true
        // Sharing is disabled under IP control and hidden when notifications are blocked or the
        // item cannot be shared. The delete button becomes INVISIBLE rather than GONE, so the
        // layout keeps its space.
        btnAudioShare.isEnabled = !SipApi.isIpControlEnabled()
        btnAudioShare.visibility = if (NotificationBlockHelper.isBlocked()
                        || !pbxCallHistory.canShare) View.GONE else View.VISIBLE
        btnDelete.visibility = if (pbxCallHistory.canDelete()) View.VISIBLE else View.INVISIBLE
        btnCallback.isEnabled = !pbxCallHistory.isCallbackDisabled
        btnCallback.visibility = if (PhoneNumberFormatter.isRestrictedMode()) View.GONE else View.VISIBLE
        refreshContactInfo(pbxCallHistory)

        var isClearCacheCanPlay = pbxCallHistory.isPlayable
        // 屏蔽IP时禁止播放留言
        if (SipApi.isIpControlEnabled()) {
            decryptPromptPanel.visibility = View.GONE
            infoPanel.visibility = View.GONE
            llRestrictIp.visibility = View.VISIBLE
            imgVoicemailState.visibility = View.GONE
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
            return
        }
        llRestrictIp.visibility = View.GONE
        var shouldInitMedia = true
        if (pbxCallHistory.isEncrypted) {
            // Without an available device, an encrypted voicemail shows the no-device prompt with
            // the decrypt alert icon and stops binding here.
            if (!FeatureFlags2.isDeviceAvailable()) {
                infoPanel.visibility = View.GONE
                decryptPromptPanel.visibility = View.VISIBLE
                tvViewDevices.visibility = View.GONE
                tvDecryptPrompt.text = resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
                updateVoicemailStateIcon(pbxCallHistory, false)
                setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
                return
            }
            // While auth or the decrypt check is still pending, binding continues with playback
            // disabled and no media helper. The decryption outcome later arrives through
            // onVoiceMailStatusUpdated, which only updates the icon.
            if (!VoicemailListenerHolder.isPersistentAuthComplete() || !VoicemailListenerHolder.isDecryptCheckDone(pbxCallHistory.id)) {
                isClearCacheCanPlay = false
                shouldInitMedia = false
            } else if (!VoicemailListenerHolder.canDecrypt(pbxCallHistory.id)) {
                //Current device can not decrypt this voicemail
                Logger2.info(TAG, "[bindView] cannot decrypt voicemail, show prompt.")
                updateVoicemailStateIcon(pbxCallHistory, false)
                infoPanel.visibility = View.GONE
                decryptPromptPanel.visibility = View.VISIBLE
                // The view-devices link is offered only when another device holds the decryption
                // key; otherwise the no-device text is shown.
                val canDeviceDecrypt = VoicemailListenerHolder.hasDecryptDevice(pbxCallHistory.id)
                if (canDeviceDecrypt) {
                    tvDecryptPrompt.text = resources.getString(R.string.zm_pbx_voicemail_cannot_decrypt_prompt_386885)
                    tvViewDevices.visibility = View.VISIBLE
                } else {
                    tvDecryptPrompt.text = resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
                    tvViewDevices.visibility = View.GONE
                }
                setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
                return
            }
        }
        updateVoicemailStateIcon(pbxCallHistory, true)
        infoPanel.visibility = View.VISIBLE
        decryptPromptPanel.visibility = View.GONE
        // load receives autoPlay; onClick later calls load(true) again before toggling, so this
        // first load does not decide whether the user can play.
        if (shouldInitMedia) {
            initMediaCoverViewHelper(pbxCallHistory)
            mediaHelper?.load(autoPlay)
        }

        btnViewTask.contentDescription = resources.getString(R.string.zm_accessibility_button_99142, resources.getString(R.string.zm_pbx_voicemail_task_view_task_tag_548782))
        btnEditTask.contentDescription = resources.getString(R.string.zm_accessibility_button_99142, resources.getString(R.string.zm_pbx_voicemail_task_stub_edit_548782))
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxCallHistory.id)
        var pbxTaskProto: PhoneProtos.CmmSIPCallTranscriptTaskProto? = null
        if (FeatureFlags2.isVoicemailTaskEnabled()) {
            pbxTaskProto = voicemailItem?.getTranscriptTask()
            // A task request is sent only when the cached task text is empty and the main type is
            // 0 or 1; the cached proto is shown meanwhile.
            if (pbxTaskProto?.task.isNullOrEmpty() && (voicemailItem?.getTaskMainType() == 1 || voicemailItem?.getTaskMainType() == 0)) {
                BlockNumberManager.getInstance().requestTask(pbxCallHistory.id, 0, false)
            }
        }
        updateTaskViews(pbxTaskProto)
        // Appended, not replaced. The list is cleared only in onDismiss, so binding again without
        // onDismiss adds this item's results to those already held.
        pbxCallHistory.intentResults?.let {
            it.intentResultsList?.let { list ->
                for (intentResult in list) {
                    intentResults.add(intentResult)
                }
            }
        }
        updateTopics()
        bindDetails(pbxCallHistory)

        // The play button reflects whether decryption checks allow playback, and a download in
        // progress shows the loading state.
        btnToggle.isEnabled = isClearCacheCanPlay
        val isFileDownloading = pbxCallHistory.mediaFile?.isFileDownloading == true
        if (isFileDownloading) {
            btnToggle.showLoading()
        } else {
            btnToggle.showPlay()
        }
        //media progress bar
        seekBar.setOnProgressChangedListener(object :
                ZMSeekBar.OnProgressChangedListener {
            // Every progress change, including those set from code by seekBarPosition, is passed
            // to mediaHelper.seekTo; the helper decides what to do with it.
            override fun onProgressChanged(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
                mediaHelper?.seekTo(progress)
            }
            override fun onStopTrackingTouch(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {}
            override fun onTrackingTouchMove(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {}
        })
        // A missing helper counts as not video, so the container is hidden for items without media
        // set-up.
        if (mediaHelper?.isVideo() == true) {
            showThumbnailOrVideo(pbxCallHistory)
        }
        else {
            videoPlayerViewContainer.visibility = View.GONE
        }
        updateProgressText(0)
        tvAsrEngine.visibility = View.GONE
        btnShowOriginal.visibility = View.GONE
        // Encrypted voicemails never show the transcript section. Other items load it from the
        // cache when present, without forcing a request, and the show-original button starts
        // hidden until updateTranslationButton decides.
        if (pbxCallHistory.isEncrypted) {
            gpTranscription.visibility = View.GONE
        } else {
            gpTranscription.visibility = View.VISIBLE
            updateTranscription(false)
        }
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
        // Listeners are added last, so callbacks cannot arrive for a half-bound view. Each add is
        // matched by a remove in onDismiss.
        BlockNumberManager.getInstance().addListener(voicemailServiceListener)
        ZmEventBus.getInstance().register(this)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        CallSummaryRepository.getInstance().addListener(aiCompanionListener)
        CmmTranslationResponseSinkUI.getInstance().addListener(translationResponseListener)
    }

    private fun updateTranslationButton() {
        val pbxItem = pbxCallHistory ?: return
        // No translation language means no translation UI at all. Index 0 is read as transcript
        // text and index 1 as task text from TranslationManager's cache.
        val pbxLanguage = pbxItem.translationLanguage
        val pbxItemId = pbxItem.id
        if (pbxLanguage.isNullOrEmpty()) {
            btnShowOriginal.visibility = View.GONE
            return
        }
        if (!pbxItemId.isNullOrEmpty()) {
            val translationText = TranslationManager.instance.getTranslation(pbxItemId, 0)
            val taskText = TranslationManager.instance.getTranslation(pbxItemId, 1)
            if (!translationText.isNullOrEmpty() || !taskText.isNullOrEmpty()) {
                if (!translationText.isNullOrEmpty()) {
                    translatedTranscription = translationText
                }
                // Cached translations are applied only when the item's flag asks for the
                // translated view; otherwise they are just remembered and the button offers to
                // show them.
                if (pbxItem.isShowingTranslation) {
                    if (!translationText.isNullOrEmpty()) {
                        tvTranscription.text = translationText
                    }
                    if (!taskText.isNullOrEmpty()) {
                        tvTaskContent.text = taskText
                    }
                    showingTranslation = true
                } else {
                    showingTranslation = false
                }
                updateShowOriginalLabel(showingTranslation)
            } else {
                btnShowOriginal.visibility = View.GONE
                // With no cache but a translation wanted, the translating text is shown and a task
                // is started. showingTranslation stays false and the button stays hidden until
                // onPBXTranslationTaskDone answers.
                if (pbxItem.isShowingTranslation) {
                    val targetLanguage = pbxItem.translationLanguage
                    if (targetLanguage != null) {
                        tvTranscription.setText(R.string.zm_pbx_translation_translating_1028837)
                        showingTranslation = false
                        TranslationManager.instance.createVoicemailTranslationTask(null, pbxItemId, targetLanguage)
                    }
                }
            }
        }
    }

    /**
     * Delivered through the event bus registration made in bindView. It only refreshes the
     * helper's volume on Android R or newer while the view is on screen.
     */
    @Subscribe
    fun onVolumeKeyEvent(event: VolumeKeyEvent) {
        Logger2.info(TAG, "[onVolumeKeyEvent]")
        if (ZmOsUtils.isAtLeastR() && this.isShown) {
            mediaHelper?.refreshVolume()
        }
    }

    /**
     * A downloaded file is shared from its local path, and a downloaded file without a local name
     * does nothing. Otherwise a toast says the audio is still downloading.
     */
    private fun showRemoteFile() {
        val pbxItem = pbxCallHistory
        if (pbxItem != null && pbxItem.isFileDownloaded()) {
            val file = pbxItem.mediaFile
            if (file != null) {
                val localFileName = file.localFileName
                if (!localFileName.isNullOrEmpty()) {
                    ZmMimeTypeUtils.shareFile(context, File(localFileName), true)
                }
            }
            return
        }
        ToastUtils.show(
                R.string.zm_sip_audio_downloading_warn_61381,
                0
        )
    }

    /**
     * Null or empty messages are dropped; others go through the call manager's toast rather than
     * ToastUtils.
     */
    open fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            CmmSIPCallManager.getInstance().showToast(msg)
        }
    }

    /**
     * Duration and position read 0 when no video fragment is found.
     */
    private fun getDurationVideo(): Long {
        return videoPlayerFragment()?.getDuration() ?: 0L
    }

    private fun getProgressVideo(): Long {
        return videoPlayerFragment()?.getCurrentPosition() ?: 0L
    }

    private fun updateTopics() {
        // Topics appear only when prioritization, intents and topics are all enabled and results
        // exist. Chips are rebuilt from scratch in descending score order; for example, scores
        // 0.2, 0.9 and 0.5 show as 0.9, 0.5, 0.2.
        if (FeatureFlags2.isVoicemailPrioritizationEnabled()
                && FeatureFlags2.isVoicemailIntentEnabled()
                && FeatureFlags2.isVoicemailTopicsEnabled()
                && intentResults.isNotEmpty()
        ) {
            tvTopicsTag.visibility = View.VISIBLE
            flowTopics.visibility = View.VISIBLE
            val intentList = intentResults.sortedBy { it.score }.toMutableList()
            intentList.reverse()
            flowTopics.removeAllViews()
            for (result in intentList) {
                val intent = CallSummaryRepository.getInstance().getIntent(result.id)
                // The intent is looked up in the repository by id and may be null; the removal
                // dialog refuses to open for a null name or id.
                flowTopics.addTopic(intent) { showTopicsRemovalDialog(intent?.name, intent?.id) }
            }
            // If addTopic added no chips, for example because every lookup failed, the tag and the
            // flow are hidden as well.
            if (flowTopics.hasNoChildren()) {
                tvTopicsTag.visibility = View.GONE
                flowTopics.visibility = View.GONE
            }
        } else {
            tvTopicsTag.visibility = View.GONE
            flowTopics.visibility = View.GONE
        }
    }

    private fun updateTranscription(force: Boolean) {
        // The loading text is set before the early returns, so with no bound item or no core
        // voicemail item it stays on screen.
        tvTranscription.setText(R.string.zm_pbx_voicemail_transcription_loading_386885)
        val pbxItem = pbxCallHistory ?: return
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxItem.id) ?: return
        //has cached data
        if (!voicemailItem.getTranscript().isNullOrEmpty() && !force) {
            transcription = voicemailItem.getTranscript()
            updateTranscription(true, false, voicemailItem.getTranscript(), voicemailItem.getAsrEngineType(), false)
            updateTranslationButton()
            return
        }

        if (pbxItem.id.isNullOrEmpty()) {
            //data error
            updateTranscription(
                    false, false, resources.getString(R.string.zm_sip_transcribe_message_fail_148094), voicemailItem.getAsrEngineType(), tryExpand = false)
        } else {
            // The processing state starts the 15 s timeout, and the request itself is posted 400
            // ms later on the same handler, so onDismiss cancels both together.
            updateTranscription(false, true, resources.getString(R.string.zm_sip_transcribe_processing_61402), voicemailItem.getAsrEngineType(), tryExpand = false)
            uiHandler.postDelayed({
                BlockNumberManager.getInstance().requestTranscript(voicemailItem.getId())
            }, 400)
        }
    }

    /**
     * Only acts when touch exploration is on: after the delay it sends accessibility event type 8
     * from this view, if the view is still shown.
     */
    fun delayedUpdate(delayMillis: Long) {
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            uiHandler.postDelayed({
                if (isShown) {
                    sendAccessibilityEvent(8)
                }
            }, delayMillis)
        }
    }

    /**
     * The main transcript writer: it sets the text, manages the single timeout message, and shows
     * the engine credit only on success with a known engine name. tryExpand false skips the height
     * update, which suits the cached and initial loads during binding.
     */
    private fun updateTranscription(isSuccess: Boolean, isProcessing: Boolean, transcript: String?, asrEngineType: Int, tryExpand: Boolean = true) {
        if (isProcessing) {
            //processing data
            uiHandler.removeMessages(2)
            uiHandler.sendEmptyMessageDelayed(2, 15000)
        } else {
            if (uiHandler.hasMessages(2)) {
                uiHandler.removeMessages(2)
            }
        }
        if (isSuccess) {
            //show data
            tvTranscription.text = transcript
            val asrEngineName = PhoneNumberFormatter.getAsrEngineName(asrEngineType)
            if (!StringUtils.isEmpty(asrEngineName)) {
                tvAsrEngine.visibility = View.VISIBLE
                tvAsrEngine.text = context.getString(R.string.zm_powered_by_321270, asrEngineName)
            } else {
                tvAsrEngine.visibility = View.GONE
                tvAsrEngine.text = null
            }
        } else {
            tvTranscription.text = transcript
            tvAsrEngine.visibility = View.GONE
            tvAsrEngine.text = null
        }
        if (tryExpand) {
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
        }
    }

    private fun updateSpeakerStatus(type: Int) {
        // Route types 0 to 3 each set a label, a style and a spoken description; type 1 uses a
        // transparent background with the action colour. Any other type leaves the previous look
        // in place.
        when (type) {
            0 -> {
                tvSpeakerStatus.setText(R.string.zm_btn_speaker_61381)
                tvSpeakerStatus.setTextColor(tvSpeakerStatus.resources.getColor(R.color.zm_white, null))
                tvSpeakerStatus.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                tvSpeakerStatus.contentDescription = tvSpeakerStatus.resources.getString(R.string.zm_mi_speaker_phone)
            }
            1 -> {
                tvSpeakerStatus.setText(R.string.zm_btn_speaker_61381)
                tvSpeakerStatus.setTextColor(tvSpeakerStatus.resources.getColor(R.color.zm_v2_txt_action, null))
                tvSpeakerStatus.setBackgroundColor(tvSpeakerStatus.resources.getColor(R.color.zm_transparent, null))
                tvSpeakerStatus.contentDescription = tvSpeakerStatus.resources.getString(R.string.zm_mi_ear_phone)
            }
            2 -> {
                tvSpeakerStatus.setText(R.string.zm_btn_headphones_61381)
                tvSpeakerStatus.setTextColor(tvSpeakerStatus.resources.getColor(R.color.zm_white, null))
                tvSpeakerStatus.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                tvSpeakerStatus.contentDescription = tvSpeakerStatus.resources.getString(R.string.zm_btn_headphones_61381)
            }
            3 -> {
                tvSpeakerStatus.setText(R.string.zm_btn_bluetooth_61381)
                tvSpeakerStatus.setTextColor(tvSpeakerStatus.resources.getColor(R.color.zm_white, null))
                tvSpeakerStatus.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                tvSpeakerStatus.contentDescription = tvSpeakerStatus.resources.getString(R.string.zm_btn_bluetooth_61381)
            }
            else -> return
        }
    }

    /**
     * Sets only the field: no views are refreshed and no listeners change, so the displayed
     * content stays as it was until the next bind or refresh.
     */
    fun setPbxCallHistory(pbxCallHistory: PBXCallHistory?) {
        this.pbxCallHistory = pbxCallHistory
    }

    fun getPbxCallHistory(): PBXCallHistory? {
        return pbxCallHistory
    }

    /**
     * Null while the view is not shown, even if an item is still bound.
     */
    val itemId: String?
        get() {
            if (!this.isShown) {
                return null
            }
            return this.pbxCallHistory?.id
        }

    fun setTabViewModel(viewModel: PhoneTabSharedViewModel?) {
        this.tabViewModel = viewModel
    }

    override fun onClick(v: View) {
        val pbxItem = pbxCallHistory
        if (v == btnToggle) {
            // Tapping play first calls load(true), so an item that was bound without autoplay
            // starts downloading or loading, and then playback is toggled.
            mediaHelper?.apply {
                load(true)
                togglePlayback()
            }
        } else if (v == btnAudioShare) {
            showRemoteFile()
        } else if (v == btnCallback) {
            // Playback stops before the subclass handles the callback action.
            stopPlayback()
            pbxItem?.let { onCallbackClicked(it) }
        } else if (v == btnDelete) {
            pbxItem?.let { onDeleteClicked(it) }
        } else if (v == tvSpeakerStatus) {
            mediaHelper?.scheduleAudioRoute()
        } else if (v == tvViewDevices) {
            val context = context
            if (context is ZMActivity) {
                ServiceLocator2.getInstance()
                    .getService(IMainService::class.java)
                    ?.showEncryptDataConfirmFragment(context)
            }
        } else if (v == btnMore) {
            pbxItem?.let { onMoreClicked(it) }
        } else if (v == btnViewTask) {
            handleViewTask()
        } else if (v == btnOpenInTasks) {
            // Open-in-tasks passes only the voicemail id to the core; nothing in this view changes
            // afterwards.
            pbxItem?.id?.let {
                 BlockNumberManager.getInstance().openInTasks(it)
            }
        } else if (v == btnCloseTask) {
            hideTaskView()
        } else if (v == btnEditTask) {
            openTaskFragment()
        } else if (v == btnUpVote) {
            submitVote(1)
        } else if (v == btnDownVote) {
            submitVote(2)
        } else if (v == btnShowOriginal) {
            updateTranscriptionFromState()
        }
    }

    /**
     * Three-way toggle. When the translation is showing, it restores the original. When a
     * translation is remembered, it shows that. Otherwise it uses TranslationManager's cache, or
     * as a last step starts a translation task.
     */
    private fun updateTranscriptionFromState() {
        val pbxItem = pbxCallHistory ?: return
        val pbxItemId = pbxItem.id ?: return
        if (showingTranslation) {
            transcription?.let {
                tvTranscription.text = it
            }
            // The original task text is taken from the core's cached task, because tvTaskContent
            // may currently hold the translated version.
            BlockNumberManager.getInstance().getVoicemailItem(pbxItemId)?.getTranscriptTask()?.let {
                it.task?.let { task ->
                    tvTaskContent.text = task
                }
            }
            showingTranslation = false
            pbxItem.isShowingTranslation = false
            updateShowOriginalLabel(false)
            notifyTranslationState(pbxItem, false)
        } else if (translatedTranscription != null) {
            tvTranscription.text = translatedTranscription
            TranslationManager.instance.getTranslation(pbxItemId, 1)
                ?.let {
                if (it.isNotEmpty()) {
                    tvTaskContent.text = it
                }
            }
            showingTranslation = true
            pbxItem.isShowingTranslation = true
            updateShowOriginalLabel(true)
            notifyTranslationState(pbxItem, true)
        } else {
            val cachedTranscription = TranslationManager.instance.getTranslation(pbxItemId, 0)
            val cachedTask = TranslationManager.instance.getTranslation(pbxItemId, 1)
            if (!cachedTranscription.isNullOrEmpty() || !cachedTask.isNullOrEmpty()) {
                if (!cachedTranscription.isNullOrEmpty()) {
                    translatedTranscription = cachedTranscription
                    tvTranscription.text = cachedTranscription
                }
                if (!cachedTask.isNullOrEmpty()) {
                    tvTaskContent.text = cachedTask
                }
                showingTranslation = true
                pbxItem.isShowingTranslation = true
                updateShowOriginalLabel(true)
                notifyTranslationState(pbxItem, true)
            } else {
                // With no cache, the item is marked as showing the translation before the result
                // exists, and the button is hidden. A later updateTranslationButton or the
                // translation response then fills in the text. Without a target language nothing
                // happens.
                val targetLanguage = pbxItem.translationLanguage
                if (targetLanguage != null) {
                    tvTranscription.setText(R.string.zm_pbx_translation_translating_1028837)
                    btnShowOriginal.visibility = View.GONE
                    pbxItem.isShowingTranslation = true
                    notifyTranslationState(pbxItem, true)
                    TranslationManager.instance.createVoicemailTranslationTask(null, pbxItem.id, targetLanguage)
                }
            }
        }
    }

    /**
     * Tapping the vote that is already selected does nothing. Otherwise the selection flips at
     * once, and the core gets a proto with the cached task text and status plus the new thumbs
     * value, with update mode 0.
     */
    private fun submitVote(thumbStatus: Int) {
        val voicemailItem = BlockNumberManager.getInstance().getVoicemailItem(pbxCallHistory?.id) ?: return
        if (thumbStatus == 1) {
            if (btnUpVote.isSelected) return
            btnUpVote.isSelected = true
            btnDownVote.isSelected = false
        } else {
            if (btnDownVote.isSelected) return
            btnDownVote.isSelected = true
            btnUpVote.isSelected = false
        }
        val newTaskProto = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder()
        newTaskProto.task = voicemailItem.getTranscriptTask()?.task
        newTaskProto.taskStatus = voicemailItem.getTranscriptTask()?.taskStatus ?: 0
        newTaskProto.thumbsStatus = thumbStatus
        val newTaskProto0 = newTaskProto.build()
        BlockNumberManager.getInstance().updateTask(pbxCallHistory?.id, newTaskProto0, 0, false)
    }

    /**
     * Leaving the window runs the full dismissal, including removing the video fragment and
     * possibly deleting the downloaded file.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDismiss()
    }

    /**
     * Opens the link only from a ZMActivity; other contexts ignore the tap.
     */
    private fun openEncryptionInfo(context: Context, url: String?) {
        if (context is ZMActivity) {
            UrlOpener.openUrl(context, url, "")
        }
    }

    private fun showTopicsRemovalDialog(topicName: String?, configId: String?) {
        val context = context
        if (context is ZMActivity && topicName != null && configId != null) {
            DialogUtils.showConfirmDialog(
                context,
                true,
                context.getString(R.string.zm_pbx_voicemail_prioritization_dialog_remove_title_612094),
                context.getString(R.string.zm_pbx_voicemail_prioritization_dialog_remove_desc_612094, topicName),
                R.string.zm_btn_remove,
                DialogInterface.OnClickListener { _, _ -> removeTopic(configId) },
                R.string.zm_btn_cancel,
                null
            )
        }
    }

    /**
     * Sends the full list of ids to keep, leaving out the removed one; the local list and the
     * chips change only when onUpdateVoicemailIntentResult reports success.
     */
    private fun removeTopic(removedId: String) {
        val remainingIds = ArrayList<String>()
        for (intentResult in intentResults) {
            if (intentResult.id != removedId) {
                remainingIds.add(intentResult.id)
            }
        }
        CallSummaryRepository.getInstance().updateIntents(pbxCallHistory?.id, remainingIds)
    }

}
