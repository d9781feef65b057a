package us.zoom.proguard

import android.content.Context
import android.os.Build
import java.io.File
import java.util.concurrent.Executor

/**
 * Installs the native core's crash handler in this process once the mainboard is up: it is told the Android version,
 * the client version and where to write its crash records (files/xcrash). The install runs on [executor].
 */
class CrashInitTask(private val context: Context, private val executor: Executor) : Runnable {
    override fun run() {
        executor.execute {
            val dir = File(context.filesDir, "xcrash")
            dir.mkdirs()
            MainboardGate.getMainboard().installNativeCrashHandler(
                Build.VERSION.SDK_INT, "${AppUtils2.getVersionName()} (${AppUtils2.getBuildNumber()})", dir.absolutePath)
        }
    }
}
