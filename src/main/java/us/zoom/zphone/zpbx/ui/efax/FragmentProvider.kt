/*
 * Supplies a fixed fragment as a no-argument function; every call returns the same instance.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
