/*
 * Renders the local camera preview and acts as a ShareControl that supports only zoom. Render
 * units come from a factory reached through RenderApiHolder.api. When the api or factory is
 * missing, unit creation falls back to EmptyRenderUnit and the unit checks return false. Zoom
 * calls and zoom queries go to the VideoCapturer singleton, while every move query returns false
 * and every move call does nothing.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import android.content.Context
import android.util.AttributeSet

import com.belrozo.nydus.VideoCapturer

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.proguard.EmptyRenderUnit
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareControl

class CameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZmCameraRenderView(context, attrs, defStyleAttr), ShareControl {

    companion object {
        private const val TAG = "CameraRenderView"
    }

    /**
     * Set by the owner; invoked on each camera start, after super.onCameraStarted has run.
     */
    var onRunningCallback: (() -> Unit)? = null

    override fun onCameraStarted(cameraId: String) {
        super.onCameraStarted(cameraId)
        onRunningCallback?.invoke()
    }

    /**
     * Returns an EmptyRenderUnit when the api, its factory or the created unit is null, so a unit
     * is always returned.
     */
    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return RenderApiHolder.api?.renderUnitFactory()?.createKeyUnit(groupIndex, width, height)
            ?: EmptyRenderUnit()
    }

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return RenderApiHolder.api?.renderUnitFactory()?.createDrawingUnit(groupIndex, width, height)
            ?.apply {
                setId("CameraRenderView")
            } ?: EmptyRenderUnit()
    }

    override fun zoomIn() {
        VideoCapturer.getInstance().zoomIn()
    }

    override fun canZoomIn(): Boolean = VideoCapturer.getInstance().canZoomIn()

    override fun canZoomOut(): Boolean = VideoCapturer.getInstance().canZoomOut()

    override fun zoomOut() {
        VideoCapturer.getInstance().zoomOut()
    }

    /**
     * Like startUnit and applyAction, this returns false when no api or factory is available.
     */
    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return RenderApiHolder.api?.renderUnitFactory()?.acceptsUnit(unit) ?: false
    }

    override fun startUnit(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        return RenderApiHolder.api?.renderUnitFactory()?.acceptsUnitForCamera(unit, cameraId) ?: false
    }

    override fun applyAction(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return RenderApiHolder.api?.renderUnitFactory()?.acceptsUnitAction(unit, action) ?: false
    }

    override fun canMoveLeft(): Boolean = false

    override fun canMoveUp(): Boolean = false

    override fun canMoveDown(): Boolean = false

    override fun canMoveRight(): Boolean = false

    override fun moveLeft() {}

    override fun moveRight() {}

    override fun up() {}

    override fun moveDown() {}
}
