package us.zoom.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * The fragment's view lifecycle owner, or null while the fragment has no view (before
 * onCreateView, after onDestroyView), where viewLifecycleOwner would throw.
 */
fun Fragment.viewLifecycleOwnerOrNull(): LifecycleOwner? =
    if (view == null) null else try {
        viewLifecycleOwner
    } catch (e: IllegalStateException) {
        null
    }
