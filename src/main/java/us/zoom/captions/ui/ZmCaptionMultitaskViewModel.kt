/*
 * Backs a closed-caption panel. It keeps a LiveData list of CCMessage and a StateFlow of
 * CaptionUiState that holds the panel flags and a window of message indexes. The callbacks it
 * receives as a conference listener turn caption events into edits of that list. The window's
 * startIndex and endIndex mark a half-open range of the current conference instance's stored
 * captions. Loading [endIndex, count) and then moving endIndex to count appends only captions not
 * yet shown, while events of type 2, 3 or 4 replace or drop entries by id, based on the
 * auto-scroll setting.
 */
package us.zoom.captions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.confapp.ConfAppProtos.CCMessage
import com.belrozo.videobox.conference.jni.IZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.CaptionUiState
import us.zoom.proguard.CaptionsUseCase
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.Logger2
import us.zoom.proguard.LttRepository
import us.zoom.proguard.LttTextMessage
import us.zoom.proguard.MeetingRepository

class ZmCaptionMultitaskViewModel(
    val defaultConfCallback: ZmConfDefaultCallback,
    val captionsUseCase: CaptionsUseCase,
    val lttRepository: LttRepository,
    val meetingRepository: MeetingRepository
) : ViewModel(), IZmConfCallback {

    /**
     * The list instance is changed in place and then reassigned, since setValue on MutableLiveData
     * notifies observers even when it is given the same object.
     */
    private val _messages = MutableLiveData<ArrayList<CCMessage>>(ArrayList())
    val messages: LiveData<ArrayList<CCMessage>>
        get() = _messages

    /**
     * Both flags start true only when live transcription is supported and not yet started;
     * startIndex starts at the count of captions the conference already holds.
     */
    private val _uiState = MutableStateFlow(
        CaptionUiState(
            isEnabled = lttRepository.isSupportLiveTranscription() && !lttRepository.isLiveTranscriptionStarted(),
            settingsShown = (lttRepository.isSupportLiveTranscription() && !lttRepository.isLiveTranscriptionStarted()),
            startIndex = getClosedCaptionMessageCount()
        )
    )

    val readOnlyUiState: StateFlow<CaptionUiState> = _uiState.asStateFlow()
    val logTag = "ZmCaptionTranslationsViewModel"

    /**
     * Paired with unregisterOuterListener in onCleared, so conference events stop reaching this
     * view model once it is cleared.
     */
    init {
        defaultConfCallback.registerOuterListener(this)
    }

    override fun onCleared() {
        defaultConfCallback.unregisterOuterListener(this)
        super.onCleared()
    }

    /**
     * Reads the live count from the current conference instance on each call; it serves as the
     * exclusive upper bound that loadItems receives for type-1 events.
     */
    private fun getClosedCaptionMessageCount(): Int =
        ConfContext2.getInstance().getCurrentConfInst().closedCaptionMessageCount

    /**
     * The message built here only passes the null check in updateCaptionMessage: with type 1 the
     * list is reloaded from the conference's stored captions rather than given this object.
     * Returns true as soon as the work is queued.
     */
    override fun onClosedCaptionMessageReceived(msgID: String?, content: String?, time: Long): Boolean {
        viewModelScope.launch {
            Logger2.debug(logTag, "handle CC_MESSAGE_RECIEVED ")
            val ccMessage = CCMessage.newBuilder()
                .setId(msgID)
                .setSource(0)
                .setSpeakerId(0)
                .setContent(content)
                .setTime(time)
                .build()
            updateCaptionMessage(ccMessage, 1)
        }
        return true
    }

    override fun onConfStatusChanged2(cmd: Int, ret: Long): Boolean {
        return super.onConfStatusChanged2(cmd, ret)
    }

    /**
     * Not an override; null messages, and any that arrive while lttRepository reports LTT messages
     * disabled, are dropped, otherwise msg.type selects the edit.
     */
    fun onLTTTextMessageReceived(confInstType: Int, msg: LttTextMessage?) {
        viewModelScope.launch {
            if (msg != null) {
                Logger2.debug(logTag, "handle confInstType:%s, type %s, ccMessage %s", confInstType, msg.type, msg.ccMessage)
                if (lttRepository.isLttMessageEnabled()) {
                    updateCaptionMessage(msg.ccMessage, msg.type)
                }
            }
        }
    }

    /**
     * The caller's type passes through unchanged, so it alone decides whether the list is
     * reloaded, patched or trimmed.
     */
    override fun onLiveTranscriptionClosedCaptionMessageReceived(message: CCMessage?, type: Int): Boolean {
        viewModelScope.launch {
            Logger2.debug(logTag, "handle  ")
            updateCaptionMessage(message, type)
        }
        return true
    }

    /**
     * Recomputes the flags the same way as the initializer and clears isHidden, but leaves
     * endIndex as it was.
     */
    fun onInit() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isEnabled = lttRepository.isSupportLiveTranscription() && !lttRepository.isLiveTranscriptionStarted(),
                    settingsShown = (lttRepository.isSupportLiveTranscription() && !lttRepository.isLiveTranscriptionStarted()),
                    startIndex = getClosedCaptionMessageCount(),
                    isHidden = false
                )
            }
        }
    }

    /**
     * Collapses the window to the current count: with 12 stored captions, startIndex = endIndex =
     * 12, so loadItems(12, 12) returns nothing and the list fills only as later type-1 events load
     * 12, 13 and onward. Each flag is ANDed with its current value, so this can turn a flag off
     * but never on.
     */
    fun onStartCaptions() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isEnabled = it.isEnabled && lttRepository.isSupportLiveTranscription(),
                    settingsShown = it.settingsShown && lttRepository.isSupportLiveTranscription(),
                    startIndex = getClosedCaptionMessageCount(),
                    endIndex = getClosedCaptionMessageCount()
                )
            }
            // The list is cleared first because handleUpdateMessage appends to whatever list it
            // finds.
            _messages.value = arrayListOf()
            handleUpdateMessage(_uiState.value.startIndex, _uiState.value.endIndex)
        }
    }

    fun onHideCaptions() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isHidden = true
                )
            }
        }
    }

    /**
     * isEnabled stays false through the onStartCaptions call that follows, because that method
     * only ANDs it.
     */
    fun onClickSaveBtn() {
        viewModelScope.launch {
            setCaptionsRunning(true)
            _uiState.update {
                it.copy(
                    isEnabled = false,
                    settingsShown = false,
                    showSettingsRequested = false
                )
            }
            onStartCaptions()
        }
    }

    /**
     * Only raises the request flag; settingsShown changes through showSettings, and hideSettings
     * or onClickSaveBtn clear the request.
     */
    fun requestShowSettings() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    showSettingsRequested = true
                )
            }
        }
    }

    fun clearHideState() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isHidden = false
                )
            }
        }
    }

    fun showSettings() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    settingsShown = true
                )
            }
        }
    }

    fun hideSettings() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    settingsShown = false,
                    showSettingsRequested = false
                )
            }
        }
    }

    /**
     * Runs directly on the caller's thread, not inside viewModelScope.
     */
    fun setCaptionsRunning(on: Boolean) {
        if (on) {
            captionsUseCase.startCaptions()
        } else {
            captionsUseCase.stopCaption()
        }
    }

    var isNearBottom = true

    fun updateNearBottom(isNearBottom: Boolean) {
        this.isNearBottom = isNearBottom
    }

    /**
     * Applies one caption event to the list; a null message or a null list value makes the call do
     * nothing.
     */
    fun updateCaptionMessage(message: CCMessage?, type: Int) {
        if (message == null || _messages.value == null) {
            return
        }

        // The auto-scroll setting selects the type mapping: with it on, types 2 and 3 both replace
        // and type 4 removes; with it off, type 2 replaces, type 3 removes and type 4 is ignored.
        // Type 1 loads in both cases, and any other type changes nothing.
        val autoScrollApplied = BOConfigHelper.getIsEnableCCAutoScroll()
        // Read once up front; only the type-1 branches use it.
        val closedCaptionCount = getClosedCaptionMessageCount()
        if (autoScrollApplied) {
            when (type) {
                1 -> {
                    // Loads from the last loaded index up to the current count: endIndex 15 and a
                    // count of 18 load 15, 16 and 17 and move endIndex to 18, and the append
                    // happens in a later coroutine.
                    handleUpdateMessage(_uiState.value.endIndex, closedCaptionCount)
                }

                2, 3 -> {
                    val msgList = _messages.value!!
                    // Walking backwards keeps the indexes of unvisited entries valid after
                    // removeAt; every entry with a matching id is swapped for the new message at
                    // the same position.
                    for (i in msgList.size - 1 downTo 0) {
                        if (msgList[i].id == message.id) {
                            msgList.removeAt(i)
                            msgList.add(i, message)
                        }
                    }
                    // Reassigning the same list is what notifies observers.
                    _messages.value = msgList
                }

                4 -> {
                    for (i in _messages.value!!.size - 1 downTo 0) {
                        if (_messages.value!![i].id == message.id) {
                            _messages.value!!.removeAt(i)
                        }
                    }
                    _messages.value = _messages.value
                }
            }
        } else {
            when (type) {
                1 -> {
                    handleUpdateMessage(_uiState.value.endIndex, closedCaptionCount)
                }

                2 -> {
                    for (i in _messages.value!!.size - 1 downTo 0) {
                        if (_messages.value!![i].id == message.id) {
                            _messages.value!!.removeAt(i)
                            _messages.value!!.add(i, message)
                        }
                    }
                    _messages.value = _messages.value
                }

                3 -> {
                    // Removes every entry with this id, the same edit that type 4 makes when
                    // auto-scroll is on.
                    for (i in _messages.value!!.size - 1 downTo 0) {
                        if (_messages.value!![i].id == message.id) {
                            _messages.value!!.removeAt(i)
                        }
                    }
                    _messages.value = _messages.value
                }

                else -> {}
            }
        }
    }


    /**
     * Runs asynchronously, so the caller returns before the list changes. endIndex is set to the
     * requested end even when loadItems skipped null or error entries, so those indexes are not
     * read again.
     */
    fun handleUpdateMessage(startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            val value = loadItems(startIndex, endIndex)
            _uiState.update {
                it.copy(
                    endIndex = endIndex
                )
            }
            // Falls back to a new list if the value is null, then appends after the existing
            // entries.
            val messages = _messages.value ?: arrayListOf()
            messages.addAll(value)
            _messages.value = messages
        }
    }

    /**
     * Reads the half-open range [startIndex, endIndex) synchronously from the current conference
     * instance; an empty or reversed range yields an empty list, and null entries are skipped.
     */
    fun loadItems(startIndex: Int, endIndex: Int): ArrayList<CCMessage> {
        Logger2.info(logTag, "loadItems[%d, %d)", startIndex, endIndex)
        val iConfInst = ConfContext2.getInstance().getCurrentConfInst()
        val messages = ArrayList<CCMessage>()
        for (index in startIndex until endIndex) {
            iConfInst.getCCMessageAt(index)?.also { ccMessage ->
                // messages carrying error code 1 are skipped
                if (ccMessage.errCode != 1) {
                    messages.add(ccMessage)
                    Logger2.debug(logTag, "ccMessage = $ccMessage")
                }
            }
        }
        return messages
    }

    /**
     * Builds the view model from its four stored dependencies whatever class modelClass names; the
     * cast to T is unchecked.
     */
    class CaptionViewModelFactory(
        val defaultConfCallback: ZmConfDefaultCallback,
        val captionsUseCase: CaptionsUseCase,
        val lttRepository: LttRepository,
        val meetingRepository: MeetingRepository,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZmCaptionMultitaskViewModel(
                defaultConfCallback = defaultConfCallback,
                captionsUseCase = captionsUseCase,
                lttRepository = lttRepository,
                meetingRepository = meetingRepository
            ) as T
        }
    }

    /**
     * Reads the current state value directly, without collecting the flow.
     */
    fun isStateEnabled() = _uiState.value.isEnabled

    fun isMeetingCaptionsEnabled() = meetingRepository.isCaptionsEnabledInMeeting()
}
