/*
 * Keeps a process-wide registry that maps each fragment to its ActivityResultLauncher and its
 * latest SaverExternal. register and createSaver fill the two maps, and dispatchResult hands a
 * created document's URI to that fragment's saver. A FragmentLifecycleObserver removes both
 * entries when the fragment is destroyed.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@StabilityInferred(parameters = 0)
object FragmentResultRegistry {
    private val launchers = hashMapOf<Fragment, ActivityResultLauncher>()
    private val savers = hashMapOf<Fragment, SaverExternal>()


    fun getLaunchers() = launchers

    fun register(fragment: Fragment, config: ActivityResultLauncher.ContractsConfig) {
        // Overwrites any launcher already stored for this fragment; that launcher adds its own
        // observer, while the one added here clears the maps.
        launchers[fragment] = ActivityResultLauncher(fragment, config)
        fragment.lifecycle.apply {
            addObserver(FragmentLifecycleObserver(fragment, this))
        }
    }

    fun saveData(fragment: Fragment, data: ByteArray) = createSaver(fragment, data, null, "")

    fun createSaver(
        fragment: Fragment,
        data: ByteArray,
        fileName: String?,
        originMimeType: String,
        subPath: String = ""
    ): SaverExternal {
        val saver = SaverExternal(
            fragment, SaverExternal.SaveInfo(
                data = data, fileName = fileName, originMimeType = originMimeType, subPath = subPath
            )
        )
        // Only one saver is kept per fragment, so a newer call replaces the older one, and
        // dispatchResult reaches only the newest.
        savers[fragment] = saver
        return saver
    }

    /**
     * As a member extension, this is callable only with the object in scope as receiver, for
     * example inside with(FragmentResultRegistry); a null uri is ignored.
     */
    fun FragmentResultRegistry.dispatchResult(fragment: Fragment, uri: Uri?) {
        uri?.let {
            savers[fragment]?.processCreateDocumentAction(uri)
        }
    }

    class FragmentLifecycleObserver(
        private val fragment: Fragment,
        private val lifecycle: Lifecycle
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                getLaunchers().remove(fragment)
                savers.remove(fragment)
                lifecycle.removeObserver(this)
            }
        }
    }
}
