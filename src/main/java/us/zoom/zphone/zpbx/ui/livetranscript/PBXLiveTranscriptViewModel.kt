/*
 * Holds the live transcript state for one call and turns callbacks from LiveTranscriptManager, the
 * E2EE listener and the data service listener into LiveData for the screen. Construction registers
 * the three listeners and seeds the engine type and status, and onCleared removes them. Most
 * callbacks drop results for other call ids. Transcript updates replace a reused list, and status
 * moves through PREPARING, SWITCHING, SUCCESS and FAILED. Dialogs and FINISH are wrapped in
 * ConsumableEvent so that each is handled once. Callbacks and public methods write with setValue,
 * which LiveData allows only on the main thread.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.LiveTranscriptItem
import us.zoom.proguard.LiveTranscriptManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI

class PBXLiveTranscriptViewModel(
    targetCallId: String
) : ViewModel() {

    companion object {
        private const val LOG_TAG = "PBXLiveTranscriptViewModel"
    }

    private val callId = targetCallId

    private val asrEngineType = MutableLiveData<Int>()
    private val transcriptions = MutableLiveData<List<LiveTranscriptItem>>()
    private val searchMode = MutableLiveData<Boolean>()
    private val dialogEvents = MutableLiveData<ConsumableEvent<PBXLiveTranscriptDialogEvent>>()
    private val navigationEvents =
        MutableLiveData<ConsumableEvent<PBXLiveTranscriptNavigationEvent>>()
    private val status = MutableLiveData<PBXLiveTranscriptStatus>()

    /**
     * Computed once while the fields are built, then refreshed only by the data service listener
     * below.
     */
    private val transcriptionAvailable = MutableLiveData(hasActiveCall())

    /**
     * Reused by updateTranscriptions: once set, transcriptions holds this same list object and
     * only its contents are replaced, so an observer that needs an older snapshot must copy it.
     */
    private val transcriptionBuffer = ArrayList<LiveTranscriptItem>()

    private val transcriptListener = object : LiveTranscriptManager.LiveTranscriptListener {
        override fun onLiveTranscriptionResult(
            currentCallId: String?,
            result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?
        ) {
            // Results for any other call are ignored; the same filter opens every per-call
            // callback below.
            if (StringUtils.isSameString(currentCallId, callId).not()) {
                return
            }
            if (result == null) {
                Logger2.logError(LOG_TAG, "[OnLiveTranscriptionResult] result is null.")
                return
            }
            Logger2.logDebug(
                LOG_TAG,
                "[OnLiveTranscriptionResult] action: %d, errorCode: %d",
                result.action,
                result.errorCode
            )
            // A zero errorCode means success. Any action not matched here, including a failed
            // stop, changes nothing.
            if (result.errorCode == 0) {
                when (result.action) {
                    1 -> {
                        // 使能成功
                        status.value = PBXLiveTranscriptStatus.SUCCESS
                        // The engine type reported with the enable result replaces the value
                        // seeded in loadInitialState.
                        asrEngineType.value = result.asrEngineType
                    }

                    3 -> {
                        // 切换语言成功
                        status.value = PBXLiveTranscriptStatus.SUCCESS
                    }

                    2 -> {
                        // 停止转写成功
                        emitFinish()
                    }
                }
            } else {
                when (result.action) {
                    1 -> {
                        // 使能失败
                        status.value = PBXLiveTranscriptStatus.FAILED
                        dialogEvents.value = ConsumableEvent(PBXLiveTranscriptDialogEvent.TRY_AGAIN)
                    }

                    3 -> {
                        // 切换语言失败
                        status.value = PBXLiveTranscriptStatus.SUCCESS
                        dialogEvents.value =
                            ConsumableEvent(PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED)
                    }
                }
            }
        }

        override fun onTranscriptionUpdated(
            currentCallId: String?,
            transcriptionList: List<LiveTranscriptItem>
        ) {
            if (!StringUtils.isSameString(currentCallId, callId)) {
                return
            }
            // While searching, live updates are dropped so the shown list stays fixed;
            // loadTranscriptions can refresh it from the manager afterwards.
            if (isSearchMode()) {
                return
            }
            updateTranscriptions(transcriptionList)
        }

        override fun onTranscriptLanguageMismatch(currentCallId: String?) {
            if (!StringUtils.isSameString(currentCallId, callId)) {
                return
            }
            Logger2.logDebug(LOG_TAG, "[onTranscriptLanguageMismatch] callId: %s", currentCallId)
            // The handled flag is kept by the manager per call id and is set before the dialog is
            // posted, so a repeat callback for that call returns early here.
            if (LiveTranscriptManager.getInstance().hasHandledMismatch(currentCallId)) {
                Logger2.logDebug(
                    LOG_TAG,
                    "[onTranscriptLanguageMismatch] This call has already handled the mismatch event."
                )
                return
            }
            LiveTranscriptManager.getInstance().markMismatchHandled(currentCallId)
            dialogEvents.value = ConsumableEvent(PBXLiveTranscriptDialogEvent.MISS_MATCH)
        }

        override fun onTranscriptionStopped(currentCallId: String, reason: Int) {
            if (!StringUtils.isSameString(currentCallId, callId)) {
                return
            }
            emitFinish()
        }

        // Not filtered by call id: turning transcription off for any call closes this screen.
        override fun onTranscriptionToggled(enable: Boolean) {
            if (!enable) {
                emitFinish()
            }
        }
    }

    /**
     * Either an automatic E2EE start or a successful E2EE start result on this call closes the
     * screen.
     */
    private val e2eeListener = object : IE2EECallListenerUI.IE2EECallListenerAdapter() {
        override fun onAutoE2EEStart(callId: String?) {
            // An automatic E2EE start on this call finishes this screen. On a different call it
            // does nothing.
            if (callId == this@PBXLiveTranscriptViewModel.callId) {
                emitFinish()
            }
        }

        override fun onE2EECallStartedResult(callId: String?, result: E2EECallResult?) {
            if (callId != this@PBXLiveTranscriptViewModel.callId) {
                return
            }
            // A null result or a non-zero code leaves the screen open.
            if (result?.getCode() == 0) {
                emitFinish()
            }
        }
    }

    /**
     * Keeps transcriptionAvailable current when feature options or the transcript language change;
     * both paths recompute it with hasActiveCall.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            // Changes to other option bits are ignored.
            if (FeatureFlags2.hasFeatureOption(changedBits, 184)) {
                transcriptionAvailable.value = hasActiveCall()
            }
        }

        override fun onTranscriptLanguageChange() {
            transcriptionAvailable.value = hasActiveCall()
        }
    }


    /**
     * registerListeners reads the listener fields, which are set only once their initializers
     * above have run, so this block must stay after them.
     */
    init {
        if (callId.isNotEmpty()) {
            registerListeners()
            loadInitialState()
        } else {
            Logger2.logError(LOG_TAG, "cannot init view model with empty call id.")
            // With an empty id nothing is registered. FINISH is posted before any observer exists,
            // but LiveData hands its latest value to an observer when it subscribes, so the screen
            // still closes.
            emitFinish()
        }
    }

    fun loadTranscriptions() {
        // A null list from the manager leaves the current list unchanged; an empty list clears it.
        val items = LiveTranscriptManager.getInstance().getTranscriptions(callId) ?: return
        updateTranscriptions(items)
    }

    fun getTranscriptions(): LiveData<List<LiveTranscriptItem>> {
        return transcriptions
    }

    fun getDialogEvents(): LiveData<ConsumableEvent<PBXLiveTranscriptDialogEvent>> {
        return dialogEvents
    }

    fun getStatus(): LiveData<PBXLiveTranscriptStatus> {
        return status
    }

    fun getTranscriptionAvailable(): LiveData<Boolean> {
        return transcriptionAvailable
    }

    fun getAsrEngineType(): LiveData<Int> {
        return asrEngineType
    }

    private fun updateTranscriptions(transcriptionList: List<LiveTranscriptItem>) {
        transcriptions.value = transcriptionBuffer.apply {
            clear()
            addAll(transcriptionList)
        }
    }

    fun startTranscription() {
        // With the live transcript flag on, transcription starts under the current PBX account;
        // otherwise the manager is only asked through requestTranscription. Status changes only
        // when the result callback arrives.
        if (FeatureFlags2.isLiveTranscriptEnabled()) {
            LiveTranscriptManager.getInstance()
                .startTranscription(callId, SipApi.getPbxAccountId())
        } else {
            LiveTranscriptManager.getInstance().requestTranscription(callId)
        }
    }

    private fun hasActiveCall(): Boolean {
        // True only when the live transcript flag is on and SipApi reports at least one
        // transcription language; a null list and an empty list both give false.
        return FeatureFlags2.isLiveTranscriptEnabled() &&
            !SipApi.getTranscriptionLanguages().isNullOrEmpty()
    }

    fun getSearchMode(): LiveData<Boolean> {
        return searchMode
    }

    fun setSearchMode(isInSearchMode: Boolean) {
        searchMode.value = isInSearchMode
    }

    fun getNavigationEvents(): LiveData<ConsumableEvent<PBXLiveTranscriptNavigationEvent>> {
        return navigationEvents
    }

    fun isSearchMode(): Boolean {
        // An unset search mode counts as false.
        return searchMode.value ?: false
    }

    fun switchLanguage(language: String) {
        // A missing call item or transcript gives a null current code, which never equals the
        // non-null language, so the switch is still attempted.
        val callInfo = CmmSIPCallManager.getInstance().getCallItem(callId)
        val currentCode = callInfo?.getLiveTranscript()?.languageCode
        if (currentCode == language) {
            Logger2.logDebug(LOG_TAG, "The selected language is same as current language.")
            return
        }
        // If the manager accepts the switch, status stays SWITCHING until the switch-language
        // result sets it to SUCCESS. A refusal leaves status unchanged and shows the failure
        // dialog.
        if (LiveTranscriptManager.getInstance().switchLanguage(callId, language)) {
            status.value = PBXLiveTranscriptStatus.SWITCHING
        } else {
            dialogEvents.value =
                ConsumableEvent(PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED)
        }
    }

    private fun loadInitialState() {
        asrEngineType.value = LiveTranscriptManager.getInstance().getAsrEngineType(callId)
        // A session already running for this call opens straight at SUCCESS; otherwise the screen
        // waits in PREPARING for the enable result.
        if (isTranscriptionRunning()) {
            status.value = PBXLiveTranscriptStatus.SUCCESS
        } else {
            status.value = PBXLiveTranscriptStatus.PREPARING
        }
    }

    private fun registerListeners() {
        LiveTranscriptManager.getInstance().addListener(callId, transcriptListener)
        IE2EECallListenerUI.instance.addListener(e2eeListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
    }

    private fun isTranscriptionRunning(): Boolean {
        return LiveTranscriptManager.getInstance().isTranscriptionRunning(callId)
    }

    private fun emitFinish() {
        navigationEvents.value = ConsumableEvent(PBXLiveTranscriptNavigationEvent.FINISH)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the same three sources registerListeners used, so their callbacks no
        // longer write to this cleared view model.
        LiveTranscriptManager.getInstance().removeListener(transcriptListener)
        IE2EECallListenerUI.instance.removeListener(e2eeListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
    }

    /**
     * Lets ViewModelProvider build this view model with a call id. The requested class is not
     * checked, so it must be requested as PBXLiveTranscriptViewModel.
     */
    class ViewModelFactory(private val callId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PBXLiveTranscriptViewModel(callId) as T
        }
    }
}
