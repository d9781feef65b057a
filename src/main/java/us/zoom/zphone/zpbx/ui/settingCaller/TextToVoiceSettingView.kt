/*
 * Builds and runs one text-to-speech greeting section: the user picks a language and a voice from
 * the supplied language list, types the text to speak, previews it, and can move or delete the
 * section. inflateView must run first, because it inflates the layout, caches every child view and
 * fills in a default language and voice; until then the view-touching methods do nothing. All
 * choices are written into one mutable TtsSettingsState. The play button builds a preview request
 * from that state, and the base presenter reports playback back through onPlayStateChanged and
 * onPlayProgress. Text edits and move and delete taps go to the owner's TtsActionListener, while
 * snapshotSettings and isModified let the owner detect unsaved changes.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.button.ZMPrismLoadingButton
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.proguard.TtsSettingsState
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy
import us.zoom.zphone.zpbx.fragment.tablet.RoutingType
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI

/*
 * TextToVoiceSettingView manages a text-to-speech (TTS) setting section.
 * It encapsulates:
 *  - View inflation and binding
 *  - Language / voice selection
 *  - Play / pause preview
 *  - Move up / down / delete actions forwarded to the listener
 */
class TextToVoiceSettingView(
    context: Context,
    localVoiceProto: PhoneProtos.TtsLanguageList?,
    callBack: TtsActionListener
) : AddGreetingBasePresenter(context), AddGreetingBasePresenter.PlaybackCallback, View.OnClickListener {
    /**
     * Every view reference stays null until inflateView runs, so the safe calls below do nothing
     * on a section that was never inflated.
     */
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var category: ZMSettingsCategory? = null
    private var languageOption: LinearLayout? = null
    private var greetingTagView: ZMPrismTextView? = null
    private var greetingLanguageView: ZMPrismTextView? = null
    private var voiceOption: LinearLayout? = null
    private var voiceTagView: ZMPrismTextView? = null
    private var voiceContentView: ZMPrismTextView? = null
    private var textInput: ZMPrismTextField? = null
    private var playLayout: LinearLayout? = null
    private var playButton: ZMPrismLoadingButton? = null
    private var playStatusTips: ZMPrismTextView? = null
    private var voiceUpButton: ZMPrismImageButton? = null
    private var voiceDownButton: ZMPrismImageButton? = null
    private var voiceDeleteButton: ZMPrismImageButton? = null
    /**
     * Returned by the getContext override, so dialogs, strings and drawables all resolve against
     * the context passed in at construction.
     */
    private val context: Context = context
    /**
     * Holds the available languages, each with its voices. When it is null, both pickers do
     * nothing and loadFromVoiceProto leaves the settings untouched.
     */
    private var voiceProto: PhoneProtos.TtsLanguageList? = localVoiceProto
    private val callBack: TtsActionListener = callBack
    /**
     * This is the live state. It is a val that is changed field by field, and getSettings returns
     * this same object rather than a snapshot.
     */
    private val currentSettings: TtsSettingsState = TtsSettingsState("", "", "", "", "")
    /**
     * Starts with the same constructor values as currentSettings, so isModified reports no change
     * until a field is edited or a different snapshot is taken.
     */
    private var savedSettings: TtsSettingsState? = TtsSettingsState("", "", "", "", "")

    /**
     * Replaces the language list and re-applies the defaults, which overwrites any language or
     * voice the user picked before.
     */
    fun setVoiceProto(voiceProto: PhoneProtos.TtsLanguageList) {
        this.voiceProto = voiceProto
        loadFromVoiceProto()
    }

    override fun getContext(): Context {
        return context
    }

    /**
     * Reads the text field directly, not currentSettings.audioText. It is false when the field is
     * not inflated or holds zero characters.
     */
    val hasInputText: Boolean
        get() {
            val text = textInput?.text
            return text != null && text.length > 0
        }

    /**
     * Returns true when language, voice, and audio text are all filled in.
     */
    val hasCompleteSettings: Boolean
        get() = !StringUtils.isEmpty(currentSettings.languageCode) && !StringUtils.isEmpty(currentSettings.voiceName) &&
                !StringUtils.isEmpty(currentSettings.audioText) && !StringUtils.isEmpty(currentSettings.voiceId)

    /**
     * Detaches the view from its current parent so it can be re-attached.
     *
     * @param parent The parent ViewGroup to detach from, or null
     */
    fun detachFromParent(parent: ViewGroup?) {
        // Removes the view only when it really is a child of the given parent, so a null parent,
        // an uninflated view or a view attached elsewhere makes this a no-op.
        val view = rootView
        if (((view != null) && (parent != null)) && (parent.indexOfChild(view) != -1)) {
            parent.removeView(view)
        }
    }

    /**
     * Sets the play layout visibility.
     *
     * @param visibility The visibility to set
     */
    fun setPlayLayoutVisibility(visibility: Int) {
        // Takes View visibility constants such as View.VISIBLE or View.GONE.
        playLayout?.setVisibility(visibility)
    }

    /**
     * Handles audio player state changes.
     * Updates play button icon and status view based on playback state.
     *
     * @param playState The new play state
     */
    override fun onPlayStateChanged(playState: AudioPlayerProxy.PlayState) {
        // When a state turns the loading spinner off, the spinner set by a play tap in onClick
        // stops only once PLAYING, STOPPED or ERROR arrives.
        when (playState) {
            // Idle-like states put the preview label back into the status text, replacing any
            // progress text. The text is hidden from accessibility because the button's
            // description already says the same thing.
            AudioPlayerProxy.PlayState.IDLE, AudioPlayerProxy.PlayState.READY, AudioPlayerProxy.PlayState.INITIALIZING -> {
                playButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_play))
                playStatusTips?.setText(getContext().getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
                playStatusTips?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                playButton?.setContentDescription(getContext().getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
            }
            AudioPlayerProxy.PlayState.PLAYING -> {
                playButton?.setLoading(false)
                playButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_pause))
                playButton?.setContentDescription(getContext().getString(R.string.zm_record_btn_pause))
            }
            // Leaves the status text alone, so the last progress reading stays visible while
            // paused.
            AudioPlayerProxy.PlayState.PAUSED -> {
                playButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_play))
                playButton?.setContentDescription(getContext().getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
            }
            AudioPlayerProxy.PlayState.STOPPED -> {
                playButton?.setLoading(false)
                playButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_play))
                playButton?.setContentDescription(getContext().getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
            }
            AudioPlayerProxy.PlayState.ERROR -> {
                playButton?.setLoading(false)
                playButton?.setIcon(getContext().getDrawable(R.drawable.pbx_greeting_play))
                playButton?.setContentDescription(getContext().getString(R.string.zm_phone_sms_setting_add_greeting_preview_961192))
            }
        }
    }

    /**
     * Shows a dialog for language selection.
     * Displays available languages from voiceProto and updates the view when selected.
     */
    private fun showLanguagePicker() {
        // A snapshot of the field, so the dialog callback keeps using the same list even if
        // setVoiceProto replaces it later.
        val list = voiceProto
        if (list != null) {
            val values = ArrayList<String>()
            val ttsLanguageList = list.getTtslanguageList()
            for (item in ttsLanguageList) {
                values.add(item.getName())
            }
            ZMPrismAlertDialogBuilder(getContext())
                .setTitle(R.string.zm_phone_setting_add_greeting_language_title_option_1076521)
                .setItems(values.toTypedArray<CharSequence>()) { _, which ->
                    currentSettings.languageName = values[which].toString()
                    // Finds the language by display name, and the first match wins when names
                    // repeat. For example, picking A from languages A (voices v1, v2) and B sets
                    // A's code and voice v1.
                    for (language in list.getTtslanguageList()) {
                        if (!StringUtils.isSameString(language.getName(), currentSettings.languageName)) {
                            continue
                        }
                        currentSettings.languageCode = language.getCode()
                        // When the chosen language has no voices, voiceName and voiceId keep their
                        // previous values.
                        if (!language.getTtsVoiceList().isEmpty()) {
                            currentSettings.voiceName = language.getTtsVoiceList().get(0).getVoiceName()
                            currentSettings.voiceId = language.getTtsVoiceList().get(0).getVoiceId()
                        }
                        updateVoiceContentText()
                        break
                    }
                    // Runs whether or not a matching language was found, and shows the stored
                    // language name.
                    updateGreetingLanguageText()
                }.show()
        }
    }

    /**
     * Shows a dialog for voice selection.
     * Displays available voices for the currently selected language.
     */
    private fun showVoicePicker() {
        // Only the voices of the language whose name equals currentSettings.languageName are
        // listed. If no language matches, the dialog opens with an empty list.
        val list = voiceProto
        if (list != null) {
            val voiceNames = ArrayList<String>()
            for (language in list.getTtslanguageList()) {
                if (StringUtils.isSameString(language.getName(), currentSettings.languageName)) {
                    for (voice in language.getTtsVoiceList()) {
                        voiceNames.add(voice.getVoiceName())
                    }
                    break
                }
            }
            ZMPrismAlertDialogBuilder(getContext())
                .setTitle(getContext().getString(R.string.zm_phone_setting_add_greeting_voice_title_option_1076521))
                .setItems(voiceNames.toTypedArray<CharSequence>()) { _, which ->
                    for (language in list.getTtslanguageList()) {
                        if (StringUtils.isSameString(language.getName(), currentSettings.languageName)) {
                            for (voice in language.getTtsVoiceList()) {
                                // The voice is matched by name again after the tap, and the first
                                // voice with that name supplies the id.
                                if (StringUtils.isSameString(voice.getVoiceName(), voiceNames[which].toString())) {
                                    currentSettings.voiceName = voice.getVoiceName()
                                    currentSettings.voiceId = voice.getVoiceId()
                                    break
                                }
                            }
                            break
                        }
                    }
                    updateVoiceContentText()
                }.show()
        }
    }

    /**
     * Updates the greeting language content view with current settings.
     */
    private fun updateGreetingLanguageText() {
        // An empty name leaves the view showing its previous text instead of clearing it.
        if (!StringUtils.isEmpty(currentSettings.languageName)) {
            greetingLanguageView?.setText(currentSettings.languageName)
        }
    }

    private fun refreshViews() {
    }

    /**
     * Updates the voice content view with current settings.
     */
    private fun updateVoiceContentText() {
        if (!StringUtils.isEmpty(currentSettings.voiceName)) {
            voiceContentView?.setText(currentSettings.voiceName)
        }
    }

    /**
     * Binds click listeners to all interactive elements.
     */
    private fun bindClickListeners() {
        // Every control routes to onClick, which dispatches by view id. This must run after the
        // views are cached in inflateView, or the listeners are never attached.
        languageOption?.setOnClickListener(this)
        voiceOption?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
        voiceUpButton?.setOnClickListener(this)
        voiceDownButton?.setOnClickListener(this)
        voiceDeleteButton?.setOnClickListener(this)
    }

    /**
     * Shows the root view.
     */
    fun showView() {
        rootView?.setVisibility(View.VISIBLE)
    }

    /**
     * Requests a play URL for the current TTS settings and hands it to the base presenter.
     */
    fun sendPlayRequest() {
        // Packs exactly one TTS entry built from the current text, language code and voice id into
        // a play-URL request for the call-handling settings API.
        val builder = PhoneProtos.CmmCallHandlingRequestPlayUrlParam.newBuilder()
        builder.setPlayType(1)
        val ttsDto = PhoneProtos.CmmCallHandlingTtsDto.newBuilder()
        ttsDto.setAudioText(currentSettings.audioText)
        ttsDto.setLanguage(currentSettings.languageCode)
        ttsDto.setVoiceId(currentSettings.voiceId)
        builder.addSingleTtsDtoList(ttsDto.build())
        builder.setPromptFileId("")
        val routingType = callRoutingViewModel.getRoutingType().value
        // The routing type goes over as an enum ordinal. When the view model holds no value, the
        // ordinal of kRoutingType_Null is used.
        builder.setRoutingType((routingType ?: RoutingType.kRoutingType_Null).ordinal)
        var playUrl: String? = null
        val api: IPBXCallHandlingSettingsAPI? = SipApi.getCallHandlingSettingsApi()
        if (api != null) {
            // The request is serialized to protobuf bytes before the call.
            playUrl = api.getPlayUrl(builder.build().toByteArray())
        }
        // When no API is available, playUrl stays null, and calling toString on a null String?
        // stores the text "null" in requestId.
        requestId = playUrl.toString()
    }

    /**
     * Takes a snapshot of current settings for comparison.
     */
    fun snapshotSettings() {
        // isModified compares against this copy. Call it once the section holds its saved values,
        // so an untouched section reports false.
        savedSettings = currentSettings.copy()
    }

    /**
     * Defaults to the first language and its first voice, but only when both lists are non-empty.
     * Otherwise the current settings are kept.
     */
    fun loadFromVoiceProto() {
        val list = voiceProto
        if (list != null) {
            if (!list.getTtslanguageList().isEmpty()) {
                if (!list.getTtslanguageList().get(0).getTtsVoiceList().isEmpty()) {
                    currentSettings.languageName = list.getTtslanguageList().get(0).getName()
                    currentSettings.languageCode = list.getTtslanguageList().get(0).getCode()
                    currentSettings.voiceName = list.getTtslanguageList().get(0).getTtsVoiceList().get(0).getVoiceName()
                    currentSettings.voiceId = list.getTtslanguageList().get(0).getTtsVoiceList().get(0).getVoiceId()
                    // Writes the names straight into the views. Called before inflation, only the
                    // state changes and the views are filled later when inflateView calls this
                    // method again.
                    if (!StringUtils.isEmpty(currentSettings.languageName)) {
                        greetingLanguageView?.setText(currentSettings.languageName)
                    }
                    if (!StringUtils.isEmpty(currentSettings.voiceName)) {
                        voiceContentView?.setText(currentSettings.voiceName)
                    }
                }
            }
        }
        // The play button and status tips are enabled only while the text field holds at least one
        // character.
        val hasInput = hasInputText
        playButton?.setEnabled(hasInput)
        playStatusTips?.setEnabled(hasInput)
    }

    /**
     * Sets the title text and the delete button's content description (for accessibility).
     */
    fun setTitle(title: String) {
        titleView?.setText(title)
        // Builds the delete button's accessibility label from the delete string plus the title, so
        // each section is announced separately.
        voiceDeleteButton?.setContentDescription(getContext().getString(R.string.zm_btn_delete) + " " + title)
    }

    override fun onPlayProgress(currentPosition: Int, duration: Int) {
        // Shows the elapsed and total times, each converted to Long and formatted by
        // TimeFormatUtil.
        playStatusTips?.setText(TimeFormatUtil.formatDuration(currentPosition.toLong()) + " / " + TimeFormatUtil.formatDuration(duration.toLong()))
        // Unlike the idle preview label, the progress text carries new information, so it is
        // exposed to accessibility.
        playStatusTips?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * Adds nothing to the base presenter's cleanup.
     */
    override fun release() {
        super.release()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.optionLanguageChooseItem -> showLanguagePicker()
            R.id.optionVoiceChooseItem -> showVoicePicker()
            // The play button acts as a toggle. While playing, a tap pauses. While paused, a tap
            // stops instead of resuming. Otherwise a tap requests a new preview URL and shows the
            // spinner until onPlayStateChanged turns it off.
            R.id.iconToPlay -> if (audioPlayer.isPlaying) {
                pausePlayback()
            } else if (audioPlayer.isPaused) {
                stopPlayback()
            } else {
                sendPlayRequest()
                playButton?.setLoading(true)
            }
            R.id.voiceUp -> onVoiceUp()
            R.id.voiceDown -> onVoiceDown()
            R.id.voiceDelete -> onVoiceDelete()
        }
    }

    /**
     * Notifies the parent presenter of a voice-down action.
     * Invoked when the user taps the move-down control.
     */
    fun onVoiceDown() {
        // Passes this section itself, so an owner holding several sections knows which one to
        // move.
        callBack.onVoiceDown(this)
    }

    /**
     * Notifies the parent presenter of a voice-up action.
     * Invoked when the user taps the move-up control.
     */
    fun onVoiceUp() {
        callBack.onVoiceUp(this)
    }

    /**
     * Notifies the parent presenter of a voice-delete action.
     * Invoked when the user taps the delete control.
     */
    fun onVoiceDelete() {
        callBack.onVoiceDelete(this)
    }

    /**
     * Inflates the setting view and caches all child references.
     */
    fun inflateView(): View? {
        // Repeated calls return the cached root, so the listeners and the text watcher are
        // attached only once.
        val existing = rootView
        if (existing != null) {
            return existing
        }
        // Inflated without a parent, so the caller must add the returned view to a container
        // itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.zm_fragment_pbx_setting_text_to_voice, null)
        titleView = rootView?.findViewById<TextView>(R.id.messageToPlayTitle)
        category = rootView?.findViewById<ZMSettingsCategory>(R.id.catTextToPlay)
        languageOption = rootView?.findViewById<LinearLayout>(R.id.optionLanguageChooseItem)
        greetingTagView = rootView?.findViewById<ZMPrismTextView>(R.id.txtDisconnectGreetingTag)
        greetingLanguageView = rootView?.findViewById<ZMPrismTextView>(R.id.txtDisconnectGreetingContent)
        voiceOption = rootView?.findViewById<LinearLayout>(R.id.optionVoiceChooseItem)
        voiceTagView = rootView?.findViewById<ZMPrismTextView>(R.id.txtVoiceTag)
        voiceContentView = rootView?.findViewById<ZMPrismTextView>(R.id.txtVoiceContent)
        val field = rootView?.findViewById<ZMPrismTextField>(R.id.textAreaToVoice)
        textInput = field
        field?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit copies the whole field into audioText and notifies the owner, then
            // enables or disables preview to match whether text remains.
            override fun afterTextChanged(editable: Editable?) {
                currentSettings.audioText = textInput?.text.toString()
                callBack.onChanged()
                val hasInput = hasInputText
                playButton?.setEnabled(hasInput)
                playStatusTips?.setEnabled(hasInput)
            }
        })
        playLayout = rootView?.findViewById<LinearLayout>(R.id.messagePlayLayout)
        playButton = rootView?.findViewById<ZMPrismLoadingButton>(R.id.iconToPlay)
        playStatusTips = rootView?.findViewById<ZMPrismTextView>(R.id.playStatusTips)
        voiceUpButton = rootView?.findViewById<ZMPrismImageButton>(R.id.voiceUp)
        voiceDownButton = rootView?.findViewById<ZMPrismImageButton>(R.id.voiceDown)
        voiceDeleteButton = rootView?.findViewById<ZMPrismImageButton>(R.id.voiceDelete)
        // Must come after the view lookups above so the default language and voice names reach
        // their views. The click listeners, player listener and playback callback are wired only
        // after that.
        loadFromVoiceProto()
        bindClickListeners()
        registerPlayerListener()
        playbackCallback = this
        return rootView
    }

    fun getRootView(): View? {
        return rootView
    }

    /**
     * Callers get the live state object, so changes they make to it also change this section's
     * settings and what isModified sees.
     */
    fun getSettings(): TtsSettingsState {
        return currentSettings
    }

    /**
     * Returns true if the current settings differ from the saved snapshot.
     */
    fun isModified(): Boolean {
        // Compares all five fields one by one with isSameString, and any single difference counts
        // as modified.
        return !StringUtils.isSameString(currentSettings.voiceName, savedSettings?.voiceName) ||
                !StringUtils.isSameString(currentSettings.languageCode, savedSettings?.languageCode) ||
                !StringUtils.isSameString(currentSettings.languageName, savedSettings?.languageName) ||
                !StringUtils.isSameString(currentSettings.audioText, savedSettings?.audioText) ||
                !StringUtils.isSameString(currentSettings.voiceId, savedSettings?.voiceId)
    }

    /**
     * Callback interface for TTS setting actions forwarded from this presenter
     * to its owner.
     */
    interface TtsActionListener {
        /**
         * Every listener method has an empty default body, so an owner overrides only the events
         * it handles.
         */
        fun onChanged() {
        }

        /**
         * Each move or delete event receives the section that raised it.
         */
        fun onVoiceDown(presenter: TextToVoiceSettingView) {
        }

        fun onVoiceUp(presenter: TextToVoiceSettingView) {
        }

        fun onVoiceDelete(presenter: TextToVoiceSettingView) {
        }
    }
}
