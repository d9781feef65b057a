package us.zoom.proguard

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import com.belrozo.videobox.LauncherActivity

/**
 * The home screen shortcuts the user pinned. A pinned phone shortcut (IMainService
 * createPinnedShortCutForPhoneCall/SMS) opens the launcher with its feature name
 * (LauncherActivity.EXTRA_FEATURE, e.g. "FEATURE_NEW_CALL").
 */
object ShortcutHelper {
    /** Whether a pinned shortcut opens this feature; false when the launcher cannot say. */
    @JvmStatic
    fun isShortcutPinned(context: Context, feature: String): Boolean {
        val pinned = try {
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        } catch (e: RuntimeException) {
            return false
        }
        return pinned.any { it.intent.getStringExtra(LauncherActivity.EXTRA_FEATURE) == feature }
    }
}
