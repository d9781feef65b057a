/*
 * Backs a chat-mail thread screen. It attaches to the native session for groupId, or, when there
 * is no session, falls back to the manager's pending group draft. The session's items become
 * CmmChatMailMessageBean lists, published with the group summary, permissions, draft media and
 * send results through LiveData. Listeners added in register() feed sync, response, group-change
 * and feature-option events back in, and each list change is merged by id through postChatMails
 * under one lock. A recorded clip lands in the group draft or a per-session message draft and is
 * sent by PrivateMarkAction, sometimes after a confirm dialog. onCleared unregisters everything.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.BitmapFileUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.BaseViewModel
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.ChatAppInfo2
import us.zoom.proguard.ChatMailRecordProgress
import us.zoom.proguard.DraftMedia
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.GroupPermissions
import us.zoom.proguard.GroupSummary
import us.zoom.proguard.Logger2
import us.zoom.proguard.LoginApp
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StateCallback
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupDraft
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageDraft
import us.zoom.zphone.zpbx.chatmail.CmmChatMailResponseSinkUI
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSession
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionServiceSinkUI
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionSinkUI
import us.zoom.zphone.zpbx.server.CmmLocalMediaFile
import us.zoom.zphone.zpbx.server.CmmLocalMediaFileDelegateSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.chatmail.ChatMailRecordingPrivateState
import us.zoom.zphone.zpbx.ui.chatmail.ChatMailSendResult
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailVoiceRecordView

/**
 * groupId may be null, in which case attachSession returns false and loadGroup can only show the
 * group draft; onGroupDrafted later replaces it with the id the server assigned.
 */
