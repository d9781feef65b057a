package us.zoom.proguard

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

/**
 * The host's HybridPermission (UnifyWebViewCallback.getUnifyHybridPermission): checks answer at
 * once; requests ask the user through the owner's activity and answer when the user has chosen.
 * Owners other than a fragment (attached) or an activity are refused (false).
 */
object HybridPermissionProvider {
    private const val TAG = "HybridPermissionProvider"
    private val requestSeq = AtomicInteger()

    @JvmStatic
    fun create(): HybridPermission = object : HybridPermission {
        override fun checkPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, callback: PermissionCallback): Boolean {
            val context = contextOf(lifecycleOwner) ?: return false
            callback.onResult(permissions, grantResults(context, permissions))
            return true
        }

        override fun requestPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, callback: PermissionCallback): Boolean {
            val activity = activityOf(lifecycleOwner) ?: return false
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                callback.onResult(permissions, grantResults(activity, permissions))
                return true
            }
            // Registered on the registry directly (no lifecycle), so a page may ask at any time; the
            // launcher is dropped once the user has answered.
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "$TAG#${requestSeq.incrementAndGet()}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                launcher?.unregister()
                callback.onResult(permissions, grantResults(activity, permissions))
            }
            launcher.launch(missing.toTypedArray())
            return true
        }
    }

    private fun grantResults(context: Context, permissions: Array<String>): IntArray =
        IntArray(permissions.size) { ContextCompat.checkSelfPermission(context, permissions[it]) }

    private fun activityOf(owner: LifecycleOwner): ComponentActivity? = when (owner) {
        is Fragment -> owner.activity
        is ComponentActivity -> owner
        else -> null
    }

    private fun contextOf(owner: LifecycleOwner): Context? = when (owner) {
        is Fragment -> owner.context
        is Context -> owner
        else -> null
    }
}
