/*
 * Builds render-unit combinations for present mode. Each create call first rejects -1 sentinels
 * for conference type, group index or unit size. It then asks the wrapped RenderProvider for the
 * proxy of the matching kind, and has that proxy create a unit at an index offset into that kind's
 * range. Unit, proxy and identifiers are packaged into a RenderUnitCombine subtype. Share-content
 * proxies are wrapped with the interceptor from InterceptorProvider first. A failed check or a
 * missing proxy gives null instead of an exception.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.provider

import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.proguard.InterceptableShareUnitProxy
import us.zoom.proguard.InterceptorProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderCombine
import us.zoom.proguard.RenderCombineCreator
import us.zoom.proguard.RenderProvider
import us.zoom.proguard.RenderUnitCombine

/**
 * Through "by renderProvider", every RenderProvider member not overridden here is forwarded to the
 * injected instance.
 */
class RenderCombineProvider(
    private val renderProvider: RenderProvider,
    private val interceptorProvider: InterceptorProvider
) : RenderCombineCreator, RenderProvider by renderProvider {

    companion object {
        private const val TAG = "RenderCombineProvider"

        /**
         * These are the values safelyProcess rejects, each -1.
         */
        const val INVALID_CONF_INST_TYPE = -1

        const val INVALID_GROUP_INDEX = -1

        const val INVALID_UNIT_SIZE = -1
    }

    /**
     * Offsets a unit index into the index range reserved for one kind of render unit.
     */
    sealed class IndexBase(private val baseIndex: Int) {

        /**
         * Example: index 3 becomes 1003 for main, 103 for share, 203 for presenter and 3 for
         * wallpaper. The wallpaper, share and presenter ranges stay apart only while the index is
         * below 100.
         */
        fun offset(index: Int): Int {
            return baseIndex + index
        }

        object MainIndex : IndexBase(1000)

        object ShareIndex : IndexBase(100)

        object PresenterIndex : IndexBase(200)

        object WallpaperIndex : IndexBase(0)
    }

    /**
     * 创建RenderCombine
     */
    override fun createMainGLRenderCombine(): RenderCombine {
        Logger2.info(TAG, "[createMainGLRenderCombine]")

        // A reference to onMainGLRenderRequired is handed to RenderCombine as its callback; it is
        // not called here.
        return RenderCombine(::onMainGLRenderRequired)
    }

    private fun <T> safelyProcess(
        renderProvider: RenderProvider,
        confInstType: Int,
        groupIndex: Int,
        unitSize: Pair<Int, Int>, block: (RenderProvider) -> T?
    ): T? {
        // Only exact -1 is rejected. For example, unitSize (1280, -1) fails, but groupIndex -2 or
        // unitSize (0, 0) passes on to the block.
        if (confInstType == INVALID_CONF_INST_TYPE || groupIndex == INVALID_GROUP_INDEX || unitSize.first == INVALID_UNIT_SIZE || unitSize.second == INVALID_UNIT_SIZE) {
            Logger2.error(TAG, "[safelyProcess] param invalid")
            return null
        }

        // Every caller passes the constructor's renderProvider, which the block receives as "it".
        return block(renderProvider)
    }

    /**
     * 创建资源unit render
     */
    override fun createShareContentUnitCombine(
        glRender: ZmAbsRenderView,
        confInstType: Int,
        shareSourceId: Long,
        groupIndex: Int,
        unitIndex: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>
    ): RenderUnitCombine.ShareContent? {
        Logger2.info(TAG, "[createShareContentUnitCombine] confInstType:$confInstType, shareSourceId:$shareSourceId, groupIndex:$groupIndex")

        return safelyProcess(renderProvider, confInstType, groupIndex, unitSize) {
            shareContentCombine(
                confInstType,
                glRender,
                groupIndex,
                unitIndex,
                onHost,
                screenSize,
                unitSize,
                offset,
                shareSourceId,
                it
            )
        }
    }

    override fun createPresenterUserUnitCombine(
        glRender: ZmAbsRenderView,
        confInstType: Int,
        userId: Long,
        groupIndex: Int,
        unitIndex: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>
    ): RenderUnitCombine.PresenterUser? {
        Logger2.info(TAG, "[createPresenterUserUnitCombine] confInstType:$confInstType, userId:$userId, groupIndex:$groupIndex")

        return safelyProcess(renderProvider, confInstType, groupIndex, unitSize) {
            presenterCombine(
                confInstType,
                glRender,
                groupIndex,
                unitIndex,
                onHost,
                screenSize,
                unitSize,
                offset,
                userId,
                it
            )
        }
    }

    override fun createWallpaperUnitCombine(
        glRender: ZmAbsRenderView,
        confInstType: Int,
        identity: Long,
        wallpaperId: String,
        groupIndex: Int,
        unitIndex: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>,
        wallpaperPathCallback: (String) -> Unit
    ): RenderUnitCombine.Wallpaper? {
        return safelyProcess(renderProvider, confInstType, groupIndex, unitSize) {
            wallpaperCombine(
                confInstType,
                glRender,
                groupIndex,
                unitIndex,
                onHost,
                screenSize,
                unitSize,
                offset,
                identity,
                wallpaperId,
                wallpaperPathCallback,
                it
            )
        }
    }

    override fun createGroupCombine(
        glRender: ZmAbsRenderView,
        confInstType: Int,
        groupIndex: Int,
        unitIndex: Int,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>
    ): RenderUnitCombine.Group? {
        return safelyProcess(renderProvider, confInstType, groupIndex, unitSize) {
            groupCombine(
                confInstType,
                glRender,
                groupIndex,
                unitIndex,
                screenSize,
                unitSize,
                offset,
                it
            )
        }
    }

    private fun shareContentCombine(
        confInstType: Int,
        glRender: ZmAbsRenderView,
        groupIndex: Int,
        index: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>,
        shareSourceId: Long,
        renderProvider: RenderProvider
    ): RenderUnitCombine.ShareContent? {
        // The result is null if there is no share proxy or if the interceptable wrapper cannot be
        // created.
        renderProvider.getShareUnitProxy()?.let {
            InterceptableShareUnitProxy.create(
                it, interceptorProvider.getInterceptor()
            )?.run {
                // Inside run, "this" is the intercepting wrapper, so the unit is created by it and
                // stored with it. This return exits shareContentCombine itself.
                return RenderUnitCombine.ShareContent(
                    confInstType,
                    createUnit(
                        glRender,
                        confInstType,
                        groupIndex,
                        IndexBase.ShareIndex.offset(index),
                        onHost,
                        screenSize,
                        unitSize,
                        offset
                    ),
                    shareSourceId,
                    this
                )
            }
        }

        return null
    }

    private fun presenterCombine(
        confInstType: Int,
        glRender: ZmAbsRenderView,
        groupIndex: Int,
        index: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>,
        userId: Long,
        renderProvider: RenderProvider
    ): RenderUnitCombine.PresenterUser? {
        // Unlike share content, the presenter proxy is used directly, without an interceptor.
        renderProvider.getPresenterUnitProxy()?.let {
            return RenderUnitCombine.PresenterUser(
                confInstType,
                it.createUnit(
                    glRender,
                    confInstType,
                    groupIndex,
                    IndexBase.PresenterIndex.offset(index),
                    onHost,
                    screenSize,
                    unitSize,
                    offset
                ),
                userId,
                it
            )
        }

        return null
    }

    private fun wallpaperCombine(
        confInstType: Int,
        glRender: ZmAbsRenderView,
        groupIndex: Int,
        index: Int,
        onHost: Boolean,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>,
        identity: Long,
        wallpaperId: String,
        wallpaperPathCallback: (String) -> Unit,
        renderProvider: RenderProvider
    ): RenderUnitCombine.Wallpaper? {
        renderProvider.getWallpaperUnitProxy()?.let {
            // wallpaperPathCallback is stored in the combine and is not invoked here.
            return RenderUnitCombine.Wallpaper(
                confInstType,
                it.createUnit(
                    glRender,
                    confInstType,
                    groupIndex,
                    IndexBase.WallpaperIndex.offset(index),
                    onHost,
                    screenSize,
                    unitSize,
                    offset
                ),
                identity,
                wallpaperId,
                it,
                wallpaperPathCallback
            )
        }

        return null
    }

    private fun groupCombine(
        confInstType: Int,
        glRender: ZmAbsRenderView,
        groupIndex: Int,
        index: Int,
        screenSize: Pair<Float, Float>,
        unitSize: Pair<Int, Int>,
        offset: Pair<Float, Float>,
        renderProvider: RenderProvider
    ): RenderUnitCombine.Group? {
        renderProvider.getGroupProxy()?.let {
            return RenderUnitCombine.Group(
                confInstType,
                it.createUnit(glRender, confInstType, groupIndex, IndexBase.MainIndex.offset(index), true, screenSize, unitSize, offset),
                it
            )
        }

        return null
    }

    override fun toString(): String {
        // hashCode is not overridden here, and delegation does not forward it, so the identity
        // hash tells instances apart in logs.
        return "[RenderCombineProvider]@${hashCode()}"
    }
}