@StabilityInferred(parameters = 0)
class CmmChatMailSessionThreadViewModel(
    var groupId: String?
) : BaseViewModel() {
    /**
     * Order depends on the last writer: full loads sort by createTime, new items are prepended,
     * past items appended and unknown updated items prepended.
     */
    private val _chatMails = MutableLiveData<List<CmmChatMailMessageBean>>()
    val chatMails: LiveData<List<CmmChatMailMessageBean>> = _chatMails

    /**
     * Set true when loadGroup attaches a session or refresh runs; only loadMessagesFromSession
     * sets it back to false, so incremental merges leave it as it was.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Filled from the session's group (active members only) or, for a draft, from
     * refreshGroupDraft, which adds one to the member count for the current user.
     */
    private val _groupSummary = MutableLiveData<GroupSummary>()
    val groupSummary: LiveData<GroupSummary> = _groupSummary

    /**
     * FAIL and SUCCESS come from the response listener, CANCEL from the private-send dialog's
     * negative button.
     */
    private val _sendResult = MutableLiveData<ChatMailSendResult>()
    val sendResult: LiveData<ChatMailSendResult> = _sendResult

    /**
     * Carries the listener object itself, posted once from register(), so the record view can
     * report into this view model.
     */
    private val _voiceRecordState = MutableLiveData<PBXChatMailVoiceRecordView.RecordListener>()
    val voiceRecordState: LiveData<PBXChatMailVoiceRecordView.RecordListener> = _voiceRecordState

    // Posts true once the current session can no longer be used.
    private val _sessionInvalid = MutableLiveData<Boolean>()
    val sessionInvalid: LiveData<Boolean> = _sessionInvalid

    /**
     * Recorder errors are forwarded unchanged, including null.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Built as GroupPermissions(isPrivate, canEdit); canEdit is true for the group owner and for
     * any group draft.
     */
    private val _permissions = MutableLiveData<GroupPermissions>()
    val permissions: LiveData<GroupPermissions> = _permissions

    /**
     * Declared nullable, but this class only ever posts non-null DraftMedia.
     */
    private val _draftMedia = MutableLiveData<DraftMedia?>()
    val draftMedia: LiveData<DraftMedia?> = _draftMedia

    /** No source posts the recording's progress: the record view records and times itself. */
    private val recordProgress = MutableLiveData<ChatMailRecordProgress>()

    fun getRecordProgressLiveData(): LiveData<ChatMailRecordProgress> = recordProgress

    /**
     * Receives this view model; registered inside register() and released in onCleared after the
     * listeners are removed.
     */
    val mediaManager = PBXChatMailThreadMediaManager(this)

    /**
     * Null until attachSession runs and set back to null on group deletion or a matching feature
     * option; every use is null-safe, so calls then do nothing.
     */
    private var session: CmmChatMailSession? = null
    /**
     * Holds the clip recorded into a session draft until PrivateMarkAction sends it; cleared after
     * a successful send, on onSendCleared and in clear().
     */
    private var messageDraft: CmmChatMailMessageDraft? = null
    /**
     * Only one handle is kept; starting a new load cancels the previous one, but since the load
     * functions have no suspension point, cancel only stops a job that has not started yet.
     */
    private var loadJob: Job? = null
    /**
     * Refreshed by updateGroupInfo; lets buildItemMenu offer Delete on every item, not just the
     * user's own.
     */
    private var ownedByMe: Boolean = false
    /**
     * Stays false when attachSession only started an asynchronous initialize and there is no group
     * draft, so onResume clears and reloads until a session or draft is in place.
     */
    private var sessionLoaded = false
    /**
     * Guards pendingChatMails, since sink callbacks and coroutines may post lists at the same
     * time.
     */
    private val chatMailsLock = Any()
    // Every list goes out through postChatMails, so this is the newest one, delivered or not.
    private var pendingChatMails: List<CmmChatMailMessageBean> = emptyList()

    /**
     * Applies update to pendingChatMails rather than _chatMails.value, because postValue delivers
     * later; two quick updates, adding A then B before delivery, would otherwise both start from
     * the old list and A would be lost.
     */
    private fun postChatMails(update: (List<CmmChatMailMessageBean>) -> List<CmmChatMailMessageBean>) {
        synchronized(chatMailsLock) {
            val next = update(pendingChatMails)
            pendingChatMails = next
            _chatMails.postValue(next)
        }
    }

    /**
     * Group-level events from the manager; the callbacks carry other groups too, so each one is
     * matched against groupId.
     */
    private val sessionServiceListener = object : CmmChatMailSessionServiceSinkUI.EmptyListener() {
        override fun onChatMailGroupDeleted(groupIds: List<String>) {
            // Deleting this group drops the session and tells the screen it is invalid.
            if (groupIds.any { StringUtils.isSameString(it, groupId) }) {
                session = null
                _sessionInvalid.postValue(true)
            }
        }

        // Fires for member changes in any group; updateGroupInfo re-reads only this session's
        // group and returns early without one.
        override fun onChatMailGroupMemberUpdated(groupNotifications: List<PhoneProtos.CmmGroupMemberNotificationProto>?) {
            updateGroupInfo()
        }

        override fun onChatMailGroupUpdated(groupNotifications: List<PhoneProtos.CmmGroupNotificationProto>?) {
            groupNotifications?.forEach { notification ->
                if (StringUtils.isSameString(notification.groupItem.id, groupId) || StringUtils.isSameString(notification.deletedId, groupId)) {
                    when (notification.notifyType) {
                        // Type 4 acts only when deletedId is this group, even if only the group
                        // item id matched above.
                        4 -> if (StringUtils.isSameString(groupId, notification.deletedId)) {
                            session = null
                            _sessionInvalid.postValue(true)
                        }
                        // Type 3 refreshes only when the notification carries a name or at least
                        // one member.
                        3 -> if (notification.groupItem.hasGroupName() || notification.groupItem.membersCount > 0) {
                            updateGroupInfo()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Session sync events carry no group id and are applied to whatever session is attached.
     */
    private val sessionListener = object : CmmChatMailSessionSinkUI.EmptyChatMailSessionListener() {
        override fun onMoreChatMailSyncFinished(
            latestItems: Array<String>?,
            pastItems: Array<String>?,
            updatedItems: Array<String>?,
            success: Boolean
        ) {
            // A failed incremental sync leaves the shown list untouched.
            if (!success) {
                return
            }

            Logger2.info(
                TAG,
                "OnMoreChatMailSyncFinished: latest=${latestItems?.size}, past=${pastItems?.size}, update=${updatedItems?.size}"
            )

            // Stops a pending full load so it does not overwrite the merges below once it runs.
            loadJob?.cancel()
            if (!latestItems.isNullOrEmpty()) {
                // Each non-empty list gets its own coroutine, launched in the order latest, past,
                // updated; loadJob ends up holding the last one started.
                loadJob = viewModelScope.launch {
                    addNewMessages(latestItems.toList())
                }
            }
            if (!pastItems.isNullOrEmpty()) {
                loadJob = viewModelScope.launch {
                    addPastMessages(pastItems.toList())
                }
            }
            if (!updatedItems.isNullOrEmpty()) {
                loadJob = viewModelScope.launch {
                    mergeUpdatedMessages(updatedItems.toList())
                }
            }
            // Any reported ids are handled by the merges; only a successful sync that reports
            // nothing falls back to a full reload.
            if (!latestItems.isNullOrEmpty() || !pastItems.isNullOrEmpty() || !updatedItems.isNullOrEmpty()) {
                return
            }

            doLoadMessagesAsync()
        }

        // Ignores success and always reloads the list and group info from the session.
        override fun onFullChatMailSyncFinished(success: Boolean) {
            doLoadMessagesAsync()
            updateGroupInfo()
        }

        // Reached when the initialize() started by attachSession completes, finishing the attach
        // that could not finish synchronously.
        override fun onSessionInitialized() {
            onSessionAttached()
        }
    }

    private var voiceRecordListener = object : PBXChatMailVoiceRecordView.RecordListener {
        override fun onRecordingStarted() {}

        override fun onError(error: String?) {
            _errorMessage.postValue(error)
        }

        // With a group draft, only its media file path is blanked; otherwise the session draft is
        // dropped and the manager is notified about the group.
        override fun onSendCleared() {
            if (hasGroupDraft()) {
                val draft = groupDraft()
                draft?.getMediaFile()?.setFilePath("", true)
                return
            }

            messageDraft = null
            session?.discardDraft()
            groupId?.let { manager().notifyGroupChanged(it) }
        }

        // An empty or null path means nothing was recorded, so no draft is touched.
        override fun onRecordingFinished(filePath: String?, durationInSeconds: Int) {
            if (filePath.isNullOrEmpty()) {
                return
            }

            // The group draft's existing media file is reused; the other branch asks the session
            // for a new draft, replacing messageDraft, which becomes null if no session is
            // attached.
            if (hasGroupDraft()) {
                groupDraft()?.getMediaFile()?.apply {
                    setFilePath(filePath, true)
                    setAutoDeleteFileWhenUploaded(true)
                    setCalculateMd5AfterUploaded(true)
                    setDurationInSeconds(durationInSeconds)
                    addUploadDelegate()
                }
                groupDraft()?.saveToDB()
            } else {
                val draft = session?.createDraft(false)
                draft?.getMediaFile()?.apply {
                    setFilePath(filePath, true)
                    setAutoDeleteFileWhenUploaded(true)
                    setCalculateMd5AfterUploaded(true)
                    setDurationInSeconds(durationInSeconds)
                    addUploadDelegate()
                }
                messageDraft = draft
                messageDraft?.saveToDB()
                groupId?.let { manager().notifyGroupChanged(it) }
            }
        }

        // filePath is not read; the clip already stored in the draft by onRecordingFinished is
        // what gets sent.
        override fun onSend(filePath: String?, privacy: ChatMailRecordingPrivateState?) {
            val isPrivate = privacy == ChatMailRecordingPrivateState.PRIVATE
            // Group privacy is applied separately from message privacy: a draft gets
            // setGroupPrivate(1), an existing group is updated through the manager.
            if (privacy == ChatMailRecordingPrivateState.GROUP_PRIVATE) {
                if (hasGroupDraft()) {
                    groupDraft()?.setGroupPrivate(1)
                } else {
                    val updateParam = PhoneProtos.CmmChatMailGroupUpdateParam.newBuilder()
                        .setGroupId(groupId)
                        .setIsPrivate(true)
                        .build()
                    manager().updateChatMailGroup(updateParam)
                }
            }
            // Only PRIVATE marks the message private; GROUP_PRIVATE and null send it as not
            // private.
            val privateMark = PrivateMarkAction(this@CmmChatMailSessionThreadViewModel, isPrivate)

            // Same key the neutral button writes, so choosing "don't ask again" skips the dialog
            // on later private sends.
            val noMoreShow = PreferenceUtil.readBooleanValue(
                "pbx_chatmail_mark_private_no_more_show", false
            )
            val currentActivity = ZMActivity.getFrontActivity()
            // The dialog appears only for a private send with a foreground activity and no
            // opt-out; without an activity the message is sent unconfirmed.
            if (!isPrivate || currentActivity == null || noMoreShow) {
                privateMark.run()
                return
            }

            // Confirm sends, cancel posts CANCEL without sending, and the neutral button saves the
            // opt-out before sending.
            ZMPrismAlertDialogBuilder(currentActivity)
                .setTitle(R.string.zm_pbx_chatmail_recording_dialog_send_private_title_976866)
                .setMessage(R.string.zm_pbx_chatmail_recording_dialog_send_private_desc_976866)
                .setPositiveButton(R.string.zm_lbl_confirm) { _, _ ->
                    privateMark.run()
                }
                .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                    _sendResult.postValue(ChatMailSendResult.CANCEL)
                }
                .setNeutralButton(
                    R.string.zm_pbx_chatmail_recording_dialog_send_private_btn_no_ask_again_976866
                ) { _, _ ->
                    PreferenceUtil.saveBooleanValue(
                        "pbx_chatmail_mark_private_no_more_show", true
                    )
                    privateMark.run()
                }
                .setLayoutResource(R.layout.zm_prism_alert_dialog_vertical_actions)
                .show()
        }
    }

    /**
     * Only logs the upload outcome, wrapping the native handle to read the file name.
     */
    private var mediaUploadListener = object : CmmLocalMediaFileDelegateSinkUI.UploadListenerAdapter() {
        override fun onUploadFinished(fileHandle: Long, success: Boolean) {
            super.onUploadFinished(fileHandle, success)
            val status = if (success) "success" else "fail"
            CmmLocalMediaFile(fileHandle).getFileName()?.let {
                Logger2.info(TAG, "[onUploadFinished] local media file: $it upload $status")
            }
        }
    }

    /**
     * Receives the results of the create requests made by PrivateMarkAction and of message
     * updates.
     */
    private var responseListener = object : CmmChatMailResponseSinkUI.ListenerAdapter() {
        // The groupId parameter shadows the property, hence the qualified assignment below.
        override fun onGroupDrafted(success: Boolean, code: Int, groupId: String) {
            super.onGroupDrafted(success, code, groupId)
            if (!success) {
                _sendResult.postValue(ChatMailSendResult.FAIL)
                return
            }

            // Set before attachSession so the group listeners already match the new id; attaching
            // switches the screen from the draft to the real group.
            this@CmmChatMailSessionThreadViewModel.groupId = groupId
            attachSession(groupId)
            _sendResult.postValue(ChatMailSendResult.SUCCESS)
        }

        // On success the sent message is fetched by id and prepended, and the draft is no longer
        // held.
        override fun onMessageDrafted(success: Boolean, code: Int, message: CmmChatMailMessageBean) {
            super.onMessageDrafted(success, code, message)
            if (!success) {
                _sendResult.postValue(ChatMailSendResult.FAIL)
                return
            }

            messageDraft = null
            addNewMessages(listOf(message.id))
            _sendResult.postValue(ChatMailSendResult.SUCCESS)
        }

        // Merges whether or not the update succeeded, since the item is re-read from the session
        // either way.
        override fun onMessageUpdated(success: Boolean, code: Int, message: CmmChatMailMessageBean) {
            super.onMessageUpdated(success, code, message)
            mergeUpdatedMessages(listOf(message.id))
            Logger2.info(TAG, "[onRequestDoneForMessageUpdate] success: %b, errorCode: %d", success, code)
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(bits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            // Only option bit 224 in the changed set invalidates the session; other bits are
            // ignored.
            if (FeatureFlags2.hasFeatureOption(bits, 224)) {
                session = null
                _sessionInvalid.postValue(true)
            }
        }
    }

    /**
     * Any state change marks the session invalid but keeps the session reference.
     */
    private val pbxStateListener = StateCallback {
        _sessionInvalid.postValue(true)
    }

    /**
     * Looked up once, on first use in buildItemMenu; null when the sign service is absent.
     */
    private val loginApp by lazy {
        currentLoginApp()
    }

    /**
     * The SIP id is narrowed with toInt(), so values beyond Int range wrap.
     */
    val userLongId: Int
        get() = SipApi.getUserLongId().toInt()

    /**
     * Each listener is a field, so clear() removes the same instances; onResume calls clear()
     * before loadGroup so they are not added twice.
     */
    private fun register() {
        mediaManager.register()
        _voiceRecordState.postValue(voiceRecordListener)
        CmmLocalMediaFileDelegateSinkUI.getInstance().addListener(mediaUploadListener)
        CmmChatMailSessionSinkUI.getInstance().addListener(sessionListener)
        CmmChatMailResponseSinkUI.getInstance().addListener(responseListener)
        CmmChatMailManager.instance.addSessionListener(sessionServiceListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        CmmChatMailManager.instance.addStateListener(pbxStateListener)
    }

    /**
     * Uninitializes the session but keeps the reference; loadGroup assigns a fresh one.
     */
    private fun clear() {
        CmmLocalMediaFileDelegateSinkUI.getInstance().removeListener(mediaUploadListener)
        CmmChatMailSessionSinkUI.getInstance().removeListener(sessionListener)
        CmmChatMailResponseSinkUI.getInstance().removeListener(responseListener)
        CmmChatMailManager.instance.removeSessionListener(sessionServiceListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        CmmChatMailManager.instance.removeStateListener(pbxStateListener)
        session?.removeEventSink()
        session?.unInitialize()
        loadJob?.cancel()
        messageDraft = null
    }

    /**
     * True from attachSession means either data is already loading or initialization is pending;
     * either way the spinner shows until loadMessagesFromSession posts.
     */
    fun loadGroup() {
        register()
        val attachedSession = attachSession(groupId)
        if (attachedSession) {
            _loading.postValue(true)
            return
        }

        // With no usable session the manager's group draft is shown instead: its summary, an empty
        // list and any recorded clip.
        if (hasGroupDraft()) {
            refreshGroupDraft()
            // A group draft has no messages yet.
            postChatMails { emptyList() }
            val mediaFile = groupDraft()?.getMediaFile()
            if (mediaFile != null) {
                val filePath = mediaFile.getFilePath()
                if (filePath != null) {
                    _draftMedia.postValue(DraftMedia(filePath, mediaFile.getDurationInSeconds(), false))
                }
            }
            sessionLoaded = true
        }
    }

    fun refresh() {
        Logger2.info(TAG, "Refreshing session data for group: $groupId")
        _loading.postValue(true)
        doLoadMessagesAsync()
    }

    /**
     * Does nothing without a session; for a group draft refreshGroupDraft posts the equivalent
     * values.
     */
    private fun updateGroupInfo() {
        val groupProto = session?.getGroup() ?: return
        val group = ChatMailGroup.fromProto(groupProto)
        ownedByMe = group.isOwnedByMe()
        _groupSummary.postValue(GroupSummary(group.groupName, group.getActiveMembers().size))
        _permissions.postValue(
            GroupPermissions(
                group.isPrivate,
                group.isOwnedByMe() || hasGroupDraft()
            )
        )
    }

    /**
     * Reuses the manager's session for the group or creates one; the event sink is set before the
     * initialized check so initialization events reach sessionListener.
     */
    private fun attachSession(groupId: String?): Boolean {
        if (groupId == null) {
            return false
        }

        val targetSession = manager().getChatMailSessionByGroupId(groupId) ?: manager().createSession(groupId)
        session = targetSession
        session?.setEventSink()

        val currentSession = session
        // An initialized session loads now; otherwise the result of initialize() is returned and
        // loading continues in onSessionInitialized.
        return if (currentSession != null && currentSession.isInitialized()) {
            onSessionAttached()
            doLoadMessagesAsync()
            sessionLoaded = true
            true
        } else {
            currentSession?.initialize() == true
        }
    }

    /**
     * messageDraft is set even without media; draft media is posted only when the path is
     * non-empty, the file exists and the duration is above zero, for example 12 seconds.
     */
    private fun refreshMessageDraft() {
        val draft = session?.getDraft() ?: return
        messageDraft = draft
        val draftMediaFile = draft.getMediaFile() ?: return
        val filePath = draftMediaFile.getFilePath()
        val duration = draftMediaFile.getDurationInSeconds()
        if (!filePath.isNullOrEmpty() && BitmapFileUtil.fileExists(filePath) && duration > 0) {
            _draftMedia.postValue(
                DraftMedia(
                    filePath,
                    duration,
                    draft.isPrivate()
                )
            )
        }
    }

    /**
     * Cached items are shown only if a sync token exists, then a sync is requested; its results
     * arrive in onMoreChatMailSyncFinished or onFullChatMailSyncFinished.
     */
    private fun onSessionAttached() {
        session?.getSyncToken()?.let {
            if (it.isNotEmpty()) {
                doLoadMessagesAsync()
            }
        }
        session?.requestSyncChatMail(false)
        refreshMessageDraft()
        updateGroupInfo()
        sessionLoaded = true
    }

    private fun doLoadMessagesAsync() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMessagesFromSession()
        }
    }

    /**
     * Replaces the whole list, sorted by createTime ascending; a null or empty item list posts an
     * empty one, and loading is always cleared.
     */
    private fun loadMessagesFromSession() {
        val items = session?.getItemList()
        if (!items.isNullOrEmpty()) {
            val sortedItems = items.map(CmmChatMailMessageBean.MessageFactory::fromProto)
                .sortedWith(SequenceOrderComparator())
            postChatMails { sortedItems }
        } else {
            postChatMails { emptyList() }
        }
        _loading.postValue(false)
    }

    /**
     * distinctBy keeps the first copy, so fetched items replace existing ones: items X(t5), Y(t3)
     * sort to [Y, X], and prepending to [X_old, Z] gives [Y, X, Z].
     */
    private fun addNewMessages(ids: List<String>) {
        val items = session?.getChatMailItemsByIdList(ArrayList(ids))?.map(CmmChatMailMessageBean.MessageFactory::fromProto)
        if (items.isNullOrEmpty()) {
            return
        }

        postChatMails { current ->
            (items.sortedWith(TimeOrderComparator()) + current)
                .distinctBy { it.id }
        }
        Logger2.debug(TAG, "Added " + items.size + " new chatmail items")
    }

    /**
     * Fetched items go to the end; because distinctBy keeps the first copy, an id already in the
     * list keeps its existing entry.
     */
    private fun addPastMessages(ids: List<String>) {
        val items = session?.getChatMailItemsByIdList(ArrayList(ids))?.map(CmmChatMailMessageBean.MessageFactory::fromProto)
        if (items.isNullOrEmpty()) {
            return
        }

        postChatMails { current ->
            (current + items.sortedWith(PastTimeOrderComparator()))
                .distinctBy { it.id }
        }
        Logger2.debug(TAG, "Added " + items.size + " past chatmail items")
    }

    /**
     * Known ids are replaced in place; unknown ones are sorted and prepended: current [A, B] with
     * updates [B', C] becomes [C, A, B'].
     */
    private fun mergeUpdatedMessages(ids: List<String>) {
        val items = session?.getChatMailItemsByIdList(ArrayList(ids))?.map(CmmChatMailMessageBean.MessageFactory::fromProto)
        if (items.isNullOrEmpty()) {
            return
        }

        postChatMails { current ->
            val updatedMap = items.associateBy { it.id }
            val merged = current.map { existing ->
                updatedMap[existing.id] ?: existing
            }.toMutableList()
            val existingIds = merged.map { it.id }.toSet()
            val newItems = items.filter { it.id !in existingIds }
            if (newItems.isNotEmpty()) {
                merged.addAll(0, newItems.sortedWith(PendingTimeOrderComparator()))
            }
            merged
        }
    }

    /** How many messages the thread shows. */
    fun getMessageCount(): Int = _chatMails.value?.size ?: 0

    /**
     * The second argument sets the read state and the third the flag; each caller passes null for
     * the one it leaves alone.
     */
    fun markRead(item: CmmChatMailMessageBean) {
        session?.updateChatMailMessage(item.id, true, null)
    }

    fun markUnread(item: CmmChatMailMessageBean) {
        markVoicemailUnread(item.id)
    }

    fun setItemFlag(item: CmmChatMailMessageBean) {
        session?.updateChatMailMessage(item.id, null, true)
    }

    fun clearItemFlag(item: CmmChatMailMessageBean) {
        session?.updateChatMailMessage(item.id, null, false)
    }

    fun deleteItem(item: CmmChatMailMessageBean) {
        session?.deleteChatMailMessage(item.id)
    }

    fun recoverItem(item: CmmChatMailMessageBean) {
        session?.recoverChatMailMessage(item.id)
    }

    /**
     * Without a draft name the title joins the member names plus the current user: members Ann and
     * Bo with user Cy give "Ann, Bo, Cy"; the count adds one for the user.
     */
    fun refreshGroupDraft() {
        var title = groupDraft()?.getGroupName()
        if (title.isNullOrEmpty()) {
            title = groupDraft()?.getMembers()?.joinToString(", ") { member ->
                member.displayName
            }
            val currentUserName = ZoomMessengerHolder.getInstance().zoomMessenger?.myself?.screenName
            if (!currentUserName.isNullOrEmpty()) {
                title = title + ", " + currentUserName
            }
        }

        val membersCount = (groupDraft()?.getMembersCount() ?: 0) + 1
        _groupSummary.postValue(GroupSummary(title, membersCount))
        _permissions.postValue(GroupPermissions(groupDraft()?.getGroupPrivate() == 1, true))
    }

    /**
     * The manager holds one draft regardless of groupId; it is re-read on every call.
     */
    private fun groupDraft(): CmmChatMailGroupDraft? {
        return manager().draft
    }

    fun hasGroupDraft(): Boolean {
        return groupDraft() != null
    }

    /** A played voicemail counts as listened to: an unread one is marked read. */
    fun onVoicemailPlayed(voicemailId: String) {
        // Looks only at the delivered list, so an id still pending in postChatMails is ignored.
        val item: CmmChatMailMessageBean = _chatMails.value?.find { it.id == voicemailId } ?: return
        if (!item.isRead) {
            markRead(item)
        }
    }

    fun markVoicemailUnread(voicemailId: String) {
        session?.updateChatMailMessage(voicemailId, false, null)
    }

    /**
     * Returns label/action-code pairs in display order. Trashed items get only Recover and Delete
     * permanently, and only with a network and chat mail enabled; without a network every menu is
     * empty.
     */
    fun buildItemMenu(context: Context, item: CmmChatMailMessageBean): List<ChatAppInfo2> {
        val actions = ArrayList<ChatAppInfo2>()
        val hasNetwork = NetworkUtil.hasDataNetwork(context)

        if (item.isTrashed && FeatureFlags2.isChatMailEnabled()) {
            if (hasNetwork) {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_pbx_chatmail_thread_msg_recover_1046048),
                    15
                )
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_pbx_chatmail_thread_msg_delete_permanently_1046048),
                    16,
                    context.resources.getColor(R.color.text_text_alternative_error)
                )
            }
            return actions
        }

        if (!hasNetwork) {
            return actions
        }

        val canStartMessenger = ZoomMessengerHolder.getInstance().hasZoomMessenger()
        val contact = ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(item.jid, null)
        // True only when a login app exists and its isAllowed is true; a null loginApp counts as
        // false.
        val isPCOnlyForBasicUser = loginApp?.isAllowed == true

        // Contact actions are built only for messages not sent by the user.
        if (!item.isSelf) {
            if (canStartMessenger && !isPCOnlyForBasicUser &&
                contact != null && PhoneNumberFormatter.canMeet(contact)
            ) {
                val hasPbxCallNumbers = contact.buddyExtendInfo
                    ?.phoneCallNumbersForPBX
                    ?.isNotEmpty() == true
                if (hasPbxCallNumbers) {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_btn_audio_call_and_pbx_call),
                        0
                    )
                }

                // State 0 offers video and audio meetings to licensed users of Zoom contacts;
                // state 2 offers an invite unless the main service reports a face-to-face meeting.
                val meetingState = AppHelper.getConfStatus()
                if (meetingState == 0 &&
                    loginApp?.isNoMeetingLicenseUser != true &&
                    contact.isZoomUser
                ) {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_sip_meet_with_video_284954),
                        17
                    )
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_sip_meet_without_video_284954),
                        18
                    )
                } else if (
                    meetingState == 2 &&
                    ServiceLocator2.getInstance().getService(IMainService::class.java)?.hasF2fMeetingNow() != true
                ) {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_sip_invite_to_meeting_284954),
                        21
                    )
                }

                if (!contact.isZPAContact &&
                    !contact.isCloudContact &&
                    !ZoomMessengerHolder.getInstance().isChatDisabled()
                ) {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_sip_chat_284954),
                        19
                    )
                }
            }

            // SMS needs a non-ZPA contact with external cloud numbers or phone numbers.
            if (FeatureToggle.isSmsEnabled() &&
                contact != null &&
                ((contact.buddyExtendInfo?.externalCloudNumbers?.isNotEmpty() == true) ||
                    (contact.contact?.phoneNumbers?.isNotEmpty() == true)) &&
                !contact.isZPAContact
            ) {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_sip_send_message_117773),
                    11
                )
            }

            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            if (zoomMessenger != null &&
                canStartMessenger &&
                contact != null &&
                PhoneNumberFormatter.canStar(contact, zoomMessenger)
            ) {
                // Offers the opposite of the contact's current star state.
                if (zoomMessenger.isStarSession(contact.jid)) {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_lbl_unstar_contact_312668),
                        23
                    )
                } else {
                    actions += ChatAppInfo2(
                        context.getString(R.string.zm_lbl_star_contact_312668),
                        22
                    )
                }
            }
        }

        // Sharing is offered for every non-private item, including the user's own.
        if (!item.isPrivate) {
            actions += ChatAppInfo2(
                context.getString(R.string.zm_sip_share_voicemail_61381),
                24
            )
        }

        // The label toggles between hide and view on pendingSync, under the same action code.
        if (FeatureFlags2.isTranscriptionEnabled() && item.isEnableTrans) {
            actions += ChatAppInfo2(
                context.getString(
                    if (item.pendingSync) {
                        R.string.zm_pbx_chatmail_thread_msg_hide_transcription_976866
                    } else {
                        R.string.zm_pbx_chatmail_thread_msg_view_transcription_976866
                    }
                ),
                49
            )
        }

        if (FeatureFlags2.isVoicemailActionEnabled()) {
            if (item.isRead) {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_sip_voicemail_mark_as_unread_332852),
                    27
                )
            } else {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_sip_voicemail_mark_as_read_332852),
                    28
                )
            }
            if (item.isFollowedUp) {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_sip_voicemail_mark_as_done_332852),
                    26
                )
            } else {
                actions += ChatAppInfo2(
                    context.getString(R.string.zm_sip_voicemail_mark_as_follow_up_332852),
                    25
                )
            }
        }

        // && binds tighter than ||: a group owner sees Delete on every item, anyone else only on
        // their own items and only when delete is enabled.
        if (ownedByMe || item.isSelf && BlockNumberManager.getInstance().isDeleteEnabled) {
            actions += ChatAppInfo2(
                context.getString(R.string.zm_btn_delete),
                1
            )
        }
        return actions
    }

    private fun manager(): CmmChatMailManager = CmmChatMailManager.instance

    /**
     * Listeners are removed before the media manager is released.
     */
    override fun onCleared() {
        super.onCleared()
        clear()
        mediaManager.release()
    }

    override fun getTag(): String = TAG

    /**
     * Retries the full load until sessionLoaded is set, clearing first so registrations are not
     * duplicated.
     */
    override fun onResume() {
        super.onResume()
        if (!sessionLoaded) {
            clear()
            loadGroup()
        }
    }

    /**
     * Sorts ascending by modifyTime; the same ordering is used for new, past and pending items.
     */
    private class TimeOrderComparator : Comparator<CmmChatMailMessageBean> {
        override fun compare(o1: CmmChatMailMessageBean, o2: CmmChatMailMessageBean): Int {
            return compareValues(o1.modifyTime, o2.modifyTime)
        }
    }

    private class PastTimeOrderComparator : Comparator<CmmChatMailMessageBean> {
        override fun compare(o1: CmmChatMailMessageBean, o2: CmmChatMailMessageBean): Int {
            return compareValues(o1.modifyTime, o2.modifyTime)
        }
    }

    /**
     * Sorts ascending by createTime; used only for full loads.
     */
    private class SequenceOrderComparator : Comparator<CmmChatMailMessageBean> {
        override fun compare(o1: CmmChatMailMessageBean, o2: CmmChatMailMessageBean): Int {
            return compareValues(o1.createTime, o2.createTime)
        }
    }

    private class PendingTimeOrderComparator : Comparator<CmmChatMailMessageBean> {
        override fun compare(o1: CmmChatMailMessageBean, o2: CmmChatMailMessageBean): Int {
            return compareValues(o1.modifyTime, o2.modifyTime)
        }
    }

    // Applies the privacy choice to the current draft and sends it.
    private class PrivateMarkAction(
        private val viewModel: CmmChatMailSessionThreadViewModel,
        private val isPrivate: Boolean
    ) : Runnable {
        /**
         * A group draft takes priority and is created as a group, answered by onGroupDrafted;
         * otherwise the session draft is sent and answered by onMessageDrafted; with neither,
         * nothing is sent and no result is posted.
         */
        override fun run() {
            if (viewModel.hasGroupDraft()) {
                viewModel.groupDraft()?.let { draft ->
                    draft.setPrivate(isPrivate)
                    viewModel.manager().createChatMailGroup(draft)
                }
            } else {
                viewModel.messageDraft?.let { draft ->
                    draft.setPrivate(isPrivate)
                    viewModel.session?.createChatMailMessage(draft)
                }
            }
        }
    }

    private companion object {
        private const val TAG = "CmmChatMailSessionThreadViewModel"

        /**
         * Returns null when the sign service is not registered.
         */
        fun currentLoginApp(): LoginApp? {
            return ServiceLocator2.getInstance()
                .getService(IZmSignService::class.java)
                ?.loginApp
        }
    }

    /**
     * Always passes a non-null groupId; the check accepts the view model class or any supertype.
     */
    class Factory(private val groupId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(CmmChatMailSessionThreadViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
            @Suppress("UNCHECKED_CAST")
            return CmmChatMailSessionThreadViewModel(groupId) as T
        }
    }
}
