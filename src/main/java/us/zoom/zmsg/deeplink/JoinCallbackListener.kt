package us.zoom.zmsg.deeplink

import java.lang.ref.WeakReference
import us.zoom.proguard.ResultCallback
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

/**
 * Holds the caller of a join request (DeepLinkRepository.sendJoinRequest). DeepLinkV2ManagerUI carries no answer to
 * this request yet, so the callback is never called.
 */
class JoinCallbackListener(
    val callback: WeakReference<ResultCallback<Int>>,
) : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener()
