package us.zoom.proguard

import android.content.Context

/** The application context, for navigation code that has no context of its own. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.requireApplicationContext()
}
