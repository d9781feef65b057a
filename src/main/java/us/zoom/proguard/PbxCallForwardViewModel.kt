/*
 * Works as a lifecycle observer: onCreate registers for forwarding results, shows the cached or
 * default setting and asks the core for the current one, and onDestroy unregisters. Each edit
 * rebuilds the config proto copy, and most LiveData carry one-shot ConsumableEvent values for the
 * page. The chosen destination is kept in type, apart from config. updateConfirm recomputes
 * whether confirm is allowed after edits to the type or the target. checkSaveState writes the type
 * and the page's checks into the proto and hands it to the call forwarding API.
 */
package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment.ForwardType
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI

/**
 * The call forwarding page's state over the core's forwarding setting: where calls go (a contact, a
 * number, voicemail, or nowhere), the greeting and press-1 choices and how long forwarding lasts.
 * Confirm sends the setting (or turns forwarding off); the core's answer comes as saveResult.
 */
class PbxCallForwardViewModel : ViewModel(), DefaultLifecycleObserver {

    private val forwardTypeData = MutableLiveData<ConsumableEvent<ForwardType?>>()
    private val targetValueData = MutableLiveData<ConsumableEvent<String>>()
    private val press1CheckedData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val optionsData = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()
    private val mailGreetingNameData = MutableLiveData<ConsumableEvent<String>>()
    private val playGreetingCheckedData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val timeLimitTextData = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Plain LiveData rather than an event, so a result stays until resetSaveState sets it back to
     * null.
     */
    private val saveResultData = MutableLiveData<Pair<Boolean, String?>?>()
    private val confirmEnabledData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val turnOffEnabledData = MutableLiveData<Boolean>()
    private val playGreetingEnabledData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val mailGreetingEnabledData = MutableLiveData<ConsumableEvent<Boolean>>()

    val forwardType: LiveData<ConsumableEvent<ForwardType?>> = forwardTypeData
    val targetValue: LiveData<ConsumableEvent<String>> = targetValueData
    val press1Checked: LiveData<ConsumableEvent<Boolean>> = press1CheckedData
    /** Whether the contact, number and voicemail choices are offered. */
    val options: LiveData<Triple<Boolean, Boolean, Boolean>> = optionsData
    val mailGreetingName: LiveData<ConsumableEvent<String>> = mailGreetingNameData
    val playGreetingChecked: LiveData<ConsumableEvent<Boolean>> = playGreetingCheckedData
    val timeLimitText: LiveData<ConsumableEvent<String>> = timeLimitTextData
    /** The core's answer to a save: success, or the failure's message (null: fail without one). */
    val saveResult: LiveData<Pair<Boolean, String?>?> = saveResultData
    val confirmEnabled: LiveData<ConsumableEvent<Boolean>> = confirmEnabledData
    /** Turning forwarding off is offered while some forwarding is on. */
    val turnOffEnabled: LiveData<Boolean> = turnOffEnabledData
    /** The greeting choice shows (forwarding to a contact or a number). */
    val playGreetingEnabled: LiveData<ConsumableEvent<Boolean>> = playGreetingEnabledData
    /** The press-1 choice shows (forwarding to a number outside the account). */
    val mailGreetingEnabled: LiveData<ConsumableEvent<Boolean>> = mailGreetingEnabledData

    /**
     * Working copy of the setting; protos are immutable, so each edit rebuilds it through
     * toBuilder.
     */
    private var config: PhoneProtos.CmmPBXCallForwardingConfigDataProto =
        PhoneProtos.CmmPBXCallForwardingConfigDataProto.getDefaultInstance()
    /**
     * The destination chosen on the page; it goes into config only when saving, as ordinal + 1.
     */
    private var type: ForwardType? = null

