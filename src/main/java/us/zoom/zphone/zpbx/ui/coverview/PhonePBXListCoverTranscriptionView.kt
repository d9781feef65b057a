/*
 * Shows the transcript of a PBX call recording in an expandable list cover and can swap it for a
 * translated transcript. bindCallHistory keeps the item in the view tag, registers three listeners
 * and calls initTranscript. initTranscript shows a transcript the model already holds, or requests
 * one from PbxCallHistoryManager. Replies reach the listeners, which ignore other recording ids,
 * and each UI change goes through updateTranscriptStatus, keyed by an integer status. A
 * main-looper handler re-requests a pending transcript up to three times, 15 seconds apart. unbind
 * must come before rebinding, to remove the listeners and pending work.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TranscriptAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallLogEntry
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.translation.CmmTranslationResponseSinkUI
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.ListCoverView

class PhonePBXListCoverTranscriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        private const val TAG = "PhonePBXListCoverTranscriptionView"
    }

    /**
     * Start time of each transcript line, in the same row order as transcriptAdapter. It is
     * replaced each time a transcript is shown and is searched by highlightCurrentLine.
     */
    private var recordingStartTimes = ArrayList<Long>()

    /**
     * Recording whose transcript this view tracks. initTranscript sets it from the bound item and
     * bindCallHistory clears it, and listener callbacks are ignored unless they name this id.
     */
    private var recordingId: String? = null
    private var panelTranscriptLoading: View? = null
    private var recordingTranscriptPanel: View? = null
    private var transcriptLoadingText: TextView? = null
    private var transcriptLoadingProgress: ProgressBar? = null
    private var recordingTranscriptView: RecyclerView? = null
    private var transcriptAdapter: TranscriptAdapter? = null

    private var asrEngineText: TextView? = null
    private var restrictIpPanel: View? = null
    private var showOriginalButton: TextView? = null

    /**
     * Number of timed re-requests the handler has made for the pending transcript. It is reset to
     * 0 after the third retry and in unbind.
     */
    private var retryCount = 0

    /**
     * 278 dp in pixels, the tallest the transcript list may grow before it scrolls.
     */
    private val maxHeight = DisplayUtils.dip2px(278f)
    /**
     * Width in pixels used as an EXACTLY measure spec when sizing the list, so callers set it
     * before a transcript is shown; at 0 the list is measured with no width.
     */
    var maxWidth = 0

    /**
     * Told through onExpandPhaseChanged whenever a transcript is shown with status 1, together
     * with the contentChanged flag.
     */
    var coverViewExpandedCallback: ListCoverView.ExpandedCallback? = null
    var coverViewUIController: ListCoverView.UIController? = null

    //
    // status trackers
    //
    private var contentChanged = false

    // Translation state
    private var showingTranslation = false

    /**
     * Receives recording and transcript replies from PbxCallHistoryManager; registered in
     * bindCallHistory and removed in unbind.
     */
    private val recordingServiceListener = object : CmmRecordingServiceSinkUI.DefaultListener() {
        override fun onRequestRecordingDone(
            reqId: String?,
            errorCode: Int,
            recording: CmmSIPRecordingItemBean?,
            callLogId: String?
        ) {
            Logger2.info(
                TAG,
                "[OnRequestRecordingDone]. errorCode: $errorCode, mRecordingExItemID: ${this@PhonePBXListCoverTranscriptionView.recordingId}, recording.getId(): ${recording?.getId()}"
            )

            // A successful fetch for the tracked recording is stored on the model first, so
            // initTranscript then finds a matching recordingItem and uses its status instead of
            // linking and requesting again.
            if (errorCode == 0 && recording != null &&
                recording.getId() == this@PhonePBXListCoverTranscriptionView.recordingId
            ) {
                callHistory?.apply {
                    recordingItem = recording
                    mediaFile = recording.mediaFile

                    initTranscript(false)
                }
            }
        }

        override fun onRequestRecordingTranscriptDone(
            reqId: String?,
            result: Int,
            recordingId: String?,
            transcript: CmmRecordingTranscriptBean?
        ) {

            // Replies with no id, or for another recording, are dropped, so a reply meant for an
            // earlier bound item cannot overwrite this one.
            if (recordingId == null || recordingId != this@PhonePBXListCoverTranscriptionView.recordingId) {
                return
            }

            // Status 1 sets contentChanged so the expand callback learns the content may have
            // changed; updateTranscriptStatus clears the flag again.
            if (1 == result) {
                contentChanged = true
            }

            //update UI
            updateTranscriptStatus(result, transcript)

            //update model
            callHistory?.apply {
                // The model is updated after the UI, so a later initTranscript(false) on the same
                // item shows this status and bean without a new request.
                recordingItem?.transcriptStatus = result
                recordingItem?.transcriptBean = transcript
            }
        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            id: String?,
            lang: String?,
            isSetDefault: Boolean
        ) {
            Logger2.debug(TAG, "mPBXRecordingListener:OnRequestRecordingTranscriptDone result = $result")
            // On success for the bound recording the new language is stored and
            // initTranscript(true) is forced. That ignores the cached status, treats it as 0 and
            // re-requests after 400 ms.
            if (result == 0) {
                val recordingId =
                    if (this@PhonePBXListCoverTranscriptionView.callHistory?.recordingItem != null) this@PhonePBXListCoverTranscriptionView.callHistory?.recordingItem?.id else null
                if (id != null && recordingId == id) {
                    this@PhonePBXListCoverTranscriptionView.callHistory?.recordingItem?.transLang = lang
                    contentChanged = true
                    initTranscript(true)
                }
            }
        }

    }

    //
    // data source watchers
    //
    private val callLogViewListener = object : CmmCallLogViewSinkUI.DefaultCallLogViewListener() {
        override fun onCallLogViewUpdate(callLogList: List<CallLogEntry>?) {
            super.onCallLogViewUpdate(callLogList)
            Logger2.debug(TAG, "callLogViewSinkListener:onCallLogViewUpdate")

            // Each call log entry whose id matches the bound item triggers a refresh, but only
            // when the manager's copy of the recording has transcriptStatus 0; a repeated entry
            // refreshes again.
            callHistory?.let { item ->
                callLogList?.forEach {
                    if (it.id == item.callLogId) {
                        PbxCallHistoryManager.instance
                            .getRecording(item.recordingId)?.takeIf { it.transcriptStatus == 0 }?.let { recording ->
                                item.recordingItem?.transLang = recording.transLang
                                contentChanged = true
                                initTranscript(true)
                            }
                    }
                }
            }
        }
    }

    /**
     * Receives results of translation tasks that toggleTranslation starts when no cached
     * translation exists.
     */
    private val translationResponseListener = object : CmmTranslationResponseSinkUI.EmptyTranslationResponseListener() {
        override fun onPBXTranslationTaskDone(responseProto: PhoneProtos.PBXTranslationTaskResponseProto) {
            super.onPBXTranslationTaskDone(responseProto)
            Logger2.info(TAG, "[onRequestDoneForCreatePBXTranslationTask] result: ${responseProto.result}")

            // Without a recordingId in the proto the value is null, which then only matches a
            // bound item that also has no recordingId.
            val recordingId = if (responseProto.hasRecordingId()) responseProto.recordingId else null

            // Verify this is for our current recording
            callHistory?.let { item ->
                if (recordingId == item.recordingId) {
                    // Success needs both result 0 and a translated transcript. The proto is
                    // converted to a bean and shown through the normal status-1 path, and the
                    // button gets its show-original text.
                    if (responseProto.result == 0 && responseProto.hasTranslatedRecordingTranscript()) {
                        // Translation successful
                        val translatedTranscript = responseProto.translatedRecordingTranscript

                        val translatedBean = CmmRecordingTranscriptBean.transcriptProtoToBean(translatedTranscript)

                        // Update UI with translated transcript
                        contentChanged = true
                        showingTranslation = true
                        updateTranscriptStatus(1, translatedBean)
                        updateTranslationButton(true, true)

                        Logger2.info(TAG, "[onRequestDoneForCreatePBXTranslationTask] Translated transcript loaded for recordingId: $recordingId")
                    } else {
                        // Translation failed, fall back to the original transcript
                        Logger2.error(TAG, "[onRequestDoneForCreatePBXTranslationTask] Translation failed for recordingId: $recordingId")
                        // Restore original transcript UI
                        item.recordingItem?.let { recording ->
                            updateTranscriptStatus(recording.transcriptStatus, recording.transcriptBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper so the retry can touch views. Only message 2 is handled;
     * updateTranscriptStatus(2) posts it 15 seconds ahead.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                2 -> {
                    // With no tracked recording there is nothing to ask for and no further message
                    // is posted, so the retries stop here.
                    if (TextUtils.isEmpty(recordingId)) {
                        return
                    }
                    // The post-increment lets counts 0, 1 and 2 pass, giving three re-requests,
                    // and each calls updateTranscriptStatus(2), which posts the next message. The
                    // fourth message, about 60 seconds after the first status 2, takes the failure
                    // branch.
                    if (retryCount++ < 3) {
                        PbxCallHistoryManager.instance.requestRecordingTranscript(recordingId)
                        updateTranscriptStatus(2, null)
                    } else {
                        // After the third retry the count is reset, any other queued retry is
                        // dropped, and the spinner is replaced by the failure text.
                        retryCount = 0
                        removeMessages(2)
                        panelTranscriptLoading?.visibility = VISIBLE
                        transcriptLoadingProgress?.visibility = GONE
                        transcriptLoadingText?.text =
                            resources.getString(R.string.zm_sip_transcribe_record_fail_183911)
                    }
                }
            }
        }
    }

    init {
        initViews()
    }

    /**
     * Measures the list at full content height with the fixed width, then sets its height to the
     * smaller of that and maxHeight. For example, 900 px of content with a maxHeight of 700 px
     * becomes 700 px and scrolls.
     */
    private fun adjustRecyclerHeight() {
        recordingTranscriptView?.apply {
            measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val lp = layoutParams
            Logger2.info(TAG, "bindView recyclerView.measuredHeight = $measuredHeight, maxHeight = $maxHeight")
            lp.height = measuredHeight.coerceAtMost(maxHeight)
            layoutParams = lp
        }
    }

    /**
     * Toggle between translated and original transcript
     *
     * @param syncToUIController If true, notify the cover view UI controller
     */
    fun toggleOriginal(syncToUIController: Boolean = false) {
        // Does nothing when no item is bound or the item has no recordingId. The model's
        // isShowingTranslation is set to the side being requested, flipped from the view's
        // showingTranslation.
        callHistory?.let { item ->
            // Get recording ID
            val recordingId = item.recordingId
            if (recordingId.isNullOrEmpty()) {
                Logger2.warn(TAG, "[onClickShowOriginal] recordingId is null or empty")
                return
            }

            if (showingTranslation) {
                // Currently showing translation, switch to original
                toggleTranslation(recordingId, false)
                // Update callHistory model to reflect current state
                item.isShowingTranslation = false
            } else {
                // Currently showing original, switch to translation
                toggleTranslation(recordingId, true)
                // Update callHistory model to reflect current state
                item.isShowingTranslation = true
            }
            // The button click passes true so the UI controller can sync its expand type to the
            // transcription cover.
            if (syncToUIController) {
                coverViewUIController?.syncExpandType(CoverExpandType.TYPE_TRANSCRIPTION)
            }
        }
    }

    /**
     * Inflates into this FrameLayout and caches the child views. Every later access is null-safe,
     * so a layout missing one of these ids just skips that view.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(
            R.layout.zm_sip_pbx_history_expand_item_transcription_view,
            this
        )

        panelTranscriptLoading = findViewById(R.id.panelTranscriptLoading)
        recordingTranscriptPanel = findViewById(R.id.panelRecordingTranscript)
        transcriptLoadingText = findViewById(R.id.tvTranscriptLoading)
        transcriptLoadingProgress = findViewById(R.id.pbTranscriptLoadingProgress)

        recordingTranscriptView = findViewById(R.id.recordingTranscript)

        asrEngineText = findViewById(R.id.tvAsrEngine)
        restrictIpPanel = findViewById(R.id.panelRestrictIp)
        showOriginalButton = findViewById(R.id.btnShowOriginal)
        // A click toggles the transcript and also asks the UI controller to sync.
        showOriginalButton?.setOnClickListener { toggleOriginal(true) }
    }

    /**
     * Removes all three listeners and, with a null token, every pending handler message and posted
     * runnable, including the 400 ms request from initTranscript. recordingId and
     * showingTranslation are left as they are; bindCallHistory resets them.
     */
    fun unbind() {
        PbxCallHistoryManager.instance.removeRecordingListener(recordingServiceListener)
        CmmCallLogViewSinkUI.getInstance().removeListener(callLogViewListener)
        CmmTranslationResponseSinkUI.getInstance().removeListener(translationResponseListener)
        handler.removeCallbacksAndMessages(null)

        retryCount = 0
        recordingStartTimes.clear()
    }

    /**
     * Listeners are added on every call and only unbind removes them, so bind and unbind should
     * alternate.
     */
    fun bindCallHistory(item: PBXCallHistory) {
        // Listen to recording service events
        PbxCallHistoryManager.instance.addRecordingListener(recordingServiceListener)
        // Listen to call log view events
        CmmCallLogViewSinkUI.getInstance().addListener(callLogViewListener)
        // Listen to translation response events
        CmmTranslationResponseSinkUI.getInstance().addListener(translationResponseListener)

        // The item is kept only in the view tag and callHistory reads it back from there, so this
        // must happen before initTranscript.
        tag = item

        // Clearing recordingId makes replies for the previous item fail the id check until
        // initTranscript sets the new one.
        recordingId = null
        transcriptLoadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
        asrEngineText?.visibility = GONE
        recordingTranscriptPanel?.visibility = GONE
        showOriginalButton?.visibility = GONE
        showingTranslation = false

        // Check if IP is restricted
        if (SipApi.isIpControlEnabled()) {
            // Under IP control only the restrict panel shows and no transcript is requested;
            // updateTranscriptStatus and updateTranslationButton also return early in this case.
            restrictIpPanel?.visibility = VISIBLE
            panelTranscriptLoading?.visibility = GONE
        } else {
            restrictIpPanel?.visibility = GONE
            panelTranscriptLoading?.visibility = VISIBLE
            initTranscript(false)
        }

        // Check if translation is cached
        val hasCachedTranslation =
            TranslationManager.instance.getRecordingTranscript(item.recordingId) != null
        // A cached translation only makes the button visible with its show-translated text; the
        // original transcript is still what is shown.
        updateTranslationButton(hasCachedTranslation, false)
    }

    /**
     * Needs a bound item with a recordingId, otherwise nothing happens. With forceRefreshTrans
     * set, the model's status and bean are ignored and status 0 is used.
     */
    private fun initTranscript(forceRefreshTrans: Boolean) {
        callHistory?.takeIf { it.recordingId != null }?.apply {
            this@PhonePBXListCoverTranscriptionView.recordingId = this.recordingId

            this.recordingItem?.takeIf { it.id == this@PhonePBXListCoverTranscriptionView.recordingId }
                ?.apply {
                    var transcriptStatus = 0
                    var transcriptBean: CmmRecordingTranscriptBean? = null
                    if (!forceRefreshTrans) {
                        transcriptStatus = this.transcriptStatus
                        transcriptBean = this.transcriptBean
                    }
                    Logger2.debug(TAG, "initTranscript[forceRefresh = $forceRefreshTrans]: transcriptStatus = $transcriptStatus")

                    // For example, cached status 1 shows the bean at once, status 3 re-requests
                    // after 400 ms and shows loading via 7, and status 2 falls to the default
                    // branch, which starts the retry cycle.
                    when (transcriptStatus) {
                        1 -> {
                            updateTranscriptStatus(transcriptStatus, transcriptBean)
                        }

                        0, 3, 4 -> {
                            //force to get the transcript
                            handler.postDelayed({
                                PbxCallHistoryManager.instance
                                    .requestRecordingTranscript(this@PhonePBXListCoverTranscriptionView.recordingId)
                            }, 400)
                            // Status 7 only shows the spinner; unlike 2 it posts no retry, so this
                            // path waits on the reply to the delayed request.
                            updateTranscriptStatus(7, null)
                        }

                        else -> {
                            updateTranscriptStatus(transcriptStatus, null)
                        }
                    }

                } ?: run {
                // When the model has no matching recordingItem, the recording is linked to the
                // call log and its transcript is requested, and status 2 starts the 15-second
                // retry cycle.
                PbxCallHistoryManager.instance.linkRecordingToCallLog(this.recordingId, this.callLogId)
                PbxCallHistoryManager.instance.requestRecordingTranscript(this.recordingId)
                updateTranscriptStatus(2, null)
            }
        }
    }

    /**
     * Maps a status to panel visibility and text. 1 shows the transcript and cancels retries; 2
     * shows loading and schedules a retry; 0 and 7 show loading only. Any other value cancels
     * retries and sets a message for 3, 4, 5 or 6, keeping the old text otherwise. Under IP
     * control it returns before touching anything, including contentChanged.
     */
    private fun updateTranscriptStatus(result: Int, transcriptBean: CmmRecordingTranscriptBean?) {
        // If IP is restricted, don't update UI elements
        if (SipApi.isIpControlEnabled()) {
            return
        }

        // The engine label is hidden first; showRecordingTranscript shows it again when the engine
        // has a name.
        asrEngineText?.visibility = GONE
        if (1 == result) {
            handler.removeMessages(2)

            recordingTranscriptPanel?.visibility = VISIBLE
            panelTranscriptLoading?.visibility = GONE
            // A status-1 call without a bean keeps whatever the list already shows, yet still
            // reports the content change.
            if (transcriptBean != null) {
                showRecordingTranscript(transcriptBean)
            }
            // Reports the contentChanged flag set by the caller; the flag is cleared at the end of
            // this method.
            coverViewExpandedCallback?.onExpandPhaseChanged(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED, contentChanged)
        } else if (2 == result) {
            // Each status-2 call posts another message without removing an earlier one. Queued
            // ones are cleared by unbind, by status 1, or by an error status.
            handler.sendEmptyMessageDelayed(2, 15000) //sent transcript request later

            recordingTranscriptPanel?.visibility = GONE
            panelTranscriptLoading?.visibility = VISIBLE
            transcriptLoadingProgress?.visibility = VISIBLE
            transcriptLoadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
        } else if (7 == result || 0 == result) {
            panelTranscriptLoading?.visibility = VISIBLE
            recordingTranscriptPanel?.visibility = GONE
            transcriptLoadingProgress?.visibility = VISIBLE
            transcriptLoadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
        } else {
            handler.removeMessages(2)

            recordingTranscriptPanel?.visibility = GONE
            panelTranscriptLoading?.visibility = VISIBLE
            transcriptLoadingProgress?.visibility = GONE
            when (result) {
                3 -> {
                    transcriptLoadingText?.text =
                        context.getString(R.string.zm_sip_transcribe_network_error_148094)
                }

                4, 5 -> {
                    transcriptLoadingText?.text =
                        context.getString(R.string.zm_sip_transcribe_record_fail_148094)
                }

                6 -> {
                    transcriptLoadingText?.text =
                        context.getString(R.string.zm_recording_transcript_admin_disable_148094)
                }
            }
        }
        // Reset for every status, so a contentChanged set by a caller only reaches the status-1
        // update that directly follows it.
        contentChanged = false
    }

    private fun showRecordingTranscript(transcriptBean: CmmRecordingTranscriptBean) {
        for (i in transcriptBean.lines.size - 1 downTo 1) {
            val line: CmmRecordingTransTimelineBean =
                transcriptBean.lines[i] as CmmRecordingTransTimelineBean
            val preLine: CmmRecordingTransTimelineBean =
                transcriptBean.lines[i - 1] as CmmRecordingTransTimelineBean
            if (line.sameSpeaker(preLine)) {
                line.userNames.clear()
            }
        }

        // A new layout manager and adapter are set each time, replacing the previous transcript,
        // and then the height is recomputed for the new rows.
        recordingTranscriptView?.apply {
            //update UI
            layoutManager = LinearLayoutManager(this.context)
            transcriptAdapter =
                TranscriptAdapter(this.context, transcriptBean.lines, this).also {
                    adapter = it
                }
            adjustRecyclerHeight()
        }

        //store data in memory
        recordingStartTimes = ArrayList(transcriptBean.startTimes)

        asrEngineText?.run {
            // The label shows only when the engine type maps to a non-empty name, which is
            // inserted into the powered-by string.
            val asrEngineType = PhoneNumberFormatter.getAsrEngineName(transcriptBean.asrEngineType)
            if (!StringUtils.isEmpty(asrEngineType)) {
                visibility = VISIBLE
                text = context.getString(R.string.zm_powered_by_321270, asrEngineType)
            } else {
                visibility = GONE
                text = null
            }
        }

        Logger2.info(TAG, "[showRecordingTranscript]mRecordingTransTimelineStartTimes.size:${recordingStartTimes.size}")
    }

    /**
     * Scans from the end for the last line whose start time is at or before the position, and
     * highlights that row. With start times 0, 5000 and 12000 and a position of 7000, row 1 is
     * highlighted. A position before the first start time calls no highlight at all.
     */
    fun highlightCurrentLine(mediaPlayerCurrentPosition: Int) {
        if (recordingStartTimes.isNotEmpty()) {
            var i = recordingStartTimes.size - 1
            while (i > -1) {
                if (recordingStartTimes[i] <= mediaPlayerCurrentPosition) {
                    transcriptAdapter?.highlightPosition(i)
                    break
                }
                i--
            }
        }
    }

    /**
     * Toggle translation for PhonePBX Transcription View
     *
     * @param sourceId The recording ID for the translation
     * @param showTranslation Whether to show translation (true) or original (false)
     * @return true if toggle was successful, false otherwise
     */
    fun toggleTranslation(sourceId: String?, showTranslation: Boolean): Boolean {
        // Returns false without changing the view for an empty id, no bound item, or IP control.
        if (sourceId.isNullOrEmpty()) {
            return false
        }

        val item = callHistory ?: return false

        // Check if IP is restricted
        if (SipApi.isIpControlEnabled()) {
            return false
        }

        val translationManager = TranslationManager.instance
        // Check if translation is already cached
        val cachedTranslation = translationManager.getRecordingTranscript(sourceId)

        if (showTranslation) {
            // A cached translation is converted from its proto and shown right away through the
            // status-1 path.
            if (cachedTranslation != null) {
                // Translation exists, display it immediately
                val translatedTranscript = CmmRecordingTranscriptBean.transcriptProtoToBean(cachedTranslation)
                contentChanged = true
                showingTranslation = true
                updateTranscriptStatus(1, translatedTranscript)
                updateTranslationButton(true, true)
                Logger2.info(TAG, "[toggleTranslation] Showing cached translation for recordingId: $sourceId")
                return true
            } else if (!item.translationLanguage.isNullOrEmpty()) {
                // Translation doesn't exist, but we have target language, create translation task
                // Show loading state immediately
                recordingTranscriptPanel?.visibility = GONE
                // The loading state is shown before the request. showingTranslation stays false
                // until translationResponseListener gets a success, and the return value is the
                // task-creation result, not the translation.
                panelTranscriptLoading?.visibility = VISIBLE
                transcriptLoadingProgress?.visibility = VISIBLE
                transcriptLoadingText?.text = context.getString(R.string.zm_pbx_translation_translating_1028837)

                // Request translation with language parameter for create request
                val result = translationManager.createCallTranslationTask(
                    item.callLogId,
                    sourceId,
                    null,
                    item.translationLanguage!!
                )
                Logger2.info(TAG, "[toggleTranslation] Requesting translation for recordingId: $sourceId, language: ${item.translationLanguage}, success: $result")
                return result
            } else {
                // No cached translation and no target language, so nothing is requested.
                Logger2.warn(TAG, "[toggleTranslation] No target language set for recordingId: $sourceId")
                return false
            }
        } else {
            // Switch back to original transcript
            val originalRecording = item.recordingItem
            // Switching back restores the model's own status and bean, which can be a loading or
            // error status if the original transcript never arrived.
            if (originalRecording != null) {
                // Display original transcript
                contentChanged = true
                showingTranslation = false
                updateTranscriptStatus(originalRecording.transcriptStatus, originalRecording.transcriptBean)
                // The button stays visible only while a cached translation exists.
                updateTranslationButton(translationManager.getRecordingTranscript(sourceId) != null, false)
                Logger2.info(TAG, "[toggleTranslation] Showing original transcript for recordingId: $sourceId")
                return true
            }
        }

        // Reached only when switching back with no recordingItem on the model.
        return false
    }

    /**
     * The showingTranslation parameter shadows the field and only picks the button text;
     * visibility depends on the cache alone.
     */
    private fun updateTranslationButton(hasCachedTranslation: Boolean, showingTranslation: Boolean) {
        if (SipApi.isIpControlEnabled()) {
            return
        }

        showOriginalButton?.visibility = if (hasCachedTranslation) VISIBLE else GONE
        if (showingTranslation) {
            showOriginalButton?.text = context.getString(R.string.zm_pbx_translation_show_original_1028837)
        } else {
            showOriginalButton?.text = context.getString(R.string.zm_pbx_translation_show_translated_1028837)
        }
    }

    /**
     * Reads the item back from the view tag. Before bindCallHistory, or if the tag holds anything
     * else, it is null and every listener and toggle does nothing.
     */
    private val callHistory: PBXCallHistory?
        get() = if (tag is PBXCallHistory) tag as PBXCallHistory else null
}
