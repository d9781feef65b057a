/*
 * Keeps an in-memory voicemail list for a screen in step with MitelVoicemailServiceHelper and its
 * listener singletons, and exposes it as LiveData together with filter menu items and a
 * fetch-status flag. When the owning lifecycle is created, it registers two listeners and loads
 * the helper's cached list. If the cache is empty, it records a pending fetch instead. Each server
 * callback is first checked against the current mailbox (default or unread-filtered), then patches
 * the list in place by position, and reloads everything when position and message id disagree.
 * Every post hands observers the same ArrayList instance.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailListControllerUniversalListenerUI
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailServiceListenerUI
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailServiceHelper

class MitelVoicemailViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Forced at construction by the next line, so it is effectively eager. All mutation paths edit
     * this one list and post it by reference.
     */
    private val messagesLazy = lazy { ArrayList<MitelVoicemailMessageBean>() }
    private val mutableMessages = MutableLiveData<List<MitelVoicemailMessageBean>>(messagesLazy.value)
    val messages: LiveData<List<MitelVoicemailMessageBean>> = mutableMessages
    /**
     * Built once at construction and reused as-is by refreshFilterMenuItems. It is empty when
     * there is no application context.
     */
    private val filterMenuItemsLazy = lazy { buildFilterMenuItems() }
    private val mutableFilterMenuItems = MutableLiveData(filterMenuItemsLazy.value)
    val filterMenuItems: LiveData<List<MitelVoicemailFilterMenuItem>> = mutableFilterMenuItems
    /**
     * Starts true. It is set false only when a page fetch fails, and set back to true by each
     * reload that uses the cache or starts a fetch.
     */
    private val mutableFetchSuccess = MutableLiveData(true)
    val fetchSuccess: LiveData<Boolean> = mutableFetchSuccess

    /**
     * Stops reloadMessages from starting a second fetch while one is outstanding. It is cleared
     * when a page result arrives or the filter changes.
     */
    private var requestPending = false
    /**
     * True when no unread filter is applied. Callbacks tagged for the other mailbox are dropped by
     * comparing their isDefault against this.
     */
    val isDefaultMailbox: Boolean
        get() = !MitelVoicemailServiceHelper.getInstance().isFilterApplied()

    fun applyUnreadFilter(unreadOnly: Boolean) {
        // Reloads only when the helper returns true.
        if (MitelVoicemailServiceHelper.getInstance().setFilterApplied(unreadOnly)) {
            // A fetch still pending belongs to the other mailbox; its page will be dropped.
            requestPending = false
            reloadMessages()
        }
    }

    fun refresh() {
        reloadMessages()
    }

    private val context: Context?
        get() = ZmBaseApplication.getAppContext()

    fun refreshFilterMenuItems() {
        mutableFilterMenuItems.postValue(filterMenuItemsLazy.value)
    }

    /**
     * Removes the message locally before the helper call. pos must be a valid index, or removeAt
     * throws. If onMessageDeleted later reports the same pos, the item there is now the next
     * message, so the id check fails and the list is reloaded.
     */
    fun deleteMessage(messageId: String, pos: Int): String? {
        messagesLazy.value.removeAt(pos)
        mutableMessages.postValue(messagesLazy.value)
        // op 2: delete
        return MitelVoicemailServiceHelper.getInstance()
            .sendMessageOp(messageId, pos, 2)
    }

    fun updateHeardState(messageId: String, pos: Int, isHeard: Boolean): String? {
        // Looks the message up by id rather than pos and changes the bean in place without
        // posting, so observers are not notified until the next post.
        messagesLazy.value.firstOrNull { it.getMessageIdValue() == messageId }?.apply {
            this.setHeardValue(isHeard)
        }
        // op 1: change heard state
        return MitelVoicemailServiceHelper.getInstance()
            .sendMessageOp(messageId, pos, 1, isHeard)
    }

    /**
     * Leaves the local list untouched. The resulting onBulkOperateMessages callback triggers a
     * full refresh.
     */
    fun deleteSelectedMessages(selectedMessages: Map<String, Int>): String? {
        return MitelVoicemailServiceHelper.getInstance().sendMessageOpList(selectedMessages, 2)
    }

    fun updateSelectedHeardState(selectedMessages: Map<String, Int>, isHeard: Boolean): String? {
        return MitelVoicemailServiceHelper.getInstance().sendMessageOpList(selectedMessages, 1, isHeard)
    }

    private fun buildFilterMenuItems(): List<MitelVoicemailFilterMenuItem> {
        val items = mutableListOf<MitelVoicemailFilterMenuItem>()
        // The single UNREAD item is shown checked when the filter is already applied.
        context?.apply {
            items.add(MitelVoicemailFilterMenuItem(
                MitelVoicemailFilterMenuItem.MenuType.UNREAD,
                getString(AppResources.string.zm_pbx_mitel_voicemail_select_unread_957189),
                null,
                MitelVoicemailServiceHelper.getInstance().isFilterApplied()
            ))
        }
        return items
    }

    private val folderListener = object : IMitelVoicemailServiceListenerUI.FolderListener {
        // unreadCount is ignored. Any folder update rebuilds the list from the helper's cache.
        override fun onFolderDataReady(unreadCount: Int) {
            reloadMessages()
        }
    }

    /**
     * Runs only if this view model has been added as an observer to a lifecycle. onDestroy undoes
     * both registrations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        IMitelVoicemailServiceListenerUI.getInstance().addListener(folderListener)
        IMitelVoicemailListControllerUniversalListenerUI.instance.addListener(messageListener)
        reloadMessages()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IMitelVoicemailServiceListenerUI.getInstance().removeListener(folderListener)
        IMitelVoicemailListControllerUniversalListenerUI.instance.removeListener(messageListener)
    }

    private val messageListener = object : IMitelVoicemailListControllerUniversalListenerUI.MessageListener2 {
        override fun onFetchNewMessagePage(
            success: Boolean,
            msgLst: PhoneProtos.MitelVMMessageListProto?,
            isFinished: Boolean,
            isDefault: Boolean
        ) {
            // A page for the other mailbox is dropped without clearing requestPending.
            if (isDefault != isDefaultMailbox) return
            onMessageListResult(success, msgLst, isFinished)
        }

        override fun onOperateMessage(
            reqId: String,
            retCode: Int,
            input: PhoneProtos.MitelVMMessageOpDataProto?,
            isDefault: Boolean
        ) {
            if (isDefault != isDefaultMailbox) return
            // Only heard-state confirmations (op 1) are handled. Example: with the list [A
            // unheard, B] and input pos 0, id A, heard, item 0 is replaced by a heard copy and
            // posted. If pos 0 held B instead, the whole list is reloaded.
            if (input != null && input.op == 1) {
                val item = messagesLazy.value.getOrNull(input.pos)
                if (item == null || item.getMessageIdValue() != input.messageId) {
                    reloadMessages()
                } else if (item.isHeardValue() != input.isHeard) {
                    messagesLazy.value[input.pos] = item.copy(isHeard = input.isHeard)
                    mutableMessages.postValue(messagesLazy.value)
                }
            }
        }

        override fun onBulkOperateMessages(
            reqId: String,
            retCode: Int,
            input: PhoneProtos.MitelVMMessageOpDataListProto?,
            output: PhoneProtos.MitelVMMessageOpDataListProto?,
            errorDetails: PhoneProtos.MitelCLErrorProto?,
            isDefault: Boolean
        ) {
            // Unlike the other callbacks, this ignores isDefault and retCode and always reloads.
            refresh()
        }

        override fun onMessageDeleted(deletedId: String, pos: Int, isDefault: Boolean) {
            if (isDefault != isDefaultMailbox) return
            // Both position and id must match to patch in place. Any mismatch, such as after a
            // local delete has already shifted the list, falls back to a full reload.
            val item = messagesLazy.value.getOrNull(pos)
            if (item != null && item.getMessageIdValue() == deletedId) {
                messagesLazy.value.removeAt(pos)
                mutableMessages.postValue(messagesLazy.value)
                return
            }
            reloadMessages()
        }

        override fun onMessageUpdated(msg: PhoneProtos.MitelVMMessageProto?, pos: Int, isDefault: Boolean) {
            if (isDefault != isDefaultMailbox) return
            val item = messagesLazy.value.getOrNull(pos)
            // With a null msg and an item present, the mismatch check passes only if that item's
            // id is also null. Otherwise the list is reloaded.
            if (item == null || item.getMessageIdValue() != msg?.messageId) {
                reloadMessages()
            } else if (msg != null) {
                messagesLazy.value[pos] = MitelVoicemailMessageBean.fromProto(msg)
                mutableMessages.postValue(messagesLazy.value)
            }
        }

        override fun onMessageCreated(msg: PhoneProtos.MitelVMMessageProto?, pos: Int, isDefault: Boolean) {
            if (isDefault != isDefaultMailbox || msg == null) return
            // Inserts at pos, which must be between 0 and the list size, or add throws.
            messagesLazy.value.add(pos, MitelVoicemailMessageBean.fromProto(msg))
            mutableMessages.postValue(messagesLazy.value)
        }
    }

    private fun onMessageListResult(success: Boolean, msgLst: PhoneProtos.MitelVMMessageListProto?, isFinished: Boolean) {
        // Cleared on failure too, so a later reload can start another fetch. isFinished is not
        // used.
        requestPending = false
        if (!success) {
            markFetchFailed()
            return
        }

        appendMessages(msgLst)
    }

    /**
     * Pages are appended to whatever the list already holds. reloadMessages clears it before a
     * fetch is recorded.
     */
    private fun appendMessages(msgLst: PhoneProtos.MitelVMMessageListProto?) {
        msgLst?.listList?.forEach { mitelVMMessageProto ->
            messagesLazy.value.add(MitelVoicemailMessageBean.fromProto(mitelVMMessageProto))
        }
        mutableMessages.postValue(messagesLazy.value)
    }

    private fun markFetchFailed() {
        mutableFetchSuccess.postValue(false)
    }

    private fun reloadMessages() {
        // Clears the list and posts it empty first. Then it either copies the helper's cache or,
        // when the cache is null or empty and nothing is pending, resets fetchSuccess and records
        // the pending state. Since postValue coalesces and every post carries the same list
        // object, observers may see only the final contents.
        var cachedMessages = MitelVoicemailServiceHelper.getInstance().getMessageList()
        messagesLazy.value.clear()
        mutableMessages.postValue(messagesLazy.value)
        if (cachedMessages.isNullOrEmpty()) {
            // list is empty, fetch from server
            if (!requestPending) {
                mutableFetchSuccess.postValue(true)
                requestPending = requestMessagesFromServer()
            }
        } else {
            // list is not empty
            mutableFetchSuccess.postValue(true)
            messagesLazy.value.addAll(cachedMessages)
            mutableMessages.postValue(messagesLazy.value)
        }
    }

    private fun requestMessagesFromServer(): Boolean {
        // Returns false when the helper is not initialized. That leaves requestPending false, so
        // the next reload tries again.
        return if (MitelVoicemailServiceHelper.getInstance().isInitialized()) {
            MitelVoicemailServiceHelper.getInstance().isListAvailable()
        } else false
    }

    /**
     * Marks each message whose contact jid is in infoChangeJids as changed, and returns true if
     * any message matched either list. Example: with info [a], presence [b] and messages with jids
     * b then a, b sets shouldUpdate, a is marked changed, and the result is true. When only
     * presence changes, the first presence match returns true at once.
     */
    fun handleBuddyChanges(presenceChangeJids: List<String>?, infoChangeJids: List<String>?): Boolean {
        var shouldUpdate = false
        if (infoChangeJids?.isNotEmpty() == true || presenceChangeJids?.isNotEmpty() == true) {
            messagesLazy.value.forEach { itItem ->
                val jid = itItem.getContactInfoValue()?.jid ?: return@forEach
                if (infoChangeJids?.contains(jid) == true) {
                    itItem.setDataChangedValue(true)
                    shouldUpdate = true
                } else if (presenceChangeJids?.contains(jid) == true) {
                    if (infoChangeJids.isNullOrEmpty()) return true
                    shouldUpdate = true
                }
            }
        }
        return shouldUpdate
    }
}
