/*
 * Applies a shared capture-prevention state to Android windows by setting or clearing FLAG_SECURE.
 * Callers enroll activities and dialog-style fragments, and each enrollment starts a coroutine.
 * While the owner's lifecycle is at least STARTED, that coroutine collects the host's state flow
 * and turns each state into a blocked or unblocked window. startCapturePreventer and
 * syncCapturePreventer compute the next state from the host's api, while stopCapturePreventer and
 * release push StoppedState. Because sync returns early while stopped, only start brings the
 * preventer out of StoppedState.
 */
package us.zoom.uicommon.capture.preventer.di

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.proguard.CapturePreventerDiContainer
import us.zoom.proguard.CapturePreventerState
import us.zoom.proguard.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.capture.preventer.base.ICapturePreventerHost
import us.zoom.uicommon.capture.preventer.state.ICapturePreventerStateHost
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

/**
 * Every ICapturePreventerHost member is forwarded to host by delegation, which is how the
 * unqualified lifecycleScope, state and api used below resolve.
 */
class CapturePreventerDiContainerImpl(
    private val host: ICapturePreventerHost
) : CapturePreventerDiContainer, ICapturePreventerHost by host 
{

    companion object {
        private const val LOG_TAG = "CapturePreventerDiContainerImpl"
    }

    override fun syncCapturePreventer() {

        // The local copy lets the null check smart-cast; with no scope the request is dropped
        // after a warning rather than retried later.
        val lifecycleScope = lifecycleScope
        if (lifecycleScope == null) {
            Logger2.warn(LOG_TAG, "[syncCapturePreventer] lifecycleScope is null")
            return
        }

        lifecycleScope.launch {

            // A stopped preventer is left stopped, so a sync issued after stopCapturePreventer or
            // release changes nothing until startCapturePreventer runs.
            if (state.capturePreventerState.value is CapturePreventerState.StoppedState) {
                Logger2.warn(LOG_TAG, "[syncCapturePreventer] not ready")
                return@launch
            }

            Logger2.info(LOG_TAG, "[syncCapturePreventer]")

            // The state is evaluated when the coroutine runs, not when sync was called, so it
            // reflects the api at that moment.
            val nextState = captureState
            state.updateCapturePreventerState(nextState)
        }
    }


    // This overload has no ignore check; every activity passed through it is registered.
    override fun enrollCapturePreventer(activity: AppCompatActivity) {
        Logger2.info(LOG_TAG, "[enrollCapturePreventer] AppCompatActivity ($activity)")
        registerActivityLifecycle(activity)
    }

    override fun enrollCapturePreventer(activity: ZMActivity) {
        // Ignored activities are never registered, so their window flag is never touched by this
        // container.
        if (activity.ignoreCapturePreventer()) {
            Logger2.info(LOG_TAG, "[enrollCapturePreventer] skip for ignore activity ($activity)")
            return
        }

        Logger2.info(LOG_TAG, "[enrollCapturePreventer] activity ($activity)")
        registerActivityLifecycle(activity)
    }

    override fun enrollCapturePreventer(dialogFragment: ZMDialogFragment) {
        if (dialogFragment.ignoreCapturePreventer()) {
            Logger2.info(LOG_TAG, "[enrollCapturePreventer] skip for ignore dialogFragment ($dialogFragment)")
            return
        }

        Logger2.info(LOG_TAG, "[enrollCapturePreventer] dialogFragment ($dialogFragment)")
        registerDialogLifecycle(dialogFragment)
    }

    override fun enrollCapturePreventer(bottomSheetFragment: ZMBaseBottomSheetFragment) {
        if (bottomSheetFragment.ignoreCapturePreventer()) {
            Logger2.info(LOG_TAG, "[enrollCapturePreventer] skip for ignore bottomSheetFragment ($bottomSheetFragment)")
            return
        }

        Logger2.info(LOG_TAG, "[enrollCapturePreventer] bottomSheetFragment ($bottomSheetFragment)")
        registerDialogLifecycle(bottomSheetFragment)
    }

    override fun enrollCapturePreventer(actionSheet: ZmBaseActionSheet) {
        if (actionSheet.ignoreCapturePreventer()) {
            Logger2.info(LOG_TAG, "[enrollCapturePreventer] skip for ignore actionSheet ($actionSheet)")
            return
        }

        Logger2.info(LOG_TAG, "[enrollCapturePreventer] actionSheet ($actionSheet)")
        registerDialogLifecycle(actionSheet)
    }

    // setFlags with FLAG_SECURE as both value and mask changes only that bit, leaving the window's
    // other flags as they were.
    private fun setWindowCaptureBlocked(window: Window, enabled: Boolean) {
        if (enabled) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun setActivityCaptureBlocked(activity: FragmentActivity, enabled: Boolean) {
        // With no window, or when canModifyWindow is false, nothing is changed and the window
        // keeps whatever secure flag it already had.
        activity.window?.takeIf { canModifyWindow() }?.let {
            setWindowCaptureBlocked(it, enabled)
        }
    }

    private fun setDialogCaptureBlocked(fragment: DialogFragment, enabled: Boolean) {
        fragment
            .dialog?.window
            ?.takeIf { canModifyWindow() }
            ?.let {
                setWindowCaptureBlocked(it, enabled)
            }
    }

    // A missing api counts as disabled, so no window is modified until the host supplies an
    // enabled api.
    private fun canModifyWindow(): Boolean {
        return api?.isEnabled() ?: false
    }

    private fun registerActivityLifecycle(activity: FragmentActivity) {

        val mainActiveState = Lifecycle.State.STARTED

        // The coroutine lives in the activity's own scope, so it ends when the activity is
        // destroyed; enrolling the same activity twice starts two collectors.
        activity.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            activity.lifecycle.repeatOnLifecycle(mainActiveState) {
                // Collect the capture preventer state while the lifecycle is STARTED
                // and stop collecting when the lifecycle is STOPPED

                state.capturePreventerState.collect(
                    ActivityStateCollector(
                        host = this@CapturePreventerDiContainerImpl,
                        activity = activity
                    )
                )
            }
        }
    }

    // Dialog fragments are tied to their view lifecycle rather than the fragment lifecycle, so
    // collection follows the shown view.
    private fun registerDialogLifecycle(dialogFragment: DialogFragment) {

        val mainActiveState = Lifecycle.State.STARTED

        val viewLifecycleOwner: LifecycleOwner? = dialogFragment.viewLifecycleOwnerOrNull()
        // Without a view lifecycle owner, such as before the view exists, enrollment silently does
        // nothing and is not retried.
        viewLifecycleOwner ?: return

        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope ?: return

        lifecycleScope.launch {

            // The owner is looked up again once the coroutine runs; if the view is gone by then,
            // nothing is collected.
            val viewLifecycleOwner: LifecycleOwner? = dialogFragment.viewLifecycleOwnerOrNull()
            viewLifecycleOwner ?: return@launch
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
                // The block passed to repeatOnLifecycle is executed when the lifecycle
                // is at least STARTED and is cancelled when the lifecycle is STOPPED.
                // It automatically restarts the block when the lifecycle is STARTED again.
                // Collect the capture preventer state while the lifecycle is STARTED
                // and stop collecting when the lifecycle is STOPPED

                state.capturePreventerState.collect(
                    DialogFragmentStateCollector(
                        host = this@CapturePreventerDiContainerImpl,
                        fragment = dialogFragment
                    )
                )
            }
        }
    }

    // Checks run in priority order: a missing api gives AllowCaptureState, then screen sharing
    // wins over prevention. For example, when isScreenSharing and shouldPreventCapture are both
    // true, the result is ScreenShareState, and collectors clear FLAG_SECURE.
    private val captureState: CapturePreventerState
        get() {
            val api = this.api ?: run {
                Logger2.warn(LOG_TAG, "[shouldPreventCapture] api is null")
                return CapturePreventerState.AllowCaptureState
            }

            if (api.isScreenSharing()) {
                Logger2.warn(LOG_TAG, "[shouldPreventCapture] screen share")
                return CapturePreventerState.ScreenShareState
            }

            if (api.shouldPreventCapture()) {
                Logger2.warn(LOG_TAG, "[shouldPreventCapture] prevent capture")
                return CapturePreventerState.PreventCaptureState
            }

            Logger2.warn(LOG_TAG, "[shouldPreventCapture] not prevent capture")
            return CapturePreventerState.AllowCaptureState
        }

    // Runs inside repeatOnLifecycle, so it is recreated on each return to STARTED and collects the
    // flow afresh for the activity's window.
    private class ActivityStateCollector(
        private val host: CapturePreventerDiContainerImpl,
        private val activity: FragmentActivity
    ) : FlowCollector<CapturePreventerState> {

        override suspend fun emit(value: CapturePreventerState) {
            handleCaptureState(value)
        }

        private suspend fun handleCaptureState(newState: CapturePreventerState) {

            // StoppedState matches neither branch, so stopping leaves the window's secure flag as
            // the last applied state set it.
            if (newState == CapturePreventerState.PreventCaptureState) {
                host.setActivityCaptureBlocked(activity, true)
            } else if (newState == CapturePreventerState.AllowCaptureState || newState == CapturePreventerState.ScreenShareState) {
                host.setActivityCaptureBlocked(activity, false)
            }
        }
    }

    // Same mapping as ActivityStateCollector, but it targets the fragment's dialog window, which
    // may be absent.
    private class DialogFragmentStateCollector(
        private val host: CapturePreventerDiContainerImpl,
        private val fragment: DialogFragment
    ) : FlowCollector<CapturePreventerState> {

        override suspend fun emit(value: CapturePreventerState) {
            handleCaptureState(value)
        }

        private suspend fun handleCaptureState(newState: CapturePreventerState) {

            // As with activities, StoppedState leaves the dialog window's flag unchanged.
            if (newState == CapturePreventerState.PreventCaptureState) {
                host.setDialogCaptureBlocked(fragment, true)
            } else if (newState == CapturePreventerState.AllowCaptureState || newState == CapturePreventerState.ScreenShareState) {
                host.setDialogCaptureBlocked(fragment, false)
            }
        }
    }

    // Unlike sync, start does not check for StoppedState, so it is the call that resumes updates
    // after a stop.
    override fun startCapturePreventer() {
        val lifecycleScope = lifecycleScope
        if (lifecycleScope == null) {
            Logger2.warn(LOG_TAG, "[startCapturePreventer] lifecycleScope is null")
            return
        }

        // The state update happens asynchronously on the host scope, so enrolled windows change
        // only when their collectors receive it.
        lifecycleScope.launch {
            Logger2.info(LOG_TAG, "[startCapturePreventer]")

            val nextState = captureState
            state.updateCapturePreventerState(nextState)
        }
    }

    // Pushing StoppedState makes every collector skip further window changes; secure flags already
    // set stay in place.
    override fun stopCapturePreventer() {
        val lifecycleScope = lifecycleScope
        if (lifecycleScope == null) {
            Logger2.warn(LOG_TAG, "[stopCapturePreventer] lifecycleScope is null")
            return
        }

        lifecycleScope.launch {
            Logger2.info(LOG_TAG, "[stopCapturePreventer]")
            state.updateCapturePreventerState(CapturePreventerState.StoppedState)
        }
    }

    // Does the same as stopCapturePreventer: it only publishes StoppedState, and enrolled
    // collectors keep running until their own lifecycles end.
    fun release() {
        val lifecycleScope = lifecycleScope
        if (lifecycleScope == null) {
            Logger2.warn(LOG_TAG, "[release] lifecycleScope is null")
            return
        }

        lifecycleScope.launch {
            Logger2.info(LOG_TAG, "[release]")
            state.updateCapturePreventerState(CapturePreventerState.StoppedState)
        }
    }
}
