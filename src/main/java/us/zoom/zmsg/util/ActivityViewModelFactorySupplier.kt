/*
 * Yields the hosting activity's default view-model factory whenever invoked.
 */
package us.zoom.zmsg.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws when the fragment is unattached, so invoke only after attach.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
