/*
 * Shows and edits the menu-option call-handling settings of a phone routing rule: operator and
 * voicemail toggles, a forward-to contact, a send-voicemail option and a disconnect greeting that
 * can be previewed. The view model is the shared state: observers rebuild the views from its
 * routing, greeting and toggle values, and clicks write back to it. Requests go through SipApi's
 * call-handling API, and their replies arrive later in callHandlingListener, which matches them by
 * request id or contact name and hands the results to the view model. Saving sends the routing,
 * and a successful reply closes the page.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.ZMSeekBar
import java.io.File
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.button.ZMPrismLoadingButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallHandlingContact
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FileUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.VoiceItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener

@StabilityInferred(parameters = 0)
open class PhoneSettingMenuOptionsFragment : PhoneSettingBusyCallBaseFragment() {
    /**
     * Every view reference stays null until bindViews runs in onViewCreated, so each use goes
     * through a safe call and does nothing before binding.
     */
    private var topBar: ZMPrismDefaultTopBar? = null
    private var saveButton: ZMPrismButton? = null
    private var operatorItem: View? = null
    private var operatorTitle: ZMPrismTextView? = null
    private var operatorVoiceMailCheck: ZMCheckedTextView? = null
    private var menuOptionCheckBoxItem: View? = null
    private var checkVoiceMailCheck: ZMCheckedTextView? = null
    private var ivrMenuTitle: TextView? = null
    private var ivrMenuOptionGroup: View? = null
    private var operatorPress0Text: ZMPrismTextView? = null
    private var forwardContactItem: View? = null
    private var contactTitle: ZMPrismTextView? = null
    private var contactContent: ZMPrismTextView? = null
    private var sendVoiceMailItem: View? = null
    private var sendVoiceMailCheck: ZMCheckedTextView? = null
    private var sendVoiceMailDesc: TextView? = null
    private var disconnectGreetingGroup: View? = null
    private var leaveVoiceMailItem: View? = null
    private var operatorPress1Text: ZMPrismTextView? = null
    private var disconnectGreetingChooseItem: View? = null
    private var disconnectGreetingPlayItem: View? = null
    private var disconnectGreetingContent: ZMPrismTextView? = null
    private var disconnectGreetingPlayButton: ZMPrismLoadingButton? = null
    private var playProgressSeekBar: ZMSeekBar? = null
    private var disconnectGreetingPlayContent: ZMPrismTextView? = null
    private var checkVoiceMailPinItem: View? = null
    private var operatorPress2Text: ZMPrismTextView? = null

    /**
     * The contact chosen as the forward target, shared by the routing update, the contact picker
     * result and the search callbacks. Name and number are filled first; in this class the id is
     * set only when a search reply matches both, so it starts as three empty strings.
     */
    private val contactInfo = CallHandlingContact("", "", "")
    /**
     * Receives call-handling replies; it is added in registerListeners and removed in onDestroy.
     * Each handler logs first and treats res 0 as success. All but onRequestAudioFile show errMsg
     * as a toast on failure, and a null errMsg shows the text null because of toString.
     */
    private val callHandlingListener = object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
        override fun onSearchExtensionInfo(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.CmmCallHandlingExtensionInfo
        ) {
            super.onSearchExtensionInfo(reqId, res, errMsg, proto)
            Logger2.log(TAG, "onSearchExtensionInfoDone reqId : $reqId, res: $res, errMsg: $errMsg")
            if (res == 0) {
                // Takes the first entry whose display name and extension number both equal the
                // stored contact. The return inside the inline forEach leaves the whole callback,
                // so later entries are ignored. With no match the contact keeps its previous id
                // and the view model is not told.
                proto.extensionInfoList.forEach { extensionInfo ->
                    if (StringUtils.isSameString(contactInfo.getName(), extensionInfo.displayName) && StringUtils.isSameString(contactInfo.getNumber(), extensionInfo.extensionNumber)) {
                        contactInfo.setId(extensionInfo.extensionId)
                        viewModel.updateContact(contactInfo)
                        return
                    }
                }
            } else {
                ZMPrismToast.make(requireContext(), errMsg.toString())
                    .setSentimentIcon(3).show()
            }
        }

        override fun onUpdateRoutingEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.CmmCallHandlingRoutingExList
        ) {
            super.onUpdateRoutingEx(reqId, res, errMsg, proto)
            Logger2.log(TAG, "onUpdateRoutingExDone reqId : $reqId, res: $res, errMsg: $errMsg")
            if (res == 0) {
                // Each returned routing entry is copied into a fresh builder before it goes to the
                // view model, so the view model receives a mutable builder rather than the proto
                // itself. The page closes only after all entries are passed on, so a failed save
                // keeps the user here with the toast.
                proto.callHandlingRoutingListList.forEach { item ->
                    val builder = PhoneProtos.CmmCallHandlingRoutingEx.newBuilder()
                    Logger2.log(TAG, "onUpdateRoutingExDone --- ${item.action}")
                    builder.mergeFrom(item)
                    viewModel.updateRoutingEx(builder)
                }
                onBack()
            } else {
                ZMPrismToast.make(requireContext(), errMsg.toString())
                    .setSentimentIcon(3).show()
            }
        }

        override fun onSearchExternalExtensionInfoEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.ExternalExtensionInfoExList
        ) {
            super.onSearchExternalExtensionInfoEx(reqId, res, errMsg, proto)
            Logger2.log(
                TAG,
                "onSearchExternalExtensionInfoExDone reqId : $reqId, res: $res, errMsg: $errMsg"
            )
            if (res == 0) {
                // Same first-match rule as onSearchExtensionInfo, but the number may match either
                // the external extension number or any entry of its phone number list. For
                // example, a stored number that appears only in phoneNumberList still matches when
                // the names agree.
                proto.externalextensioninfoexList.forEach { external ->
                    if (StringUtils.isSameString(contactInfo.getName(), external.name) && (StringUtils.isSameString(
                            contactInfo.getNumber(),
                            external.extensionNumber
                        ) || external.phoneNumberListList.contains(
                            contactInfo.getNumber()
                        ))
                    ) {
                        contactInfo.setId(external.externalExtensionId)
                        viewModel.updateContact(contactInfo)
                        return
                    }
                }
            } else {
                ZMPrismToast.make(requireContext(), errMsg.toString())
                    .setSentimentIcon(3).show()
            }
        }

        // result is the URL to play; it becomes the key in cachedVoices and is passed on to
        // getAudioFile.
        override fun onRequstPlayUrl(reqId: String?, res: Int, errMsg: String?, result: String?) {
            super.onRequstPlayUrl(reqId, res, errMsg, result)
            Logger2.log(
                TAG, "onRequestPlayUrlDone reqId : $reqId, res: $res, errMsg: $errMsg" +
                        ", result: $result, this : $this"
            )
            // Successful play-URL responses are acted on only when reqId equals responseText;
            // successful replies to earlier requests end with the log line. Any failed response
            // shows its error message.
            if (res == 0) {
                if (!StringUtils.isSameString(responseText, reqId)) return
                // Without an attached context nothing is cached or played.
                context?.let {
                    if (!StringUtils.isEmpty(result)) {
                        // The URL is stored with the request id and an empty path. The empty
                        // second element marks an entry without a local file yet, which
                        // onRequestAudioFile fills in later.
                        cachedVoices[result.toString()] = reqId.toString() to ""
                        val manager = SipApi.getCallHandlingSettingsApi()
                        if (manager != null) {
                            manager.setTempDirectory(FileUtils.getDiskCacheDir(it))
                        }
                        // With a non-empty path, playback is attempted right here. With an empty
                        // path, the entry keeps its empty path for onRequestAudioFile to complete.
                        val path =
                            SipApi.getCallHandlingSettingsApi()?.getAudioFile(result.toString(), 0)
                        if (!StringUtils.isEmpty(path) && cachedVoices.containsKey(result)) {
                            val pair = cachedVoices[result]
                            if (StringUtils.isSameString(responseText, pair?.first)) {
                                cachedVoices[result.toString()] = pair?.first.toString() to path.toString()
                                // currentVoiceName records the file this page started, so
                                // onDestroy stops playback only for its own file.
                                currentVoiceName = path.toString()
                                // path was checked non-empty above, so the !! cannot throw. A path
                                // that does not exist on disk only shows a toast.
                                if (File(path!!).exists()) {
                                    audioPlayer.playFile(path.toString())
                                } else {
                                    ZMPrismToast.make(requireContext(), "file not exit")
                                        .setSentimentIcon(3).show()
                                }
                            }
                        }
                    }
                }
            } else {
                ZMPrismToast.make(requireContext(), errMsg.toString())
                    .setSentimentIcon(3).show()
            }
        }

        override fun onRequestVoiceInfo(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.VoiceInfo
        ) {
            super.onRequestVoiceInfo(reqId, res, errMsg, proto)
            Logger2.log(
                TAG,
                "onRequestAvailableLibrariesDone reqId : $reqId, res: $res, errMsg: $errMsg"
            )
            if (res == 0) {
                // selectedVoiceName holds the request id that getAvailableLibraries returned in
                // requestAvailableLibraries, so only the reply to this page's library request
                // updates the greeting library.
                if (StringUtils.isSameString(selectedVoiceName, reqId)) {
                    val builder = PhoneProtos.VoiceInfo.newBuilder()
                    builder.mergeFrom(proto)
                    viewModel.updateAlternateGreetingLibrary(builder)
                }
            } else {
                ZMPrismToast.make(requireContext(), errMsg.toString())
                    .setSentimentIcon(3).show()
            }
        }

        override fun onRequestAudioFile(
            reqId: String?,
            res: Int,
            errMsg: String?,
            url: String?,
            filePath: String?,
            startPosition: Int
        ) {
            super.onRequestAudioFile(reqId, res, errMsg, url, filePath, startPosition)
            Logger2.log(
                TAG,
                "onRequestPlayUrlDone reqId : $reqId, res: $res, errMsg: $errMsg, url: $url, filePath: $filePath,  this : $this"
            )
            // A failed request only clears the loading state. Playback starts only for a URL
            // already cached by onPlayUrl whose stored request id still matches responseText.
            if (cachedVoices.containsKey(url)) {
                val pair = cachedVoices[url]
                if (StringUtils.isSameString(responseText, pair?.first)) {
                    // A failure or an empty file path clears the spinner but keeps the cached
                    // entry with its empty path.
                    if (res != 0 || StringUtils.isEmpty(filePath)) {
                        disconnectGreetingPlayButton?.setLoading(false)
                        return
                    }
                    // The local path now sits next to the request id, so this URL entry points at
                    // a real file.
                    cachedVoices[url.toString()] = pair?.first.toString() to filePath.toString()
                    currentVoiceName = filePath.toString()
                    audioPlayer.playFile(filePath.toString())
                }
            }
        }

    }

    /**
     * Keeps the play button icon, its accessibility label and the progress views in step with the
     * player. Paused and error states keep the current progress text. Idle, ready and initializing
     * restore the playback label and show the seek bar again after handleVoiceInfoUpdate hid it.
     */
    override fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {
        when (state) {
            AudioPlayerProxy.PlayState.IDLE,
            AudioPlayerProxy.PlayState.READY,
            AudioPlayerProxy.PlayState.INITIALIZING ->{
                disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                disconnectGreetingPlayContent?.text = context?.getString(R.string.zm_lbl_type_message_playback_967979)
                // While the static label is shown, the text is hidden from accessibility services;
                // onPlayProgress turns it back on once it shows times.
                disconnectGreetingPlayContent?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                playProgressSeekBar?.visibility = View.VISIBLE
                disconnectGreetingPlayButton?.contentDescription = context?.getString(R.string.zm_lbl_type_message_playback_967979)
            }
            AudioPlayerProxy.PlayState.PLAYING ->{
                disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_pause))
                disconnectGreetingPlayButton?.contentDescription = context?.getString(R.string.zm_record_btn_pause)
            }
            AudioPlayerProxy.PlayState.PAUSED ->{
                disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                disconnectGreetingPlayButton?.contentDescription = context?.getString(R.string.zm_lbl_type_message_playback_967979)
            }
            AudioPlayerProxy.PlayState.STOPPED -> {
                disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                // On stop, the bar is filled by setting progress to its current maximum; for
                // example, a max of 6000 gives progress 6000. If the seek bar is unbound, nothing
                // changes.
                playProgressSeekBar?.getmMax()?.let { max -> playProgressSeekBar?.setProgress(max.toFloat()) ; playProgressSeekBar?.setmMax(max.toFloat()) }
                disconnectGreetingPlayButton?.contentDescription = context?.getString(R.string.zm_lbl_type_message_playback_967979)
            }
            AudioPlayerProxy.PlayState.ERROR -> {
                disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
                disconnectGreetingPlayButton?.contentDescription = context?.getString(R.string.zm_lbl_type_message_playback_967979)
            }
        }
    }

    /**
     * Clears the spinner that a play click set, once the audio actually starts.
     */
    override fun onPlayStarted() {
        disconnectGreetingPlayButton?.setLoading(false)
    }

    override fun onPlayProgress(currentPosition: Int, duration: Int) {
        // Both positions are formatted by TimeFormatUtil.formatDuration and joined as current /
        // total. The seek bar takes the same two values as progress and max, so position 1500 of
        // 6000 shows a quarter filled.
        disconnectGreetingPlayContent?.text = TimeFormatUtil.formatDuration(currentPosition.toLong()) + " / " + TimeFormatUtil.formatDuration(duration.toLong())
        disconnectGreetingPlayContent?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        playProgressSeekBar?.setProgress(currentPosition.toFloat())
        playProgressSeekBar?.setmMax(duration.toFloat())
    }

    /**
     * Returns the shared instance itself, so a caller sees later changes to name, number and id.
     */
    fun getContactInfo() = contactInfo

    /**
     * Applies one routing builder to the views. Each setting entry is tested against three
     * separate rules, so one entry can match more than one of them.
     */
    private fun handleRoutingUpdate(builder: PhoneProtos.CmmCallHandlingRoutingEx.Builder) {
        builder.settingsList.forEach { setting ->
            if (setting.hasOption()) {
                // Visibility comes from the view model values, not the checkboxes, and a null
                // LiveData value counts as off.
                val enable =
                    viewModel.getConnectToOperator().value == true || viewModel.getVoicemailEnabled().value == true
                setLeaveVoiceMailVisible(enable)
                sendVoiceMailCheck?.isChecked = setting.option.playCalleeVmGreeting
            }

            // For keys 6 and 18 with a prompt, the voice marked current wins; otherwise the first
            // listed voice is used. An empty list leaves the previous selection in place.
            if (setting.key == 6 || setting.key == 18) {
                if (setting.hasPrompt()) {
                    var has = false
                    for (voiceDto in setting.prompt.voiceDtosList) {
                        if (voiceDto.current) {
                            has = true
                            selectedVoiceItem.setLabel(voiceDto.label)
                            selectedVoiceItem.setUrl(voiceDto.url)
                            selectedVoiceItem.setFileId(voiceDto.fileId)
                            selectedVoiceItem.setPlayFileId(voiceDto.playFileId)
                            viewModel.setSelectedVoice(selectedVoiceItem)
                            break
                        }
                    }
                    if (!has && setting.prompt.voiceDtosList.size > 0) {
                        val item = setting.prompt.voiceDtosList[0]
                        selectedVoiceItem.setLabel(item.label)
                        selectedVoiceItem.setUrl(item.url)
                        selectedVoiceItem.setFileId(item.fileId)
                        selectedVoiceItem.setPlayFileId(item.playFileId)
                        viewModel.setSelectedVoice(selectedVoiceItem)
                    }
                }
            }

            // For keys 13 and 15, the target fills contactInfo's name and number but not its id.
            // An extension target shows the name followed by the formatted extension in
            // parentheses. An external target shows just the name when its number is empty; a name
            // N with number 1234 gives N (1234).
            if (setting.key == 13 || setting.key == 15) {
                if (setting.hasTarget()) {
                    if (setting.target.hasExtensionTargetInfo()) {
                        val name = setting.target.extensionTargetInfo.contactName
                        val extension = setting.target.extensionTargetInfo.extensionNumber.toString()
                        contactInfo.setName(name)
                        contactInfo.setNumber(extension)
                        contactContent?.text =
                            name + " (" + context?.getString(R.string.zm_sip_extention_786120, extension) + ")"
                    } else if (setting.target.hasExternalContactTargetInfo()) {
                        val name = setting.target.externalContactTargetInfo.name
                        val phoneNumber =
                            setting.target.externalContactTargetInfo.extensionNumber
                        contactInfo.setName(name)
                        contactInfo.setNumber(phoneNumber)
                        if (StringUtils.isEmpty(phoneNumber)) {
                            contactContent?.text = name
                        } else {
                            contactContent?.text = "$name ($phoneNumber)"
                        }
                    }
                    // The neutral text color is applied whenever a target exists, even one that is
                    // neither an extension nor an external contact.
                    context?.let {
                        contactContent?.setTextColor(it.getColor(R.color.text_text_neutral))
                    }
                }
            }
        }
    }

    private fun handleVoiceInfoUpdate(builder: PhoneProtos.VoiceInfo.Builder?) {
        // When findCurrentVoice returns null, the selection and the player views stay as they are.
        val currentVoice = findCurrentVoice(builder)
        currentVoice?.let {
            selectedVoiceItem.setLabel(it.label)
            selectedVoiceItem.setUrl(it.url)
            selectedVoiceItem.setFileId(it.fileId)
            selectedVoiceItem.setPlayFileId(it.playFileId)
            viewModel.setSelectedVoice(selectedVoiceItem)
            disconnectGreetingPlayButton?.setIcon(context?.getDrawable(R.drawable.pbx_greeting_play))
            disconnectGreetingPlayContent?.text = context?.getString(R.string.zm_lbl_type_message_playback_967979)
            disconnectGreetingPlayContent?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The seek bar stays hidden until the player reports an idle, ready or initializing
            // state, which shows it again.
            playProgressSeekBar?.visibility = View.GONE
        }
    }

    /**
     * Expects a non-null value, since the !! throws on null. The PIN row follows the checkbox.
     */
    private fun syncCheckVoiceMail(checked: Boolean?) {
        checkVoiceMailCheck?.isChecked = checked!!
        setPinItemVisible(checked)
    }

    /**
     * The operator checkbox and the IVR menu rows follow the view model value; a null value throws
     * at the !!.
     */
    private fun syncOperatorVoiceMail(checked: Boolean?) {
        operatorVoiceMailCheck?.isChecked = checked!!
        setIvrMenuVisible(checked)
    }

    /**
     * Null leaves every view as it is. Showing hands the send-voicemail row to
     * updateForwardVisibility. Hiding hides only the description and leaves the send-voicemail
     * row's visibility unchanged.
     */
    private fun setLeaveVoiceMailVisible(needShow: Boolean?) {
        if (needShow != null) {
            if (needShow) {
                leaveVoiceMailItem?.visibility = View.VISIBLE
                updateForwardVisibility(needShow)
                disconnectGreetingGroup?.visibility = View.VISIBLE
            } else {
                leaveVoiceMailItem?.visibility = View.GONE
                sendVoiceMailDesc?.visibility = View.GONE
                disconnectGreetingGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * Also sets sendVoiceMailDesc, which setLeaveVoiceMailVisible and updateForwardVisibility
     * change as well, so whichever of them runs last decides its visibility.
     */
    private fun setIvrMenuVisible(needShow: Boolean?) {
        if (needShow != null) {
            if (needShow) {
                ivrMenuTitle?.visibility = View.VISIBLE
                ivrMenuOptionGroup?.visibility = View.VISIBLE
                sendVoiceMailDesc?.visibility = View.VISIBLE
            } else {
                ivrMenuTitle?.visibility = View.GONE
                ivrMenuOptionGroup?.visibility = View.GONE
                sendVoiceMailDesc?.visibility = View.GONE
            }
        }
    }

    private fun setPinItemVisible(needShow: Boolean?) {
        if (needShow != null) {
            if (needShow) {
                checkVoiceMailPinItem?.visibility = View.VISIBLE
            } else {
                checkVoiceMailPinItem?.visibility = View.GONE
            }
        }
    }

    private fun bindGreetingText(greeting: VoiceItem?) {
        disconnectGreetingContent?.text = greeting?.getLabel()
    }

    private fun observeViewModel() {
        // LiveData delivers the current value to a new observer only once the view lifecycle is
        // started, so this direct call fills the views at once. handleRoutingUpdate can therefore
        // run twice with the same builder.
        viewModel.getRoutingEx().value?.let { handleRoutingUpdate(it) }
        viewModel.getRoutingEx().observe(viewLifecycleOwner) { builder ->
            if (builder != null) {
                handleRoutingUpdate(builder)
            }
        }
        // Needs callHandlingListener to be registered already, which onViewCreated does before
        // calling observeViewModel.
        requestAvailableLibraries()

        viewModel.getAlternateGreetingLibrary().observe(viewLifecycleOwner) { builder -> handleVoiceInfoUpdate(builder) }
        // Each checkbox is set from the current value right away, with null counting as unchecked,
        // and is then kept in step by its observer.
        operatorVoiceMailCheck?.isChecked = viewModel.getConnectToOperator().value == true
        viewModel.getConnectToOperator().observe(viewLifecycleOwner) { checked -> syncOperatorVoiceMail(checked) }
        checkVoiceMailCheck?.isChecked = viewModel.getVoicemailEnabled().value == true
        viewModel.getVoicemailEnabled().observe(viewLifecycleOwner) { checked -> syncCheckVoiceMail(checked) }
        // The initial leave-voicemail visibility is on if either toggle is on; for example,
        // operator off and voicemail on gives true.
        val enable = viewModel.getConnectToOperator().value == true || viewModel.getVoicemailEnabled().value == true
        setLeaveVoiceMailVisible(enable)
        viewModel.getCurrentAlternateGreeting().observe(viewLifecycleOwner) { greeting -> bindGreetingText(greeting) }
    }

    /**
     * Sends every click to this fragment's onClick. When the feature flag says the disconnect
     * greeting cannot be edited, the chooser row gets no click listener and is disabled.
     */
    private fun setupClickListeners() {
        topBar?.setActionListener(this)
        operatorItem?.setOnClickListener(this)
        menuOptionCheckBoxItem?.setOnClickListener(this)
        forwardContactItem?.setOnClickListener(this)
        sendVoiceMailItem?.setOnClickListener(this)
        if (FeatureFlags2.isDisconnectGreetingEditable()) {
            disconnectGreetingChooseItem?.setOnClickListener(this)
            disconnectGreetingChooseItem?.isEnabled = true
        } else {
            disconnectGreetingChooseItem?.isEnabled = false
        }
        disconnectGreetingPlayItem?.setOnClickListener(this)
        disconnectGreetingPlayButton?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
    }

    /**
     * Must run after onCreateView, because view is null before then and every lookup would leave
     * its field null. The three press-number labels are formatted with 0, 1 and 2.
     */
    private fun bindViews() {
        topBar = view?.findViewById(R.id.topBar)
        saveButton = view?.findViewById(R.id.saveBtn)
        operatorItem = view?.findViewById(R.id.optionOperatorItem)
        operatorTitle = view?.findViewById(R.id.operatorTitle)
        operatorVoiceMailCheck = view?.findViewById(R.id.chkOperatorVoiceMail)
        // These rows are only ever made visible here. When a flag is off, the row keeps whatever
        // visibility the layout gave it.
        if (FeatureFlags2.isOperatorOptionVisible()) {
            operatorItem?.visibility = View.VISIBLE
        }
        // A locked operator option disables both the row and its title.
        operatorItem?.isEnabled = !FeatureFlags2.isOperatorOptionLocked()
        operatorTitle?.isEnabled = !FeatureFlags2.isOperatorOptionLocked()
        menuOptionCheckBoxItem = view?.findViewById(R.id.optionMenuOptionCheckBox)
        checkVoiceMailCheck = view?.findViewById(R.id.chkCheckVoiceMail)
        if (FeatureFlags2.isCheckVoiceMailOptionVisible()) {
            menuOptionCheckBoxItem?.visibility = View.VISIBLE
        }
        ivrMenuTitle = view?.findViewById(R.id.txtIVRMenuTitle)
        ivrMenuOptionGroup = view?.findViewById(R.id.catIVRMenuOptionGroup)
        operatorPress0Text = view?.findViewById(R.id.idOperatorPress0)
        operatorPress0Text?.text = context?.getString(
            R.string.zm_phone_sms_setting_menu_option_press_num_961192,
            0
        )
        forwardContactItem = view?.findViewById(R.id.optionForwardContact)
        contactTitle = view?.findViewById(R.id.txtContactTitle)
        contactContent = view?.findViewById(R.id.txtContactContent)
        sendVoiceMailItem = view?.findViewById(R.id.optionSendVoiceMail)
        sendVoiceMailCheck = view?.findViewById(R.id.chkSendVoiceMail)
        sendVoiceMailDesc = view?.findViewById(R.id.txtSendVoicemailDesc)
        disconnectGreetingGroup = view?.findViewById(R.id.catDisconnectGreetingItem)
        leaveVoiceMailItem = view?.findViewById(R.id.optionLeaveVoiceMailItem)
        operatorPress1Text = view?.findViewById(R.id.idOperatorPress1)
        operatorPress1Text?.text = context?.getString(
            R.string.zm_phone_sms_setting_menu_option_press_num_961192,
            1
        )
        disconnectGreetingChooseItem = view?.findViewById(R.id.optionDisconnectGreetingChooseItem)
        disconnectGreetingPlayItem = view?.findViewById(R.id.optionDisconnectGreetingPlayItem)
        disconnectGreetingContent = view?.findViewById(R.id.txtDisconnectGreetingContent)
        disconnectGreetingPlayButton = view?.findViewById(R.id.icoDisconnectGreetingPlayImg)
        playProgressSeekBar = view?.findViewById(R.id.playProgressSeekBar)
        disconnectGreetingPlayContent = view?.findViewById(R.id.txtDisconnectGreetingPlayContent)
        checkVoiceMailPinItem = view?.findViewById(R.id.catCheckVoiceMailPinItem)
        operatorPress2Text = view?.findViewById(R.id.idOperatorPress2)
        operatorPress2Text?.text = context?.getString(
            R.string.zm_phone_sms_setting_menu_option_press_num_961192,
            2
        )
    }

    private fun unregisterListener() {
        PbxCallHandlingSettingListener.getInstance().removeListener(callHandlingListener)
    }

    /**
     * Builds the library request from the current routing type, using the ordinal of
     * kRoutingType_Null when it is unset, with routing key 6 and, if present, the category mapped
     * to 6. The returned request id goes into selectedVoiceName; if the API is unavailable, the
     * nullable toString stores the text null.
     */
    private fun requestAvailableLibraries() {
        val builder = PhoneProtos.CmmCallHandlingRequestAvailableLibrariesParam.newBuilder()
        builder.routingType = (viewModel.getRoutingType().value ?: RoutingType.kRoutingType_Null).ordinal
        builder.routingKey = 6
        PhoneSettingBusyCallFragment.getCategoryMap()[6]?.let {
            builder.addCategoryList(it.toInt())
        }
        val data = builder.build().toByteArray()
        selectedVoiceName = SipApi.getCallHandlingSettingsApi()?.getAvailableLibraries(data).toString()
    }

    /**
     * The button is enabled whenever the operator checkbox is unchecked. When it is checked, both
     * the contact name and number must be non-empty; a name with an empty number disables it. With
     * the checkbox unbound, the button is left as it is.
     */
    private fun updateSaveButtonState() {
        if (operatorVoiceMailCheck?.isChecked == false) {
            saveButton?.isEnabled = true
        } else if (operatorVoiceMailCheck?.isChecked == true) {
            if (StringUtils.isEmpty(contactInfo.getNumber()) || StringUtils.isEmpty(contactInfo.getName())) {
                saveButton?.isEnabled = false
            } else {
                saveButton?.isEnabled = true
            }
        }
    }

    /**
     * Request code 201 must match the case handled in onActivityResult.
     */
    private fun openContactPicker() {
        PBXCallHandlingContactsFragment.showForResult(this, 201)
    }

    /**
     * Forward-to-extension routing always hides the send-voicemail row and its description,
     * whatever needShow is. Otherwise only an explicit true shows them.
     */
    private fun updateForwardVisibility(needShow: Boolean?) {
        if (viewModel.getRoutingAction().value == RoutingAction.kRoutingAction_ForwardToAnotherExtension) {
            sendVoiceMailItem?.visibility = View.GONE
            sendVoiceMailDesc?.visibility = View.GONE
        } else if (needShow == true) {
            sendVoiceMailItem?.visibility = View.VISIBLE
            sendVoiceMailDesc?.visibility = View.VISIBLE
        } else {
            sendVoiceMailItem?.visibility = View.GONE
            sendVoiceMailDesc?.visibility = View.GONE
        }
    }

    /**
     * Adds callHandlingListener after the base registrations. onViewCreated calls this before any
     * request is sent from this page.
     */
    override fun registerListeners() {
        super.registerListeners()
        PbxCallHandlingSettingListener.getInstance().addListener(callHandlingListener)
    }

    /**
     * Handles the contact picker result. The chosen contact is shown and stored at once, and a
     * search is sent so that a callback can attach the matching id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            201 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val phoneNumber = data?.getStringExtra("RESULT_PHONE_NUMBER")
                    val displayName = data?.getStringExtra("RESULT_DISPLAY_NAME")
                    // isInternal is null only when data is null, and that case takes the external
                    // branch.
                    val isInternal = data?.getBooleanExtra("result_contact_extension", false)
                    // The text always uses the extension format, even for external contacts,
                    // unlike handleRoutingUpdate.
                    contactContent?.text =
                        displayName + "(" + context?.getString(
                            R.string.zm_sip_extention_786120,
                            phoneNumber
                        ) + ")"
                    context?.let {
                        contactContent?.setTextColor(it.getColor(R.color.text_text_neutral))
                    }
                    // Name and number are stored now; the id arrives later from the search
                    // callback, and only if a result matches both.
                    contactInfo.setName(displayName)
                    contactInfo.setNumber(phoneNumber)
                    // Internal contacts are searched by display name, external ones by phone
                    // number. The replies go to onSearchExtensionInfo and
                    // onSearchExternalExtensionInfoEx respectively.
                    if (isInternal == true) {
                        val builder =
                            PhoneProtos.CmmCallHandlingSearchExtensionInfoParam.newBuilder()
                        builder.setLevel(1)
                        builder.setKeyword(displayName)
                        val data = builder.build().toByteArray()
                        SipApi.getCallHandlingSettingsApi()?.searchExtension(data)
                    } else {
                        val builder =
                            PhoneProtos.CmmCallHandlingSearchExtensionInfoParam.newBuilder()
                        builder.setLevel(1)
                        builder.setKeyword(phoneNumber)
                        val data = builder.build().toByteArray()
                        SipApi.getCallHandlingSettingsApi()?.searchExternalExtensionEx(data)
                    }
                    // Runs right away on the new name and number, without waiting for the search
                    // reply.
                    updateSaveButtonState()
                }
            }
        }
    }

    /**
     * Closes the page; onUpdateRoutingEx also calls this after a successful save.
     */
    override fun onBack() {
        finishFragment(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.optionOperatorItem -> {
                // Writes the inverse of the checkbox to the view model; the checkbox itself is
                // updated by the observer set in observeViewModel.
                viewModel.setConnectToOperator(!(operatorVoiceMailCheck?.isChecked == true))
                setLeaveVoiceMailVisible(operatorVoiceMailCheck?.isChecked == true || checkVoiceMailCheck?.isChecked == true)
                updateSaveButtonState()
            }

            R.id.optionMenuOptionCheckBox -> {
                viewModel.setVoicemailEnabled(!(checkVoiceMailCheck?.isChecked == true))
                setLeaveVoiceMailVisible(operatorVoiceMailCheck?.isChecked == true || checkVoiceMailCheck?.isChecked == true)
                updateSaveButtonState()
            }

            R.id.optionForwardContact -> {
                openContactPicker()
                // The button state is checked right after the picker opens, before any contact
                // comes back; onActivityResult checks it again.
                updateSaveButtonState()
            }

            R.id.optionSendVoiceMail -> {
                // Only the local checkbox changes. Its value is read when the save button sends
                // the voicemail routing.
                sendVoiceMailCheck?.let {
                    sendVoiceMailCheck?.isChecked = !it.isChecked
                }
                updateSaveButtonState()
            }

            R.id.optionDisconnectGreetingChooseItem -> {
                // Opens the greeting chooser with the value of REQUEST_CHOOSE_GREETING and records
                // key 6, the same key requestAvailableLibraries uses.
                PhoneSettingChooseGreetingFragment.show(this, 110)
                viewModel.setChooseGreetingKey(6)
                updateSaveButtonState()
            }

            // Acts only once the greeting library has a value. A playing or paused player is
            // toggled. Otherwise playback is requested only if the label on screen still matches
            // the selected voice and that voice has a URL. The spinner then stays until
            // onPlayStarted or a failed audio-file reply clears it.
            R.id.optionDisconnectGreetingPlayItem, R.id.icoDisconnectGreetingPlayImg -> {
                viewModel.getAlternateGreetingLibrary().value?.let {
                    if (audioPlayer.isPlaying) {
                        pausePlayback()
                    } else if (audioPlayer.isPaused) {
                        resumePlayback()
                    } else {
                        if (StringUtils.isSameString(disconnectGreetingContent?.text.toString(), selectedVoiceItem.getLabel()) && !StringUtils.isEmpty(selectedVoiceItem.getUrl())) {
                            requestPlayUrl(selectedVoiceItem)
                            disconnectGreetingPlayButton?.setLoading(true)
                        }
                    }
                }
            }

            R.id.saveBtn -> {
                // Only the two forwarding actions send anything; any other action, including null,
                // leaves the page open. A successful reply arrives in onUpdateRoutingEx, which
                // closes the page.
                when (viewModel.getRoutingAction().value) {
                    RoutingAction.kRoutingAction_ForwardToAnotherExtension -> {
                        val enabled = viewModel.getForwardEnabled().value == true
                        sendRoutingSettingsEx(enabled)
                    }

                    RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail -> {
                        sendRoutingSettings(sendVoiceMailCheck?.isChecked ?: false)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for fragment results under fragmentResultTargetId before the view exists.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_menu_options, container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The call-handling listener is removed here, in onDestroy, rather than when the view is
        // destroyed.
        unregisterListener()
        // Playback stops only when the player is playing the file this page started, so audio
        // started elsewhere keeps going.
        if (audioPlayer.isPlaying && StringUtils.isSameString(currentVoiceName, audioPlayer.currentUrl)) {
            audioPlayer.stopPlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the listener is added before observeViewModel sends the library request,
        // and the views are bound before click listeners and observers use them.
        registerListeners()
        bindViews()
        setupClickListeners()
        observeViewModel()
    }

    companion object {
        private const val TAG = "PhoneSettingMenuOptionsFragment"
        /**
         * The same value that onClick passes to PhoneSettingChooseGreetingFragment.show.
         */
        const val REQUEST_CHOOSE_GREETING = 110

        /**
         * Opens this fragment in SimpleActivity with an empty argument bundle.
         */
        @JvmStatic
        fun showAsPage(fragment: Fragment) {
            //分页形式
            SimpleActivity.show(
                fragment,
                PhoneSettingMenuOptionsFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        /**
         * Shows a new instance as a dialog under a fixed tag, and only when
         * ZMDialogFragment.shouldShow allows it for that tag.
         */
        @JvmStatic
        fun showAsDialog(fragmentManager: FragmentManager) {
            //弹窗方式
            if (ZMDialogFragment.shouldShow(
                    fragmentManager,
                    "PhoneSettingMenuOptionsFragment",
                    null
                )
            ) {
                val dialog = PhoneSettingMenuOptionsFragment()
                dialog.showNow(fragmentManager, "PhoneSettingMenuOptionsFragment")
            }
        }
    }
}
