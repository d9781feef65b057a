/*
 * A camera preview view that routes its render-unit work to the audio/video preview API reached
 * through JoinFlowMgr. Starting, stopping and rotating a unit, and creating drawing and key units,
 * all go through the same nullable chain. When the join-flow API or its preview API is absent, the
 * boolean operations return false and the unit factories return an EmptyRenderUnit, so the view
 * never receives null. restartCamera reuses the inherited run cycle to switch to another camera
 * id.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.proguard.EmptyRenderUnit
import us.zoom.proguard.JoinFlowMgr

@StabilityInferred(parameters = 0)
class ZmPreviewCameraRenderView(
    context: Context, attrs: AttributeSet? = null
) : ZmCameraRenderView(context, attrs) {

    companion object {

        private const val TAG = "ZmPreviewCameraRenderView"

    }

    override fun startUnit(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        // The false fallback covers both a missing join-flow API and a missing preview API.
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.subscribeCamera(unit, cameraId) ?: false
    }

    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.unsubscribeCamera(unit) ?: false
    }

    override fun applyAction(unit: ZmBaseRenderUnit, action: Int): Boolean {
        // The action value is passed on unchanged, and its meaning is left to rotateCamera.
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.rotateCamera(unit, action) ?: false
    }

    fun restartCamera(cameraId: String) {
        // Calls the inherited stop and start in that order, and only the start receives the new
        // camera id.
        stopRunning()
        startRunning(cameraId)
    }

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        // Falls back to EmptyRenderUnit so that the return value stays non-null.
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.getVideoDrawingUnit(groupIndex, width, height) ?: EmptyRenderUnit()
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowMgr.getInstance().getApi()?.getAvPreviewApi()?.getVideoKeyUnit(groupIndex, width, height) ?: EmptyRenderUnit()
    }

}
