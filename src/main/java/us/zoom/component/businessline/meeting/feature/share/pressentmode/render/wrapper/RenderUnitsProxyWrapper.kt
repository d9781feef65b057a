/*
 * Puts a RenderUnitsManager behind the render-delegate and host interfaces and keeps a small
 * lifecycle state in mainGLRenderViewState. View queries are forwarded to the supplied host.
 * Layout data arrives through updateLayoutStructData, which caches it and creates or feeds a
 * ShareEvents calculator. The calculator turns the layout plus a screen size into per-unit
 * positions. updateCalculatedUnitsStructData applies those positions as adds, removes or updates,
 * then reports the share region and overlay availability to the listener. Units can only be built
 * after a layout is cached, so updateLayoutStructData must come before createRenderUnits or
 * runRenderUnits.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.wrapper

import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.proguard.LayoutStruct
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderCombineCreator
import us.zoom.proguard.RenderUnit
import us.zoom.proguard.RenderUnitId
import us.zoom.proguard.RenderUnitType
import us.zoom.proguard.RenderUnitsLoadState
import us.zoom.proguard.RenderUnitsManager
import us.zoom.proguard.RenderUnitsProxy
import us.zoom.proguard.RenderUnitsProxyHost
import us.zoom.proguard.RenderUnitsProxyListener
import us.zoom.proguard.ShareEvents
import us.zoom.proguard.ShareRegion

class RenderUnitsProxyWrapper(
    private val unitsProxyHost: RenderUnitsProxyHost,
    private val unitsProxyListener: RenderUnitsProxyListener
) : RenderUnitsProxy.RenderDelegate, RenderUnitsProxyHost {

    /**
     * The manager gets this wrapper as its host, so its size and instance-type queries come back
     * through the overrides below.
     */
    private val renderUnitsManager: RenderUnitsManager = RenderUnitsManager(this)
    /**
     * -1 marks "no instance type yet"; it is restored by onClear, and any other value passed to
     * updateLayoutStructData triggers a full reset there.
     */
    private var currentConfInstType: Int = -1
    /**
     * Last accepted layout, used both to skip repeated layouts and as the precondition for
     * creating units.
     */
    private var cachedLayoutStructData: LayoutStruct? = null
    /**
     * Null until the first layout arrives and again after onClear; a change of instance type only
     * resets it.
     */
    private var calculator: ShareEvents? = null
    private var mainGLRenderViewState: RenderUnitsLoadState = RenderUnitsLoadState.Uninitialized
        set(value) {
            if (field != value) {
                Logger2.debug(TAG, "[mainGLRenderViewState] from $field to $value")
                field = value
            }
        }

    override fun getUnitsInfo(): RenderCombineCreator = unitsProxyHost.getUnitsInfo()

    override fun getWallpaperSize(wallpaperId: String): Pair<Int, Int> =
        unitsProxyHost.getWallpaperSize(wallpaperId)

    override fun updateRenderUnits(width: Int, height: Int) {
        val newScreenSize = Pair(width.toFloat(), height.toFloat())
        Logger2.info(TAG, "[updateRenderUnits] newScreenSize:$newScreenSize")
        // Does nothing before the first layout; otherwise the results go through
        // updateCalculatedUnitsStructData as incremental changes, not a rebuild.
        calculator?.calculate(newScreenSize, ::updateCalculatedUnitsStructData)
    }

    override fun isRenderViewReady(): Boolean = unitsProxyHost.isRenderViewReady()

    override fun getRenderViewWidth(): Int = unitsProxyHost.getRenderViewWidth()

    override fun releaseRenderUnits() {
        Logger2.info(TAG, "[releaseRenderUnits] current state:$mainGLRenderViewState")
        // Makes release idempotent; a second call does not touch the manager.
        if (mainGLRenderViewState == RenderUnitsLoadState.Released) {
            return
        }
        renderUnitsManager.release()
        mainGLRenderViewState = RenderUnitsLoadState.Released
    }

    override fun resumeRenderUnits() {
        Logger2.info(TAG, "[resumeRenderUnits] current state:$mainGLRenderViewState")
        // Unlike runRenderUnits, this resumes whatever the current state is.
        renderUnitsManager.resume()
        mainGLRenderViewState = RenderUnitsLoadState.Running
    }

    override fun runRenderUnits() {
        Logger2.info(TAG, "[runRenderUnits] current state:$mainGLRenderViewState")
        // Stopped resumes and requests a relayout, Created or Released reuses the existing units,
        // Uninitialized builds units and then runs them, and Running is left alone; every path
        // that does not return early ends in Running.
        when (mainGLRenderViewState) {
            is RenderUnitsLoadState.Stopped -> {
                renderUnitsManager.resume()
                getAttachedView()?.requestLayout()
            }
            is RenderUnitsLoadState.Created, is RenderUnitsLoadState.Released -> renderUnitsManager.run()
            is RenderUnitsLoadState.Uninitialized -> {
                if (cachedLayoutStructData == null) {
                    Logger2.error(TAG, "[runRenderUnits] no valid cachedLayoutStructData")
                    return
                }
                val screenSize = Pair(getRenderViewWidth(), getRenderViewHeight())
                // The Int view size is reused for createUnits while the calculator takes floats;
                // without a calculator the elvis branch logs and returns, leaving the state
                // Uninitialized.
                calculator?.calculate(Pair(screenSize.first.toFloat(), screenSize.second.toFloat())) {
                    renderUnitsManager.createUnits(screenSize, it)
                    renderUnitsManager.run()
                } ?: run {
                    Logger2.error(TAG, "[runRenderUnits] no valid cachedLayoutStructData")
                    return
                }
            }
            is RenderUnitsLoadState.Running -> {}
        }
        mainGLRenderViewState = RenderUnitsLoadState.Running
    }

    fun updateLayoutStructData(confInstType: Int, newLayoutStructData: LayoutStruct) {
        Logger2.info(
            TAG,
            "[updateLayoutStructData] confInstType:$confInstType, newLayoutStructData:$newLayoutStructData"
        )
        // A new instance type drops the cache, resets the calculator and clears the units, so the
        // incoming layout always counts as different below.
        if (currentConfInstType != confInstType) {
            Logger2.debug(TAG, "[updateLayoutStructData] new instance type")
            currentConfInstType = confInstType
            cachedLayoutStructData = null
            calculator?.reset()
            renderUnitsManager.clear()
        }
        // Compared with equals, so an equal layout sent twice is ignored.
        if (cachedLayoutStructData != newLayoutStructData) {
            cachedLayoutStructData = newLayoutStructData
            Logger2.info(TAG, "[updateLayoutStructData] not same")
            val calculator = this.calculator
            if (calculator != null) {
                // With an existing calculator, the new layout yields incremental unit changes
                // right away.
                calculator.update(newLayoutStructData, ::updateCalculatedUnitsStructData)
                return
            }
            // The first layout only builds the calculator; units appear later through
            // createRenderUnits or runRenderUnits.
            this.calculator = ShareEvents(newLayoutStructData)
        }
    }

    fun updateWallpaper(wallpaperId: String, path: String) {
        Logger2.info(TAG, "[updateWallpaper] wallpaperId:$wallpaperId, path:$path")
        // Matches units whose id key equals wallpaperId; the safe cast makes the action skip any
        // matched unit that is not a Wallpaper.
        renderUnitsManager.processSpecificCombine(
            { id, _ -> id.key == wallpaperId },
            { (this as? RenderUnit.Wallpaper)?.setWallpaperPath(path) }
        )
    }

    private fun updateCalculatedUnitsStructData(newLayout: Map<RenderUnitId, ShareEvents.SharePosition>) {
        Logger2.info(TAG, "[updateCalculatedUnitsStructData] layout:$newLayout")
        // Each entry's state picks the action. For example, a map with Add for a content unit and
        // Remove for an overlay unit creates the first, removes the second, reports the content
        // position and sends no overlay signal.
        for ((key, value) in newLayout) {
            when (val state = value.state) {
                is ShareEvents.UnitState.Add ->
                    renderUnitsManager.createUnit(key, value, Pair(getRenderViewWidth(), getRenderViewHeight()))
                is ShareEvents.UnitState.Remove -> renderUnitsManager.removeUnit(key)
                is ShareEvents.UnitState.Update -> renderUnitsManager.processUnitCombine(key) {
                    // Runs with the unit as receiver and passes the current view size followed by
                    // the new size, position and z-order.
                    updateUnit(
                        Pair(getRenderViewWidth(), getRenderViewHeight()),
                        Pair(value.width, value.height),
                        Pair(value.x, value.y),
                        value.zOrder
                    )
                }
                else -> Logger2.info(TAG, "[updateCalculatedUnitsStructData] not need to change, state:$state")
            }
        }
        // Listeners are notified only after every change in the map has been applied.
        notifyLayoutChanges(newLayout)
    }

    fun updateSharePosition(newPosition: ShareEvents.SharePosition) {
        unitsProxyListener.onShareRegionChanged(
            ShareRegion(newPosition.x, newPosition.y, newPosition.width, newPosition.height)
        )
    }

    fun getRenderUnits(type: RenderUnitType): List<RenderUnit> = renderUnitsManager.getUnits(type)

    override fun createRenderUnits(glViewWidth: Int, glViewHeight: Int) {
        Logger2.info(TAG, "[createRenderUnits] renderUnitsLoadState:$mainGLRenderViewState")
        // Acts only from Uninitialized and only builds units without running them; in any other
        // state the call is silently ignored.
        if (mainGLRenderViewState == RenderUnitsLoadState.Uninitialized) {
            if (cachedLayoutStructData != null) {
                calculator?.calculate(Pair(glViewWidth.toFloat(), glViewHeight.toFloat())) {
                    renderUnitsManager.createUnits(Pair(glViewWidth, glViewHeight), it)
                }
                mainGLRenderViewState = RenderUnitsLoadState.Created
                return
            }
            Logger2.error(TAG, "[createRenderUnits] no valid cachedLayoutStructData")
        }
    }

    override fun stopRenderUnits(clearRender: Boolean) {
        Logger2.info(TAG, "[stopRenderUnits] clearRender$clearRender, current state:$mainGLRenderViewState")
        // Makes stop idempotent, so repeated stops do not reach the manager.
        if (mainGLRenderViewState == RenderUnitsLoadState.Stopped) {
            return
        }
        renderUnitsManager.stop(clearRender)
        mainGLRenderViewState = RenderUnitsLoadState.Stopped
    }

    // Reports the first visible content unit's position and signals when visible overlay units exist.
    private fun notifyLayoutChanges(newLayout: Map<RenderUnitId, ShareEvents.SharePosition>) {
        // Follows the map's iteration order, so with several content units only the first one that
        // is not being removed is reported.
        newLayout.filter {
            it.key.type == RenderUnitType.Content && it.value.state != ShareEvents.UnitState.Remove
        }.values.firstOrNull()?.let { updateSharePosition(it) }
        // Fires once per layout however many overlay units are present, and not at all if every
        // overlay is being removed.
        newLayout.filter {
            it.key.type == RenderUnitType.Overlay && it.value.state != ShareEvents.UnitState.Remove
        }.values.takeIf { it.isNotEmpty() }?.let { unitsProxyListener.onOverlayUnitsAvailable() }
    }

    override fun getRenderViewHeight(): Int = unitsProxyHost.getRenderViewHeight()

    override fun getAttachedView(): ZmAbsRenderView? = unitsProxyHost.getAttachedView()

    /**
     * Returns this wrapper's own value, which is -1 before the first layout and after onClear.
     */
    override fun getConfInstType(): Int = currentConfInstType

    override fun getGroupIndex(): Int = unitsProxyHost.getGroupIndex()

    fun onClear() {
        Logger2.info(TAG, "[onClear]")
        currentConfInstType = -1
        cachedLayoutStructData = null
        // Stops and releases only in states where units may be live; Released has already released
        // them.
        when (mainGLRenderViewState) {
            is RenderUnitsLoadState.Uninitialized, is RenderUnitsLoadState.Released -> {}
            is RenderUnitsLoadState.Created, is RenderUnitsLoadState.Running, is RenderUnitsLoadState.Stopped -> {
                renderUnitsManager.stop(true)
                renderUnitsManager.release()
            }
        }
        // Clearing runs in every state, and dropping the calculator means the next layout builds a
        // fresh one.
        renderUnitsManager.clear()
        calculator = null
        mainGLRenderViewState = RenderUnitsLoadState.Uninitialized
    }

    companion object {
        private const val TAG = "RenderUnitsProxyDelegtateImpl"
    }
}
