package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.proguard.CameraDrawingUnit
import us.zoom.proguard.KeyRenderUnit

class ZmPreviewCameraView : ZmCameraRenderView {

    companion object {
        private const val TAG = "ZmPreviewCameraView"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return CameraDrawingUnit(true)
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Units that are not a CameraDrawingUnit report false rather than throwing a cast exception.
     */
    override fun startUnit(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        return (unit as? CameraDrawingUnit)?.startRunning(cameraId) ?: false
    }

    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? CameraDrawingUnit)?.stopRunning(true) ?: false
    }

    override fun applyAction(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return (unit as? CameraDrawingUnit)?.applyAction(action) ?: false
    }

    /**
     * 切换摄像头
     */
    fun switchCamera(cameraId: String) {
        // Stopping first means the new camera id starts a fresh run instead of running on top of
        // the current one.
        stopRunning()
        startRunning(cameraId)
    }
}
