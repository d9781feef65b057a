/*
 * Supplies the same fixed Fragment each time it is invoked, as an owner producer.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
