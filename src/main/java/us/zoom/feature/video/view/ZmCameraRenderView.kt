package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView
import us.zoom.proguard.RenderArea

/**
 * A render view showing one camera: startRunning(cameraId) hands its drawing unit to the subclass's
 * startUnit once the renderer is ready; the view keeps the camera id, so it starts again on ON_START
 * after an ON_STOP. How a unit subscribes to the camera is the subclass's (preview API, camera unit).
 */
abstract class ZmCameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ZmSingleRenderView(context, attrs, defStyle) {

    private var cameraId: String? = null

    // Returns whether the unit runs on the camera afterwards.
    abstract fun startUnit(unit: ZmBaseRenderUnit, cameraId: String): Boolean

    abstract fun stopUnit(unit: ZmBaseRenderUnit): Boolean

    abstract fun applyAction(unit: ZmBaseRenderUnit, action: Int): Boolean

    open fun startRunning(cameraId: String) {
        this.cameraId = cameraId
        runWhenRendererReady {
            mRenderingUnit?.let { unit ->
                if (!unit.mRunning) {
                    unit.mRunning = startUnit(unit, cameraId)
                    if (unit.mRunning) {
                        onCameraStarted(cameraId)
                    }
                }
            }
        }
    }

    /** Called after the unit started on the camera. */
    open fun onCameraStarted(cameraId: String) {
    }

    /** Applies an action (e.g. a rotation) to the running camera unit; false when none runs. */
    fun applyAction(action: Int): Boolean {
        val unit = mRenderingUnit ?: return false
        return unit.mRunning && applyAction(unit, action)
    }

    override fun onStopRunning(clearRender: Boolean) {
        mRenderingUnit?.let { unit ->
            if (unit.mRunning) {
                stopUnit(unit)
                if (clearRender) {
                    unit.clearRender()
                }
                unit.mRunning = false
            }
        }
    }

    override fun createRenderUnitArea(glViewArea: RenderArea): RenderArea {
        return glViewArea.clone()
    }

    override fun onLifecycleOwnerStatusChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> cameraId?.let { startRunning(it) }
            Lifecycle.Event.ON_STOP -> stopRunning()
            else -> {}
        }
    }
}
