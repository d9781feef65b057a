package us.zoom.proguard

import android.content.Context
import us.zoom.ktx.dpToPx

/** The application context, for navigation code that has no context of its own. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.requireApplicationContext()

    /** This many dp in pixels on the app's display. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = get().dpToPx(dp.toFloat())
}
