/*
 * Supplies the fixed fragment given at construction whenever invoked.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
