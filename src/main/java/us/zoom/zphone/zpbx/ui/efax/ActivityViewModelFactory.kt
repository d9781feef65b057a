/*
 * Each call returns the hosting activity's default ViewModel factory; requireActivity throws if
 * the fragment is not attached.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
