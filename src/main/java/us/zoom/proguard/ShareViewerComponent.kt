package us.zoom.proguard

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Stand-in for the native share renderer of the share viewer (its control and render units): it takes what the present
 * mode hands it, keeps none of it and renders nothing; its render unit's fragments are empty.
 */
object ShareViewerComponent {
    val di = Di()

    class Di {
        fun shareViewerModule(): Module = Module

        object Module {
            fun shareViewerFeature(): Feature = Feature
        }
    }

    object Feature {
        private val renderUnit = RenderUnit()

        fun getControlUnit(): ControlUnit = ControlUnit

        fun getRenderUnit(): RenderUnit = renderUnit
    }

    object ControlUnit {
        fun refreshSubscriptionNormalShare() {}
        fun refreshExtensionUnit() {}
        fun updateBacksplash(path: String) {}
        fun changeShareDataSize(confInstType: Int, shareSourceId: Long, width: Long, height: Long) {}
        fun setPanelVisible(visible: Boolean) {}
        fun setPanelViewProvider(provider: SharePanelViewProvider) {}
        fun setPanelCallback(callback: SharePanelCallback) {}
        fun setCacheUnit(cacheUnit: ShareCacheUnit) {}
        fun setContentSizeProvider(provider: ShareContentSizeProvider) {}
        fun setWallpaperUnit(wallpaperUnit: WallpaperUnit) {}
        fun updateShareSource(confInstType: Int, shareSourceId: Long) {}
        fun updateWallpaper(wallpaperId: String, path: String) {}
    }

    class RenderUnit {
        fun getFragment(): Fragment = Fragment()
        fun onScroll(dx: Float): Boolean = false
        fun setGestureListener(listener: ShareGestureListener) {}
        fun mapPoint(x: Float, y: Float): Pair<Float, Float> = Pair(x, y)
        fun hitTest(x: Float, y: Float): Boolean = false
        fun getRenderInfo(): Long = 0L
    }
}

/** Stand-in: the native renderer's frame cache. */
class ShareCacheUnit

/** Stand-in: the native renderer's wallpaper, following [subscription]. */
class WallpaperUnit(private val subscription: WallpaperSubscription)

/** Stand-in: the wallpaper subscription of the native renderer (its listener is never called). */
class WallpaperSubscription(private val listener: WallpaperListener) {
    fun reset() {}
}

/** Stand-in: the presenter's panel over the native renderer (it shows no view). */
class PresentPanelController {
    fun setRenderInfoProvider(provider: ShareRenderInfoProvider) {}
    fun onAttachedFragmentResumed() {}
    fun onStartReceivingShareContent() {}
    fun onShareSendingStatusChanged() {}
    fun onSubscriptionInfoChanged() {}
    fun release() {}
    fun createView(context: Context): View? = null
}
