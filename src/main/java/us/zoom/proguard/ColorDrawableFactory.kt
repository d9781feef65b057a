package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** Backgrounds of one plain colour (the share-screen bar items' background, ShareScreenFuncBgView.setBgColor). */
object ColorDrawableFactory {
    fun createColorDrawable(context: Context, color: Int): Drawable = ColorDrawable(color)
}
