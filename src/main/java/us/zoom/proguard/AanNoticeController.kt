package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.landavio.ui.NoticeDialogs
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.videomeetings.R

/**
 * The notices of an AAN session: an app of someone asks the host for access (ReceiveResp: the host approves or
 * declines), or the user's own app asks to start (SendRequest: the user confirms and the request goes to the host).
 */
class AanNoticeController : ZmAbsComposePageController() {

    override fun getContext(): Context = ZmAanUiMgr.appCtx

    /** Answers the notice; true = confirm/approve. */
    fun answer(type: PushResultCallback, confirmed: Boolean) {
        val resource = ZmAanUiMgr.api?.appsDataResource ?: return
        when (type) {
            is PushResultCallback.ReceiveResp ->
                resource.rspToRtmsPermission(listOf(type.info.appId), type.info.ownerIndex, confirmed)
            is PushResultCallback.SendRequest ->
                if (confirmed) resource.sendRtmsReqToHost(listOf(type.info.appId))
        }
    }

    fun title(type: PushResultCallback): String = when (type) {
        is PushResultCallback.ReceiveResp -> type.info.getAppDisplayName() ?: type.info.appId
        is PushResultCallback.SendRequest -> type.info.getAppDisplayName() ?: type.info.appName
    }

    fun message(type: PushResultCallback): String = when (type) {
        is PushResultCallback.ReceiveResp -> listOfNotNull(type.info.getOwnerName(), type.info.getOwnerInfo())
            .filter { it.isNotEmpty() }.joinToString("\n")
        is PushResultCallback.SendRequest -> getContext().getString(R.string.zm_aan_rtms_toast_request_to_host_951407)
    }
}

/** Shows the notice sheet of an RTMS request in the front activity. */
object RtmsNotifier {
    fun show(activity: FragmentActivity, notices: AanNoticeController, info: RtmsReqToastInfo) {
        Logger2.log("RtmsNotifier", "request of ${info.appId} by ${info.ownerIndex}, notices=${notices.javaClass.simpleName}")
        NoticeDialogs.showNoticeDialog(activity, PushResultCallback.ReceiveResp(info))
    }

    fun show(activity: FragmentActivity, notices: AanNoticeController, info: RtmsConfirmInfo) {
        Logger2.log("RtmsNotifier", "confirm ${info.appId}, notices=${notices.javaClass.simpleName}")
        NoticeDialogs.showNoticeDialog(activity, PushResultCallback.SendRequest(info))
    }
}

/** The text of an RTMS error toast of [type]; null (no toast) when the AAN button has no apps or the type is unknown. */
object RtmsTextHelper {
    fun format(context: Context, hasAanApps: Boolean, type: Int): String? {
        if (!hasAanApps) return null
        val res = when (type) {
            1 -> R.string.zm_aan_host_tools_disable_rtms_content_1_951407
            2 -> R.string.zm_aan_host_tools_disable_rtms_content_2_951407
            3 -> R.string.zm_aan_host_tools_disable_rtms_content_3_951407
            else -> return null
        }
        return context.getString(res)
    }
}
