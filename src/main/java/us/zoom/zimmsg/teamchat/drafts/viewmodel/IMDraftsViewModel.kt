/*
 * Backs a drafts screen: it loads drafts from the repository, sorts them by the chosen sort type
 * and publishes them through MutableLiveData2 fields. User actions (edit, schedule, delete, copy,
 * context menu) run as viewModelScope coroutines that raise loading, then post a result, an error
 * type or a list of deleted ids. A DraftMessageMgrUI listener registered in init turns sync
 * callbacks into reloads, single-draft refreshes or batched removals. When scheduleMessage gets
 * DLP status 2, it stores the policy and check result, and a later dlpOk or dlpCancel call reads
 * them. onCleared undoes the registrations made at construction.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.Collator
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.DraftData
import us.zoom.proguard.DraftRepository
import us.zoom.proguard.DraftsDeletedEvent
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.DraftsSortSource
import us.zoom.proguard.ZmEventBus as EventHub
import us.zoom.proguard.MutableLiveData2
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

class IMDraftsViewModel(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DraftsSortSource,
    private val sharedSpacesRepository: DraftRepository,
) : ViewModel() {

    /**
     * Holds the pending one-second removal batch started by syncListener; each new removal cancels
     * it, and so does onCleared.
     */
    private var sharedSpaceJob: Job? = null
    private val sharedSpacesCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        sharedSpacesRepository.getSharedSpacesCallback()

    /**
     * Concurrent queue because onSyncDraft adds ids from the callback while the batch coroutine
     * drains them.
     */
    private val pendingSyncIds = ConcurrentLinkedQueue<String>()

    val draftsList = MutableLiveData2<List<DraftData>>()

    /**
     * Ids the screen should drop, posted when a draft is missing, flagged deleted or removed by
     * sync.
     */
    val deletedDraftIds = MutableLiveData2<List<String>>()

    val singleDraft = MutableLiveData2<DraftData>()

    val sharedSpaceDrafts = MutableLiveData2<List<DraftData>>()

    /**
     * First is the session id, second the thread id, which is empty or null for a top-level draft.
     */
    val openThreadEvent = MutableLiveData2<Pair<String?, String?>>()

    val empty = MutableLiveData2<Boolean>()

    val loading = MutableLiveData2<Boolean>()

    val errorType = MutableLiveData2<DraftsErrorType>()

    val sortType = MutableLiveData2<IMDraftSortType>()

    /**
     * First is the DLP status (2 or 3 from scheduleMessage), second the draft id it applies to.
     */
    val scheduleStatus = MutableLiveData2<Pair<Int, String?>>()
    /**
     * Carries a draft id, not a time; a post here means scheduling may continue for that draft.
     */
    val scheduledTime = MutableLiveData2<String>()
    val copyMessage = MutableLiveData2<ZMsgProtos.DraftItemInfo>()
    val contextMenu = MutableLiveData2<ContextMenuModel>()

    /**
     * Assigned only in scheduleMessage's status-2 branch; dlpOk and dlpCancel report only when
     * both are set.
     */
    private var dlpPolicy: IMProtos.DlpPolicy? = null
    private var dlpPolicyCheckResult: IMProtos.DlpPolicyCheckResult? = null

    /**
     * Posts nothing for an empty id, an unknown shared space, or null or empty drafts, so
     * sharedSpaceDrafts keeps its last value in those cases.
     */
    private fun updateUIBySharedSpace(id: String) = viewModelScope.launch {
        if (StringUtils.isEmpty(id)) {
            return@launch
        }
        val sharedSpace = sharedSpacesRepository.getSharedSpace(id) ?: return@launch
        val drafts = draftsRepository.getDrafts(sharedSpace.sessionId) ?: return@launch
        if (drafts.isEmpty()) {
            return@launch
        }
        sharedSpaceDrafts.postValue(drafts)
    }

    /**
     * Reports action code 3 with the stashed policy. A null draftId returns before loading is
     * touched. If the draft no longer exists, an empty session id is reported.
     */
    fun dlpCancel(draftId: String?): Job {
        return viewModelScope.launch {
            if (draftId == null) return@launch

            loading.postValue(true)

            val draft = draftsRepository.getDraft(draftId)
            val policy = dlpPolicy
            val checkResult = dlpPolicyCheckResult
            if (policy != null && checkResult != null) {
                val sessionId = draft?.sessionId ?: ""
                chatInfoRepository.reportDlpAction(sessionId, 3, policy, checkResult)
            }

            loading.postValue(false)
        }
    }

    /**
     * Same as dlpCancel but reports code 2 and then posts the draft id to scheduledTime, or an
     * empty string if the draft is gone.
     */
    fun dlpOk(draftId: String?): Job {
        return viewModelScope.launch {
            if (draftId == null) return@launch

            loading.postValue(true)

            val draft = draftsRepository.getDraft(draftId)

            val policy = dlpPolicy
            val checkResult = dlpPolicyCheckResult
            if (policy != null && checkResult != null) {
                val sessionId = draft?.sessionId ?: ""
                chatInfoRepository.reportDlpAction(sessionId, 2, policy, checkResult)
            }

            scheduledTime.postValue(draft?.draftId ?: "")
            loading.postValue(false)
        }
    }

    fun loadMessageToCopy(draftId: String?) = viewModelScope.launch {
        loading.postValue(true)
        val messageToCopy = draftsRepository.getDraftItemInfo(draftId)
        copyMessage.postValue(messageToCopy)
        loading.postValue(false)
    }

    /**
     * loadDraft runs before getDraft so the lookup sees the loaded draft; a null result is treated
     * as a deletion. The checks run in order (send/reply permission, session or thread existence,
     * archived, session exists), and the first failure posts its error, resets loading and stops.
     * Only a draft passing all of them posts openThreadEvent.
     */
    fun requestToEdit(draftId: String): Job = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.loadDraft(draftId, true)
        val draft = draftsRepository.getDraft(draftId)
        if (draft == null) {
            deletedDraftIds.postValue(listOf(draftId))
            loading.postValue(false)
            return@launch
        }

        val mmMessengerInfo = chatInfoRepository.getSessionInfo(draft.sessionId)
        if (mmMessengerInfo != null) {
            when {
                (StringUtils.isEmpty(draft.threadId) && !mmMessengerInfo.canSendMessage()) || (!StringUtils.isEmpty(draft.threadId) && !mmMessengerInfo.canSendMessage() && !mmMessengerInfo.canReplyThread()) -> {
                    errorType.postValue(DraftsErrorType.NoSessionToEdit)
                    loading.postValue(false)
                    return@launch
                }
            }
        }

        // A top-level draft needs its session; a thread draft needs its thread at the stored
        // server time, and each failure has its own error type.
        if (StringUtils.isEmpty(draft.threadId)) {
            if (!draftsRepository.checkSession(draft.sessionId)) {
                errorType.postValue(DraftsErrorType.NoSessionToEdit)
                loading.postValue(false)
                return@launch
            }
        } else {
            if (!draftsRepository.checkThread(draft.sessionId, draft.threadId, draft.threadServerTime)) {
                errorType.postValue(DraftsErrorType.NoThreadToEdit)
                loading.postValue(false)
                return@launch
            }
        }

        if (chatInfoRepository.isArchived(draft.sessionId)) {
            errorType.postValue(DraftsErrorType.Archived)
            loading.postValue(false)
            return@launch
        }

        if (!chatInfoRepository.sessionExists(draft.sessionId)) {
            errorType.postValue(DraftsErrorType.NoThread)
            loading.postValue(false)
            return@launch
        }

        openThreadEvent.postValue(Pair(draft.sessionId, draft.threadId))
        loading.postValue(false)
    }

    /**
     * Status 0 posts the draft id straight away. Status 1 reports action 1 and then posts it.
     * Status 2 stores the policy and posts (2, id), leaving the decision to dlpOk or dlpCancel.
     * Status 3 reports action 4 and posts (3, id) without scheduling. Any other status posts
     * nothing beyond clearing loading.
     */
    fun scheduleMessage(draftId: String) = viewModelScope.launch {
        loading.postValue(true)
        val draft = draftsRepository.getDraft(draftId)
        if (draft == null) {
            deletedDraftIds.postValue(listOf(draftId))
            loading.postValue(false)
            return@launch
        }

        val dlpResult = chatInfoRepository.checkDlpPolicy(draft.content)
        val dlpStatus = dlpResult.first
        val dlpCheckResult = dlpResult.second
        val dlpPolicy = dlpResult.third

        when (dlpStatus) {
            0 -> {
                scheduledTime.postValue(draft.draftId)
            }

            1 -> {
                chatInfoRepository.reportDlpAction(draft.sessionId, 1, dlpPolicy, dlpCheckResult)
                scheduledTime.postValue(draft.draftId)
            }

            2 -> {
                this@IMDraftsViewModel.dlpPolicy = dlpPolicy
                this@IMDraftsViewModel.dlpPolicyCheckResult = dlpCheckResult
                scheduleStatus.postValue(Pair(2, draft.draftId))
            }

            3 -> {
                chatInfoRepository.reportDlpAction(draft.sessionId, 4, dlpPolicy, dlpCheckResult)
                scheduleStatus.postValue(Pair(3, draft.draftId))
            }
        }
        loading.postValue(false)
    }

    /**
     * loadDraftsList reads sortType.value only after its 300 ms delay.
     */
    fun setSortType(type: IMDraftSortType) {
        sortType.postValue(type)
        loadDraftsList()
    }

    /**
     * Leaves loading true; the removal batch in syncListener or a later loadDraftsList posts
     * false.
     */
    fun requestToDelete(draftId: String?, sessionId: String?, threadId: String?) = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.deleteDraft(draftId, sessionId, threadId)
    }

    fun requestToDeleteSelected(list: List<DraftData>) = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.deleteDrafts(list)
    }

    /**
     * Cancelling sharedSpaceJob drops a removal batch that has not been posted yet.
     */
    override fun onCleared() {
        super.onCleared()
        sharedSpaceJob?.cancel(null)
        sharedSpacesRepository.removeSharedSpacesCallback(sharedSpacesCallback)
        DraftMessageMgrUI.getInstance()?.removeListener(syncListener)
        viewModelScope.cancel()
    }

    /**
     * Posts the id as deleted when the draft is missing or flagged deleted, and otherwise re-posts
     * it as singleDraft. empty is posted only as true, when the total count is 0.
     */
    fun checkDraftEmpty(deletedDraftId: String) = viewModelScope.launch {
        loading.postValue(true)

        val singleDraftData = draftsRepository.getDraft(deletedDraftId)

        if (singleDraftData == null) {
            deletedDraftIds.postValue(listOf(deletedDraftId))
        } else {
            val isDeleted = draftsRepository.isDraftDeleted(deletedDraftId)

            if (!isDeleted) {
                singleDraft.postValue(singleDraftData)
            } else {
                deletedDraftIds.postValue(listOf(deletedDraftId))
            }
        }
        val count = draftsRepository.getDraftCount(null)
        if (count == 0) {
            empty.postValue(true)
        }
        loading.postValue(false)
    }

    /**
     * The menu gets both actions disabled when the session is gone, archived, or the user may not
     * post there. A top-level draft is always editable, and scheduling is off only when the user
     * is alone in the channel. For a thread draft, the edit flag arrives asynchronously from
     * requestThread, with a null flag treated as false.
     */
    fun openContextMenu(draftId: String, anchorView: View?) = viewModelScope.launch {
        val itemInfo = draftsRepository.getDraftItemInfo(draftId)
        if (itemInfo == null) {
            deletedDraftIds.postValue(listOf(draftId))
            return@launch
        }

        val info = chatInfoRepository.getSessionInfo(itemInfo.sessionId)
        if (!chatInfoRepository.sessionExists(itemInfo.sessionId)
            || chatInfoRepository.isArchived(itemInfo.sessionId)
            || (!StringUtils.isEmpty(itemInfo.threadId) && info != null && !info.canSendMessage() && !info.canReplyThread())
            || (StringUtils.isEmpty(itemInfo.threadId) && info != null && !info.canSendMessage())
        ) {
            contextMenu.postValue(ContextMenuModel(false, false, itemInfo, anchorView))
            return@launch
        }

        if (StringUtils.isEmpty(itemInfo.threadId)) {
            val isAloneInChannel = chatInfoRepository.isAloneInChannel(itemInfo.sessionId)
            contextMenu.postValue(
                ContextMenuModel(
                    draftEnabled = true,
                    scheduleEnabled = !isAloneInChannel,
                    draftItemInfo = itemInfo,
                    anchorView = anchorView
                )
            )
        } else {
            val scheduleEnabled = !(chatInfoRepository.isAloneInChannel(itemInfo.sessionId)
                    || chatInfoRepository.isScheduleRestricted(itemInfo.sessionId))
            // The thread has to be fetched before it is known whether the draft can be edited.
            chatInfoRepository.requestThread(
                itemInfo.sessionId,
                itemInfo.threadId,
                itemInfo.threadServerTime
            ) { draftEnabled, _ ->
                contextMenu.postValue(ContextMenuModel(draftEnabled == true, scheduleEnabled, itemInfo, anchorView))
            }
        }
    }

    /**
     * The 300 ms delay precedes the read. Each threaded draft triggers requestThread with no
     * callback before sorting. Resent and an unset sort type both order newest first: modifiedTime
     * 9 before 5. Oldest orders 5 before 9.
     */
    fun loadDraftsList(): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            delay(300)
            val drafts = draftsRepository.getDrafts(null) ?: return@launch

            val copy = mutableListOf<DraftData>()
            drafts.forEach { draft ->
                copy.add(draft)
                if (!StringUtils.isEmpty(draft.threadId)) {
                    chatInfoRepository.requestThread(draft.sessionId, draft.threadId, draft.threadServerTime, null)
                }
            }

            val comparator: Comparator<DraftData> =
                when (sortType.value) {
                    IMDraftSortType.Resent -> {
                        Comparator<DraftData> { o1, o2 -> compareValues(o2.modifiedTime, o1.modifiedTime) }
                    }
                    IMDraftSortType.Oldest -> {
                        Comparator<DraftData> { o1, o2 -> compareValues(o1.modifiedTime, o2.modifiedTime) }
                    }
                    IMDraftSortType.AtoZ -> {
                        // Locale.ROOT with PRIMARY strength compares base letters only, so "émile"
                        // and "Emile" are equal and keep their relative order in the stable sort.
                        val collator = Collator.getInstance(Locale.ROOT)
                        collator.strength = Collator.PRIMARY
                        Comparator<DraftData> { o1, o2 ->
                            collator.compare(
                                chatInfoRepository.getSessionName(o1.sessionId),
                                chatInfoRepository.getSessionName(o2.sessionId)
                            )
                        }
                    }
                    // ZtoA swaps the arguments of the AtoZ comparison rather than negating its
                    // result.
                    IMDraftSortType.ZtoA -> {
                        val collator = Collator.getInstance(Locale.ROOT)
                        collator.strength = Collator.PRIMARY
                        Comparator<DraftData> { o1, o2 ->
                            collator.compare(
                                chatInfoRepository.getSessionName(o2.sessionId),
                                chatInfoRepository.getSessionName(o1.sessionId)
                            )
                        }
                    }
                    else -> {
                        Comparator<DraftData> { o1, o2 -> compareValues(o2.modifiedTime, o1.modifiedTime) }
                    }
                }
            // Lists of zero or one element are posted unsorted.
            if (copy.size > 1) {
                copy.sortWith(comparator)
            }
            draftsList.postValue(copy.toList())
            empty.postValue(copy.isEmpty())
            loading.postValue(false)
        }
    }

    /**
     * Deletion completes asynchronously, so the count is polled every 300 ms. Polling stops at
     * zero or when two reads match; e.g. counts 10, 4, 4 stop after the third read. Only then is
     * DraftsDeletedEvent posted and the list reloaded.
     */
    fun requestToDeleteAll(): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            draftsRepository.deleteAllDrafts()

            var progress = draftsRepository.getDraftCount(null)
            delay(300)

            // Poll until no drafts are left or the count stops changing.
            while (true) {
                val newProgress = draftsRepository.getDraftCount(null)
                if (newProgress == 0 || progress == newProgress) {
                    break
                }

                progress = newProgress
                delay(300)
            }
            loading.postValue(false)
            EventHub.getInstance().post(DraftsDeletedEvent())

            loadDraftsList()
        }
    }

    /**
     * A null callback info or draft id is ignored. Types 2 and 6 are batched as removals, 4
     * refreshes one draft, 3 and 7 reload the whole list, and any other type does nothing.
     */
    private val syncListener = object : DraftMessageMgrUI.DraftMessageMgrUIListener {
        override fun onSyncDraft(draftCallbackInfo: ZMsgProtos.DraftCallbackInfo?, sessionId: String?, threadId: String?) {
            val syncType = draftCallbackInfo?.draftCallbackType ?: return
            val draftId = draftCallbackInfo.draftId ?: return

            when (syncType) {
                2, 6 -> {
                    // Removals arriving within a second are reported together.
                    pendingSyncIds.add(draftId)
                    // Each removal restarts the one-second timer, so a burst is posted once: ids
                    // arriving at 0, 0.4 and 0.9 s are posted together at about 1.9 s.
                    sharedSpaceJob?.cancel(null)
                    sharedSpaceJob = viewModelScope.launch {
                        delay(1000)
                        val result = mutableListOf<String>()
                        // Drains everything queued, including ids added while the delay ran, into
                        // one list.
                        while (!pendingSyncIds.isEmpty()) {
                            result.add(pendingSyncIds.first())
                            pendingSyncIds.remove()
                        }
                        deletedDraftIds.postValue(result)
                        empty.postValue(draftsRepository.getDraftCount(null) <= 0)
                        loading.postValue(false)
                    }
                }

                4 -> {
                    viewModelScope.launch {
                        val singleDraftData  = draftsRepository.getDraft(draftId)
                        singleDraft.postValue(singleDraftData)
                    }
                }

                3 -> {
                    loadDraftsList()
                }

                7 -> {
                    loadDraftsList()
                }

                else -> {}
            }
        }
    }

    /**
     * syncListener is declared above this block, so it is already initialized when it is
     * registered. Each id emitted by the shared-space flow starts its own updateUIBySharedSpace
     * coroutine.
     */
    init {
        DraftMessageMgrUI.getInstance()?.addListener(syncListener)
        viewModelScope.launch {
            sharedSpacesRepository.getSharedSpaceIdFlow().collect { id ->
                updateUIBySharedSpace(id)
            }
        }
    }

    enum class DraftsErrorType {
        NoSession, NoThread, NoSessionToEdit, NoThreadToEdit, Archived
    }

    /**
     * The two flags enable the edit and schedule entries; the item and anchor let the screen build
     * and place the menu.
     */
    data class ContextMenuModel(
        val draftEnabled: Boolean,
        val scheduleEnabled: Boolean,
        val draftItemInfo: ZMsgProtos.DraftItemInfo?,
        val anchorView: View?,
    )

}
