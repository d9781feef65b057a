/*
 * A process-wide singleton that fronts the chat mail session service, which it resolves from the
 * app's PBX module on every access. Almost every call forwards to that service and returns false,
 * null or 0 when the service is absent. It keeps three pieces of local state: a cached draft, a
 * list of group listeners and a map from state callbacks to PBX module adapters. The draft cache
 * is filled by createDraft or the draft getter. It is cleared by discardDraft, or by a successful
 * onGroupDrafted response, which only arrives after registerSinks has added the response listener;
 * unregisterSinks and release undo that registration.
 */
package us.zoom.zphone.zpbx.chatmail

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.CmmChatMailGroupListener
import us.zoom.proguard.StateCallback
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI

class CmmChatMailManager{
    companion object {

        internal const val TAG = "CmmPBXChatMailManager"

        /**
         * SYNCHRONIZED lazy makes the first access from any thread create exactly one instance
         * that all later callers share.
         */
        private val mInstance: Lazy<CmmChatMailManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            newInstance()
        }

        @JvmStatic
        val instance: CmmChatMailManager
            get() = mInstance.value

        private fun newInstance(): CmmChatMailManager {
            return CmmChatMailManager()
        }

        const val CODE_1001 = 1001
        const val CODE_1002 = 1002
        const val CODE_1003 = 1003
    }

    /**
     * This is re-resolved on every read, so it is null whenever the session service is missing.
     */
    val mMediaFileService
        get() = sessionService?.getMediaFileService()

    private var mDraft: CmmChatMailGroupDraft? = null

    /**
     * A failed draft response leaves the cache alone. A successful one drops it so that the next
     * draft read goes back to the session service.
     */
    private val mResponseListener =
        object : CmmChatMailResponseSinkUI.ListenerAdapter() {
            override fun onGroupDrafted(success: Boolean, errorCode: Int, groupId: String) {
                if (success) {
                    mDraft = null
                }
            }
        }

    /**
     * The cache is returned first. Only when it is empty is the service asked, and a non-null
     * answer is stored. If both are empty, the getter yields null.
     */
    val draft
        get() = mDraft ?: sessionService?.getDraft()?.also { mDraft = it }
    val groupList: List<PhoneProtos.CmmChatMailGroupProto>?
        get() = sessionService?.getGroupList()
    /**
     * This falls back to 0 rather than null when no session service is available.
     */
    val unreadCount
        get() = sessionService?.getUnreadCount() ?: 0

    /**
     * The module is looked up on every call, so this can turn null between calls; no method keeps
     * a reference to the service.
     */
    private val sessionService: CmmChatMailSessionService?
        get() = AppModuleHolder.instance.pbxModule?.getChatmailSessionService()

    private val mGroupListeners = ArrayList<CmmChatMailGroupListener>()

    /**
     * The adapter is kept per callback so that removeStateListener can unregister the exact object
     * that was added to IPBXModuleListenerUI.
     */
    private val mStateListeners = HashMap<StateCallback, IPBXModuleListenerUI.ModuleListenerAdapter>()

    /**
     * Create draft object to create chatmail group
     * @param generateMediaFilePath whether to generate the media file absolute path in advance
     */
    fun createDraft(generateMediaFilePath: Boolean = true): CmmChatMailGroupDraft? {
        // The cache and the onDraftCreated notifications change only when the service actually
        // returns a draft; a null result leaves both untouched.
        return sessionService?.createDraft(generateMediaFilePath)?.also {
            mDraft = it
            mGroupListeners.forEach { listener -> listener.onDraftCreated() }
        }
    }

    /**
     * Create chatmail group
     */
    fun createChatMailGroup(draft: CmmChatMailGroupDraft): Boolean {
        return sessionService?.createChatMailGroup(draft) ?: false
    }

    fun shareChatMailToNewGroup(
        shareUserIds: List<String>?,
        chatmailId: String?,
        isPrivate: Boolean
    ): Boolean {
        // A null or empty id list or chat mail id is rejected here, before the service is touched.
        if (shareUserIds.isNullOrEmpty() || chatmailId.isNullOrEmpty()) return false
        return sessionService?.shareChatMailToNewGroup(shareUserIds, chatmailId, isPrivate) ?: false
    }

    fun updateChatMailGroup(update: PhoneProtos.CmmChatMailGroupUpdateParam): Boolean {
        return sessionService?.updateChatMailGroup(update) ?: false
    }

    fun getChatMailGroupByGroupId(groupId: String?) =
        sessionService?.getChatMailGroupByGroupId(groupId)

    fun getChatMailSessionByGroupId(groupId: String) =
        sessionService?.getChatMailSessionByGroupId(groupId)

    /**
     * Delete chatmail group, move to trash
     */
    fun deleteChatMailGroups(groupIds: List<String>): Boolean {
        return sessionService?.deleteChatMailGroups(groupIds) ?: false
    }

    fun deleteAllGroup(): Boolean {
        return sessionService?.deleteAllGroup() ?: false
    }

    fun deleteAllTrashGroup(): Boolean {
        return sessionService?.deleteAllTrashGroup() ?: false
    }

    fun recoverChatMailGroups(groupIds: List<String>): Boolean {
        return sessionService?.recoverChatMailGroups(groupIds) ?: false
    }

    fun recoverAllGroup(): Boolean {
        return sessionService?.recoverAllGroup() ?: false
    }

    fun queryChatMailGroupByID(chatmailGroupId: String): String? {
        return sessionService?.queryChatMailGroupByID(chatmailGroupId)
    }

    /**
     * Delete chatmail group, move to trash
     */
    fun deleteChatMailGroup(groupId: String): Boolean {
        return sessionService?.deleteChatMailGroup(groupId) ?: false
    }

    /**
     * Recover deleted chatmail group
     */
    fun recoverChatMailGroup(groupId: String): Boolean {
        return sessionService?.recoverChatMailGroup(groupId) ?: false
    }

    /**
     * Create chatmail session.
     */
    fun createSession(groupId: String): CmmChatMailSession? {
        return sessionService?.createSession(groupId)
    }

    fun validateGroupMembers(jids: List<String>): Boolean {
        return sessionService?.validateGroupMembers(jids) ?: false
    }

    fun queryGroupMember(groupId: String): Boolean {
        return sessionService?.queryGroupMember(groupId) ?: false
    }

    /**
     * Discard draft of chatmail group
     */
    fun discardDraft() {
        // The cache is cleared and listeners are notified even when no session service exists to
        // discard anything.
        sessionService?.discardDraft()
        mDraft = null
        mGroupListeners.forEach { it.onDraftDiscarded() }
    }

    /**
     * Release session
     */
    fun releaseSession(groupId: String) {
        sessionService?.releaseSession(groupId)
    }

    /***
     * Add group listener, can be called multiple times with the same listener
     */
    fun addGroupListener(listener: CmmChatMailGroupListener) {
        // The contains check keeps each listener to one entry, so it receives one callback per
        // event no matter how often it is added.
        if (!mGroupListeners.contains(listener)) {
            mGroupListeners.add(listener)
        }
    }

    /***
     * Add session listener
     */
    fun addSessionListener(listener: CmmChatMailSessionServiceSinkUI.SinkListener) {
        CmmChatMailSessionServiceSinkUI.getInstance().addListener(listener)
    }

    /***
     * Add state listener: it hears the user's phone (PBX) status changes (IPBXModuleListenerUI's
     * onPBXUserStatusChange); adding the same callback again does nothing
     */
    fun addStateListener(callback: StateCallback) {
        if (mStateListeners.containsKey(callback)) {
            return
        }
        // The adapter only translates onPBXUserStatusChange into the callback's onStateChanged;
        // every other module event keeps the adapter's default handling.
        val adapter = object : IPBXModuleListenerUI.ModuleListenerAdapter() {
            override fun onPBXUserStatusChange(status: Int) {
                callback.onStateChanged(status)
            }
        }
        mStateListeners[callback] = adapter
        IPBXModuleListenerUI.getInstance().addListener(adapter)
    }

    /***
     * Remove state listener
     */
    fun removeStateListener(callback: StateCallback) {
        // Removing a callback that was never added finds no adapter and does nothing.
        mStateListeners.remove(callback)?.let { IPBXModuleListenerUI.getInstance().removeListener(it) }
    }

    /***
     * Remove group listener
     */
    fun removeGroupListener(listener: CmmChatMailGroupListener) {
        mGroupListeners.remove(listener)
    }

    /***
     * Remove session listener
     */
    fun removeSessionListener(listener: CmmChatMailSessionServiceSinkUI.SinkListener) {
        CmmChatMailSessionServiceSinkUI.getInstance().removeListener(listener)
    }

    fun notifyGroupChanged(groupId: String) {
        // Listeners are called in the order they were added, on the caller's thread.
        mGroupListeners.forEach {
            it.onGroupChanged(groupId)
        }
    }

    fun notifyGroupRemoved(groupId: String) {
        mGroupListeners.forEach {
            it.onGroupRemoved(groupId)
        }
    }

    fun release() {
        // Sinks are unregistered before all response sinks are destroyed, so the draft-clearing
        // listener is detached first.
        unregisterSinks()
        CmmChatMailResponseSinkUI.getInstance().destroyAllSink()
    }

    fun registerSinks() {
        sessionService?.registerEventSink()
        mMediaFileService?.setEventSink()
        // Until this runs, mResponseListener receives nothing, and the cached draft is not cleared
        // after a successful group draft.
        CmmChatMailResponseSinkUI.getInstance().addListener(mResponseListener)
    }

    fun unregisterSinks() {
        sessionService?.unregisterEventSink()
        mMediaFileService?.removeEventSink()
        CmmChatMailResponseSinkUI.getInstance().removeListener(mResponseListener)
    }

    @Deprecated("Not used")
    fun recoverAllChatMailGroup(): Boolean {
        val service = sessionService
        return service?.recoverAllChatMailGroup() ?: false
    }

    @Deprecated("Not used")
    fun deleteAllChatMailGroup(): Boolean {
        val service = sessionService
        return service?.deleteAllChatMailGroup() ?: false
    }

    @Deprecated("Not used")
    fun deleteAllTrashChatMailGroup(): Boolean {
        val service = sessionService
        return service?.deleteAllTrashChatMailGroup() ?: false
    }
}
