/*
 * Declares the search, local-query and group-info callbacks an observer can receive. Results carry
 * a request ID string and a payload of IMProtos messages or string lists. The remote searches also
 * carry an Int result, while the local ones and Notify_AsyncMUCGroupInfoUpdated do not.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * Receives the callbacks that ZmImUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ImUISinkObserver {
    /**
     * Splits the matched members into those inside the container and those outside it, and also
     * gives back searchKey.
     */
    fun Indicate_ExhaustiveSearchContactResponse(result: Int, searchKey: String?, reqId: String?, inContainerMembers: List<String>?, notInContainerMembers: List<String>?) {}
    fun Indicate_LocalSearchContactResponse(reqID: String?, data: List<String>?) {}
    fun Indicate_LocalSearchFileResponse(reqID: String?, data: IMProtos.FileFilterSearchResults?) {}
    fun Indicate_LocalSearchMSGResponse(reqID: String?, data: IMProtos.MessageContentSearchResponse?) {}
    fun Indicate_QueryLocalMsgCtxResponse(reqID: String?, data: List<String>?) {}
    fun Indicate_SearchChannelMemberResponse(reqID: String?, result: Int, data: IMProtos.ChannelMemberSearchResponse?) {}
    fun Indicate_SearchChannelResponse(reqID: String?, result: Int, data: IMProtos.ChannelSearchResponse?) {}
    /**
     * Returns only JID strings, not proto data.
     */
    fun Indicate_SearchContactAndChannelResponse(result: Int, searchKey: String?, reqId: String?, resultJids: List<String>?) {}
    fun Indicate_SearchFileResponse(reqID: String?, result: Int, data: IMProtos.FileFilterSearchResults?) {}
    fun Indicate_SearchMessageBySenderResponse(reqID: String?, result: Int, data: IMProtos.SearchMessageBySenderResponse?) {}
    fun Indicate_SearchMessageResponse(reqID: String?, result: Int, data: IMProtos.MessageContentSearchResponse?) {}
    /**
     * Carries only the group id, with no request ID or payload.
     */
    fun Notify_AsyncMUCGroupInfoUpdated(groupid: String?) {}
    /**
     * msgGuids arrives as one String, not a list.
     */
    fun OnUnsupportMessageRecevied(result: Int, reqID: String?, session: String?, msgGuids: String?) {}
}
