package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zapp.data.ZappAppInst

/** The page that shows an app: how it was started, its apps instance, and where its title bar ends. */
interface ZappAppHost : ZappStartPageInfoProvider {
    override fun getStartPageInfo(): ZappStartPageInfo

    fun getZappAppInst(): ZappAppInst

    /** The bottom of the page's title bar (app pages are laid out below it). */
    fun getTitleBarBottom(): Int

    fun fragment(): Fragment
}
