package us.zoom.proguard

import com.belrozo.videobox.ptapp.PTAppProtos.UnifyWebViewActionProto
import us.zoom.zphone.zpbx.ptt.CmmPttManager

/**
 * Actions the phone's web view asks of the app: the push-to-talk page joins and leaves channels and takes
 * and gives back the mic. jsCallId is the page's call, answered when the action's result comes.
 */
object UnifyWebViewActionHandler {
    const val ACTION_JOIN_CHANNEL = 1
    const val ACTION_LEAVE_CHANNEL = 2
    const val ACTION_REQUEST_MIC = 3
    const val ACTION_RELEASE_MIC = 4

    /** Whether the action was known and started; a missing proto or channel starts nothing. */
    @JvmStatic
    fun handleAction(proto: UnifyWebViewActionProto?, jsCallId: String): Boolean {
        if (proto == null) {
            return false
        }
        val channelId = proto.channelId
        return when (proto.actionType) {
            ACTION_JOIN_CHANNEL -> !StringUtils.isEmpty(channelId) && CmmPttManager.startChannelWithJsCallId(channelId, jsCallId)
            ACTION_LEAVE_CHANNEL -> !StringUtils.isEmpty(channelId) && CmmPttManager.leaveChannelWithJsCallId(channelId, jsCallId)
            ACTION_REQUEST_MIC -> {
                CmmPttManager.requestControlMic(jsCallId, channelId)
                true
            }
            ACTION_RELEASE_MIC -> CmmPttManager.doOnActionUp(jsCallId, channelId)
            else -> false
        }
    }
}
