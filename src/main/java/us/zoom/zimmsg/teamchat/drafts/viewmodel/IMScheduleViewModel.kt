/*
 * Backs a screen listing scheduled messages: it fetches them from the scheduled message
 * repository, sorts them in the chosen order and publishes lists, a loading flag, an empty flag
 * and one-shot result flags as LiveData for the view. Reloads come from setSortType and from the
 * draft sync listener registered in init, while the shared-space id flow collected in init fills a
 * second list. Each user action launches a coroutine in viewModelScope, and all but
 * openContextMenu set _loading before their work and clear it afterwards. onCleared removes the
 * listener and the shared-space callback.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.DraftData
import us.zoom.proguard.DraftRepository
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.DraftsSortSource
import us.zoom.proguard.MutableLiveData2
import us.zoom.proguard.MutableLiveData2 as MutableLiveData3
import us.zoom.proguard.ScheduledMessageRepository
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI

/**
 * chatInfoRepository supplies session info, session names, existence and archive checks and thread
 * requests; sharedSpacesRepository supplies the shared-space id flow, lookups and the callback
 * handle.
 */
class IMScheduleViewModel(
    private val scheduledMessageRepository: ScheduledMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DraftsSortSource,
    private val sharedSpacesRepository: DraftRepository
) : ViewModel() {

    /**
     * Shared by all actions, so one action can clear a flag set by another; loadScheduledMessages
     * avoids this by leaving the flag alone if it was already true when it started.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loading

    /**
     * loadScheduledMessages reads this value only after its one-second delay, so the value posted
     * by setSortType is the one it sorts by.
     */
    val sortType = MutableLiveData2<IMScheduleSortType>()

    /**
     * Holds sessionId, threadId and draftId in that order, and is posted only when every check in
     * openSchedule passes.
     */
    private val _openDraft = MutableLiveData<Triple<String, String, String>>()
    val openDraft: LiveData<Triple<String, String, String>> = _openDraft

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    private val _sendCompleted = MutableLiveData<Boolean>()
    val sendCompleted: LiveData<Boolean> = _sendCompleted

    private val _deleteCompleted = MutableLiveData<Boolean>()
    val deleteCompleted: LiveData<Boolean> = _deleteCompleted

    private val _cancelCompleted = MutableLiveData<Boolean>()
    val cancelCompleted: LiveData<Boolean> = _cancelCompleted

    /**
     * Set to null when getDraft finds no draft for the id, because loadMessageToCopy posts the
     * result unchecked.
     */
    private val _messageToCopy = MutableLiveData<ZMsgProtos.DraftItemInfo?>()
    val messageToCopy: LiveData<ZMsgProtos.DraftItemInfo?> = _messageToCopy

    val contextMenu = MutableLiveData2<ContextMenuModel>()

    /**
     * Uses the error type from IMDraftsViewModel and is posted only by openSchedule.
     */
    val errorEvents = MutableLiveData2<IMDraftsViewModel.DraftsErrorType>()

    private val _scheduledMessages = MutableLiveData<List<DraftData>>()
    val scheduledMessages: LiveData<List<DraftData>> = _scheduledMessages

    private val _sharedSpaceMessages = MutableLiveData3<List<DraftData>>()
    val sharedSpaceMessages: LiveData<List<DraftData>> = _sharedSpaceMessages

    /**
     * Kept so that onCleared can hand the same handle back to removeSharedSpacesCallback.
     */
    private val sharedSpaceCallback = sharedSpacesRepository.getSharedSpacesCallback()

    private val draftListener = object: DraftMessageMgrUI.DraftMessageMgrUIListener {
        // Each matching callback starts a full reload, which includes its own one-second delay.
        override fun onSyncDraft(
            draftCallbackInfo: ZMsgProtos.DraftCallbackInfo?,
            sessionId: String?,
            threadId: String?
        ) {
            // Callback types that change the scheduled message list
            when (draftCallbackInfo?.draftCallbackType) {
                6, 7, 8, 9, 10 -> loadScheduledMessages()
            }
        }
    }

    init {
        DraftMessageMgrUI.getInstance()?.addListener(draftListener)
        // Collection runs until viewModelScope is cancelled, and each emitted id launches its own
        // updateUIBySharedSpace coroutine.
        viewModelScope.launch {
            sharedSpacesRepository.getSharedSpaceIdFlow().collect {
                updateUIBySharedSpace(it)
            }
        }
    }

    fun setSortType(sortType: IMScheduleSortType) {
        this.sortType.postValue(sortType)
        loadScheduledMessages()
    }

    /**
     * Only the loading flag is posted here, and it is cleared as soon as the repository call
     * returns.
     */
    fun deleteSchedule(draftId: String?) = viewModelScope.launch {
        _loading.postValue(true)
        scheduledMessageRepository.deleteScheduledMessage(draftId)
        _loading.postValue(false)
    }

    fun loadMessageToCopy(draftId: String?) = viewModelScope.launch {
        _loading.postValue(true)
        val message = scheduledMessageRepository.getDraft(draftId)
        _messageToCopy.postValue(message)
        _loading.postValue(false)
    }

    /**
     * Checks run in a fixed order: the draft exists, the user may post, the session or thread
     * exists, and the session is not archived. The first check that fails posts its error, clears
     * loading and stops. loadDraft runs before the draft is read.
     */
    fun openSchedule(draftId: String?) = viewModelScope.launch {
        _loading.postValue(true)
        draftsRepository.loadDraft(draftId, false)
        val draft = scheduledMessageRepository.getDraft(draftId) ?: run {
            _loading.postValue(false)
            return@launch
        }

        val session = chatInfoRepository.getSessionInfo(draft.sessionId)
        // When there is no session info, the permission check is skipped, but the existence and
        // archive checks below still apply.
        if (session != null) {
            val isThreadDraft = !draft.threadId.isNullOrEmpty()
            // For example, a thread draft in a session where canReplyThread is false gets NoThread
            // even if canSendMessage is true.
            if ((isThreadDraft && !session.canReplyThread()) || (!isThreadDraft && !session.canSendMessage())) {
                errorEvents.postValue(IMDraftsViewModel.DraftsErrorType.NoThread)
                _loading.postValue(false)
                return@launch
            }
        }

        if (StringUtils.isEmpty(draft.threadId)) {
            if (!draftsRepository.checkSession(draft.sessionId)) {
                errorEvents.postValue(IMDraftsViewModel.DraftsErrorType.NoSessionToEdit)
                _loading.postValue(false)
                return@launch
            }
        } else if (!draftsRepository.checkThread(draft.sessionId, draft.threadId, draft.threadServerTime)) {
            errorEvents.postValue(IMDraftsViewModel.DraftsErrorType.NoThreadToEdit)
            _loading.postValue(false)
            return@launch
        }

        // A session that is archived or no longer exists gives the same Archived error.
        if (chatInfoRepository.isArchived(draft.sessionId) ||
            !chatInfoRepository.sessionExists(draft.sessionId)) {
            errorEvents.postValue(IMDraftsViewModel.DraftsErrorType.Archived)
            _loading.postValue(false)
            return@launch
        }
        _openDraft.postValue(Triple(draft.sessionId, draft.threadId, draft.draftId))
        _loading.postValue(false)
    }

    fun sendNow(draftId: String?) = viewModelScope.launch {
        _loading.postValue(true)
        val draft = scheduledMessageRepository.getDraft(draftId) ?: run {
            _loading.postValue(false)
            return@launch
        }
        // The draft is rescheduled one second ahead and marked inactive. For example, if now is
        // 10_000 ms, scheduledTime becomes 11_000.
        val timeToSend = System.currentTimeMillis() + 1000L
        val updatedDraft = ZMsgProtos.DraftItemInfo.newBuilder(draft)
            .setScheduledTime(timeToSend)
            .setActiveDraft(false)
            .build()
        scheduledMessageRepository.updateDraft(updatedDraft)
        // sendCompleted is posted after a fixed two-second wait, not after any confirmation from
        // the repository.
        delay(2000)
        _loading.postValue(false)
        _sendCompleted.postValue(true)
    }

    fun cancelSchedule(draftId: String?) = viewModelScope.launch {
        _loading.postValue(true)
        scheduledMessageRepository.cancelScheduledMessage(draftId)
        // As in sendNow, cancelCompleted follows a fixed wait and does not depend on any result
        // from cancelScheduledMessage.
        delay(2000)
        _loading.postValue(false)
        _cancelCompleted.postValue(true)
    }

    /**
     * No loading flag is posted here, and a missing draft posts no menu at all.
     */
    fun openContextMenu(draftId: String?, anchorView: View?) = viewModelScope.launch {
        val draft = scheduledMessageRepository.getDraft(draftId) ?: return@launch

        val session = chatInfoRepository.getSessionInfo(draft.sessionId)
        // This is false whenever the session is null. Thread drafts are gated by canReplyThread
        // and non-thread drafts by canSendMessage.
        val canEdit = if (!draft.threadId.isNullOrEmpty() && session != null && session.canReplyThread()) {
            true
        } else if (!draft.threadId.isNullOrEmpty() || session == null || !session.canSendMessage()) {
            false
        } else {
            true
        }

        val isSessionMissing = !chatInfoRepository.sessionExists(draft.sessionId) ||
                chatInfoRepository.isArchived(draft.sessionId)

        // A missing or archived session still shows the menu, but with draftEnabled false.
        if (isSessionMissing) {
            contextMenu.postValue(ContextMenuModel(
                draftEnabled = false,
                draftItemInfo = draft,
                anchorView = anchorView,
                isCanChat = canEdit
            ))
        } else {
            if (!StringUtils.isEmpty(draft.threadId)) {
                // For thread drafts the menu is posted from the requestThread callback, so when it
                // appears depends on that request; a null result counts as disabled.
                chatInfoRepository.requestThread(
                    draft.sessionId,
                    draft.threadId,
                    draft.threadServerTime
                ) { draftEnabled, _ ->
                    contextMenu.postValue(ContextMenuModel(
                        draftEnabled == true,
                        draft,
                        anchorView,
                        canEdit
                    ))
                }
            } else {
                contextMenu.postValue(ContextMenuModel(
                    draftEnabled = true,
                    draftItemInfo = draft,
                    anchorView = anchorView,
                    isCanChat = canEdit
                ))
            }
        }
    }

    /**
     * isLoading is captured once at the start so this load only clears a flag it set itself.
     */
    fun loadScheduledMessages() = viewModelScope.launch {
        val isLoading = _loading.value == true
        if (!isLoading) {
            _loading.postValue(true)
        }
        delay(1000)

        // Passing null fetches all scheduled messages; when the result is null nothing is posted
        // and the previous list stays.
        val messages = scheduledMessageRepository.getScheduledMessages(null) ?: run {
            if (!isLoading) {
                _loading.postValue(false)
            }
            return@launch
        }
        val draftDataList = mutableListOf<DraftData>()

        for (message in messages) {
            draftDataList.add(message)
            if (!StringUtils.isEmpty(message.threadId)) {
                // Each thread message triggers a thread request with no callback, and the loop
                // does not wait for it, so sorting goes ahead at once.
                chatInfoRepository.requestThread(
                    sessionId = message.sessionId,
                    threadId = message.threadId,
                    threadTime = message.threadServerTime,
                    callback = null
                )
            }
        }

        // A null sort type falls back to the FirstToSend order, ascending by scheduledTime.
        val sortedMessages = when (sortType.value) {
            IMScheduleSortType.FirstToSend -> {
                // The list is sorted in place; sorting is skipped for zero or one item.
                if (draftDataList.size > 1) {
                    draftDataList.sortWith { d1, d2 ->
                        compareValues(d1.scheduledTime, d2.scheduledTime)
                    }
                }
                draftDataList
            }
            IMScheduleSortType.LastToSend -> {
                if (draftDataList.size > 1) {
                    draftDataList.sortWith { d1, d2 ->
                        compareValues(d2.scheduledTime, d1.scheduledTime)
                    }
                }
                draftDataList
            }
            IMScheduleSortType.AtoZ -> {
                // Session names are looked up again for every comparison, so a sort of n messages
                // makes on the order of n log n name lookups.
                val collator = Collator.getInstance(Locale.ROOT)
                collator.strength = Collator.PRIMARY // Sort in ignore case mode.
                draftDataList.sortWith { d1, d2 ->
                    collator.compare(
                        chatInfoRepository.getSessionName(d1.sessionId),
                        chatInfoRepository.getSessionName(d2.sessionId)
                    )
                }
                draftDataList
            }
            IMScheduleSortType.ZtoA -> {
                val collator = Collator.getInstance(Locale.ROOT)
                collator.strength = Collator.PRIMARY // Sort in ignore case mode.
                draftDataList.sortWith { d1, d2 ->
                    collator.compare(
                        chatInfoRepository.getSessionName(d2.sessionId),
                        chatInfoRepository.getSessionName(d1.sessionId)
                    )
                }
                draftDataList
            }
            else -> {
                if (draftDataList.size > 1) {
                    draftDataList.sortWith { d1, d2 ->
                        compareValues(d1.scheduledTime, d2.scheduledTime)
                    }
                }
                draftDataList
            }
        }

        // A copy is posted so that later changes to draftDataList cannot affect what observers
        // hold.
        _scheduledMessages.postValue(sortedMessages.toList())
        // An empty result still posts an empty list and sets empty to true.
        _empty.postValue(sortedMessages.isEmpty())

        if (!isLoading) {
            _loading.postValue(false)
        }
    }

    /**
     * Empty ids are ignored. A missing space or a null or empty message list posts nothing, so the
     * last non-empty list stays visible.
     */
    private fun updateUIBySharedSpace(sharedSpaceId: String) = viewModelScope.launch {
        if (!StringUtils.isEmpty(sharedSpaceId)) {
            val info = sharedSpacesRepository.getSharedSpace(sharedSpaceId) ?: return@launch
            val messages = scheduledMessageRepository.getScheduledMessages(info.spaceId) ?: return@launch

            if (messages.isEmpty()) {
                return@launch
            }
            _sharedSpaceMessages.postValue(messages)
        }
    }

    override fun onCleared() {
        super.onCleared()
        DraftMessageMgrUI.getInstance()?.removeListener(draftListener)
        sharedSpacesRepository.removeSharedSpacesCallback(sharedSpaceCallback)
        // The scope is cancelled here, which also ends the shared-space flow collection started in
        // init.
        viewModelScope.cancel()
    }

    /**
     * isCanChat carries the canEdit value from openContextMenu, and draftEnabled reflects whether
     * the session or thread is still available.
     */
    data class ContextMenuModel(
        val draftEnabled: Boolean,
        val draftItemInfo: ZMsgProtos.DraftItemInfo?,
        val anchorView: View?,
        val isCanChat: Boolean = true
    )
}
