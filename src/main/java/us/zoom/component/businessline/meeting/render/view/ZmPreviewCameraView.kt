/*
 * Camera preview view that gives the ZmCameraRenderView base one
 * ZmConfVideoPreviewCameraRenderUnit per drawing group and maps start, stop and action requests
 * onto that unit's subscribe, unsubscribe and rotate calls. Each hook returns false when it is
 * handed a unit of any other type.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet

import com.belrozo.videobox.confapp.joinflow.avpreview.ZmConfVideoPreviewCameraRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.proguard.KeyRenderUnit

class ZmPreviewCameraView : ZmCameraRenderView {

    companion object {
        private const val TAG = "ZmPreviewCameraView"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Each group gets its own new preview camera unit, sized to the given width and height.
     */
    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return ZmConfVideoPreviewCameraRenderUnit(groupIndex, width, height)
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Units that are not a ZmConfVideoPreviewCameraRenderUnit report false rather than throwing a cast exception.
     */
    override fun startUnit(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        return (unit as? ZmConfVideoPreviewCameraRenderUnit)?.subscribe(cameraId) ?: false
    }

    /**
     * Always passes true to unsubscribe, and a unit of another type reports false.
     */
    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? ZmConfVideoPreviewCameraRenderUnit)?.unsubscribe(true) ?: false
    }

    /**
     * The action value goes to rotate as it is, with no mapping here.
     */
    override fun applyAction(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return (unit as? ZmConfVideoPreviewCameraRenderUnit)?.rotate(action) ?: false
    }

    /**
     * 切换摄像头
     */
    fun switchCamera(cameraId: String) {
        // Stopping first and then starting again restarts rendering with the new camera id; both
        // calls are inherited from the base view.
        stopRunning()
        startRunning(cameraId)
    }
}
