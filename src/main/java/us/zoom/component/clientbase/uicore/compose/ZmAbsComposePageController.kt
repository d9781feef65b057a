/*
 * Drives a page's lifecycle hooks through a state machine of prepare, load, activate, deactivate,
 * unload and clear. Each public entry first runs any earlier steps that are missing, so callers
 * can go straight to activate or release. Every step is guarded by the current state, so repeated
 * calls do nothing. Coroutines in activeScope are cancelled on deactivation and those in
 * clearScope on clear. A clear requested while the page is loaded or active waits for release.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import us.zoom.proguard.Logger2

abstract class ZmAbsComposePageController {
    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    private var state = State.Unprepared

    /**
     * Only the scope's children are cancelled and the scope itself stays alive, so both scopes can
     * be reused after reactivation or re-preparation.
     */
    val activeScope: CoroutineScope = MainScope()
    val clearScope: CoroutineScope = MainScope()

    /**
     * Set when requestClear arrives outside Prepared or Unloaded; consumed by release.
     */
    private var clearPending = false

    abstract fun getContext(): Context

    private fun log(message: String) {
        Logger2.log(TAG, "(${javaClass.simpleName})->$message")
    }

    open fun onPrepare2() {
        log("onPrepare")
    }

    open fun onLoad() {
        log("onLoad")
    }

    open fun onActivate2() {
        log("onActivate")
    }

    open fun onDeactivate2() {
        log("onDeactivate")
    }

    open fun onUnload() {
        log("onUnload")
    }

    open fun onClear2() {
        log("onClear")
    }

    private fun prepareIfNeeded() {
        // Cleared counts as unprepared, so a cleared controller can come back: activate from
        // Cleared runs onPrepare2, onLoad and onActivate2 again.
        if (state == State.Unprepared || state == State.Cleared) {
            onPrepare2()

            state = State.Prepared
        }
    }

    private fun loadIfNeeded() {
        prepareIfNeeded()

        if (state == State.Prepared || state == State.Unloaded) {
            onLoad()

            state = State.Loaded
        }
    }

    private fun activateIfNeeded() {
        prepareIfNeeded()
        loadIfNeeded()

        // From Deactivated the load step is skipped and only onActivate2 runs again.
        if (state == State.Loaded || state == State.Deactivated) {
            onActivate2()

            state = State.Activated
        }
    }

    private fun deactivateIfNeeded() {
        // Loaded is accepted too, so a controller that was loaded but never activated still gets
        // onDeactivate2 before unloading.
        if (state == State.Loaded || state == State.Activated) {
            onDeactivate2()

            activeScope.coroutineContext.cancelChildren()

            state = State.Deactivated
        }
    }

    private fun unloadIfNeeded() {
        deactivateIfNeeded()

        if (state == State.Loaded || state == State.Deactivated) {
            onUnload()

            state = State.Unloaded
        }
    }

    private fun clearIfNeeded() {
        deactivateIfNeeded()
        unloadIfNeeded()

        // Reached as Unloaded after a loaded controller is torn down, or as Prepared when it was
        // never loaded.
        if (state == State.Prepared || state == State.Unloaded) {
            onClear2()

            clearScope.coroutineContext.cancelChildren()

            state = State.Cleared
        }
    }

    fun ensurePrepared() {
        prepareIfNeeded()
    }

    fun activate() {
        activateIfNeeded()
    }

    fun release() {
        unloadIfNeeded()

        if (clearPending) {
            clearIfNeeded()

            // Reset after the clear attempt, whatever state that attempt left.
            clearPending = false
        }
    }

    fun toggleActivation() {
        if (state == State.Activated) {
            deactivateIfNeeded()
        } else {
            // From Deactivated this leaves the state unchanged, since the load step accepts only
            // Prepared or Unloaded.
            loadIfNeeded()
        }
    }

    fun requestClear() {
        if (state == State.Prepared || state == State.Unloaded) {
            clearIfNeeded()
        } else {
            // Any other state, including Unprepared and Cleared, only marks the clear as pending
            // until release.
            clearPending = true
        }
    }

    /**
     * Transitions compare states by equality, never by declaration order.
     */
    enum class State {
        Unprepared,
        Prepared,
        Loaded,
        Activated,
        Deactivated,
        Unloaded,
        Cleared;
    }
}
