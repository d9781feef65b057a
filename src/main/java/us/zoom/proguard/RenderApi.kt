package us.zoom.proguard

import android.content.Context
import us.zoom.common.render.units.ZmBaseRenderUnit

/** What the meeting that hosts the share-out layer hands it (RenderApiHolder.initialize). */
interface RenderApi {

    val navigator: Navigator?
        get() = null

    /** The meeting's renderer units that draw the shared camera. */
    fun renderUnitFactory(): RenderUnitFactory? = null

    /** The meeting's part of a screen share (the screen capture request); null where the meeting has none. */
    fun shareApi(): ShareScreenRequestApi? = null

    fun shareMgrApi(): ShareMgrApi

    fun shareStatusApi(): ShareStatusApi

    fun shareViewApi(): ShareViewApi

    fun attachedActivityMgr(): AttachedActivityMgr

    fun interface Navigator {
        fun navigate(context: Context, action: ShareOutAction)
    }

    interface RenderUnitFactory {
        fun createKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?
        fun createDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?
        fun acceptsUnit(unit: ZmBaseRenderUnit): Boolean
        fun acceptsUnitForCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean
        fun acceptsUnitAction(unit: ZmBaseRenderUnit, action: Int): Boolean
    }
}
