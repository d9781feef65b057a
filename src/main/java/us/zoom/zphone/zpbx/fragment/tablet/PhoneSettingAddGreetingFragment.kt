/*
 * Lets the user create or edit a call-handling greeting in one of three ways, chosen by radio
 * buttons: text-to-speech prompts, an uploaded audio file, or an on-device recording. Each mode
 * has its own presenter, whose view is inserted into one container at the position of the
 * add-message row. Switching modes detaches every presenter view before attaching the chosen one.
 * The name field and the active presenter together decide whether Save and preview are enabled,
 * while preview clicks and player state callbacks drive the play button's icon and loading state.
 * A successful add or upload reported through the registered setting listener closes the screen
 * and asks for the refreshed library list.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.button.ZMPrismLoadingButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.CallHandlingViewModel
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MimeFileInfo
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener
import us.zoom.zphone.zpbx.ui.settingCaller.AddGreetingBasePresenter
import us.zoom.zphone.zpbx.ui.settingCaller.PBXSelectToFilePresenter
import us.zoom.zphone.zpbx.ui.settingCaller.RecordToVoicePresenter
import us.zoom.zphone.zpbx.ui.settingCaller.TtsPromptListView

/**
 * Acts as its own click listener, top-bar listener and playback callback for all three presenters,
 * so playback events from any mode land in onPlayProgress and onPlayStateChanged.
 */
