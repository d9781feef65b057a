/*
 * Relays chat-mail session events into registered UI listeners. Each public On* method logs the
 * event and calls its private *Impl counterpart inside a Throwable catch that hands failures to
 * the thread's default uncaught-exception handler. Events that carry protobuf bytes are parsed
 * into typed protos in the *Impl methods before dispatch; null or zero-length bytes give listeners
 * null instead of a parsed list. Each *Impl walks the shared listener collection and calls only
 * entries that implement SinkListener. The class has a single instance, created lazily by
 * getInstance, and a native handle that nativeInit creates and nativeUninit releases.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CmmChatMailGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmGroupMemberNotificationListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmGroupMemberNotificationProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmGroupNotificationListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmGroupNotificationProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmReceiveNewChatMailNotifyParamListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmReceiveNewChatMailNotifyParamProto
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class CmmChatMailSessionServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    /**
     * Callback contract for UI code; every method is reached from the matching *Impl dispatcher,
     * and the proto-typed parameters are null whenever the incoming bytes were null or empty.
     */
    interface SinkListener : EventListener2 {
        fun onAllDraftLoaded()

        /**
         * Both flags are forwarded exactly as received from OnAllGroupDeleted, without
         * interpretation here.
         */
        fun onAllGroupDeleted(
            success: Boolean,
            trash: Boolean
        )

        fun onAllGroupRecovered(success: Boolean)

        fun onChatMailGroupDeleted(groupIds: List<String>)

        /**
         * Receives the notificationsList of the parsed member-notification list, or null when no
         * bytes arrived; never called when parsing throws.
         */
        fun onChatMailGroupMemberUpdated(notifications: List<CmmGroupMemberNotificationProto>?)

        fun onChatMailGroupRecovered(groupIds: List<String>)

        /**
         * Receives the parsed group notifications, or null for missing bytes; skipped entirely if
         * parsing fails.
         */
        fun onChatMailGroupUpdated(notifications: List<CmmGroupNotificationProto>?)

        fun onChatMailUnreadCountUpdated(unreadCount: Int)

        /**
         * success is passed through independently of the payload, so a call may carry success true
         * with null notifications if the bytes were empty.
         */
        fun onFullSyncFinished(
            success: Boolean,
            notifications: List<CmmGroupNotificationProto>?
        )

        /**
         * Same contract as onFullSyncFinished, fed by the separate trash entry point
         * OnFullSyncFinished_Trash.
         */
        fun onFullSyncFinishedTrash(
            success: Boolean,
            notifications: List<CmmGroupNotificationProto>?
        )

        /**
         * Unlike most proto callbacks, this one is also delivered when parsing fails, with group
         * null; reqId is passed through untouched so callers can match it to their request.
         */
        fun onQueryChatMailGroupById(
            success: Boolean,
            reqId: String?,
            group: CmmChatMailGroupProto?
        )

        /**
         * Receives paramsList from the parsed list proto, or null when the bytes were null or
         * empty.
         */
        fun onReceiveNewChatmailNotification(notifications: List<CmmReceiveNewChatMailNotifyParamProto>?)

        fun onSessionServiceUnload()

        /**
         * Also delivered after a parse failure with group null, so listeners must handle success
         * true together with a null group.
         */
        fun onShareChatMailToNewGroup(
            success: Boolean,
            group: CmmChatMailGroupProto?,
            sharedChatmailId: String?,
            errorMessage: String?
        )
    }
    /**
     * No-op implementation of every callback, so a subclass overrides only the events it handles.
     */
    @StabilityInferred(parameters = 1)
    open class EmptyListener : CmmChatMailSessionServiceSinkUI.SinkListener {
        override fun onAllDraftLoaded() {
        }

        override fun onAllGroupDeleted(
            success: Boolean,
            trash: Boolean
        ) {
        }

        override fun onAllGroupRecovered(success: Boolean) {
        }

        override fun onChatMailGroupDeleted(groupIds: List<String>) {
        }

        override fun onChatMailGroupMemberUpdated(notifications: List<CmmGroupMemberNotificationProto>?) {
        }

        override fun onChatMailGroupRecovered(groupIds: List<String>) {
        }

        override fun onChatMailGroupUpdated(notifications: List<CmmGroupNotificationProto>?) {
        }

        override fun onChatMailUnreadCountUpdated(unreadCount: Int) {
        }

        override fun onFullSyncFinished(
            success: Boolean,
            notifications: List<CmmGroupNotificationProto>?
        ) {
        }

        override fun onFullSyncFinishedTrash(
            success: Boolean,
            notifications: List<CmmGroupNotificationProto>?
        ) {
        }

        override fun onQueryChatMailGroupById(
            success: Boolean,
            reqId: String?,
            group: CmmChatMailGroupProto?
        ) {
        }

        override fun onReceiveNewChatmailNotification(notifications: List<CmmReceiveNewChatMailNotifyParamProto>?) {
        }

        override fun onSessionServiceUnload() {
        }

        override fun onShareChatMailToNewGroup(
            success: Boolean,
            group: CmmChatMailGroupProto?,
            sharedChatmailId: String?,
            errorMessage: String?
        ) {
        }
    }

    /**
     * Logs begin and end around the dispatch loop; registered entries that do not implement
     * SinkListener are skipped silently.
     */
    private fun OnAllDraftLoadedImpl() {
        Logger2.info(TAG, "OnAllDraftLoadedImpl begin")

        // The listener collection is read fresh on every dispatch, so a listener added before this
        // call is included.
        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onAllDraftLoaded()
            }
        }

        Logger2.info(TAG, "OnAllDraftLoadedImpl end")
    }

    /**
     * Dispatch without any parsing; the wrapper OnAllGroupDeleted has already logged the same
     * flags once.
     */
    private fun OnAllGroupDeletedImpl(
        success: Boolean,
        trash: Boolean
    ) {
        Logger2.info(
            TAG,
            "OnAllGroupDeletedImpl begin success: " + success + ", trash: " + trash
        )

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onAllGroupDeleted(success, trash)
            }
        }

        Logger2.info(TAG, "OnAllGroupDeletedImpl end")
    }

    /**
     * Forwards the single success flag to each SinkListener in the order getAll returns them.
     */
    private fun OnAllGroupRecoveredImpl(success: Boolean) {
        Logger2.info(TAG, "OnAllGroupRecoveredImpl begin success: " + success)

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onAllGroupRecovered(success)
            }
        }

        Logger2.info(TAG, "OnAllGroupRecoveredImpl end")
    }

    /**
     * groupIds is non-null by type and is handed to every listener as the same list object.
     */
    private fun OnChatMailGroupDeletedImpl(groupIds: List<String>) {
        Logger2.info(TAG, "OnChatMailGroupDeletedImpl begin")

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onChatMailGroupDeleted(groupIds)
            }
        }

        Logger2.info(TAG, "OnChatMailGroupDeletedImpl end")
    }

    /**
     * Parse-then-dispatch pattern shared by every bytes-carrying event: decode once, then hand the
     * same result to all listeners.
     */
    private fun OnChatMailGroupMemberUpdatedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnChatMailGroupMemberUpdatedImpl begin")

        try {
            // Example: data of 0 bytes takes the else branch, logs a warning and leaves
            // notifications null, so listeners get null rather than an empty list.
            val notifications = if (data != null && data.isNotEmpty()) {
                CmmGroupMemberNotificationListProto.parseFrom(data)
            } else {
                Logger2.warn(
                    TAG,
                    "OnChatMailGroupMemberUpdatedImpl: empty data"
                )
                null
            }

            // The loop sits inside the try, so an exception thrown by a listener is caught below
            // as well and ends the loop at that listener.
            val listeners = mListenerList.getAll()
            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onChatMailGroupMemberUpdated(notifications?.notificationsList)
                }
            }
        } catch (e: Exception) {
            // Logged as a parse failure whether the exception came from parseFrom or from a
            // listener; no listener is notified after a parse failure here.
            Logger2.error(
                TAG,
                "OnChatMailGroupMemberUpdatedImpl: parse proto failed",
                e
            )
        }

        Logger2.info(TAG, "OnChatMailGroupMemberUpdatedImpl end")
    }

    private fun OnChatMailGroupRecoveredImpl(groupIds: List<String>) {
        Logger2.info(TAG, "OnChatMailGroupRecoveredImpl begin")

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onChatMailGroupRecovered(groupIds)
            }
        }

        Logger2.info(TAG, "OnChatMailGroupRecoveredImpl end")
    }

    /**
     * Same decode flow as the member update, but with CmmGroupNotificationListProto and the
     * onChatMailGroupUpdated callback.
     */
    private fun OnChatMailGroupUpdatedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnChatMailGroupUpdatedImpl begin")

        try {
            // A null or zero-length array skips parsing and yields null notifications.
            val notifications = if (data != null && data.isNotEmpty()) {
                CmmGroupNotificationListProto.parseFrom(data)
            } else {
                Logger2.warn(TAG, "OnChatMailGroupUpdatedImpl: empty data")
                null
            }

            val listeners = mListenerList.getAll()
            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener?) {
                    listener.onChatMailGroupUpdated(notifications?.notificationsList)
                }
            }
        } catch (e: Exception) {
            // On failure nothing further is dispatched; only the error and the end marker are
            // logged.
            Logger2.error(
                TAG,
                "OnChatMailGroupUpdatedImpl: parse proto failed",
                e
            )
        }

        Logger2.info(TAG, "OnChatMailGroupUpdatedImpl end")
    }

    /**
     * The count is forwarded unchanged; no range check is made, so any Int, including zero or
     * negative, reaches listeners.
     */
    private fun OnChatMailUnreadCountUpdatedImpl(unreadCount: Int) {
        Logger2.info(
            TAG,
            "OnChatMailUnreadCountUpdatedImpl begin unreadCount: " + unreadCount
        )

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onChatMailUnreadCountUpdated(unreadCount)
            }
        }

        Logger2.info(TAG, "OnChatMailUnreadCountUpdatedImpl end")
    }

    /**
     * Parses with the same list proto as group updates, but delivers through onFullSyncFinished
     * together with the success flag.
     */
    private fun OnFullSyncFinishedImpl(success: Boolean, data: ByteArray?) {
        Logger2.info(TAG, "OnFullSyncFinishedImpl begin success: " + success)

        try {
            // Empty bytes do not change success: success true with 0 bytes reaches listeners as
            // (true, null).
            val notifications = if (data != null && data.isNotEmpty()) {
                CmmGroupNotificationListProto.parseFrom(data)
            } else {
                Logger2.warn(TAG, "OnFullSyncFinishedImpl: empty data")
                null
            }

            val listeners = mListenerList.getAll()

            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onFullSyncFinished(success, notifications?.notificationsList)
                }
            }
        } catch (e: Exception) {
            // A parse exception drops the event for all listeners, including the success flag.
            Logger2.error(
                TAG,
                "OnFullSyncFinishedImpl: parse proto failed",
                e
            )
        }

        Logger2.info(TAG, "OnFullSyncFinishedImpl end")
    }

    /**
     * Mirror of OnFullSyncFinishedImpl that targets onFullSyncFinishedTrash; the two paths share
     * no state.
     */
    private fun OnFullSyncFinished_TrashImpl(success: Boolean, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnFullSyncFinished_TrashImpl begin success: " + success
        )

        try {
            // Same null-or-empty rule: bytes absent means notifications null.
            val notifications = if (data != null && data.isNotEmpty()) {
                CmmGroupNotificationListProto.parseFrom(data)
            } else {
                Logger2.warn(
                    TAG,
                    "OnFullSyncFinished_TrashImpl: empty data"
                )
                null
            }

            val listeners = mListenerList.getAll()

            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onFullSyncFinishedTrash(success, notifications?.notificationsList)
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "OnFullSyncFinished_TrashImpl: parse proto failed",
                e
            )
        }

        Logger2.info(TAG, "OnFullSyncFinished_TrashImpl end")
    }

    /**
     * Decodes a single group rather than a list, and unlike the list events still notifies
     * listeners when decoding fails.
     */
    private fun OnQueryChatMailGroupByIDImpl(success: Boolean, reqId: String?, groupData: ByteArray?) {
        Logger2.info(
            TAG,
            "OnQueryChatMailGroupByIDImpl begin success: " + success + ", reqId: " + reqId
        )

        try {
            // The parsed group id is logged before dispatch, so a logged id means parsing
            // succeeded even if a listener later threw.
            val group = if (groupData != null && groupData.isNotEmpty()) {
                val chatMailGroupProto = CmmChatMailGroupProto.parseFrom(groupData)
                Logger2.info(
                    TAG,
                    "OnQueryChatMailGroupByIDImpl parsed group id: " + chatMailGroupProto.id
                )
                chatMailGroupProto
            } else {
                Logger2.warn(
                    TAG,
                    "OnQueryChatMailGroupByIDImpl: empty group data"
                )
                null
            }

            // Listeners get the parsed group or null for empty bytes; success and reqId go through
            // unchanged in both cases.
            val listeners = mListenerList.getAll()

            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onQueryChatMailGroupById(success, reqId, group)
                }
            }
        } catch (e: Exception) {
            // This catch also covers exceptions thrown by listeners in the loop above, after which
            // the null-group loop below runs over the whole collection.
            Logger2.error(
                TAG,
                "OnQueryChatMailGroupByIDImpl: parse proto failed",
                e
            )

            // Even if parsing failed, notify listeners without a group
            val listeners = mListenerList.getAll()
            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onQueryChatMailGroupById(success, reqId, null)
                }
            }
        }

        Logger2.info(TAG, "OnQueryChatMailGroupByIDImpl end")
    }

    /**
     * The list proto exposes its entries as paramsList, which is what listeners receive.
     */
    private fun OnReceiveNewChatmailNotificationImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnReceiveNewChatmailNotificationImpl begin")

        try {
            // Zero-length or null data yields null, so onReceiveNewChatmailNotification gets null
            // instead of an empty list.
            val notifications = if (data != null && data.isNotEmpty()) {
                CmmReceiveNewChatMailNotifyParamListProto.parseFrom(data)
            } else {
                Logger2.warn(
                    TAG,
                    "OnReceiveNewChatmailNotificationImpl: empty data"
                )
                null
            }

            val listeners = mListenerList.getAll()

            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onReceiveNewChatmailNotification(notifications?.paramsList)
                }
            }
        } catch (e: Exception) {
            // On parse failure this event is not delivered to any listener.
            Logger2.error(
                TAG,
                "OnReceiveNewChatmailNotificationImpl: parse proto failed",
                e
            )
        }

        Logger2.info(TAG, "OnReceiveNewChatmailNotificationImpl end")
    }

    /**
     * Dispatch-only; the native handle is not touched here, release happens only through
     * nativeUninit.
     */
    private fun OnSessionServiceUnloadImpl() {
        Logger2.info(TAG, "OnSessionServiceUnloadImpl begin")

        val listeners = mListenerList.getAll()

        for (listener in listeners) {
            if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                listener.onSessionServiceUnload()
            }
        }

        Logger2.info(TAG, "OnSessionServiceUnloadImpl end")
    }

    /**
     * Same shape as the group query: decode one group, dispatch, and on failure dispatch again
     * with a null group.
     */
    private fun OnShareChatMailToNewGroupImpl(
        success: Boolean,
        groupData: ByteArray?,
        sharedChatmailId: String?,
        errorMessage: String?
    ) {
        // sharedChatmailId and errorMessage are logged and passed on as received, with no parsing
        // or null checks.
        Logger2.info(
            TAG,
            "OnShareChatMailToNewGroupImpl begin success: " + success + ", sharedChatmailId: " + sharedChatmailId + ", errorMessage: " + errorMessage
        )

        try {
            // Example: success true with an empty groupData reaches listeners as (true, null,
            // sharedChatmailId, errorMessage).
            val group = if (groupData != null && groupData.isNotEmpty()) {
                val chatMailGroupProto = CmmChatMailGroupProto.parseFrom(groupData)
                Logger2.info(
                    TAG,
                    "OnShareChatMailToNewGroupImpl parsed group id: " + chatMailGroupProto.id
                )
                chatMailGroupProto
            } else {
                Logger2.warn(
                    TAG,
                    "OnShareChatMailToNewGroupImpl: empty group data"
                )
                null
            }

            val listeners = mListenerList.getAll()

            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onShareChatMailToNewGroup(success, group, sharedChatmailId, errorMessage)
                }
            }
        } catch (e: Exception) {
            // As with the query handler, a listener exception also lands here and triggers the
            // fallback loop.
            Logger2.error(
                TAG,
                "OnShareChatMailToNewGroupImpl: parse proto failed",
                e
            )

            // Even if parsing failed, notify listeners without a group
            val listeners = mListenerList.getAll()
            for (listener in listeners) {
                if (listener is CmmChatMailSessionServiceSinkUI.SinkListener) {
                    listener.onShareChatMailToNewGroup(success, null, sharedChatmailId, errorMessage)
                }
            }
        }

        Logger2.info(TAG, "OnShareChatMailToNewGroupImpl end")
    }

    /**
     * Native constructor; the returned Long is the handle later passed to nativeUninitImpl.
     */
    private external fun nativeInitImpl(): Long

    /**
     * Native release that takes the previously created handle.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Public entry points pair with *Impl methods; this wrapper logs once, then the Impl logs its
     * own begin and end.
     */
    fun OnAllDraftLoaded() {
        try {
            Logger2.info(TAG, "OnAllDraftLoaded")
            OnAllDraftLoadedImpl()
        } catch (t: Throwable) {
            // Any Throwable, including Errors, is routed to the default handler when one is set;
            // with no handler installed it is silently dropped and the caller sees a normal
            // return.
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Flags are logged here and again in the Impl, so each delivery produces two log lines with
     * the values.
     */
    fun OnAllGroupDeleted(success: Boolean, trash: Boolean) {
        try {
            Logger2.info(
                TAG,
                "OnAllGroupDeleted success: " + success + ", trash: " + trash
            )
            OnAllGroupDeletedImpl(success, trash)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Same wrapper pattern; failures never propagate to the caller.
     */
    fun OnAllGroupRecovered(success: Boolean) {
        try {
            Logger2.info(TAG, "OnAllGroupRecovered success: " + success)
            OnAllGroupRecoveredImpl(success)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * The group id list is not logged, only the event name.
     */
    fun OnChatMailGroupDeleted(groupIds: List<String>) {
        try {
            Logger2.info(TAG, "OnChatMailGroupDeleted")
            OnChatMailGroupDeletedImpl(groupIds)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Raw bytes are forwarded untouched; decoding and the empty-data check happen in the Impl.
     */
    fun OnChatMailGroupMemberUpdated(data: ByteArray?) {
        try {
            Logger2.info(
                TAG,
                "OnChatMailGroupMemberUpdated"
            )
            OnChatMailGroupMemberUpdatedImpl(data)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Wrapper over the recovered-groups dispatch with the same Throwable routing.
     */
    fun OnChatMailGroupRecovered(groupIds: List<String>) {
        try {
            Logger2.info(TAG, "OnChatMailGroupRecovered")
            OnChatMailGroupRecoveredImpl(groupIds)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Only the event name is logged; payload handling is left to OnChatMailGroupUpdatedImpl.
     */
    fun OnChatMailGroupUpdated(data: ByteArray?) {
        try {
            Logger2.info(TAG, "OnChatMailGroupUpdated")
            OnChatMailGroupUpdatedImpl(data)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * The count appears in the log here and again at the Impl's begin line.
     */
    fun OnChatMailUnreadCountUpdated(unreadCount: Int) {
        try {
            Logger2.info(
                TAG,
                "OnChatMailUnreadCountUpdated unreadCount: " + unreadCount
            )
            OnChatMailUnreadCountUpdatedImpl(unreadCount)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Entry for the main full sync; the trash sync arrives separately through
     * OnFullSyncFinished_Trash.
     */
    fun OnFullSyncFinished(success: Boolean, data: ByteArray?) {
        try {
            Logger2.info(TAG, "OnFullSyncFinished success: " + success)
            OnFullSyncFinishedImpl(success, data)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Trash counterpart of OnFullSyncFinished, routed to onFullSyncFinishedTrash.
     */
    fun OnFullSyncFinished_Trash(success: Boolean, data: ByteArray?) {
        try {
            Logger2.info(
                TAG,
                "OnFullSyncFinished_Trash success: " + success
            )
            OnFullSyncFinished_TrashImpl(success, data)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * reqId is logged here so a request can be traced from entry to listener delivery.
     */
    fun OnQueryChatMailGroupByID(success: Boolean, reqId: String?, groupData: ByteArray?) {
        try {
            Logger2.info(
                TAG,
                "OnQueryChatMailGroupByID success: " + success + ", reqId: " + reqId
            )
            OnQueryChatMailGroupByIDImpl(success, reqId, groupData)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Payload decoding and the null check for new-mail bytes happen in the Impl.
     */
    fun OnReceiveNewChatmailNotification(data: ByteArray?) {
        try {
            Logger2.info(
                TAG,
                "OnReceiveNewChatmailNotification"
            )
            OnReceiveNewChatmailNotificationImpl(data)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Carries no payload, so the only failure path is a listener exception.
     */
    fun OnSessionServiceUnload() {
        try {
            Logger2.info(TAG, "OnSessionServiceUnload")
            OnSessionServiceUnloadImpl()
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Logs all string arguments before delegating; groupData is decoded only in the Impl.
     */
    fun OnShareChatMailToNewGroup(
        success: Boolean,
        groupData: ByteArray?,
        sharedChatmailId: String?,
        errorMessage: String?
    ) {
        try {
            Logger2.info(
                TAG,
                "OnShareChatMailToNewGroup success: " + success + ", sharedChatmailId: " + sharedChatmailId + ", errorMessage: " + errorMessage
            )
            OnShareChatMailToNewGroupImpl(success, groupData, sharedChatmailId, errorMessage)
        } catch (t: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    t
                )
            }
        }
    }

    /**
     * Delegates straight to the native constructor and returns its handle.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases native state only when initialized() reports true, so calling it when not
     * initialized does nothing.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Clearing the stored handle after release keeps the old value from being passed to
            // native code again through this field.
            mNativeHandler = 0L
        }
    }

    /**
     * Holds the shared tag and the lazily created single instance.
     */
    companion object {
        /**
         * Shared log tag used by every log call in the class.
         */
        const val TAG: String = "CmmChatMailSessionServiceSinkUI"

        /**
         * Null until the first getInstance call; never reset by the code here.
         */
        private var instance: CmmChatMailSessionServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmChatMailSessionServiceSinkUI {
            // Creation happens under the class lock, so concurrent first calls create at most one
            // instance.
            synchronized(CmmChatMailSessionServiceSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmChatMailSessionServiceSinkUI()
                }
            }
            // By this point instance has been assigned either earlier or in the block above, so
            // the non-null assertion holds.
            return instance!!
        }
    }
}