    private val forwardingListener = object : CmmPBXCallForwardingEventSinkUI.EmptyListener() {
        override fun onQueryConfigDone(result: Int, callForwardingInfo: CallForwardingInfo?) {
            // A failed or empty query leaves the page as it was.
            if (result == 0 && callForwardingInfo != null) {
                show(callForwardingInfo.toProto())
            }
        }

        override fun onUpdateConfigDone(result: Int, callForwardingInfo: CallForwardingInfo?) {
            // These callbacks pass no message, so the failure text here is null.
            saveResultData.value = Pair(result == 0, null)
        }

        override fun onTurnOffDone(result: Int) {
            saveResultData.value = Pair(result == 0, null)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        CmmPBXCallForwardingEventSinkUI.getInstance().addListener(forwardingListener)
        // The contact and number choices are offered every time; voicemail is offered unless the
        // feature flag hides it.
        optionsData.value = Triple(true, true, !FeatureFlags2.isCallForwardMailHidden())
        // Shows the cached forwarding at once, or the default proto when none is cached, before
        // the core's fresh answer arrives through onQueryConfigDone.
        show(CallForwardingManager.getInstance().currentForwarding?.toProto() ?: config)
        CallForwardingManager.getInstance().requestForwardingInfo()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CmmPBXCallForwardingEventSinkUI.getInstance().removeListener(forwardingListener)
    }

    private fun show(setting: PhoneProtos.CmmPBXCallForwardingConfigDataProto) {
        config = setting
        // The core's forwardType is 1-based over ForwardType entries: 1 maps to the first entry,
        // and 0 or a value past the last entry gives null, meaning no choice.
        val forwarding = ForwardType.entries.getOrNull(setting.forwardType - 1)
        turnOffEnabledData.value = forwarding != null && forwarding != ForwardType.TURN_OFF
        // The checked values that selectForwardType derives are replaced just below by the
        // setting's own flags.
        selectForwardType(forwarding)
        // Shows the target's name, or the bare number when the name is empty.
        targetValueData.value = ConsumableEvent(setting.targetName.ifEmpty { setting.forwardNumber })
        playGreetingCheckedData.value = ConsumableEvent(setting.playGreeting)
        press1CheckedData.value = ConsumableEvent(setting.requirePress1)
        // A duration of 0 or less shows no time-limit text.
        timeLimitTextData.value = ConsumableEvent(if (setting.duration > 0) TimeFormatUtil.formatDuration(setting.duration.toInt()) else "")
        updateConfirm()
    }

    fun selectForwardType(forwardType: ForwardType?) {
        type = forwardType
        forwardTypeData.value = ConsumableEvent(forwardType)
        // The greeting applies to contact and number, press-1 only to number. For example, MAIL
        // unchecks both on the page, but config keeps its flags.
        val toPerson = forwardType == ForwardType.CONTACT || forwardType == ForwardType.NUMBER
        playGreetingEnabledData.value = ConsumableEvent(toPerson)
        mailGreetingEnabledData.value = ConsumableEvent(forwardType == ForwardType.NUMBER)
        playGreetingCheckedData.value = ConsumableEvent(toPerson && config.playGreeting)
        press1CheckedData.value = ConsumableEvent(forwardType == ForwardType.NUMBER && config.requirePress1)
        updateConfirm()
    }

    fun clearTarget() {
        // Clears the number, name and jid together, so confirm stays off for contact or number
        // until a new target is set.
        config = config.toBuilder().clearForwardNumber().clearTargetName().clearTargetJid().build()
        targetValueData.value = ConsumableEvent("")
        updateConfirm()
    }

    /** Voicemail: the greeting callers hear there. */
    fun showMailLayout() {
        mailGreetingNameData.value = ConsumableEvent(config.greetingName)
        updateConfirm()
    }

    fun hideAllOptions() {
        // Only hides the choices; their checked values and config stay as they were.
        playGreetingEnabledData.value = ConsumableEvent(false)
        mailGreetingEnabledData.value = ConsumableEvent(false)
        updateConfirm()
    }

    fun togglePress1(checked: Boolean) {
        // Whether confirm is allowed does not depend on the checks, so neither toggle calls
        // updateConfirm.
        config = config.toBuilder().setRequirePress1(checked).build()
        press1CheckedData.value = ConsumableEvent(checked)
    }

    fun togglePlayGreeting(checked: Boolean) {
        config = config.toBuilder().setPlayGreeting(checked).build()
        playGreetingCheckedData.value = ConsumableEvent(checked)
    }

    fun getTimeLimitDuration(): Long = config.duration

    fun setTimeLimitResult(duration: Long?, display: String?) {
        // A null duration means no limit and is stored as 0, which show renders as empty text.
        config = config.toBuilder().setDuration(duration ?: 0L).build()
        timeLimitTextData.value = ConsumableEvent(display.orEmpty())
    }

    /** A contact picked in the directory: calls go to its number. */
    fun setDirectoryResult(
        displayName: String?, formattedNumber: String?, jid: String?, targetId: String?, targetType: Int?, extensionLevel: Int?,
    ) {
        // The shown name falls back to the formatted number, and that formatted number is also
        // what calls are forwarded to.
        setTarget(displayName.orEmpty().ifEmpty { formattedNumber.orEmpty() }, formattedNumber, jid)
    }

    fun setNumberResult(formattedNumber: String?, countryCode: String?, phoneNumber: String?) {
        // For a typed number, the formatted text is shown, the plain phoneNumber is the number
        // forwarded to, and no jid is kept.
        setTarget(formattedNumber.orEmpty(), phoneNumber, null)
    }

    private fun setTarget(name: String, number: String?, jid: String?) {
        config = config.toBuilder().setTargetName(name).setForwardNumber(number.orEmpty()).setTargetJid(jid.orEmpty()).build()
        targetValueData.value = ConsumableEvent(name)
        updateConfirm()
    }

    private fun updateConfirm() {
        val current = type
        // Voicemail and turn-off need no target, contact or number need a non-empty forward
        // number, and no type is never ready. For example, NUMBER with an empty number gives
        // false.
        val ready = current == ForwardType.MAIL || current == ForwardType.TURN_OFF ||
            (current != null && config.forwardNumber.isNotEmpty())
        confirmEnabledData.value = ConsumableEvent(ready)
    }

    /** Forwarding to a number outside the account asks the user to agree first. */
    fun needsExternalConfirm(): Boolean = type == ForwardType.NUMBER

    /**
     * Sends the setting with the page's greeting and press-1 checks (or turns forwarding off).
     * 0: sent, the answer comes as saveResult; another value: the core's code, nothing was sent.
     */
    fun checkSaveState(playGreeting: Boolean, press1: Boolean): Int {
        // Gives -1 when no type is chosen or the PBX module or its API is absent.
        val current = type ?: return -1
        val api = AppModuleHolder.instance.pbxModule?.getCallForwardingAPI() ?: return -1
        if (current == ForwardType.TURN_OFF) {
            return api.turnOffForwarding()
        }
        // ordinal + 1 undoes the 1-based lookup in show, and the page's checks replace the values
        // config held.
        val setting = config.toBuilder().setForwardType(current.ordinal + 1).setPlayGreeting(playGreeting)
            .setRequirePress1(press1).build()
        return api.updateForwardingConfig(CallForwardingInfo(setting))
    }

    fun resetSaveState() {
        // Clears the last result so that an observer attaching later does not get the old save
        // result again.
        saveResultData.value = null
    }
}
