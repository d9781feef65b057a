/*
 * Lets one Function0 class serve unrelated call sites by pairing an integer index with a target
 * object. Each branch casts target without a check, so callers must pass the target type their
 * index expects; a mismatch throws ClassCastException.
 */
package us.zoom.zphone.zpsi.ui.avaya

import o5.v0_2
import tc.f
import tc.i
import us.zoom.prism.colorpicker.ZMPrismColorPickerView
import us.zoom.zimmsg.teamchat.tab.LambdaDispatcher
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailViewModel
import vc.X_2

/**
 * Shared [Function0] that runs one of several captured lambdas, selected by [index].
 */
class DispatchingFunction(@JvmField val target: Any?, @JvmField val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> AvayaButtonModuleFragment.createLazyValue(target as AvayaButtonModuleFragment)
            1 -> MitelCallForwardFragment.createLazyValue(target as MitelCallForwardFragment)
            2 -> MitelVoicemailViewModel.createLazyValue(target as MitelVoicemailViewModel)
            3 -> v0_2.d("kotlin.Unit", i.h, arrayOf<f>(), LambdaDispatcher(target as X_2, 22))
            4 -> ZMPrismColorPickerView.createLazyValue(target as ZMPrismColorPickerView)
            // Index 5 expects an array, and any index not listed expects an Iterable; each call
            // returns a new iterator.
            5 -> (target as Array<*>).iterator()
            else -> (target as Iterable<*>).iterator()
        }
    }
}
