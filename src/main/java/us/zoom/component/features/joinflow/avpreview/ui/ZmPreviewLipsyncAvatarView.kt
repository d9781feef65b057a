/*
 * A lipsync avatar view that sends its subscription and render-unit requests to the preview API
 * from JoinFlowMgr. It mirrors the preview camera view, but it subscribes by unit alone with no
 * camera id and has no rotate override. A missing API yields false from start and stop and an
 * EmptyRenderUnit from both unit factories.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmLipsyncAvatarView
import us.zoom.proguard.EmptyRenderUnit
import us.zoom.proguard.JoinFlowMgr

@StabilityInferred(parameters = 0)
class ZmPreviewLipsyncAvatarView(
    context: Context, attrs: AttributeSet? = null
) : ZmLipsyncAvatarView(context, attrs) {

    companion object {

        private const val TAG = "ZmPreviewLipsyncAvatarView"

    }

    override fun startUnit(unit: ZmBaseRenderUnit): Boolean {
        // Returns false when either step of the API chain is null.
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.subscribeAvatar(unit) ?: false
    }

    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.unsubscribeAvatar(unit) ?: false
    }

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        // Passes the group index and size through unchanged, using the empty unit only when no API
        // is available.
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.getLipsyncAvatarDrawingUnit(groupIndex, width, height) ?: EmptyRenderUnit()
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.getLipsyncAvatarKeyUnit(groupIndex, width, height) ?: EmptyRenderUnit()
    }

}
