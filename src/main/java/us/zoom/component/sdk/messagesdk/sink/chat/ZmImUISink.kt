/*
 * Receives search results and chat events, some as plain arguments and some as serialized IMProtos
 * protobuf bytes, and hands each one to the observers registered with this sink. Byte payloads are
 * decoded inside runCatching, so a malformed payload is logged and turned into an empty list or
 * null rather than thrown back to the caller. Each decoding method then calls a private Inner
 * method, which logs the call and forwards the decoded value. All observer bookkeeping is
 * delegated to the single sinkDispatcher, so observe must be called before an event for that
 * observer to receive it.
 */
package us.zoom.component.sdk.messagesdk.sink.chat

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ImUISinkObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmImUISink : ObservableSink<ImUISinkObserver> {

    /**
     * Used both as the log tag and as the name given to the dispatcher.
     */
    private const val TAG = "ZmImUISink"

    /**
     * The only state this object holds; every observe, unobserve and dispatch goes through this
     * one instance.
     */
    private val sinkDispatcher: ZmSinkDispatcher<ImUISinkObserver> =
        ZmSinkDispatcher(TAG)

    override fun observe(observer: ImUISinkObserver) {
        sinkDispatcher.observe(observer)
    }

    override fun unobserve(observer: ImUISinkObserver) {
        sinkDispatcher.unobserve(observer)
    }

    /**
     * Nothing is decoded here: both member lists are passed through exactly as received, including
     * null. They are left out of the log line, which only records the result code, search key and
     * request id.
     */
    fun Indicate_ExhaustiveSearchContactResponse(
        result: Int,
        searchKey: String?,
        reqId: String?,
        inContainerMembers: List<String>?,
        notInContainerMembers: List<String>?,
    ) {
        Logger2.a(TAG, "Indicate_ExhaustiveSearchContactResponse called, " +
                "result: $result, " +
                "searchKey: $searchKey, " +
                "reqId: $reqId")
        // Inside the block "this" is the observer, so the observer's method of the same name is called.
        dispatchToObservers {
            this.Indicate_ExhaustiveSearchContactResponse(
                result,
                searchKey,
                reqId,
                inContainerMembers,
                notInContainerMembers,
            )
        }
    }

    /**
     * Contact results reach observers as a list of jids. An empty or broken payload produces an
     * empty list, never null.
     */
    fun Indicate_LocalSearchContactResponse(
        reqID: String?,
        response: ByteArray?,
    ) {
        // parseFrom throws on bytes that are not a valid ContactSearchResponse; runCatching turns
        // that into a failed Result instead of letting it escape to the caller.
        val contactSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.ContactSearchResponse.parseFrom(response).jidList
            } else {
                null
            }
        }
        // Runs only when parsing threw. The throwable is passed to the logger together with the
        // message so the cause is kept.
        contactSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_LocalSearchContactResponseImpl, parse content failed!"
            )
        }
        // Two fallbacks are needed. For malformed bytes the Result is a failure, so getOrDefault
        // returns emptyList(). For a null or zero-length response the Result is a success holding
        // null, so getOrDefault returns that null and the elvis operator replaces it with
        // emptyList().
        val data = contactSearchResponse.getOrDefault(emptyList()) ?: emptyList()
        indicate_LocalSearchContactResponseInner(reqID, data)
    }

    /**
     * Split from the decoding step so that this method receives already decoded data. The size is
     * logged instead of the jids themselves.
     */
    private fun indicate_LocalSearchContactResponseInner(
        reqID: String?,
        data: List<String>?
    ) {
        Logger2.a(TAG, "Indicate_LocalSearchContactResponse called, reqID: $reqID, " +
                "contacts size: ${data?.size ?: 0}")
        dispatchToObservers { this.Indicate_LocalSearchContactResponse(reqID, data) }
    }

    /**
     * Unlike the contact path, observers receive null here both when the payload is empty and when
     * it fails to parse, so they must handle a null FileFilterSearchResults.
     */
    fun Indicate_LocalSearchFileResponse(reqID: String?, response: ByteArray?) {
        val fileFilterSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.FileFilterSearchResults.parseFrom(response)
            } else {
                null
            }
        }
        fileFilterSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_LocalSearchFileResponseImpl, parse content failed!"
            )
        }
        // getOrNull gives the parsed message on success, null for an empty payload, and null after
        // a parse failure. An observer cannot tell these three cases apart.
        val data = fileFilterSearchResponse.getOrNull()
        indicate_LocalSearchFileResponseInner(reqID, data)
    }

    private fun indicate_LocalSearchFileResponseInner(
        reqID: String?,
        data: IMProtos.FileFilterSearchResults?
    ) {
        Logger2.a(TAG, "Indicate_LocalSearchFileResponse called, reqID: $reqID")
        dispatchToObservers { this.Indicate_LocalSearchFileResponse(reqID, data) }
    }

    /**
     * Decodes to the same MessageContentSearchResponse type as Indicate_SearchMessageResponse, but
     * has no result code to pass on.
     */
    fun Indicate_LocalSearchMSGResponse(reqID: String?, response: ByteArray?) {
        val messageContentSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.MessageContentSearchResponse.parseFrom(response)
            } else {
                null
            }
        }
        messageContentSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_LocalSearchMSGResponseImpl, parse content failed!"
            )
        }
        val data = messageContentSearchResponse.getOrNull()
        indicate_LocalSearchMSGResponseInner(reqID, data)
    }

    private fun indicate_LocalSearchMSGResponseInner(
        reqID: String?,
        data: IMProtos.MessageContentSearchResponse?
    ) {
        Logger2.a(TAG, "Indicate_LocalSearchMSGResponse called, reqID: $reqID")
        dispatchToObservers { this.Indicate_LocalSearchMSGResponse(reqID, data) }
    }

    /**
     * Only the sessionid list is kept from the parsed LocalSearchMsgCtx. As with the contact path,
     * an empty or broken payload turns into an empty list.
     */
    fun Indicate_QueryLocalMsgCtxResponse(reqID: String?, response: ByteArray?) {
        val sessionIdList = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.LocalSearchMsgCtx.parseFrom(response).sessionidList
            } else {
                null
            }
        }
        sessionIdList.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_QueryLocalMsgCtxResponseImpl, parse content failed!"
            )
        }
        // The same two-step fallback as the contact path: failure gives emptyList() through
        // getOrDefault, and a null success value gives emptyList() through the elvis operator.
        val data = sessionIdList.getOrDefault(emptyList()) ?: emptyList()
        indicate_QueryLocalMsgCtxResponseInner(reqID, data)
    }

    private fun indicate_QueryLocalMsgCtxResponseInner(
        reqID: String?,
        data: List<String>?
    ) {
        Logger2.a(TAG, "Indicate_QueryLocalMsgCtxResponse called, reqID: $reqID, " +
                "msgIDs size: ${data?.size ?: 0}")
        dispatchToObservers { this.Indicate_QueryLocalMsgCtxResponse(reqID, data) }
    }

    /**
     * The result code is forwarded unchanged whatever the parse outcome, so observers may receive
     * a result code together with null data.
     */
    fun Indicate_SearchChannelMemberResponse(
        reqID: String?,
        result: Int,
        response: ByteArray?
    ) {
        val channelMemberSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.ChannelMemberSearchResponse.parseFrom(response)
            } else {
                null
            }
        }
        channelMemberSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_SearchChannelMemberResponseImpl, parse content failed!"
            )
        }
        // Null for an empty payload or a parse failure, otherwise the parsed
        // ChannelMemberSearchResponse.
        val data = channelMemberSearchResponse.getOrNull()
        indicate_SearchChannelMemberResponseInner(reqID, result, data)
    }

    private fun indicate_SearchChannelMemberResponseInner(
        reqID: String?,
        result: Int,
        data: IMProtos.ChannelMemberSearchResponse?
    ) {
        Logger2.a(TAG, "Indicate_SearchChannelMemberResponse called, reqID: $reqID, result: $result")
        dispatchToObservers { this.Indicate_SearchChannelMemberResponse(reqID, result, data) }
    }

    /**
     * Same decode-then-forward pattern as the channel member search. result is passed through and
     * is not checked.
     */
    fun Indicate_SearchChannelResponse(reqID: String?, result: Int, response: ByteArray?) {
        val channelSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.ChannelSearchResponse.parseFrom(response)
            } else {
                null
            }
        }
        channelSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_SearchChannelResponseImpl, parse content failed!"
            )
        }
        val data = channelSearchResponse.getOrNull()
        indicate_SearchChannelResponseInner(reqID, result, data)
    }

    private fun indicate_SearchChannelResponseInner(
        reqID: String?,
        result: Int,
        data: IMProtos.ChannelSearchResponse?
    ) {
        Logger2.a(TAG, "Indicate_SearchChannelResponse called, reqID: $reqID, result: $result")
        dispatchToObservers { this.Indicate_SearchChannelResponse(reqID, result, data) }
    }

    /**
     * Like the exhaustive contact search, this takes already decoded jids. resultJids is forwarded
     * as given and is not written to the log.
     */
    fun Indicate_SearchContactAndChannelResponse(
        result: Int,
        searchKey: String?,
        reqId: String?,
        resultJids: List<String>?,
    ) {
        Logger2.a(TAG, "Indicate_SearchContactAndChannelResponse called, " +
                "result: $result, " +
                "searchKey: $searchKey, " +
                "reqId: $reqId")
        dispatchToObservers {
            this.Indicate_SearchContactAndChannelResponse(
                result,
                searchKey,
                reqId,
                resultJids,
            )
        }
    }

    /**
     * Decodes to the same FileFilterSearchResults type as Indicate_LocalSearchFileResponse, but
     * also carries a result code.
     */
    fun Indicate_SearchFileResponse(reqID: String?, result: Int, response: ByteArray?) {
        val fileFilterSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.FileFilterSearchResults.parseFrom(response)
            } else {
                null
            }
        }
        fileFilterSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_SearchFileResponseImpl, parse content failed!"
            )
        }
        val data = fileFilterSearchResponse.getOrNull()
        indicate_SearchFileResponseInner(reqID, result, data)
    }

    private fun indicate_SearchFileResponseInner(
        reqID: String?,
        result: Int,
        data: IMProtos.FileFilterSearchResults?
    ) {
        Logger2.a(TAG, "Indicate_SearchFileResponse called, reqID: $reqID, result: $result")
        dispatchToObservers { this.Indicate_SearchFileResponse(reqID, result, data) }
    }

    /**
     * The payload is parsed as SearchMessageBySenderResponse. As in the other search paths,
     * malformed bytes are logged and become null.
     */
    fun Indicate_SearchMessageBySenderResponse(
        reqID: String?,
        result: Int,
        response: ByteArray?
    ) {
        val searchMessageBySenderResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.SearchMessageBySenderResponse.parseFrom(response)
            } else {
                null
            }
        }
        searchMessageBySenderResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_SearchMessageBySenderResponseImpl, parse content failed!"
            )
        }
        val data = searchMessageBySenderResponse.getOrNull()
        indicate_SearchMessageBySenderResponseInner(reqID, result, data)
    }

    private fun indicate_SearchMessageBySenderResponseInner(
        reqID: String?,
        result: Int,
        data: IMProtos.SearchMessageBySenderResponse?
    ) {
        Logger2.a(TAG, "Indicate_SearchMessageBySenderResponse called, reqID: $reqID, result: $result")
        dispatchToObservers { this.Indicate_SearchMessageBySenderResponse(reqID, result, data) }
    }

    /**
     * Pairs with Indicate_LocalSearchMSGResponse and shares its message type, adding the result
     * code.
     */
    fun Indicate_SearchMessageResponse(reqID: String?, result: Int, response: ByteArray?) {
        val messageContentSearchResponse = runCatching {
            if (response != null && response.isNotEmpty()) {
                IMProtos.MessageContentSearchResponse.parseFrom(response)
            } else {
                null
            }
        }
        messageContentSearchResponse.onFailure {
            Logger2.b(
                TAG,
                it,
                "Indicate_SearchMessageResponseImpl, parse content failed!"
            )
        }
        val data = messageContentSearchResponse.getOrNull()
        indicate_SearchMessageResponseInner(reqID, result, data)
    }

    private fun indicate_SearchMessageResponseInner(
        reqID: String?,
        result: Int,
        data: IMProtos.MessageContentSearchResponse?
    ) {
        Logger2.a(TAG, "Indicate_SearchMessageResponse called, reqID: $reqID, result: $result")
        dispatchToObservers { this.Indicate_SearchMessageResponse(reqID, result, data) }
    }

    /**
     * A plain notification with no payload to decode; groupid is forwarded even when null.
     */
    fun Notify_AsyncMUCGroupInfoUpdated(groupid: String?) {
        Logger2.a(TAG, "Notify_AsyncMUCGroupInfoUpdated called, groupid: $groupid")
        dispatchToObservers { this.Notify_AsyncMUCGroupInfoUpdated(groupid) }
    }

    /**
     * All four arguments are logged and forwarded as given, with msgGuids kept as a single string
     * and not split.
     */
    fun OnUnsupportMessageRecevied(result: Int, reqID: String?, session: String?, msgGuids: String?) {
        Logger2.a(TAG, "OnUnsupportMessageRecevied called, " +
                "result: $result, " +
                "reqID: $reqID, " +
                "session: $session, " +
                "msgGuids: $msgGuids")
        dispatchToObservers {
            this.OnUnsupportMessageRecevied(
                result,
                reqID,
                session,
                msgGuids,
            )
        }
    }

    /**
     * Every public method above ends here. The block is run with an observer as its receiver, and
     * the choice of which observers receive it is left entirely to sinkDispatcher.
     */
    override fun dispatchToObservers(block: ImUISinkObserver.() -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }
}
