/*
 * Relays session actions from triggers to fragments through two shared flows: one carries Intents
 * for OPEN_COMMENT and the other carries Booleans for SCROLL_BOTTOM. trigger checks the argument's
 * type and emits on a main-thread scope. subscribe starts a collector in the fragment lifecycle's
 * coroutine scope and hands each SecondaryPageEvent to the block. Jobs are tracked per lifecycle,
 * and an observer added at registration cancels and removes the job when that lifecycle is
 * destroyed.
 */
package us.zoom.zmsg.view.action

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.BaseLifecycleObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ConsumableEvent as SecondaryPageEvent
import us.zoom.zmsg.sessionaction.SessionCommunicateAction

object SessionCommunicationLCenter {

    private const val TAG = "SessionCommunicationLCenter"

    /**
     * These flows have no replay, so an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take the event.
     */
    private val intentFlow = MutableSharedFlow<SecondaryPageEvent<Any>>()
    private val booleanFlow = MutableSharedFlow<SecondaryPageEvent<Any>>()

    private val scope = CoroutineScope(Dispatchers.Main)

    // One collecting job per lifecycle, cancelled by LifecycleCancelObserver.
    private val jobs = HashMap<Lifecycle, Job>()

    fun trigger(action: SessionCommunicateAction, any: Any?) {
        Logger2.info(TAG, "[trigger] starts to emit action:$action")
        when (action) {
            SessionCommunicateAction.OPEN_COMMENT -> {
                scope.launch {
                    if (any is Intent) {
                        intentFlow.emit(SecondaryPageEvent(any))
                    } else {
                        Logger2.info(TAG, "[trigger] emit failed, causing by non-Intent type param.")
                    }
                }
            }
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                scope.launch {
                    if (any is Boolean) {
                        booleanFlow.emit(SecondaryPageEvent(any))
                    } else {
                        Logger2.info(TAG, "[trigger] emit failed, causing by non-Boolean type param.")
                    }
                }
            }
        }
    }

    fun subscribe(action: SessionCommunicateAction, fragment: Fragment, block: suspend (Any?) -> Unit) {
        val key = fragment.lifecycle
        when (action) {
            SessionCommunicateAction.OPEN_COMMENT -> {
                key.coroutineScope.launch {
                    intentFlow.collect {
                        // The block receives the SecondaryPageEvent wrapper, not the raw Intent or
                        // Boolean.
                        block(it)
                    }
                }.let { job ->
                    registerJob(key, job)
                }
            }
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                key.coroutineScope.launch {
                    booleanFlow.collect {
                        block(it)
                    }
                }.let { job ->
                    registerJob(key, job)
                }
            }
        }
    }

    private fun registerJob(key: Lifecycle, job: Job) {
        // A later subscribe on the same lifecycle is not recorded and gets no extra observer, but
        // its job still runs in that lifecycle's scope.
        if (jobs[key] != null) return
        jobs[key] = job
        key.addObserver(LifecycleCancelObserver())
    }

    class LifecycleCancelObserver : BaseLifecycleObserver() {

        override fun onLifecycleDestroyed(source: LifecycleOwner) {
            // The map is keyed by lifecycle, so this clears the job recorded for the destroyed
            // owner.
            jobs[source.lifecycle]?.cancel()
            jobs.remove(source.lifecycle)
        }
    }
}
