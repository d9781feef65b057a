/*
 * Shows one video stream inside an inset, rounded render area. It builds a single
 * ZmVideoStreamRenderUnit with its extensions as the drawing unit, and a KeyRenderUnit as the key
 * unit. setCurrentStream records the stream and starts the unit once the renderer is ready.
 * Lifecycle events then use that stored stream: ON_START restarts it and ON_STOP stops the unit.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.proguard.AudioStatsExtension
import us.zoom.proguard.DefaultLayoutPolicy
import us.zoom.proguard.GestureExtension
import us.zoom.proguard.KeyRenderUnit
import us.zoom.proguard.LabelConfig
import us.zoom.proguard.LayoutExtension
import us.zoom.proguard.RenderArea
import us.zoom.proguard.RenderGroupExtension
import us.zoom.proguard.RenderOptions
import us.zoom.proguard.ScaleOptions
import us.zoom.proguard.SpeakerLabelExtension
import us.zoom.proguard.StreamInfo
import us.zoom.proguard.VideoFrameExtension

class ZmSpeakerRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZmSingleRenderView(context, attrs) {
    /**
     * Holds the last stream that setCurrentStream applied, and it is kept across ON_STOP so
     * ON_START can restart it. It stays null until setCurrentStream first runs with a video stream
     * unit in place.
     */
    private var currentStreamId: StreamInfo? = null

    /**
     * The work is deferred through runWhenRendererReady. If the drawing unit is not a
     * ZmVideoStreamRenderUnit, the cast yields null and nothing runs, so the id is not recorded
     * either.
     */
    fun setCurrentStream(id: StreamInfo) = runWhenRendererReady {
        (mRenderingUnit as? ZmVideoStreamRenderUnit)?.run {
            // The id is stored before startRunning so that startRendering can replay the same
            // stream after a stop.
            currentStreamId = id
            setBackgroundColor(BACKGROUND_COLOR)
            setRoundCorner(ROUND_CORNER_RADIUS)
            startRunning(id)
        }
    }

    fun getCurrentStreamID(): StreamInfo? {
        return currentStreamId
    }

    override fun onGetDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit? {
        // Builds the same unit configuration whatever the groupIndex, width and height are.
        return ZmVideoStreamRenderUnit(true, true).apply {
            setId("ActiveSpeaker")
            addExtension(VideoFrameExtension())
            addExtension(AudioStatsExtension())
            addExtension(GestureExtension())
            addExtension(LayoutExtension())
            addExtension(SpeakerLabelExtension(LabelConfig.Default))
            addExtension(
                RenderGroupExtension(
                    RenderOptions(
                        isDirty = true,
                        backgroundChange = true,
                        cacheToTexture = true,
                        key = true,
                        layer = true
                    ),
                    DefaultLayoutPolicy(),
                    ScaleOptions(isAsync = true, isAutoRotate = true)
                )
            )
        }
    }

    override fun onGetKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit? {
        return KeyRenderUnit()
    }

    override fun onLifecycleOwnerStatusChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when(event) {
            // ON_START replays the stored stream through setCurrentStream, ON_STOP halts the unit,
            // and every other event does nothing.
            Lifecycle.Event.ON_START -> startRendering()
            Lifecycle.Event.ON_STOP -> stopRendering()
            else -> {
                // ignore
            }
        }
    }

    override fun createRenderUnitArea(glViewArea: RenderArea): RenderArea {
        // Only the width and height of glViewArea are used, so its position is not carried over.
        return createRenderArea(glViewArea.width, glViewArea.height)
    }

    /**
     * The area shrinks by RENDER_INSET on every side. For example, a 400x300 container gives
     * RenderArea(6, 6, 388, 288). A container narrower than 12 gives a negative width.
     */
    private fun createRenderArea(containerWidth: Int, containerHeight: Int): RenderArea {
        return RenderArea(
            RENDER_INSET, RENDER_INSET,
            containerWidth - RENDER_INSET * 2, containerHeight - RENDER_INSET * 2
        )
    }

    private fun startRendering() {
        // Skips the restart when no stream has been recorded or when the stored stream reports it
        // is not valid.
        currentStreamId?.takeIf {
            it.isValid()
        }?.run(this::setCurrentStream)
    }

    private fun stopRendering() {
        // Stops the unit but keeps currentStreamId, so a later ON_START can resume the same
        // stream.
        stopRunning()
    }

    companion object {
        private const val TAG = "ZmSpeakerRenderView"
        private const val RENDER_INSET = 6
        private const val BACKGROUND_COLOR = -0xe4e4e5
        private const val ROUND_CORNER_RADIUS = 32
    }
}
