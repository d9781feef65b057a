/*
 * Records a voice greeting, lets the user pick its language and uploads it as a call-handling
 * file. createView inflates the layout once, binds the clicks, fills in the language and draws the
 * controls. Button clicks then move recordState between idle, recording, paused and done, while
 * the recorder listener updates the elapsed time. fileParams holds the current path and language,
 * and savedParams is the snapshot that hasUnsavedChanges compares against. uploadGreeting turns
 * fileParams into a protobuf request and sends it as bytes.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Nullable
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AudioRecorder
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.VoiceGreetingParams
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusyCallFragment

class RecordToVoicePresenter(context: Context) : AddGreetingBasePresenter(context),
    View.OnClickListener {
    /**
     * Set by the host. isBusy can veto a start, and onRecordingComplete fires when an active
     * recording ends.
     */
    interface RecordCallback {
        fun onRecordingComplete()
        fun isBusy(): Boolean
    }

    private var rootView: View? = null
    private var textToPlayCategory: ZMSettingsCategory? = null
    private var languageOptionView: LinearLayout? = null
    private var disconnectTagView: ZMPrismTextView? = null
    private var fileLanguageView: ZMPrismTextView? = null
    private var messageTitleView: TextView? = null
    private var recordCategory: ZMSettingsCategory? = null
    private var recordOptionView: LinearLayout? = null
    private var recordTimeView: ZMPrismTextView? = null
    private var recordStatusButton: ZMPrismButton? = null
    private var recordActionButton: ZMPrismButton? = null

    /**
     * Created lazily by startRecording and set back to null on stop, on a failed start and in
     * onRecordingStopped.
     */
    private var recorder: AudioRecorder? = null
    private var callback: RecordCallback? = null
    override fun getContext() = ctx
    private val ctx: Context = context
    /**
     * The greeting being edited. The reference never changes, but the language picker,
     * onLanguageReady and startRecording change its fields in place.
     */
    private val fileParams = VoiceGreetingParams("", "", "")
    /**
     * Starts with empty strings and is replaced only by snapshotParams, which playRecording calls.
     */
    private var savedParams: VoiceGreetingParams? = VoiceGreetingParams("", "", "")

    /**
     * Holds one of the STATE_ constants from the companion. It starts at STATE_IDLE.
     */
    private var recordState = STATE_IDLE

    override fun release() {
        super.release()
        stopRecording()
    }

    fun hasRecording(): Boolean {
        return !StringUtils.isEmpty(fileParams.filePath)
    }

    fun setCallback(callback: RecordCallback?) {
        this.callback = callback
    }

    fun detachFromContainer(container: ViewGroup?) {
        val view = rootView
        // Removes the view only when it is a direct child of the given container. A null view or
        // container is ignored.
        if (view != null && container != null && container.indexOfChild(view) != -1) {
            container.removeView(view)
        }
    }

    /**
     * Both the language code and a recorded path are needed. A language alone or a file alone
     * gives false.
     */
    fun hasCompleteSettings(): Boolean {
        return !StringUtils.isEmpty(fileParams.languageCode) && !StringUtils.isEmpty(fileParams.filePath)
    }

    fun uploadGreeting(assetName: String, isFromMenu: Boolean) {
        // Type is fixed at 0, and the file name is derived from the recorded path.
        val builder = PhoneProtos.CmmCallHandlingUploadFileLibraryParam.newBuilder()
            .setName(assetName)
            .setLanguage(fileParams.languageCode)
            .setFilePath(fileParams.filePath)
            .setFileName(FileUtils.getFileName(fileParams.filePath))
            .setType(0)
        // A category is added only when the menu option code maps to an entry in the fragment's
        // category map. Otherwise the request goes out with no category.
        val addMenuOptionType = getMenuOptionCode(isFromMenu)
        val optionType =
            PhoneSettingBusyCallFragment.getCategoryMap()[addMenuOptionType]
        if (optionType != null) {
            builder.addCategoryList(optionType)
        }
        // If the settings API is unavailable, nothing is sent and no error is reported.
        SipApi.getCallHandlingSettingsApi()?.uploadFileLibrary(builder.build().toByteArray())
    }

    /**
     * Changes nothing unless the state is recording. The controls are redrawn by onClick after
     * this returns.
     */
    private fun pauseRecording() = recorder.let {
        if (isRecording()) {
            it?.setPaused(true)
            recordState = STATE_PAUSED
        }
    }

    private fun resumeRecording() = recorder.let {
        if (isPaused()) {
            it?.setPaused(false)
            recordState = STATE_RECORDING
            updateRecordControls()
        }
    }

    private fun stopPlaybackRequest() {
        // Asks the settings API for the audio languages. createView calls it before reading the
        // current language.
        SipApi.getCallHandlingSettingsApi()?.getAudioLanguages()
    }

    /**
     * Does nothing when no language data is present. Item indices follow supportLanguagesList
     * order, so `which` picks the matching name.
     */
    private fun showLanguagePicker() = selectedLanguage?.let { lang ->
        val langNames = ArrayList<CharSequence>()
        lang.supportLanguagesList.forEach { langNames.add(it.name) }
        ZMPrismAlertDialogBuilder(getContext())
            .setTitle(R.string.zm_phone_setting_add_greeting_language_title_option_1076521)
            .setItems(langNames.toTypedArray()) { _, which ->
                fileParams.languageName = langNames[which].toString()
                syncLanguageCode()
            }
            .show()
    }

    private fun startRecording() {
        try {
            // A busy host blocks the start entirely, and the state stays as it was.
            if (callback?.isBusy() == true) return
            // Recording starts only from STATE_IDLE. Each start makes a new wav temp file and
            // replaces filePath once the recorder has started.
            if (recordState == STATE_IDLE) {
                val newPath = AppUtil.createTempFile("phone", AppUtil.getShareTmpPath(), "wav")

                // An existing recorder is reused as is. A new one gets the new path, the duration
                // limit and the listener.
                if (recorder == null) {
                    val recorderInstance = AudioRecorder()
                    recorderInstance.setFilePath(newPath)
                    recorderInstance.setMaxDurationMs(MAX_DURATION_MS)
                    recorderInstance.setListener(recorderListener)
                    recorder = recorderInstance
                }

                // On failure the recorder is dropped, so the next attempt builds a fresh one, and
                // filePath keeps its old value.
                if (recorder?.start() == true) {
                    fileParams.filePath = newPath
                    recordState = STATE_RECORDING
                } else {
                    recorder = null
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged. recordState and filePath keep whatever they held before
            // the throw.
            Logger2.error(LOG_TAG, "startRecord fail : " + e.message)
        }
    }

    /**
     * Always ends in STATE_DONE and refreshes the controls. onRecordingComplete is called only
     * when recording or paused. release() also comes through here, even when nothing was recorded.
     */
    private fun stopRecording() {
        val wasActive = isRecording() || isPaused()
        recordState = STATE_DONE
        // In onRecordingStopped the recorder is already null here, so these calls do nothing.
        recorder?.stop()
        recorder?.release()
        recorder = null
        updateRecordControls()
        if (wasActive) callback?.onRecordingComplete()
    }

    /**
     * Resetting to STATE_IDLE first lets startRecording proceed. The new temp file replaces
     * filePath once the recorder has started.
     */
    private fun restartRecording() {
        recordState = STATE_IDLE
        startRecording()
        updateRecordControls()
    }

    private fun updateFileLanguageView() {
        if (!StringUtils.isEmpty(fileParams.languageName)) {
            fileLanguageView?.text = fileParams.languageName
        }
    }

    private fun snapshotParams() {
        // After this, hasUnsavedChanges returns false until the language or path changes.
        savedParams = fileParams.copy()
    }

    private fun updateRecordControls() {
        // In idle the action button is disabled, so the user cannot finish a recording that has
        // not started. In done, the action button reads as record again.
        when (recordState) {
            STATE_IDLE -> {
                recordStatusButton?.setBackgroundColor(getContext().getColorStateList(R.color.zm_prism_basic_button_primary_bg_color))
                recordStatusButton?.text =
                    getContext().getString(R.string.zm_phone_sms_setting_add_greeting_start_recording_961192)
                recordActionButton?.text = getContext().getString(R.string.zm_phone_sms_setting_add_greeting_recording_done_961192)
                recordActionButton?.isEnabled = false
            }
            STATE_RECORDING -> {
                recordStatusButton?.setBackgroundColor(getContext().getColorStateList(R.color.zm_prism_basic_button_primary_bg_color))
                recordStatusButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_record_pause))
                recordStatusButton?.text = getContext().getString(R.string.zm_phone_sms_setting_add_greeting_pause_recording_961192)
                recordActionButton?.text = getContext().getString(R.string.zm_phone_sms_setting_add_greeting_recording_done_961192)
                recordActionButton?.isEnabled = true
            }
            STATE_PAUSED -> {
                recordStatusButton?.setBackgroundColor(getContext().getColorStateList(R.color.zm_prism_basic_button_primary_bg_color))
                recordStatusButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_record_prepare))
                recordStatusButton?.text = getContext().getString(R.string.zm_phone_sms_setting_add_greeting_start_recording_961192)
                recordActionButton?.isEnabled = true
            }
            STATE_DONE -> {
                recordStatusButton?.setBackgroundColor(getContext().getColorStateList(R.color.zm_business_success_btn))
                recordActionButton?.text = getContext().getString(R.string.zm_phone_sms_setting_add_greeting_record_again_961192)
                recordStatusButton?.text =
                    getContext().getString(R.string.zm_phone_sms_setting_add_greeting_recording_complete_961192)
                recordStatusButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_record_done))
                recordActionButton?.isEnabled = true
            }
        }
    }

    private fun syncLanguageCode() {
        val selectedLang = selectedLanguage
        // If no supported name matches, languageCode keeps its previous value while languageName
        // has already changed.
        if (selectedLang != null && !StringUtils.isEmpty(fileParams.languageName)) {
            for (sl in selectedLang.supportLanguagesList) {
                if (StringUtils.isSameString(sl.name, fileParams.languageName)) {
                    fileParams.languageCode = sl.code
                    break
                }
            }
            updateFileLanguageView()
        }
    }

    private fun bindClickListeners() {
        languageOptionView?.setOnClickListener(this)
        recordStatusButton?.setOnClickListener(this)
        recordActionButton?.setOnClickListener(this)
    }

    private fun isPaused() = recordState == STATE_PAUSED

    private fun isIdle() = recordState == STATE_IDLE

    private fun isRecording() = recordState == STATE_RECORDING

    /**
     * Public entry point that starts recording if the state is idle and the host is not busy, then
     * redraws the controls.
     */
    fun refreshRecordState() {
        startRecording()
        updateRecordControls()
    }

    fun playRecording() {
        // Playing also snapshots the params, so a played recording counts as saved.
        if (!StringUtils.isEmpty(fileParams.filePath)) {
            playUrl = fileParams.filePath
            audioPlayer.playFile(fileParams.filePath)
            snapshotParams()
        }
    }

    fun showView() {
        rootView?.visibility = View.VISIBLE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.optionLanguageChooseItem -> showLanguagePicker()
            // The status button cycles recording to paused to recording, and starts from idle. In
            // done it does nothing.
            R.id.recordStatusBtn -> {
                when {
                    isRecording() -> pauseRecording()
                    isIdle() -> startRecording()
                    isPaused() -> resumeRecording()
                    else -> {}
                }
                updateRecordControls()
            }
            R.id.recordActionBtn -> {
                when {
                    // The action button finishes an active recording or starts over from done. In
                    // idle it does nothing, and it is disabled there anyway.
                    isRecording() || isPaused() -> stopRecording()
                    recordState == STATE_DONE -> restartRecording()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Populates the initial language name and code from the available audio languages.
     */
    override fun onLanguageReady() {
        val selectedLang = selectedLanguage
        selectedLang?.let { lang ->
            when {
                // A non-empty currentLanguage wins, but its code is set only if its name is in the
                // supported list. Otherwise the first supported entry supplies both name and code.
                // With neither, the fields keep their values.
                !StringUtils.isEmpty(lang.currentLanguage) -> {
                    fileParams.languageName = lang.currentLanguage
                    for (langItem in lang.supportLanguagesList) {
                        if (StringUtils.isSameString(langItem.name, fileParams.languageName)) {
                            fileParams.languageCode = langItem.code
                            break
                        }
                    }
                }
                lang.supportLanguagesList.isNotEmpty() -> {
                    fileParams.languageName = lang.supportLanguagesList[0].name
                    fileParams.languageCode = lang.supportLanguagesList[0].code
                }
            }
            updateFileLanguageView()
        }
    }

    @Nullable
    fun createView(): View? {
        // Runs only on the first call. Later calls return the cached view without rebinding
        // anything.
        if (rootView == null) {
            // Inflated with no parent, so the caller must add the returned view to a container.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.zm_fragment_pbx_setting_record_to_voice, null)
            rootView?.let { root ->
                textToPlayCategory = root.findViewById(R.id.catTextToPlay)
                languageOptionView = root.findViewById(R.id.optionLanguageChooseItem)
                disconnectTagView = root.findViewById(R.id.txtDisconnectGreetingTag)
                fileLanguageView = root.findViewById(R.id.txtFileLanguageContent)
                messageTitleView = root.findViewById(R.id.messageToPlayTitle)
                recordCategory = root.findViewById(R.id.catRecordItem)
                recordOptionView = root.findViewById(R.id.optionRecordItem)
                recordTimeView = root.findViewById(R.id.txtRecordTimeContent)
                recordStatusButton = root.findViewById(R.id.recordStatusBtn)
                recordActionButton = root.findViewById(R.id.recordActionBtn)
            }
            // The views are looked up first, so the listener binding, the language text and the
            // control drawing below have targets.
            stopPlaybackRequest()
            bindClickListeners()
            onLanguageReady()
            updateRecordControls()
            registerPlayerListener()
        }
        return rootView
    }

    // Formats elapsed seconds as mm:ss; stops the recording once the limit is reached.
    override fun formatDuration(rawSeconds: kotlin.Long): String {
        if (rawSeconds <= 0L) {
            return "00:00"
        }
        // At 240 seconds or more, 240_000 / 1000, the recording is stopped as a side effect of
        // formatting.
        if (rawSeconds >= MAX_DURATION_MS / 1000) {
            stopRecording()
            return "04:00"
        }
        val minutes = rawSeconds / 60
        val seconds = rawSeconds % 60
        // For example, 75 seconds gives 1 minute and 15 seconds, "01:15".
        return String.format("%02d:%02d", minutes, seconds)
    }

    private val recorderListener = object : AudioRecorder.AudioRecorderListener {
        override fun onProgress(what: kotlin.Long) {
            // Progress arrives in milliseconds. For example, 75_500 ms becomes 75 s and shows
            // "01:15 / 04:00".
            val elapsedSec = what / 1000
            recordTimeView?.text = formatDuration(elapsedSec) + " / 04:00"
        }

        // The recorder reference is cleared here. A stop while recording or paused ends in STATE_DONE.
        override fun onRecordingStopped(duration: kotlin.Long) {
            // Clearing the recorder first means stopRecording does not stop or release it a second
            // time.
            recorder?.release()
            recorder = null
            if (isRecording() || isPaused()) stopRecording()
        }

        override fun onError(what: Int, extra: Int) {
            // Errors are only logged. recordState is not changed here.
            Logger2.error(LOG_TAG, "onError, what " + what + ", extra " + extra)
        }
    }


    fun getCallback() = callback

    fun getRootView() = rootView

    /**
     * True when any of the language code, language name or path differs from the last snapshot.
     */
    fun hasUnsavedChanges(): Boolean = !(StringUtils.isSameString(fileParams.languageCode, savedParams?.languageCode) &&
        StringUtils.isSameString(fileParams.languageName, savedParams?.languageName) &&
        StringUtils.isSameString(fileParams.filePath, savedParams?.filePath))

    companion object {
        // 240_000 ms is 240 seconds, matching the "04:00" limit shown in the time text.
        private const val MAX_DURATION_MS = 240_000L
        private const val LOG_TAG = "PBXRecordToVoicePresenter"

        // Recording states
        private const val STATE_IDLE = 1
        private const val STATE_RECORDING = 2
        private const val STATE_PAUSED = 3
        private const val STATE_DONE = 4
    }

}
