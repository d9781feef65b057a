package us.zoom.proguard

import android.content.Context
import java.lang.ref.WeakReference
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.callback.IMCallbackUI

/**
 * The Sent page's messages: those the user sent, newest first, a page at a time, as the core's search by sender
 * answers (through the messenger's IMCallbackUI). A reload's result replaces the page's list and is triggered by
 * [TRIGGER_RELOAD]; a next page's result is added to it ([TRIGGER_LOAD_MORE]). Only the last search's answer is
 * taken.
 */
class SentMessagesViewModel : ViewModel() {

    private val messengerInst = ZoomMessengerHolder.getInstance()
    private val sentMessages =
        MutableSharedFlow<DataSourceState<Pair<MutableList<SentMessageWrapper>, Boolean>>>(replay = 1)
    private val noMoreMessages = MutableLiveData(true)
    private var pendingReqId: String? = null
    private var pendingTrigger = TRIGGER_RELOAD
    private var context: WeakReference<Context>? = null
    /** The send time of the oldest message shown: the next page is of those sent before it. */
    private var oldestTime = 0L

    private val listener = object : IMCallbackUI.SimpleIMCallbackUIListener() {
        override fun Indicate_SearchMessageBySenderResponse(
            reqID: String?,
            result: Int,
            data: IMProtos.SearchMessageBySenderResponse?
        ) {
            if (reqID == null || reqID != pendingReqId) {
                return
            }
            pendingReqId = null
            onMessagesFound(result, data)
        }
    }

    init {
        messengerInst.getIMCallbackUI().addListener(listener)
    }

    fun getSentMessagesData(): Flow<DataSourceState<Pair<MutableList<SentMessageWrapper>, Boolean>>> = sentMessages

    /** Whether no page is left after those shown. */
    fun getNoMoreMessagesData(): LiveData<Boolean> = noMoreMessages

    /** Whether the account's settings have the Sent page on. */
    fun isSdkOpSettingEnabled(): Boolean = messengerInst.getSearchMgr()?.isSearchMessageBySenderEnabled() == true

    /** Asks for the latest page (owner: the page or its activity, whose context the messages are made in). */
    fun loadMessages(owner: LifecycleOwner) {
        search(owner, 0, TRIGGER_RELOAD)
    }

    /** Asks for the page after those shown. */
    fun loadMoreMessages(owner: LifecycleOwner) {
        search(owner, oldestTime, TRIGGER_LOAD_MORE)
    }

    private fun search(owner: LifecycleOwner, beforeTime: Long, trigger: Int) {
        // A next page waits for the search asked before; a reload asks again in its place.
        if (pendingReqId != null && trigger == TRIGGER_LOAD_MORE) {
            return
        }
        context = ((owner as? Fragment)?.context ?: owner as? Context)?.let { WeakReference(it) }
        val myJid = messengerInst.getZoomMessenger()?.myself?.jid
        val reqId = myJid?.let { messengerInst.getSearchMgr()?.searchMessageBySender(it, beforeTime, PAGE_SIZE) }
        if (reqId == null) {
            sentMessages.tryEmit(DataSourceState(DataSourceState.CANCELLED))
            return
        }
        pendingReqId = reqId
        pendingTrigger = trigger
        sentMessages.tryEmit(DataSourceState(DataSourceState.LOADING))
    }

    private fun onMessagesFound(result: Int, data: IMProtos.SearchMessageBySenderResponse?) {
        if (result != 0) {
            sentMessages.tryEmit(DataSourceState(DataSourceState.FAILURE))
            return
        }
        val found = data?.resultsList.orEmpty()
        noMoreMessages.value = found.size < PAGE_SIZE
        found.minOfOrNull { it.sendTime }?.let { oldestTime = it }
        val messages = found.mapNotNull { toWrapper(it) }.toMutableList()
        val page = if (messages.isEmpty()) null else Pair(messages, pendingTrigger == TRIGGER_RELOAD)
        sentMessages.tryEmit(DataSourceState(DataSourceState.SUCCESS, page, null, pendingTrigger))
    }

    /** The message as the page shows it; null when the chat or message is not on the device. */
    private fun toWrapper(found: IMProtos.MessageContentSearchResult): SentMessageWrapper? {
        val messenger = messengerInst.getZoomMessenger() ?: return null
        val session = messenger.getSessionById(found.sessionId) ?: return null
        val item = ChatMessageItem.create(messengerInst, ChatInputFactory.getInstance(),
            session.getMessageById(found.msgId), found.sessionId, messenger, session.isGroup, true, context?.get(),
            null, null) ?: return null
        return SentMessageWrapper(
            found.sessionId,
            found.msgId,
            item.serverSideTime,
            if (item.isThreadReply) item.threadId else null,
            if (item.isThreadReply) item.threadTime else 0,
            item,
            found.text
        )
    }

    override fun onCleared() {
        messengerInst.getIMCallbackUI().removeListener(listener)
    }

    companion object {
        const val TRIGGER_RELOAD = 1
        const val TRIGGER_LOAD_MORE = 2
        private const val PAGE_SIZE = 30
    }
}
