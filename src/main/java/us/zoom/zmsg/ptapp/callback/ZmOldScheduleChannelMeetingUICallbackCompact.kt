/*
 * Adapts ScheduleContext callbacks to the ScheduleChannelMeetingUICallback singleton. startObserve
 * registers this object with the callbacks of ScheduleChannelMeetingUIManager's holder, and
 * stopObserve removes it. While registered, each override passes its arguments unchanged to the
 * matching capitalised method on the stored callback.
 */
package us.zoom.zmsg.ptapp.callback

import us.zoom.proguard.ScheduleContext
import us.zoom.proguard.ScheduleChannelMeetingUIManager

object ZmOldScheduleChannelMeetingUICallbackCompact : ScheduleContext {

    /**
     * Fetched once when the object is first initialised, so every forwarded call goes to this same
     * reference.
     */
    private val callback: ScheduleChannelMeetingUICallback = ScheduleChannelMeetingUICallback.getInstance()
    /**
     * Pair with stopObserve; events reach this object only through the holder it registers with
     * here.
     */
    fun startObserve() {
        ScheduleChannelMeetingUIManager.callbackHolder.getCallbacks().observe(this)
    }

    fun stopObserve() {
        ScheduleChannelMeetingUIManager.callbackHolder.getCallbacks().unobserve(this)
    }

    /**
     * reqID and sessionID may be null and are forwarded as they are, along with the paging flag
     * and error code.
     */
    override fun onChannelMeetingList(
        data: ByteArray,
        reqID: String?,
        sessionID: String?,
        hasMore: Boolean,
        errorCode: Int
    ) {
        callback.OnChannelMeetingList(
            data,
            reqID,
            sessionID,
            hasMore,
            errorCode
        )
    }

    override fun onMeetingAssetsShareResult(content: ByteArray) {
        callback.OnMeetingAssetsShareResult(content)
    }

    override fun onMeetingCardButtonVisibilityChanged(data: ByteArray?) {
        callback.OnMeetingCardButtonVisibilityChanged(data)
    }

    override fun onMeetingMemberChanged(event: ByteArray?) {
        callback.OnMeetingMemberChanged(event)

    }

    override fun onMeetingStatusChanged(data: ByteArray?) {
        callback.OnMeetingStatusChanged(data)
    }

    override fun onRequestShareMeetingAssets(
        content: ByteArray,
        reqId: String?,
        result: Boolean
    ) {
        callback.OnRequestShareMeetingAssets(content, reqId, result)
    }

    override fun onSearchMeetingAttendeesV2(
        reqID: String?,
        content: ByteArray
    ) {
        callback.OnSearchMeetingAttendeesV2(reqID, content)
    }

}