@StabilityInferred(parameters = 0)
open class PhoneSettingAddGreetingFragment :
    ZMDialogFragment(),
    View.OnClickListener,
    ZMPrismDefaultTopBar.ActionListener,
    AddGreetingBasePresenter.PlaybackCallback {

    /**
     * The view model comes from the store owner supplied by AppContextHolder, not from this
     * fragment, so its values outlive this screen.
     */
    private val viewModel: CallHandlingViewModel =
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner())[CallHandlingViewModel::class.java]
    private var topBar: ZMPrismDefaultTopBar? = null

    private var saveButton: ZMPrismButton? = null

    /**
     * Parent of the presenter views; each presenter view is placed at the index of
     * addMessageCategory inside it, which pushes that row down.
     */
    private var container: ViewGroup? = null
    private var textField: ZMPrismTextField? = null
    private var callOutTypeGroup: RadioGroup? = null
    private var ttsRadio: RadioButton? = null
    private var uploadFileRadio: RadioButton? = null
    private var recordDeviceRadio: RadioButton? = null

    /**
     * Row for adding another TTS message; only the TTS setup can show it, and only with the
     * multiple-messages flag on, while the file and record setups hide it.
     */
    private var addMessageCategory: View? = null
    private var addMessageOption: View? = null
    private var messageAddIcon: ZMPrismImageView? = null
    private var messageContent: ZMPrismTextView? = null

    private var voicePreviewGroup: View? = null
    private var voiceOptionLayout: View? = null
    private var voicePlayButton: ZMPrismLoadingButton? = null
    private var voiceDuringView: ZMPrismTextView? = null

    /**
     * Each presenter is created on first use and never cleared, so switching modes back and forth
     * reuses the same presenter and whatever state it holds.
     */
    private var ttsPromptView: TtsPromptListView? = null
    private var fileSelectPresenter: PBXSelectToFilePresenter? = null
    private var recordPresenter: RecordToVoicePresenter? = null

    /**
     * Null until the language request succeeds; setupTtsPresenter runs before initData sends that
     * request, so the TTS view is first built with this still null and gets the list later through
     * applyVoiceList.
     */
    private var languageList: PhoneProtos.TtsLanguageList? = null
    /**
     * 0, 1 and 2 follow the TTS, upload and record radios as set in onClick and initData; the mode
     * checks elsewhere read the radio buttons themselves.
     */
    private var selectedType = 0
    /**
     * Last state reported to onPlayStateChanged; the preview click uses it to choose between
     * pause, stop and start.
     */
    private var playState: AudioPlayerProxy.PlayState = AudioPlayerProxy
        .PlayState
        .IDLE

    /**
     * Stays -1 unless arguments exist; 110 marks edit mode for saveData and also changes the
     * result of getRoutingKey.
     */
    private var requestCode = -1

    /**
     * Registered in initData and removed in releaseResources; every callback treats res 0 as
     * success and otherwise shows errMsg in a toast.
     */
    private val pbxListener: PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback =
        object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
            override fun onRequestTtsLanguage(
                reqId: String?,
                res: Int,
                errMsg: String?,
                proto: PhoneProtos.TtsLanguageList
            ) {
                super.onRequestTtsLanguage(reqId, res, errMsg, proto)
                // On success the list is cached and pushed into the TTS view; on failure the play
                // button is taken out of loading and given the play icon again.
                if (res == 0) {
                    languageList = proto
                    applyVoiceList()
                } else {
                    voicePlayButton?.setLoading(false)
                    voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                    ZMPrismToast.make(requireContext(), errMsg.toString()).setSentimentIcon(3).show()
                }
            }

            override fun onAddTtsLibrary(reqId: String?, res: Int, errMsg: String?, result: String?) {
                super.onAddTtsLibrary(reqId, res, errMsg, result)
                Logger2.info(
                    "PhoneSettingAddGreetingFragment",
                    "onAddTtsLibraryDone reqId : $reqId, res: $res, errMsg: $errMsg, result: $result"
                )
                // The screen is closed first and the library refresh follows; the refresh reads
                // only the view model, which this fragment does not own.
                if (res == 0) {
                    onBack()
                    requestAvailableLibraries()
                } else {
                    val context = requireContext()
                    ZMPrismToast.make(context, errMsg.toString()).setSentimentIcon(3).show()
                }
            }

            override fun onUploadFileLibrary(reqId: String?, res: Int, errMsg: String?, result: String?) {
                super.onUploadFileLibrary(reqId, res, errMsg, result)
                Logger2.info(
                    "PhoneSettingAddGreetingFragment",
                    "onUploadFileLibraryDone reqId : $reqId, res: $res, errMsg: $errMsg, result: $result"
                )
                // Same flow as a TTS add: close, then refresh the available libraries.
                if (res == 0) {
                    onBack()
                    requestAvailableLibraries()
                } else {
                    val context = requireContext()
                    ZMPrismToast.make(context, errMsg.toString()).setSentimentIcon(3).show()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for fragment results under the id from getFragmentResultTargetId before any
        // view exists.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With arguments but no "request_code" key, getInt yields 0 rather than keeping -1.
        val arguments = getArguments()
        if (arguments != null) {
            requestCode = arguments.getInt("request_code")
        }

        // Views are looked up before listeners attach to them, and the TTS presenter is set up
        // before initData so its view exists when the language list comes back.
        bindViews()
        bindListeners()
        setupTtsPresenter()
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful pick for REQUEST_PICK_AUDIO with a data intent is handled;
        // cancellations, other codes or a missing URI change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_AUDIO && (data != null)) {
            data.data?.let { uri ->
                val mi = ZmMimeTypeUtils.getMimeFileInfo(context, uri)
                val name = mi?.fileName
                Logger2.info("PhoneSettingAddGreetingFragment", "Selected audio file path: $uri, name: $name")
                mi?.let {
                    if (!isSupportedAudioFile(it)) {
                        val context = requireContext()
                        ZMPrismToast
                            .make(
                                context,
                                getContext()?.getString(R.string.zm_phone_sms_setting_add_greeting_file_limit_961192)
                                    .toString()
                            )
                            .setSentimentIcon(3)
                            .show()
                        // This return leaves onActivityResult itself, so an unsupported file keeps
                        // the previous selection and leaves the enabled states as they were.
                        return
                    }
                    // The presenter keeps the URI string and the file name; Save and preview are
                    // then rechecked since both depend on a file being chosen.
                    fileSelectPresenter?.setFileInfo(uri.toString(), it.fileName)
                    updateSaveEnabled()
                    updatePreviewEnabled()
                }
            }
        }
    }

    override fun onBack() {
        closeFragment()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.saveBtn -> saveData()
            R.id.cancelBtn -> closeFragment()
            // Each radio branch checks its radio explicitly, swaps the presenter view, resets the
            // preview text and recomputes both enabled states, because the readiness checks read
            // which radio is checked.
            R.id.radioTextToSpeech -> {
                selectedType = 0
                callOutTypeGroup?.check(R.id.radioTextToSpeech)
                showTtsOption()
                resetPreviewButton()
                updateSaveEnabled()
                updatePreviewEnabled()
            }

            R.id.radioUploadFile -> {
                selectedType = 1
                callOutTypeGroup?.check(R.id.radioUploadFile)
                showFileOption()
                resetPreviewButton()
                updateSaveEnabled()
                updatePreviewEnabled()
            }

            R.id.radioRecordDevice -> {
                selectedType = 2
                callOutTypeGroup?.check(R.id.radioRecordDevice)
                showRecordOption()
                resetPreviewButton()
                updateSaveEnabled()
                updatePreviewEnabled()
            }

            // A TTS message is added first, then the add row is disabled once five exist;
            // onPresenterRemoved enables it again below five. E.g. adding the fifth message
            // disables it, and removing one brings it back.
            R.id.optionAddMessageItem -> {
                ttsPromptView?.addPresenter()
                val ttsView = ttsPromptView
                if (ttsView != null && ttsView.presenterCount >= 5) {
                    addMessageOption?.setEnabled(false)
                    messageAddIcon?.setEnabled(false)
                    messageContent?.setEnabled(false)
                }
                updatePreviewEnabled()
            }

            // Unsaved edits always start a fresh playback so the preview reflects them. Without
            // edits the click toggles: PLAYING pauses, PAUSED stops rather than resumes, and any
            // other state starts playback.
            R.id.optionVoiceLayout -> if (this.hasChanges()) {
                startPlayback()
            } else if (playState == AudioPlayerProxy.PlayState.PLAYING) {
                pausePlayback()
            } else if (playState == AudioPlayerProxy.PlayState.PAUSED) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Both positions are converted to Long and formatted separately, then joined as "current /
     * total"; the text becomes readable by accessibility while progress is shown.
     */
    override fun onPlayProgress(currentPosition: Int, duration: Int) {
        voiceDuringView?.let {
            it.setText(
                "${
                    TimeFormatUtil.formatDuration(currentPosition.toLong())
                } / ${TimeFormatUtil.formatDuration(duration.toLong())}"
            )
        }
        voiceDuringView?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    override fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {
        Logger2.info("PhoneSettingAddGreetingFragment", "handlePlayStateChange : ${state.name}")
        playState = state
        // Only PLAYING, STOPPED and ERROR clear the loading state that startPlayback sets; IDLE,
        // READY and INITIALIZING restore the preview label and hide that text from accessibility
        // without clearing loading.
        when (playState) {
            AudioPlayerProxy.PlayState.IDLE,
            AudioPlayerProxy.PlayState.READY,
            AudioPlayerProxy.PlayState.INITIALIZING -> {
                voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                voiceDuringView?.setText(
                    context?.getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192)
                )
                voiceDuringView?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                voicePlayButton?.setContentDescription(
                    context?.getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192)
                )
            }

            AudioPlayerProxy.PlayState.PLAYING -> {
                voicePlayButton?.setLoading(false)
                voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_pause))
                voicePlayButton?.setContentDescription(context?.getString(R.string.zm_record_btn_pause))
            }

            // Pausing keeps the progress text and only switches back to the play icon and preview
            // description.
            AudioPlayerProxy.PlayState.PAUSED -> {
                voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                voicePlayButton?.setContentDescription(
                    context?.getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192)
                )
            }

            AudioPlayerProxy.PlayState.STOPPED,
            AudioPlayerProxy.PlayState.ERROR -> {
                voicePlayButton?.setLoading(false)
                voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                voicePlayButton?.setContentDescription(
                    context?.getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.zm_fragment_pbx_setting_add_greeting, container, false)

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage and record requests are handled separately, any other code is ignored, and an
        // empty result array counts as denied.
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            if (requestCode != REQUEST_RECORD_PERMISSION) {
                return
            }
            // A granted record permission lets the record presenter refresh its state after isBusy
            // asked for it.
            if (grantResults.size != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                recordPresenter?.refreshRecordState()
                return
            }
            return
        }
        // A granted storage permission continues the file pick that onFileSelected could not
        // start.
        if (grantResults.size != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            ActivityLauncher.pickFile(this, AppSettingsOpener.getAudioTypes(), REQUEST_PICK_AUDIO)
        }
    }

    private fun bindViews() {
        topBar = view?.findViewById(R.id.topBar)
        saveButton = view?.findViewById(R.id.saveBtn)

        container = view?.findViewById(R.id.catVoiceMessageGroup)
        textField = view?.findViewById(R.id.textAreaToVoiceName)
        callOutTypeGroup = view?.findViewById(R.id.radioGroupCallOutType)
        ttsRadio = view?.findViewById(R.id.radioTextToSpeech)
        uploadFileRadio = view?.findViewById(R.id.radioUploadFile)
        recordDeviceRadio = view?.findViewById(R.id.radioRecordDevice)
        // The upload radio is only made visible here when the feature flag allows it; otherwise it
        // keeps the visibility from the layout.
        if (FeatureFlags2.isUploadFileEnabled()) {
            uploadFileRadio?.visibility = View.VISIBLE
        }
        addMessageCategory = view?.findViewById(R.id.catAddMessageItem)
        addMessageOption = view?.findViewById(R.id.optionAddMessageItem)
        messageAddIcon = view?.findViewById(R.id.message_add_icon)
        messageContent = view?.findViewById(R.id.message_content)

        voicePreviewGroup = view?.findViewById(R.id.catVoicePreviewGroup)
        voiceOptionLayout = view?.findViewById(R.id.optionVoiceLayout)
        voicePlayButton = view?.findViewById(R.id.voicePlayIcon)
        voiceDuringView = view?.findViewById(R.id.voiceDuring)
    }

    private fun bindListeners() {
        topBar?.setActionListener(this)
        saveButton?.setOnClickListener(this)
        // Every edit of the name rechecks Save; preview does not depend on the name.
        textField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                updateSaveEnabled()
            }
        })
        ttsRadio?.setOnClickListener(this)
        uploadFileRadio?.setOnClickListener(this)
        recordDeviceRadio?.setOnClickListener(this)
        addMessageOption?.setOnClickListener(this)
        voiceOptionLayout?.setOnClickListener(this)
    }

    private fun initData() {
        // TTS is the starting mode; RadioGroup.check does not call onClick, so selectedType and
        // the preview state are set here directly.
        selectedType = 0
        callOutTypeGroup?.check(R.id.radioTextToSpeech)
        updatePreviewEnabled()
        // The listener is added before the language request is sent, so the reply has a registered
        // receiver.
        PbxCallHandlingSettingListener.Companion.getInstance().addListener(pbxListener)
        SipApi.getCallHandlingSettingsApi()?.getTtsLanguage()
    }

    private fun closeFragment() {
        finishFragment(false)
    }

    private fun requestAvailableLibraries() {
        // Nothing is sent without a routingEx value, or when its action equals the ordinal of the
        // current routing action.
        val routingEx = viewModel.routingEx.value ?: return
        val action = viewModel.routingAction.value
        if (routingEx.action == action?.ordinal) {
            return
        }
        val routingKey = getRoutingKey()
        val request = PhoneProtos.CmmCallHandlingRequestAvailableLibrariesParam.newBuilder()
        // A missing routing type falls back to kRoutingType_Null, and the type is sent by its
        // ordinal.
        val routingType = viewModel.routingType.value ?: RoutingType.kRoutingType_Null
        request.setRoutingType(routingType.ordinal)
        request.setRoutingKey(routingKey)
        // A category is added only when the routing key has an entry in the busy-call fragment's
        // category map.
        val greetingCategory = PhoneSettingBusyCallFragment.getCategoryMap()[routingKey]
        if (greetingCategory != null) {
            request.addCategoryList(greetingCategory)
        }
        // The request is sent as serialized bytes; no reply to it is handled in this class.
        SipApi.getCallHandlingSettingsApi()?.getAvailableLibraries(request.build().toByteArray())
    }

    /**
     * Returns the preview row to its play icon and preview label without touching playback or the
     * loading state.
     */
    private fun resetPreviewButton() {
        voicePlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
        voiceDuringView?.setText(context?.getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
    }

    /**
     * Preview is enabled only when the checked mode reports content, so switching to an empty mode
     * disables the whole preview row.
     */
    private fun updatePreviewEnabled() {
        val hasContent = hasSelectedContent()
        voiceOptionLayout?.isEnabled = hasContent
        voicePlayButton?.isEnabled = hasContent
        voiceDuringView?.isEnabled = hasContent
    }

    private fun updateSaveEnabled() {
        // With no field or text, the save button keeps its current state. The length is measured
        // after trimming, as saveData trims the name before upload.
        val name = textField?.text ?: return
        val length = name.trim().length
        saveButton?.setEnabled(length > 0 && isSaveReady())
    }

    // Presenter switching methods

    private fun showTtsOption() {
        detachPresenterViews()
        setupTtsPresenter()
    }

    private fun showRecordOption() {
        detachPresenterViews()
        setupRecordPresenter()
    }

    private fun showFileOption() {
        detachPresenterViews()
        setupFilePresenter()
    }

    private fun setupTtsPresenter() {
        // Without a context nothing is built; the TTS view is created once and reused on later
        // switches.
        val context = context ?: return
        val currentPresenter = ttsPromptView
        if (currentPresenter == null) {
            val presenter = TtsPromptListView(context, languageList)
            ttsPromptView = presenter
            presenter.playbackCallback = this
            ttsPromptView?.setListener(object : TtsPromptListView.Listener {
                override fun onPresenterRemoved() {
                    ttsPromptView?.let {
                        if (it.presenterCount < 5) {
                            addMessageOption?.setEnabled(true)
                            messageAddIcon?.setEnabled(true)
                            messageContent?.setEnabled(true)
                        }
                    }
                    updatePreviewEnabled()
                }

                override fun onItemsChanged() {
                    updateSaveEnabled()
                    updatePreviewEnabled()
                }
            })
        }
        // The view is removed first if it is still a child, since adding a view that already has a
        // parent throws.
        val currentView = ttsPromptView?.view
        if (currentView != null) {
            val container = container
            if (container != null && container.indexOfChild(currentView) != -1) {
                container.removeView(currentView)
            }
        }

        // The view goes in at the add-message row's index; when that row is first (0) or missing
        // (-1), the view is not added.
        var index = -1
        val parent = container
        if (parent != null) {
            index = parent.indexOfChild(addMessageCategory)
        }

        // With the flag off, the row's visibility is left as it is here, so a row hidden by the
        // file or record setup stays hidden.
        if (FeatureFlags2.isMultipleMessagesEnabled()) {
            addMessageCategory?.visibility = View.VISIBLE
        }

        if (index > 0) {
            container?.addView(currentView, index)
        }
    }

    /**
     * Does nothing until a language list has arrived.
     */
    private fun applyVoiceList() {
        languageList?.let {
            ttsPromptView?.updateVoiceList(it)
        }
    }

    private fun setupRecordPresenter() {
        val context = context ?: return
        if (recordPresenter == null) {
            val presenter = RecordToVoicePresenter(context)
            recordPresenter = presenter
            presenter.setCallback(
                object : RecordToVoicePresenter.RecordCallback {
                    override fun onRecordingComplete() {
                        updateSaveEnabled()
                        updatePreviewEnabled()
                    }

                    // Returns true and requests the missing record permissions at the same time;
                    // once granted, onRequestPermissionsResult refreshes the record state.
                    override fun isBusy(): Boolean {
                        val permissions =
                            ZmPermissionUIUtils.getMissingRecordPermissions(this@PhoneSettingAddGreetingFragment)
                        if (permissions.size == 0) {
                            return false
                        }
                        zm_requestPermissions(permissions, REQUEST_RECORD_PERMISSION)
                        return true
                    }
                }
            )
            recordPresenter?.playbackCallback = this
        }
        // createView is called on every switch; if the view it returns is still attached, it is
        // detached before being inserted again.
        val container = container ?: return
        val view = recordPresenter?.createView()
        if (view != null && container.indexOfChild(view) != -1) {
            container.removeView(view)
        }

        val optionIndex = container.indexOfChild(addMessageCategory)
        // The add-message row is hidden in record mode, and the view is inserted only when the
        // row's index is above 0.
        addMessageCategory?.visibility = View.GONE
        if (optionIndex > 0) {
            container.addView(view, optionIndex)
        }
    }

    private fun setupFilePresenter() {
        val context = context ?: return
        if (fileSelectPresenter == null) {
            val presenter = PBXSelectToFilePresenter(context)
            fileSelectPresenter = presenter
            presenter.setListener(object : PBXSelectToFilePresenter.FileSelectListener {
                override fun onFileSelected() {
                    // When the storage check passes the picker opens at once; otherwise the pick
                    // continues in onRequestPermissionsResult after a grant. An exception from the
                    // check or the launch is logged and the pick is dropped.
                    try {
                        if (ZmPermissionUIUtils.checkOrRequestStoragePermission(
                                this@PhoneSettingAddGreetingFragment,
                                REQUEST_STORAGE_PERMISSION,
                                ZmPermissionUIUtils.StorageType.READ
                            )
                        ) {
                            ActivityLauncher.pickFile(
                                this@PhoneSettingAddGreetingFragment,
                                AppSettingsOpener.getAudioTypes(),
                                REQUEST_PICK_AUDIO
                            )
                        }
                    } catch (e: Exception) {
                        Logger2.error("PhoneSettingAddGreetingFragment", "exception : ${e.stackTrace}")
                    }
                }
            })

            fileSelectPresenter?.playbackCallback = this
        }
        val parent = container ?: return
        val view = fileSelectPresenter?.createView()
        if (view != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view)
        }

        val optionIndex = parent.indexOfChild(addMessageCategory)
        // As in record mode, the add-message row is hidden and the file view takes its index only
        // when that index is above 0.
        addMessageCategory?.visibility = View.GONE
        if (optionIndex > 0) {
            parent.addView(view, optionIndex)
        }
    }

    private fun isSupportedAudioFile(fileInfo: MimeFileInfo): Boolean {
        // The extension match ignores case and includes the dot, and the size must be below 10 MiB
        // (10,485,760 bytes). E.g. "Hello.WAV" of 2,000,000 bytes passes, while an mp3 of exactly
        // 10,485,760 bytes is rejected.
        val ext = fileInfo.ext.lowercase(Locale.ROOT)
        return (ext == ".mp3" || ext == ".wav") && fileInfo.fileSize < 10 * 1024 * 1024
    }

    private fun hasSelectedContent(): Boolean {
        // The first checked radio decides; with none checked there is no content, and a presenter
        // not yet created counts as false.
        if (ttsRadio?.isChecked == true) {
            return ttsPromptView?.validateAll() == true
        }
        if (uploadFileRadio?.isChecked == true) {
            return fileSelectPresenter?.hasFilePath() == true
        }
        if (recordDeviceRadio?.isChecked == true) {
            return recordPresenter?.hasRecording() == true
        }
        return false
    }

    private fun isSaveReady(): Boolean {
        // Save uses a separate readiness check per mode from the one preview uses; only the
        // presenter of the checked radio is asked.
        if (ttsRadio?.isChecked == true) {
            return ttsPromptView?.isAllFilled() == true
        }
        if (uploadFileRadio?.isChecked == true) {
            return fileSelectPresenter?.hasLanguageAndFile() == true
        }
        if (recordDeviceRadio?.isChecked == true) {
            return recordPresenter?.hasCompleteSettings() == true
        }
        return false
    }

    private fun detachPresenterViews() {
        // Every presenter created so far removes its view, whichever mode was active, so only the
        // next setup's view remains.
        ttsPromptView?.removeFromParent(container)
        fileSelectPresenter?.removeFrom(container)
        recordPresenter?.detachFromContainer(container)
    }

    /**
     * The action is first reduced to 1 for forward-to-voicemail, 2 for play-then-disconnect, or 0
     * otherwise. A null action or 0 gives 6 and 2 gives 2; 1 gives 6 in edit mode (110), or else
     * depends on connectToOperator and voicemailEnabled, where null counts as false. E.g. forward
     * to voicemail, not editing, connectToOperator true, voicemailEnabled false gives 8, and both
     * false gives 9.
     */
    fun getRoutingKey(): Int {
        val lastAction = viewModel.routingAction.value
        val busyCallerIdAction = viewModel.connectToOperator.value
        val ringTimoutCallerIdAction = viewModel.voicemailEnabled.value
        val routingKey = if (lastAction == null) {
            6
        } else {
            val action = if (lastAction == RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail) {
                1
            } else if (lastAction == RoutingAction.kRoutingAction_PlayMessageThenDisconnect) {
                2
            } else {
                0
            }
            when (action) {
                1 -> {
                    if (requestCode != 110) {
                        if (busyCallerIdAction == true) {
                            if (ringTimoutCallerIdAction == true) {
                                1
                            } else {
                                8
                            }
                        } else {
                            if (ringTimoutCallerIdAction == true) {
                                7
                            } else {
                                9
                            }
                        }
                    } else {
                        6
                    }
                }

                2 -> 2
                else -> 6
            }
        }
        return routingKey
    }

    /**
     * Read by the preview click: true means the checked mode has edits, so playback restarts
     * instead of toggling.
     */
    fun hasChanges(): Boolean {
        if (ttsRadio?.isChecked == true) {
            return ttsPromptView?.hasAnyEdited() == true
        }
        if (uploadFileRadio?.isChecked == true) {
            return fileSelectPresenter?.hasChanges() == true
        }
        if (recordDeviceRadio?.isChecked == true) {
            return recordPresenter?.hasUnsavedChanges() == true
        }
        return false
    }

    fun saveData() {
        // Edit mode is requestCode 110; the trimmed name and that flag go only to the presenter
        // whose radio is checked.
        val isEdit = requestCode == 110
        if (ttsRadio?.isChecked == true) {
            val value = textField?.text?.toString()?.trim()
            val voiceName = value?.toString()
            ttsPromptView?.uploadTtsLibrary(voiceName.toString(), isEdit)
        } else if (uploadFileRadio?.isChecked == true) {
            val value2 = textField?.text?.toString()?.trim()
            val fileName = value2?.toString()
            fileSelectPresenter?.onSaveData(fileName.toString(), isEdit)
        } else if (recordDeviceRadio?.isChecked == true) {
            val strTrim = textField?.text?.toString()
            val recordName = strTrim?.trim()?.toString()
            recordPresenter?.uploadGreeting(recordName.toString(), isEdit)
        }
    }

    fun pausePlayback() {
        if (ttsRadio?.isChecked == true) {
            ttsPromptView?.pausePlayback()
        } else if (uploadFileRadio?.isChecked == true) {
            fileSelectPresenter?.pausePlayback()
        } else if (recordDeviceRadio?.isChecked == true) {
            recordPresenter?.pausePlayback()
        }
    }

    fun startPlayback() {
        if (ttsRadio?.isChecked == true) {
            ttsPromptView?.requestPlayUrl()
        } else if (uploadFileRadio?.isChecked == true) {
            fileSelectPresenter?.preViewAudio()
        } else if (recordDeviceRadio?.isChecked == true) {
            recordPresenter?.playRecording()
        }
        // Loading is set after any start request and stays until onPlayStateChanged reports
        // PLAYING, STOPPED or ERROR, or the language request fails.
        voicePlayButton?.setLoading(true)
    }

    /**
     * Reached from the preview click when playback is paused and nothing has been edited.
     */
    fun stopPlayback() {
        if (ttsRadio?.isChecked == true) {
            ttsPromptView?.stopPlayback()
        } else if (uploadFileRadio?.isChecked == true) {
            fileSelectPresenter?.stopPlayback()
        } else if (recordDeviceRadio?.isChecked == true) {
            recordPresenter?.stopPlayback()
        }
    }

    fun releaseResources() {
        // Removes the listener registered in initData and releases each presenter that was
        // created.
        PbxCallHandlingSettingListener.Companion.getInstance().removeListener(pbxListener)
        ttsPromptView?.release()
        fileSelectPresenter?.release()
        recordPresenter?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resources are released only when the fragment itself is destroyed, not when just its
        // view is.
        releaseResources()
    }

    companion object {
        private const val TAG = "PhoneSettingAddGreetingFragment"
        /**
         * onActivityResult and onRequestPermissionsResult match on these request codes for the
         * audio picker and the two permission requests.
         */
        private const val REQUEST_PICK_AUDIO = 100
        private const val REQUEST_STORAGE_PERMISSION = 20000
        private const val REQUEST_RECORD_PERMISSION = 20001

        @JvmStatic
        fun show(fragment: Fragment?, requestCode: Int) {
            val args = Bundle().apply {
                putInt("request_code", requestCode)
            }
            SimpleActivity.show(fragment, PhoneSettingAddGreetingFragment::class.java.name, args, 0, 3, false, 0)
        }

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            // The dialog form is shown under TAG, and only when shouldShow allows it for this
            // manager.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PhoneSettingAddGreetingDialogFragment().showNow(fragmentManager, TAG)
            }
        }
    }
}
