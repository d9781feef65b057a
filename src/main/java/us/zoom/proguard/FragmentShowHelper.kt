package us.zoom.proguard

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows dialog fragments without the usual crashes: nothing happens when the manager is destroyed
 * or has saved its state, and a fragment already shown under the same tag is kept (or replaced when
 * [replaceIfExist] is true).
 */
object FragmentShowHelper {

    @JvmStatic
    fun show(fragment: DialogFragment, manager: FragmentManager, tag: String, replaceIfExist: Boolean) {
        if (!prepare(fragment, manager, tag, replaceIfExist)) return
        fragment.show(manager, tag)
    }

    @JvmStatic
    fun showNow(fragment: DialogFragment, manager: FragmentManager, tag: String, replaceIfExist: Boolean) {
        if (!prepare(fragment, manager, tag, replaceIfExist)) return
        fragment.showNow(manager, tag)
    }

    /** True when [fragment] may be shown now. */
    private fun prepare(fragment: DialogFragment, manager: FragmentManager, tag: String, replaceIfExist: Boolean): Boolean {
        if (manager.isDestroyed || manager.isStateSaved || fragment.isAdded) return false
        val existing = manager.findFragmentByTag(tag)
        if (existing != null) {
            if (!replaceIfExist) return false
            if (existing is DialogFragment) {
                existing.dismissAllowingStateLoss()
            } else {
                manager.beginTransaction().remove(existing).commitNowAllowingStateLoss()
            }
        }
        return true
    }
}
