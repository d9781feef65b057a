/*
 * Handles the answer to a V2 join request by comparing its requestId with the id in holder; on a
 * match it unregisters itself and passes result and blockType to callback, marked SUCCESS whatever
 * result is.
 */
package us.zoom.zmsg.deeplink

import kotlin.jvm.internal.Ref
import us.zoom.proguard.BiResultCallback
import us.zoom.proguard.StringUtils
import us.zoom.zmsg.listener.CallbackResult
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

class JoinRequestV2Listener(
    private val holder: Ref.ObjectRef<String>,
    private val callback: BiResultCallback<Int, Int>,
) : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
    override fun onJoinRequestV2Callback(requestId: String?, result: Int, blockType: Int) {
        if (!StringUtils.isSameString(requestId, holder.element)) {
            return
        }
        DeepLinkV2ManagerUI.getInstance().removeListener(this)
        callback.onResult(result, blockType, CallbackResult.SUCCESS)
    }

}
