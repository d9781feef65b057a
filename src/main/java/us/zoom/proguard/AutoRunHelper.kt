package us.zoom.proguard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import us.zoom.libtools.ZmBaseApplication

/**
 * Some device makers stop apps from starting in the background (and so from showing meeting
 * reminders) unless the user allows it on the maker's own "auto-start" page. This finds that page.
 */
class AutoRunHelper private constructor() {

    companion object {
        private const val TAG = "AutoRunHelper"

        /** The makers' auto-start pages (package, activity), first match wins. */
        private val AUTO_RUN_PAGES = listOf(
            "com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity",
            "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity",
            "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
            "com.oppo.safe" to "com.oppo.safe.permission.startup.StartupAppListActivity",
            "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
            "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
            "com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity",
            "com.asus.mobilemanager" to "com.asus.mobilemanager.entry.FunctionActivity",
        )

        private val instance = AutoRunHelper()

        @JvmStatic
        fun getInstance(): AutoRunHelper = instance
    }

    /** True where the device has no auto-start page: background starts are not held back. */
    fun isAutoRunEnabled(): Boolean {
        val context = ZmBaseApplication.getAppContext() ?: return true
        return findAutoRunPage(context) == null
    }

    /** Opens the maker's auto-start page; nothing where the device has none. */
    fun openAutoRunSettings(activity: Activity?) {
        if (activity == null) {
            return
        }
        val page = findAutoRunPage(activity) ?: return
        try {
            activity.startActivity(page)
        } catch (e: ActivityNotFoundException) {
            Logger2.e(TAG, "auto-start page not found")
        } catch (e: SecurityException) {
            Logger2.e(TAG, "auto-start page not allowed")
        }
    }

    private fun findAutoRunPage(context: Context): Intent? {
        val pm = context.packageManager
        for ((pkg, cls) in AUTO_RUN_PAGES) {
            val intent = Intent().setComponent(ComponentName(pkg, cls)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent
            }
        }
        return null
    }
}
