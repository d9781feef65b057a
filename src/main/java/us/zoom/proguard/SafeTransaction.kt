package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

// The receiver forms of ActivityTaskRunner.startSafeTransaction: the block fills one transaction (and
// its commit options) on a fragment manager that can still take one; it is committed after.

/** On this fragment manager, unless it is destroyed. */
fun FragmentManager.startSafeTransaction(block: FragmentTransactionHelper.() -> Unit) {
    if (isDestroyed) {
        return
    }
    FragmentTransactionRunner(this).run { helper -> helper.block() }
}

/** On this activity's fragment manager, unless the activity is finishing or destroyed. */
fun FragmentActivity.startSafeTransaction(block: FragmentTransactionHelper.() -> Unit) =
    ActivityTaskRunner.startSafeTransaction(this) { block() }

/** On this fragment's child fragment manager, while the fragment is added. */
fun Fragment.startSafeTransaction(block: FragmentTransactionHelper.() -> Unit) =
    ActivityTaskRunner.startSafeTransaction(this) { block() }
