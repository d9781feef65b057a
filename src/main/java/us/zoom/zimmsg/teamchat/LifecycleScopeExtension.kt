/*
 * Launches coroutines tied to an Android lifecycle: either a plain block, or a collector that
 * feeds DataSourceState values from a flow to a StateObserver built by a lambda.
 */
package us.zoom.zimmsg.teamchat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import us.zoom.proguard.DataSourceState
import us.zoom.proguard.StateObserver

fun Fragment.launchOnLifecycleScope(action: suspend CoroutineScope.() -> Unit): Job {
    return viewLifecycleOwner.lifecycleScope.launch(block = action)
}

fun <T> Flow<DataSourceState<T>>.observeState(owner: LifecycleOwner, listener: StateObserver<T>.() -> Unit) {
    val stateObserver = StateObserver<T>()
    // Callbacks are registered before collecting starts, so no emission is missed.
    listener.invoke(stateObserver)
    owner.lifecycleScope.launch {
        this@observeState
            .collect(StateCollector(stateObserver))
    }
}
