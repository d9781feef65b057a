/*
 * Keeps one render unit running only between the lifecycle owner's ON_START and ON_STOP events,
 * and leaves the real start and stop work to subclasses through startUnit and stopUnit.
 * startRenderUnit and stopRenderUnit check and set the unit's mRunning flag, so repeated start or
 * stop calls do nothing.
 */
package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView
import us.zoom.proguard.RenderArea

abstract class ZmLipsyncAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ZmSingleRenderView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "ZmLipsyncAvatarView"
    }

    override fun onStopRunning(clearRender: Boolean) {
        mRenderingUnit?.apply {
            stopRenderUnit(this, clearRender)
        }
    }

    /**
     * The start waits until runWhenRendererReady runs the block, and nothing happens if there is
     * no rendering unit at that point.
     */
    open fun startRunning() {
        runWhenRendererReady {
            mRenderingUnit?.apply {
                startRenderUnit(this)
            }
        }
    }

    private fun handleStop() {
        stopRunning()
    }

    private fun handleStart() {
        startRunning()
    }

    // Returns whether the unit is running afterwards.
    abstract fun startUnit(unit: ZmBaseRenderUnit): Boolean

    abstract fun stopUnit(unit: ZmBaseRenderUnit): Boolean
    
    /**
     * mRunning takes the result of startUnit, so a failed start leaves it false and the next
     * startRunning tries again.
     */
    fun startRenderUnit(unit: ZmBaseRenderUnit) {
        if (!unit.mRunning) {
            val ok = startUnit(unit)
            unit.mRunning = ok
        }
    }

    fun stopRenderUnit(unit: ZmBaseRenderUnit, clearRender: Boolean) {
        // mRunning is cleared whatever stopUnit returns, and the render is cleared only when the
        // caller asks for it.
        if (unit.mRunning) {
            stopUnit(unit)
            if (clearRender) {
                unit.clearRender()
            }
            unit.mRunning = false
        }
    }

    /**
     * The unit's area is a clone of the view area rather than the same RenderArea reference.
     */
    override fun createRenderUnitArea(glViewArea: RenderArea): RenderArea {
       return glViewArea.clone()
    }

    override fun onLifecycleOwnerStatusChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START and ON_STOP have an effect, and every other lifecycle event is ignored.
        when(event) {
            Lifecycle.Event.ON_START -> {
                handleStart()
            }

            Lifecycle.Event.ON_STOP -> {
                handleStop()
            }

            else -> {}
        }
    }
}
