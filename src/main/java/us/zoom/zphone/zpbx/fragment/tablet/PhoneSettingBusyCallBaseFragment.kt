/*
 * Shared base for the busy-call routing settings screens: it reads the options the user picked
 * from a CallHandlingViewModel and turns them into protobuf requests sent through the SIP
 * call-handling settings API. sendRoutingSettings and sendRoutingSettingsEx each build one routing
 * message. That message holds an options entry plus one entry for each non-null view model value,
 * and the busy-voice entry's key comes from getVoicemailSettingKey or getForwardSettingKey. Voice
 * previews go through requestPlayUrl and the AudioPlayerProxy, whose callbacks are passed on to
 * open hooks that subclasses override. Subclasses call registerListeners to attach the two player
 * listeners, and onDestroy detaches them.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CallHandlingViewModel
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipAudioFilePlayer
import us.zoom.proguard.StringUtils as ZmStringUtils
import us.zoom.proguard.VoiceItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy

open class PhoneSettingBusyCallBaseFragment : ZMDialogFragment(), View.OnClickListener,
    ZMPrismDefaultTopBar.TopBarActionListener {
    companion object {
        private const val TAG = "PhoneSettingBusyCallBaseFragment"
        /**
         * Play types written into the play-URL request: prompt file when the voice has a file ID,
         * and setting key when only a URL with a "/" is available.
         */
        const val PLAY_TYPE_PROMPT_FILE = 2
        const val PLAY_TYPE_SETTING_KEY = 3
        const val PLAY_TYPE_TTS = 4
    }

    /**
     * Taken from the app-level ViewModelStoreOwner rather than from this fragment, so any screen
     * that asks that owner for CallHandlingViewModel gets the same instance, as the forward
     * fragment does.
     */
    val viewModel: CallHandlingViewModel =
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(CallHandlingViewModel::class.java)
    val audioPlayer: AudioPlayerProxy = AudioPlayerProxy.getInstance()
    /**
     * Holds the text form of the last getPlayUrl answer and is overwritten on each requestPlayUrl
     * call made while a context exists.
     */
    var responseText = ""
    /**
     * Returned as playerListener's url each time it is read, so the callback reports the current
     * value rather than one captured when it was registered.
     */
    var currentVoiceName: String = ""
    var selectedVoiceName = ""
    val selectedVoiceItem = VoiceItem("", "", "", "")
    val cachedVoices = hashMapOf<String, Pair<String, String>>()

    /**
     * Builds a play-URL request for a voice and stores the API's answer in responseText; it does
     * nothing when the fragment has no context. A voice with a playFileId is requested by prompt
     * file; otherwise the text after the first "/" in its URL becomes the setting key, so "ab/cd"
     * sends setting key "cd".
     */
    fun requestPlayUrl(voiceItem: VoiceItem) {
        context?.let {
            val voice = voiceItem
            val builder = PhoneProtos.CmmCallHandlingRequestPlayUrlParam.newBuilder()
            if (ZmStringUtils.isEmpty(voice.playFileId)) {
                // Without a prompt file, the setting key is the part of the URL after "/"
                val url = voice.url
                // A null URL, one without "/", or one ending right after the first "/" (such as
                // "ab/") leaves play type and setting key unset.
                if (url != null && url.contains("/")
                    && url.length > url.indexOf("/") + 1
                ) {
                    builder.playType = PLAY_TYPE_SETTING_KEY
                    builder.settingKey = url.substring(url.indexOf("/") + 1)
                }
            } else {
                builder.playType = PLAY_TYPE_PROMPT_FILE
                builder.promptFileId = voice.playFileId
            }

            // A missing routing type falls back to kRoutingType_Null, and the enum ordinal is what
            // gets sent.
            builder.routingType = (viewModel.routingType.value ?: RoutingType.kRoutingType_Null).ordinal
            responseText = SipApi.getCallHandlingSettingsApi()?.getPlayUrl(builder.build()
                .toByteArray()).toString()
        }
    }

    /**
     * These empty hooks, together with onPlayStopped, onPlayStateChanged and onPlayProgress, are
     * called by playerListener, so they fire once registerListeners has attached it.
     */
    open fun onPlayStarted() {

    }

    open fun onPlayStopped() {

    }

    /**
     * Logs status changes from SipAudioFilePlayer after the adapter's default handling and does
     * not pass them on to the hooks.
     */
    val statusListener: ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter =
        object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {

            override fun onPlayStatusChanged(status: Int, errorCode: Int) {
                super.onPlayStatusChanged(status, errorCode)
                Logger2.info(TAG, "OnPlayStatus status : $status    error code : $errorCode")
            }
        }

    // Setting key chosen by the connect-to-operator and voicemail options
    fun getForwardSettingKey(): Int {
        // Null LiveData values count as false. Both options on gives 22, operator only gives 20,
        // voicemail only gives 21, and neither gives 17. Used for the busy-voice entry in
        // sendRoutingSettingsEx.
        val connectToOperator = viewModel.connectToOperator.value
        val checkVoicemail = viewModel.voicemailEnabled.value
        return if (connectToOperator == true) {
            if (checkVoicemail == true) {
                22
            } else {
                20
            }
        } else {
            if (checkVoicemail == true) {
                21
            } else {
                17
            }
        }

    }

    /**
     * Pause and resume act on the proxy returned by getInstance rather than on a player owned by
     * this fragment.
     */
    fun pausePlayback() {
        audioPlayer.pausePlay()
    }

    fun resumePlayback() {
        audioPlayer.resumePlay()
    }


    /**
     * Bridges AudioPlayerProxy callbacks to this fragment's open hooks. The this@ qualifiers are
     * needed because the object declares onPlayStopped and onPlayStarted itself, and unqualified
     * calls would recurse into the object.
     */
    val playerListener: AudioPlayerProxy.PlaybackCallback = object : AudioPlayerProxy.PlaybackCallback {
        override val url: String
            get() = currentVoiceName

        override fun onPlayProgressChanged(currentPosition: Int, duration: Int) {
            this@PhoneSettingBusyCallBaseFragment.onPlayProgress(currentPosition, duration)
        }

        override fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {
            this@PhoneSettingBusyCallBaseFragment.onPlayStateChanged(state)
        }

        override fun onPlayStopped() {
            this@PhoneSettingBusyCallBaseFragment.onPlayStopped()
        }

        override fun onPlayStarted() {
            this@PhoneSettingBusyCallBaseFragment.onPlayStarted()
        }

    }

    open fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {
    }

    open fun onPlayProgress(currentPosition: Int, totalProgress: Int) {
    }

    /**
     * Not called here: subclasses call it and must call super so that both listeners get attached,
     * matching their removal in onDestroy.
     */
    @CallSuper
    open fun registerListeners() {
        SipAudioFilePlayer.getInstance().addListener(statusListener)
        audioPlayer.addCallback(playerListener)
    }

    override fun onClick(v: View?) {

    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Detaches what registerListeners attached, so the player objects stop calling into this
        // fragment once it is destroyed.
        audioPlayer.removeCallback(playerListener)
        SipAudioFilePlayer.getInstance().removeListener(statusListener)
    }

    /**
     * Sends the busy routing with the forward-extension flags in the options entry, plus a forward
     * target entry built from the selected extension. Each setting builder below adds itself to
     * the outer routing message only when its view model value is non-null, so absent choices are
     * left out. checkVoiceMail goes into the overflow greeting flag.
     */
    fun sendRoutingSettingsEx(checkVoiceMail: Boolean) {
        val siteBusy = PhoneProtos.CmmCallHandlingRoutingEx.newBuilder().apply {
            routingType = (viewModel.routingType.value ?: RoutingType.kRoutingType_Null).ordinal
            // routingAction supplies its own value directly; only the fallback uses an ordinal.
            action = viewModel.routingAction.value?.value ?: RoutingAction.kRoutingAction_Null.ordinal
            // The options entry is always added, whatever the view model holds.
            addSettings(PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                key = 10
                val options = PhoneProtos.CmmCallHandlingRoutingOption.newBuilder()
                val connectToOperator = viewModel.connectToOperator.value
                options.forwardExtConnectToOperator = connectToOperator == true
                options.forwardExtCheckVoicemailOverPhone = viewModel.voicemailEnabled.value == true
                options.overflowPlayCalleeVmGreeting = checkVoiceMail
                option = options.build()
            }.build())
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                val forwardTargetSetting = PhoneProtos.CmmCallHandlingRoutingTarget.newBuilder()
                forwardTargetSetting.targetType = 2
                val ext = PhoneProtos.CmmCallHandlingExtensionTargetInfo.newBuilder()
                viewModel.forwardExtension.value?.let {
                    key = 3
                    value = it.id
                    try {
                        // A null number gives 0, and a number that is not a valid Long, such as
                        // "12a", throws and is also stored as 0.
                        ext.extensionNumber = it.number?.toLong() ?: 0
                    } catch (e: Throwable) {
                        ext.extensionNumber = 0
                    }
                    ext.contactName = it.name
                    ext.extensionId = it.id
                    forwardTargetSetting.extensionTargetInfo = ext.build()
                    // Inside this apply, build() belongs to the setting builder and addSettings
                    // reaches the outer routing builder, so the finished setting lands in the
                    // routing message.
                    setTarget(forwardTargetSetting.build())
                    addSettings(build())
                }

            }
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                viewModel.busyVoice.value?.let {
                    key = getForwardSettingKey()
                    value = it.value
                    addSettings(build())
                }
            }
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                viewModel.disconnectVoice.value?.let {
                    key = 6
                    value = it.value
                    addSettings(build())
                }
            }
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                key = 13
                viewModel.voicemailExtension.value?.let {
                    key = 15
                    value = it.id
                    addSettings(build())
                }
            }

        }
        // Nothing is sent when the settings API is unavailable; the message is serialized to bytes
        // before the call.
        SipApi.getCallHandlingSettingsApi()?.updateRoutingEx(siteBusy.build().toByteArray())
    }

    /**
     * Same structure as sendRoutingSettingsEx, but it sets the plain connect-to-operator,
     * voicemail and callee-greeting options, picks the busy-voice key with getVoicemailSettingKey
     * and sends no forward target entry.
     */
    fun sendRoutingSettings(checkVoiceMail: Boolean) {
        val siteBusy = PhoneProtos.CmmCallHandlingRoutingEx.newBuilder().apply {
            routingType = (viewModel.routingType.value ?: RoutingType.kRoutingType_Null).ordinal
            action = viewModel.routingAction.value?.value ?: RoutingAction.kRoutingAction_Null.ordinal
            addSettings(PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                key = 10
                val options = PhoneProtos.CmmCallHandlingRoutingOption.newBuilder()
                val connectToOperator = viewModel.connectToOperator.value
                options.connectToOperator = connectToOperator == true
                options.checkVoicemailOverPhone = viewModel.voicemailEnabled.value == true
                options.playCalleeVmGreeting = checkVoiceMail
                option = options.build()
            }.build())
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                viewModel.busyVoice.value?.let {
                    key = getVoicemailSettingKey()
                    value = it.value
                    addSettings(build())
                }
            }
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                viewModel.disconnectVoice.value?.let {
                    key = 6
                    value = it.value
                    addSettings(build())
                }
            }
            PhoneProtos.CmmCallHandlingRoutingSettingEx.newBuilder().apply {
                key = 5
                viewModel.voicemailExtension.value?.let {
                    key = 13
                    value = it.id
                    addSettings(build())
                }
            }

        }
        SipApi.getCallHandlingSettingsApi()?.updateRoutingEx(siteBusy.build().toByteArray())
    }

    // Setting key chosen by the connect-to-operator and voicemail options
    fun getVoicemailSettingKey(): Int {
        // Null counts as false. Both options on gives 1, operator only gives 8, voicemail only
        // gives 7, and neither gives 9.
        val connectToOperator = viewModel.connectToOperator.value
        val checkVoicemail = viewModel.voicemailEnabled.value
        return if (connectToOperator == true) {
            if (checkVoicemail == true) {
                1
            } else {
                8
            }
        } else {
            if (checkVoicemail == true) {
                7
            } else {
                9
            }
        }

    }

    /**
     * Returns the voice flagged current. If none is flagged, it falls back to the first voice, but
     * only while selectedVoiceItem has an empty label. A null builder or an empty list gives null.
     */
    fun findCurrentVoice(voice: PhoneProtos.VoiceInfo.Builder?): PhoneProtos.Voice? {
        voice?.let {
            for (v in it.dataList) {
                if (v.current) {
                    return v
                }
            }
            if (it.dataList.size > 0 && ZmStringUtils.isEmpty(selectedVoiceItem.label)) {
                return it.dataList[0]
            }
        }
        return null
    }
}
