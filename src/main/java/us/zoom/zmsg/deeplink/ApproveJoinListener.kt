package us.zoom.zmsg.deeplink

import java.lang.ref.WeakReference
import us.zoom.proguard.ResultCallback
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

/**
 * Holds the caller of an approval of a join request (DeepLinkRepository.approveJoinRequest) with the request id the
 * manager returned. DeepLinkV2ManagerUI carries no answer to this request yet, so the callback is never called.
 */
class ApproveJoinListener(
    val approveJoinRequest: String?,
    val callback: WeakReference<ResultCallback<Int>>,
) : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener()
