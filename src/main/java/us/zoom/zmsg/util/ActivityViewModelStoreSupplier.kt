/*
 * Yields the hosting activity's ViewModelStore on each invoke, and throws if the fragment is
 * unattached.
 */
package us.zoom.zmsg.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
