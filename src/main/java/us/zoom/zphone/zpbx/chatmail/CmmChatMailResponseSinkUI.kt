/*
 * Delivers the results of chat mail operations, reported by native code, to registered listeners
 * as typed callbacks. Native code calls a public on...Done method, which wraps a private ...Impl
 * that decodes protobuf bytes or takes plain arguments, derives success by comparing the error
 * code with ERROR_CODE_SUCCESS, and calls the matching method on each entry of mListenerList that
 * implements Listener. The ten native sink handles are created lazily by the get...Sink methods
 * and released by the destroy...Sink methods or destroyAllSink, with 0 meaning that no handle
 * exists. One shared instance comes from getInstance, so every caller shares the same listeners
 * and handles.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

/**
 * Kept from code shrinking because native code calls the on...Done callbacks, and no Kotlin code
 * in the class refers to them.
 */
@Keep
class CmmChatMailResponseSinkUI private constructor() {

    companion object {
        const val TAG = "CmmChatMailResponseSinkUI"
        
        /**
         * Assigned only inside the synchronized block in getInstance, and never set back to null
         * in the code shown.
         */
        private var instance: CmmChatMailResponseSinkUI? = null
        
        @JvmStatic
        fun getInstance(): CmmChatMailResponseSinkUI {
            // Locking on the class object means two threads calling getInstance at the same time
            // cannot both see null and each build an instance.
            synchronized(CmmChatMailResponseSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmChatMailResponseSinkUI()
                }
            }
            // The read happens after the lock is released, but the non-null assertion cannot fail
            // because the block above always leaves a value and nothing clears it.
            return instance!!
        }
    }
    
    // Native handles for each response callback
    private var mMessageDraftSinkHandle: Long = 0L
    /**
     * Every handle uses 0 to mean "not created": get...Sink asks native code for a handle only
     * while the field is 0, and destroy...Sink frees it only when it is nonzero, then writes 0
     * back.
     */
    private var mMessageUpdateSinkHandle: Long = 0L
    private var mGroupUpdateSinkHandle: Long = 0L
    private var mGroupDraftSinkHandle: Long = 0L
    private var mMessageDeleteSinkHandle: Long = 0L
    private var mGroupDeleteSinkHandle: Long = 0L
    private var mGroupMembersValidateSinkHandle: Long = 0L
    private var mQueryGroupMemberSinkHandle: Long = 0L
    private var mGroupRecoverSinkHandle: Long = 0L
    private var mMessageRecoverSinkHandle: Long = 0L

    
    /**
     * Holds EventListener2 entries of any kind, but each dispatch loop casts with as?, so entries
     * that do not implement Listener are skipped without error.
     */
    val mListenerList = ListenerList()
    /**
     * Success is an error code of exactly 1, not 0. For example, errorCode 0 yields success=false
     * and errorCode 1 yields success=true in every handler.
     */
    private val ERROR_CODE_SUCCESS: Int = 1

    
    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs. onGroupUpdated is the exception in shape: it receives no separate error code, only
     * the whole update param, from which success was derived.
     */
    interface Listener : EventListener2 {
        fun onMessageDrafted(success: Boolean, errorCode: Int, message: CmmChatMailMessageBean) {}
        fun onMessageUpdated(success: Boolean, errorCode: Int, message: CmmChatMailMessageBean) {}
        fun onGroupsDeleted(success: Boolean, errorCode: Int, groupIds: List<String>) {}
        fun onGroupQueried(success: Boolean, errorCode: Int, group: ChatMailGroup) {}
        fun onGroupMembersValidated(success: Boolean, errorCode: Int, invalidJids: List<String>) {}
        fun onMessageDeleted(success: Boolean, errorCode: Int, messageId: String) {}
        fun onMessageRecovered(success: Boolean, errorCode: Int, message: CmmChatMailMessageBean) {}
        fun onGroupsRecovered(success: Boolean, errorCode: Int, groups: List<ChatMailGroup>) {}
        fun onGroupDrafted(success: Boolean, errorCode: Int, groupId: String) {}
        fun onGroupUpdated(success: Boolean, updateParam: PhoneProtos.CmmChatMailGroupUpdateParam) {}
    }
    
    /**
     * A concrete, open, member-free base class. Subclasses inherit all the no-op defaults from
     * Listener.
     */
    open class ListenerAdapter : Listener
    
    /**
     * Each init function returns a native handle that is stored in a field. The matching uninit
     * function takes that handle, and the destroy methods ignore its Boolean result.
     */
    private external fun initGroupUpdateSinkImpl(): Long
    private external fun uninitGroupUpdateSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initGroupDraftSinkImpl(): Long
    private external fun uninitGroupDraftSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initMessageDraftSinkImpl(): Long
    private external fun uninitMessageDraftSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initMessageUpdateSinkImpl(): Long
    private external fun uninitMessageUpdateSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initGroupMembersValidateSinkImpl(): Long
    private external fun uninitGroupMembersValidateSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initQueryGroupMemberSinkImpl(): Long
    private external fun uninitQueryGroupMemberSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initGroupDeleteSinkImpl(): Long
    private external fun uninitGroupDeleteSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initMessageDeleteSinkImpl(): Long
    private external fun uninitMessageDeleteSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initGroupRecoverSinkImpl(): Long
    private external fun uninitGroupRecoverSinkImpl(nativeHandle: Long): Boolean
    
    private external fun initMessageRecoverSinkImpl(): Long
    private external fun uninitMessageRecoverSinkImpl(nativeHandle: Long): Boolean
    

    /**
     * Listeners are called only when the bytes are non-empty and parse. Empty data logs a warning,
     * and a parse failure is logged by the catch, so in both cases no listener hears about the
     * update.
     */
    private fun onGroupUpdateDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onGroupUpdateDoneImpl begin")
        try {
            if (data.isNotEmpty()) {
                // parseFrom throws on malformed bytes. The catch below handles that, and control
                // skips the dispatch loop.
                val param = PhoneProtos.CmmChatMailGroupUpdateParam.parseFrom(data)
                val success = param.errorCode == ERROR_CODE_SUCCESS
                Logger2.info(TAG, "GroupUpdate param parsed: errorCode=${param.errorCode}, groupId=${param.groupId}, groupName=${param.groupName}")
                
                // Because this loop sits inside the try, a listener that throws an Exception ends
                // the loop, so later listeners miss the event, and the catch logs it as a parse
                // failure.
                mListenerList.all.forEach {
                    (it as? Listener)?.onGroupUpdated(success, param)
                }
            } else {
                Logger2.warn(TAG, "onGroupUpdateDoneImpl: empty data")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onGroupUpdateDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onGroupUpdateDoneImpl end")
    }
    
    /**
     * The handling of empty and unparseable data matches onGroupUpdateDoneImpl: nothing is
     * dispatched. Listeners receive the raw error code and group id from the response.
     */
    private fun onGroupDraftDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onGroupDraftDoneImpl begin")
        try {
            if (data.isNotEmpty()) {
                val response = PhoneProtos.CmmChatMailGroupDraftResponseProto.parseFrom(data)
                val success = response.errorCode == ERROR_CODE_SUCCESS
                val errorCode = response.errorCode
                val groupId = response.groupId
                Logger2.info(TAG, "GroupDraft response: success=$success, errorCode=$errorCode, groupId=$groupId")
                
                mListenerList.all.forEach {
                    (it as? Listener)?.onGroupDrafted(success, errorCode, groupId)
                }
            } else {
                Logger2.warn(TAG, "onGroupDraftDoneImpl: empty data")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onGroupDraftDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onGroupDraftDoneImpl end")
    }
    
    /**
     * Listeners always get a non-null message bean. When the response carries no message, for
     * instance on a failed draft, a default-constructed CmmChatMailMessageBean is passed instead.
     */
    private fun onMessageDraftDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onMessageDraftDoneImpl begin")
        try {
            if (data.isNotEmpty()) {
                val response = PhoneProtos.CmmChatMailMessageDraftResponseProto.parseFrom(data)
                val success = response.errorCode == ERROR_CODE_SUCCESS
                val errorCode = response.errorCode
                // hasMessage checks whether the field is present, which avoids converting the
                // proto's default message into a bean.
                val message = if (response.hasMessage()) 
                    CmmChatMailMessageBean.fromProto(response.message) 
                    else CmmChatMailMessageBean()
                Logger2.info(TAG, "MessageDraft response: success=$success, errorCode=$errorCode, messageId=${message.id}")
                
                mListenerList.all.forEach {
                    (it as? Listener)?.onMessageDrafted(success, errorCode, message)
                }
            } else {
                Logger2.warn(TAG, "onMessageDraftDoneImpl: empty data")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onMessageDraftDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onMessageDraftDoneImpl end")
    }
    
    /**
     * Follows the pattern of onMessageDraftDoneImpl, but reads the updatedMessage field and falls
     * back to an empty bean when that field is absent.
     */
    private fun onMessageUpdateDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onMessageUpdateDoneImpl begin")
        try {
            if (data.isNotEmpty()) {
                val response = PhoneProtos.CmmChatMailMessageUpdateResponseProto.parseFrom(data)
                val success = response.errorCode == ERROR_CODE_SUCCESS
                val errorCode = response.errorCode
                val message = if (response.hasUpdatedMessage()) 
                    CmmChatMailMessageBean.fromProto(response.updatedMessage) 
                    else CmmChatMailMessageBean()
                Logger2.info(TAG, "MessageUpdate response: success=$success, errorCode=$errorCode, messageId=${message.id}")
                
                mListenerList.all.forEach {
                    (it as? Listener)?.onMessageUpdated(success, errorCode, message)
                }
            } else {
                Logger2.warn(TAG, "onMessageUpdateDoneImpl: empty data")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onMessageUpdateDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onMessageUpdateDoneImpl end")
    }
    
    /**
     * No parsing is done here, and there is no try: a listener exception propagates to
     * onGroupMembersValidateDone, which hands it to the default uncaught exception handler, and
     * the remaining listeners are skipped.
     */
    private fun onGroupMembersValidateDoneImpl(errorCode: Int, invalidJids: List<String>) {
        Logger2.info(TAG, "onGroupMembersValidateDoneImpl begin")
        val success = errorCode == ERROR_CODE_SUCCESS
        mListenerList.all.forEach {
            (it as? Listener)?.onGroupMembersValidated(success, errorCode, invalidJids)
        }
        Logger2.info(TAG, "onGroupMembersValidateDoneImpl end")
    }
    
    /**
     * Unlike the other parsing handlers, this one logs no response details. A missing group field
     * becomes a default-constructed ChatMailGroup, so listeners never receive null.
     */
    private fun onQueryGroupMemberDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onQueryGroupMemberDoneImpl begin")
        try {
            if (data.isNotEmpty()) {
                val response = PhoneProtos.CmmChatMailQueryGroupMemberResponseProto.parseFrom(data)
                val success = response.errorCode == ERROR_CODE_SUCCESS
                val errorCode = response.errorCode
                val group = if (response.hasGroup()) 
                    ChatMailGroup.fromProto(response.group) 
                    else ChatMailGroup()
                
                mListenerList.all.forEach {
                    (it as? Listener)?.onGroupQueried(success, errorCode, group)
                }
            } else {
                Logger2.warn(TAG, "onQueryGroupMemberDoneImpl: empty data")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onQueryGroupMemberDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onQueryGroupMemberDoneImpl end")
    }
    
    /**
     * There is no try block, so a listener exception goes to the public wrapper. A null groupIds
     * from native code reaches listeners as an empty list.
     */
    private fun onGroupDeleteDoneImpl(errorCode: Int, groupIds: List<String>?) {
        Logger2.info(TAG, "onGroupDeleteDoneImpl begin")
        val success = errorCode == ERROR_CODE_SUCCESS
        val safeGroupIds = groupIds ?: emptyList()
        Logger2.info(TAG, "GroupDelete response: success=$success, errorCode=$errorCode, groupIds=$safeGroupIds")
        
        mListenerList.all.forEach {
            (it as? Listener)?.onGroupsDeleted(success, errorCode, safeGroupIds)
        }
        Logger2.info(TAG, "onGroupDeleteDoneImpl end")
    }
    
    private fun onMessageDeleteDoneImpl(errorCode: Int, messageId: String?) {
        Logger2.info(TAG, "onMessageDeleteDoneImpl begin")
        val success = errorCode == ERROR_CODE_SUCCESS
        // A null id from native code is passed on as an empty string, so listener parameters stay
        // non-null.
        val safeMessageId = messageId ?: ""
        Logger2.info(TAG, "MessageDelete response: success=$success, errorCode=$errorCode, messageId=$safeMessageId")
        
        mListenerList.all.forEach {
            (it as? Listener)?.onMessageDeleted(success, errorCode, safeMessageId)
        }
        Logger2.info(TAG, "onMessageDeleteDoneImpl end")
    }
    
    /**
     * Unlike the byte-array handlers above, this one always notifies listeners. If groupsData is
     * null, empty or malformed, they receive an empty list alongside the error code.
     */
    private fun onGroupRecoverDoneImpl(errorCode: Int, groupsData: ByteArray?) {
        Logger2.info(TAG, "onGroupRecoverDoneImpl begin")
        val success = errorCode == ERROR_CODE_SUCCESS
        var groups: List<ChatMailGroup> = emptyList()
        
        // The null check guards the native argument, and the isNotEmpty check avoids parsing zero
        // bytes.
        if (groupsData != null && groupsData.isNotEmpty()) {
            try {
                val groupsProto = PhoneProtos.CmmChatMailGroupProtoList.parseFrom(groupsData)
                val parsedGroups = mutableListOf<ChatMailGroup>()
                for (groupProto in groupsProto.groupsList) {
                    val group = ChatMailGroup.fromProto(groupProto)
                    parsedGroups.add(group)
                }
                // groups is replaced only after every entry converts. If, say, the second of three
                // protos makes fromProto throw, the partial list is dropped and listeners get an
                // empty list.
                groups = parsedGroups
            } catch (e: Exception) {
                Logger2.error(TAG, "onGroupRecoverDoneImpl: parse proto failed", e)
            }
        }
        
        Logger2.info(TAG, "GroupRecover response: success=$success, errorCode=$errorCode, groupCount=${groups.size}")
        
        mListenerList.all.forEach {
            (it as? Listener)?.onGroupsRecovered(success, errorCode, groups)
        }
        Logger2.info(TAG, "onGroupRecoverDoneImpl end")
    }
    
    /**
     * messageId is used only in the log line. Listeners receive just the success flag, the error
     * code and the parsed message, which is a default bean when messageData is null, empty or
     * unparseable.
     */
    private fun onMessageRecoverDoneImpl(errorCode: Int, messageId: String?, messageData: ByteArray?) {
        Logger2.info(TAG, "onMessageRecoverDoneImpl begin")
        val success = errorCode == ERROR_CODE_SUCCESS
        var message = CmmChatMailMessageBean()
        
        if (messageData != null && messageData.isNotEmpty()) {
            try {
                val messageProto = PhoneProtos.CmmChatMailMessageProto.parseFrom(messageData)
                // message is overwritten only when both the parse and the conversion succeed, so
                // the default bean remains on failure.
                message = CmmChatMailMessageBean.fromProto(messageProto)
            } catch (e: Exception) {
                Logger2.error(TAG, "onMessageRecoverDoneImpl: parse proto failed", e)
            }
        }
        
        Logger2.info(TAG, "MessageRecover response: success=$success, errorCode=$errorCode, messageId=$messageId")
        
        mListenerList.all.forEach {
            (it as? Listener)?.onMessageRecovered(success, errorCode, message)
        }
        Logger2.info(TAG, "onMessageRecoverDoneImpl end")
    }
    
    // Callbacks invoked from native code; any failure is handed to the default uncaught exception handler.
    fun onGroupDeleteDone(errorCode: Int, groupIds: List<String>?) {
        // Catching Throwable, which includes Errors, stops any failure from unwinding back into
        // the native caller. If no default handler is installed, the ?. call drops the throwable
        // silently.
        try {
            onGroupDeleteDoneImpl(errorCode, groupIds)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    /**
     * The same wrapping is used by every public callback below. Only the argument shapes differ:
     * raw proto bytes here, versus error code and list arguments elsewhere.
     */
    fun onGroupDraftDone(data: ByteArray) {
        try {
            onGroupDraftDoneImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    /**
     * invalidJids is declared non-null here, whereas the delete and recover callbacks accept
     * nullable arguments and substitute empty values.
     */
    fun onGroupMembersValidateDone(errorCode: Int, invalidJids: List<String>) {
        try {
            onGroupMembersValidateDoneImpl(errorCode, invalidJids)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onGroupRecoverDone(errorCode: Int, groupsData: ByteArray?) {
        try {
            onGroupRecoverDoneImpl(errorCode, groupsData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onGroupUpdateDone(data: ByteArray) {
        try {
            onGroupUpdateDoneImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onMessageDeleteDone(errorCode: Int, messageId: String?) {
        try {
            onMessageDeleteDoneImpl(errorCode, messageId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onMessageDraftDone(data: ByteArray) {
        try {
            onMessageDraftDoneImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    /**
     * The three arguments are forwarded unchanged. The null handling for messageId and messageData
     * happens in onMessageRecoverDoneImpl.
     */
    fun onMessageRecoverDone(errorCode: Int, messageId: String?, messageData: ByteArray?) {
        try {
            onMessageRecoverDoneImpl(errorCode, messageId, messageData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onMessageUpdateDone(data: ByteArray) {
        try {
            onMessageUpdateDoneImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    fun onQueryGroupMemberDone(data: ByteArray) {
        try {
            onQueryGroupMemberDoneImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
    /**
     * The handle is created on the first call and cached afterwards. If native code returns 0, the
     * field stays 0 and the next call tries the native init again.
     */
    fun getGroupUpdateSink(): Long {
        if (mGroupUpdateSinkHandle == 0L) {
            mGroupUpdateSinkHandle = initGroupUpdateSinkImpl()
        }
        return mGroupUpdateSinkHandle
    }
    
    /**
     * Does nothing when no handle exists. Resetting the field to 0 means a later
     * getGroupUpdateSink creates a fresh handle rather than returning a freed one.
     */
    fun destroyGroupUpdateSink() {
        if (mGroupUpdateSinkHandle != 0L) {
            uninitGroupUpdateSinkImpl(mGroupUpdateSinkHandle)
            mGroupUpdateSinkHandle = 0L
        }
    }
    
    /**
     * Works like getGroupUpdateSink, creating the group draft handle once and returning the cached
     * value after that.
     */
    fun getGroupDraftSink(): Long {
        if (mGroupDraftSinkHandle == 0L) {
            mGroupDraftSinkHandle = initGroupDraftSinkImpl()
        }
        return mGroupDraftSinkHandle
    }
    
    /**
     * Frees the group draft handle at most once per creation, because the field is zeroed right
     * after the native call.
     */
    fun destroyGroupDraftSink() {
        if (mGroupDraftSinkHandle != 0L) {
            uninitGroupDraftSinkImpl(mGroupDraftSinkHandle)
            mGroupDraftSinkHandle = 0L
        }
    }
    
    /**
     * Creates the message draft handle lazily. A 0 result leaves the field unset, so the next call
     * retries.
     */
    fun getMessageDraftSink(): Long {
        if (mMessageDraftSinkHandle == 0L) {
            mMessageDraftSinkHandle = initMessageDraftSinkImpl()
        }
        return mMessageDraftSinkHandle
    }
    
    fun destroyMessageDraftSink() {
        if (mMessageDraftSinkHandle != 0L) {
            uninitMessageDraftSinkImpl(mMessageDraftSinkHandle)
            mMessageDraftSinkHandle = 0L
        }
    }
    
    /**
     * Creates the message update handle lazily, following the same 0-means-absent rule as the
     * other sinks.
     */
    fun getMessageUpdateSink(): Long {
        if (mMessageUpdateSinkHandle == 0L) {
            mMessageUpdateSinkHandle = initMessageUpdateSinkImpl()
        }
        return mMessageUpdateSinkHandle
    }
    
    fun destroyMessageUpdateSink() {
        if (mMessageUpdateSinkHandle != 0L) {
            uninitMessageUpdateSinkImpl(mMessageUpdateSinkHandle)
            mMessageUpdateSinkHandle = 0L
        }
    }
    
    /**
     * Creates the group member validation handle lazily and caches it in
     * mGroupMembersValidateSinkHandle.
     */
    fun getGroupMembersValidateSink(): Long {
        if (mGroupMembersValidateSinkHandle == 0L) {
            mGroupMembersValidateSinkHandle = initGroupMembersValidateSinkImpl()
        }
        return mGroupMembersValidateSinkHandle
    }
    
    fun destroyGroupMembersValidateSink() {
        if (mGroupMembersValidateSinkHandle != 0L) {
            uninitGroupMembersValidateSinkImpl(mGroupMembersValidateSinkHandle)
            mGroupMembersValidateSinkHandle = 0L
        }
    }
    
    /**
     * Creates the group member query handle lazily and caches it in mQueryGroupMemberSinkHandle.
     */
    fun getQueryGroupMemberSink(): Long {
        if (mQueryGroupMemberSinkHandle == 0L) {
            mQueryGroupMemberSinkHandle = initQueryGroupMemberSinkImpl()
        }
        return mQueryGroupMemberSinkHandle
    }
    
    fun destroyQueryGroupMemberSink() {
        if (mQueryGroupMemberSinkHandle != 0L) {
            uninitQueryGroupMemberSinkImpl(mQueryGroupMemberSinkHandle)
            mQueryGroupMemberSinkHandle = 0L
        }
    }
    
    /**
     * Creates the group delete handle lazily, and destroyGroupDeleteSink releases it.
     */
    fun getGroupDeleteSink(): Long {
        if (mGroupDeleteSinkHandle == 0L) {
            mGroupDeleteSinkHandle = initGroupDeleteSinkImpl()
        }
        return mGroupDeleteSinkHandle
    }
    
    fun destroyGroupDeleteSink() {
        if (mGroupDeleteSinkHandle != 0L) {
            uninitGroupDeleteSinkImpl(mGroupDeleteSinkHandle)
            mGroupDeleteSinkHandle = 0L
        }
    }
    
    /**
     * Creates the message delete handle lazily, and destroyMessageDeleteSink releases it.
     */
    fun getMessageDeleteSink(): Long {
        if (mMessageDeleteSinkHandle == 0L) {
            mMessageDeleteSinkHandle = initMessageDeleteSinkImpl()
        }
        return mMessageDeleteSinkHandle
    }
    
    fun destroyMessageDeleteSink() {
        if (mMessageDeleteSinkHandle != 0L) {
            uninitMessageDeleteSinkImpl(mMessageDeleteSinkHandle)
            mMessageDeleteSinkHandle = 0L
        }
    }
    
    /**
     * Creates the group recover handle lazily, and destroyGroupRecoverSink releases it.
     */
    fun getGroupRecoverSink(): Long {
        if (mGroupRecoverSinkHandle == 0L) {
            mGroupRecoverSinkHandle = initGroupRecoverSinkImpl()
        }
        return mGroupRecoverSinkHandle
    }
    
    fun destroyGroupRecoverSink() {
        if (mGroupRecoverSinkHandle != 0L) {
            uninitGroupRecoverSinkImpl(mGroupRecoverSinkHandle)
            mGroupRecoverSinkHandle = 0L
        }
    }
    
    /**
     * Creates the message recover handle lazily, and destroyMessageRecoverSink releases it.
     */
    fun getMessageRecoverSink(): Long {
        if (mMessageRecoverSinkHandle == 0L) {
            mMessageRecoverSinkHandle = initMessageRecoverSinkImpl()
        }
        return mMessageRecoverSinkHandle
    }
    
    /**
     * Like the other destroy methods, this ignores the native Boolean result and always zeroes the
     * field once the call returns.
     */
    fun destroyMessageRecoverSink() {
        if (mMessageRecoverSinkHandle != 0L) {
            uninitMessageRecoverSinkImpl(mMessageRecoverSinkHandle)
            mMessageRecoverSinkHandle = 0L
        }
    }
    
    /**
     * A null listener is ignored. Any EventListener2 is accepted, but it receives events only if
     * it also implements Listener, because dispatch uses as? Listener.
     */
    fun addListener(listener: EventListener2?) {
        if (listener == null) return
        mListenerList.add(listener)
    }
    
    /**
     * A null argument is ignored, and anything else is passed to ListenerList.remove as is.
     */
    fun removeListener(listener: EventListener2?) {
        if (listener == null) return
        mListenerList.remove(listener)
    }
    
    /**
     * Empties the listener list only. All native sink handles stay alive until they are destroyed
     * separately.
     */
    fun clearListener() {
        mListenerList.clear()
    }
    
    /**
     * Releases all ten handles, each skipped if already 0, so a second call does nothing.
     * Registered listeners are kept, and later get...Sink calls create new handles.
     */
    fun destroyAllSink() {
        destroyGroupUpdateSink()
        destroyGroupDraftSink()
        destroyMessageDraftSink()
        destroyMessageUpdateSink()
        destroyGroupMembersValidateSink()
        destroyQueryGroupMemberSink()
        destroyGroupDeleteSink()
        destroyMessageDeleteSink()
        destroyGroupRecoverSink()
        destroyMessageRecoverSink()
    }

}
