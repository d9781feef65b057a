package us.zoom.proguard

import android.view.View
import android.view.ViewGroup

/** Maps points of the share viewer page onto the rendered shared content. */
interface ShareRenderInfoProvider {
    fun mapPoint(dragX: Float, dragY: Float): Pair<Float, Float>

    fun hitTest(x: Float, y: Float): Boolean

    fun getRenderInfo(): Long
}

/** The size (width, height) of the shared content shown, null when unknown. */
interface ShareContentSizeProvider {
    fun getContentSize(): Pair<Int, Int>?
}

/** Gestures on the rendered shared content. */
interface ShareGestureListener {
    fun onReset()

    fun onClick(x: Float, y: Float)
}

/** Events of the panel shown over the shared content. */
interface SharePanelCallback

/** The views of the panel shown over the shared content. */
interface SharePanelViewProvider {
    fun getPanelViews(containerCallback: () -> ViewGroup?): List<View>
}

/** Told when the wallpaper behind the shared content changes. */
interface WallpaperListener {
    fun onWallpaperChanged(wallpaperId: String, path: String)
}
