/*
 * Stores a received preview group info in the shared holder when its reqID equals id, so a polling
 * caller can see it; previews for other requests are ignored.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import kotlin.jvm.internal.Ref
import us.zoom.proguard.StringUtils
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI

class InvitationPreviewListener(
    private val id: String,
    private val holder: Ref.ObjectRef<IMProtos.PrevewGroupInfo>,
) : ZoomGroupInvitationUI.SimpleZoomGroupInvitationUIListener() {
    override fun Notify_PreviewGroupInfoReceived(previewGroupInfo: IMProtos.PrevewGroupInfo) {
        if (!StringUtils.isSameString(id, previewGroupInfo.reqID)) {
            return
        }
        holder.element = previewGroupInfo
    }
}
