/*
 * Each call returns the hosting activity's ViewModelStore, and requireActivity throws when the
 * fragment is detached.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
