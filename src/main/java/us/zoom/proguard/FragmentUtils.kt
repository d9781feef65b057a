package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment lookups the screens share. */
object FragmentUtils {
    /** The manager the fragment is shown in (where its dialogs go); null while it is not attached. */
    @JvmStatic
    fun getFragmentManager(fragment: Fragment?): FragmentManager? {
        if (fragment == null || !fragment.isAdded) {
            return null
        }
        return fragment.parentFragmentManager
    }
}
