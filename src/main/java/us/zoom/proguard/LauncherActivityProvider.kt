package us.zoom.proguard

import com.belrozo.videobox.LauncherActivity

/** The app's launcher screen class (kept when other screens are closed). */
object LauncherActivityProvider {
    @JvmStatic
    fun getLauncherActivityClass(): Class<*> = LauncherActivity::class.java
}
