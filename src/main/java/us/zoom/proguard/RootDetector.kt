package us.zoom.proguard

import android.os.Build
import java.io.File

/** Tells the page whether the device looks rooted: a test-keys build or an su binary on a usual path. */
object RootDetector {
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
        "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/app/Superuser.apk"
    )

    @JvmStatic
    fun isRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        return SU_PATHS.any { File(it).exists() }
    }
}
