/*
 * Lipsync avatar preview view that supplies a LipsyncAvatarUnit built with true for drawing and
 * forwards start and stop to that unit's subscribe and stopRunning. Units of any other type make
 * both hooks return false.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmLipsyncAvatarView
import us.zoom.proguard.KeyRenderUnit
import us.zoom.proguard.LipsyncAvatarUnit

class ZmPreviewLipsyncAvatarRenderView : ZmLipsyncAvatarView {

    companion object {
        private const val TAG = "ZmPreviewLipsyncAvatarRenderView"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * groupIndex, width and height are ignored, and each call builds a fresh unit.
     */
    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return LipsyncAvatarUnit(true)
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun startUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? LipsyncAvatarUnit)?.subscribe() ?: false
    }

    override fun stopUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? LipsyncAvatarUnit)?.stopRunning(true) ?: false
    }

}
