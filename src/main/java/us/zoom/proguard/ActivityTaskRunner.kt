package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Runs a fragment transaction only while its host can still take one: an activity that is neither
 * finishing nor destroyed (its fragment manager), or a fragment that is added (its child fragment
 * manager). The block fills the transaction and sets its commit options; it is committed after.
 */
object ActivityTaskRunner {

    @JvmStatic
    fun startSafeTransaction(activity: FragmentActivity, block: FragmentTransactionHelper.(FragmentTransactionHelper) -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        run(activity.supportFragmentManager, block)
    }

    @JvmStatic
    fun startSafeTransaction(fragment: Fragment, block: FragmentTransactionHelper.(FragmentTransactionHelper) -> Unit) {
        if (!fragment.isAdded || fragment.isRemoving) {
            return
        }
        run(fragment.childFragmentManager, block)
    }

    private fun run(manager: FragmentManager, block: FragmentTransactionHelper.(FragmentTransactionHelper) -> Unit) {
        if (manager.isDestroyed) {
            return
        }
        FragmentTransactionRunner(manager).run { helper -> helper.block(helper) }
    }
}
