/*
 * Shows a bottom sheet with transcription details and an action button whose label depends on
 * whether the user is host or co-host. showIn puts the TranscriptionDetailState into the arguments
 * and the listener into a field, then shows the sheet synchronously. onCreateDialog builds an
 * expanded, draggable sheet that hosts BottomSheetContent. That content merges the stored state
 * with the reactive buttonText. Between onStart and onStop the fragment is registered as a sink
 * with TranscriptionMgr's dispatcher, and onHostCoHostChanged recomputes the label. The action
 * click re-checks host status, hands it to the listener and dismisses.
 */
package us.zoom.component.features.transcription.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.features.transcription.TranscriptionMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.TranscriptionDetailScreen
import us.zoom.proguard.TranscriptionDetailState
import us.zoom.proguard.TranscriptionModel
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Bottom sheet fragment for displaying transcription controls.
 */
class TranscriptionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(), TranscriptionModel {

    interface OnStopClickListener {
        fun onStopClick(isHostOrCoHost: Boolean)
    }

    /**
     * The listener is held only in memory, not in the arguments bundle. An instance created
     * without showIn has it null, and then the action only dismisses.
     */
    private var onStopClickListener: OnStopClickListener? = null

    /**
     * Dynamic button text based on host permissions
     */
    private var buttonText = mutableStateOf("")

    companion object {
        private const val TAG = "TranscriptionBottomSheetFragment"
        private const val ARG_UI_STATE = "arg_ui_state"

        /**
         * Show the transcription bottom sheet
         *
         * @param fragmentManager FragmentManager to use
         * @param uiState UI state
         * @param onStopClickListener Optional callback when user clicks stop transcription
         */
        @JvmStatic
        fun showIn(
            fragmentManager: FragmentManager,
            uiState: TranscriptionDetailState,
            onStopClickListener: OnStopClickListener? = null
        ) {
            // If a sheet is already registered under TAG, the call returns, and the new state and
            // listener are dropped.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            // showNow commits synchronously, so an immediate second call already finds TAG and is
            // rejected by the guard above.
            TranscriptionBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_UI_STATE, uiState)
                }
                // Inside this companion, the parameter shadows the property, so this@apply targets
                // the fragment's field, and the right-hand side is the parameter.
                this@apply.onStopClickListener = onStopClickListener
            }.showNow(fragmentManager, TAG)
        }

        /**
         * Show the transcription bottom sheet
         *
         * @param activity FragmentActivity context
         * @param uiState UI state
         * @param onStopClickListener Optional callback when user clicks stop transcription
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            uiState: TranscriptionDetailState,
            onStopClickListener: OnStopClickListener? = null
        ) {
            // If the activity is null, nothing is shown.
            activity?.supportFragmentManager?.let { fragmentManager ->
                showIn(fragmentManager, uiState, onStopClickListener)
            }
        }

        /**
         * Dismiss the transcription bottom sheet if it is currently showing
         *
         * @param activity FragmentActivity context
         */
        @JvmStatic
        fun dismissFrom(activity: FragmentActivity?) {
            // If the activity is null or no sheet exists, this does nothing. It uses plain
            // dismiss, not the state-loss variant.
            activity?.supportFragmentManager
                ?.findFragmentByTag(TAG)
                ?.let { fragment ->
                    (fragment as? TranscriptionBottomSheetFragment)?.dismiss()
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val context = requireContext()
        val dialog = PrismBottomSheetDialog(
            context,
            R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
        ).apply {
            // The sheet opens fully expanded, and dragging it down skips the collapsed state.
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setSheetHeight(-2)
            setTopOffset(0)
            setDraggable(true)
            setSheetBackgroundColor(resources.getColor(R.color.background_bg_neutral, null))
            setDragHandleVisibility(View.VISIBLE)
            setContentView(
                ComposeView(this.context).apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        ZmThemeLocal(theme = ZmComposeTheme.Default) {
                            BottomSheetContent()
                        }
                    }
                }
            )
        }

        dialog.window?.setWindowAnimations(R.style.DialogAnimation)

        return dialog
    }

    /**
     * Check if current user can stop transcription
     * @return true if user is host or co-host
     */
    private fun canStopTranscription(): Boolean {
        // The early return inside try exits the function. A non-initialized SDK or any exception
        // counts as not being allowed to stop.
        return try {
            if (!ZmMeetingSDKMgr.isInitialized()) {
                return false
            }
            val confInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
            ZmMeetingSDKMgr.config.getConfModule().getUserApi()
                .isHostOrCoHost(confInstInfo)
        } catch (e: Exception) {
            false
        }
    }

    @Composable
    private fun BottomSheetContent() {
        // The arguments are read again on each recomposition. An empty buttonText (its value
        // before onStart) falls back to the stop label, and a non-empty one overrides
        // actionButtonTitle. Reading buttonText.value makes label changes recompose this content.
        val uiState = (arguments?.getParcelable<TranscriptionDetailState>(ARG_UI_STATE)
            ?: TranscriptionDetailState.createDefault()).copy(
            actionButtonTitle = buttonText.value.takeIf { it.isNotEmpty() }
                ?: getString(R.string.zm_stop_transcription_btn_1121770),
        )
        TranscriptionDetailScreen(
            uiState = uiState,
            onDismissClick = remember(this@TranscriptionBottomSheetFragment) {
                {
                    dismiss()
                }
            },
            onActionClick = remember(this@TranscriptionBottomSheetFragment) {
                {
                    // Notify the listener with host permission status and close the bottom sheet
                    val isHostOrCoHost = canStopTranscription()
                    onStopClickListener?.onStopClick(isHostOrCoHost)
                    dismiss()
                }
            }
        )
    }

    private fun updateButtonText() {
        // getString needs an attached context. When the fragment is detached, the current label is
        // kept.
        if (!isAdded || context == null) return
        try {
            if (!ZmMeetingSDKMgr.isInitialized()) {
                // Both an uninitialized SDK and an exception show the stop label. The ask-host
                // label appears only when the SDK answers false.
                buttonText.value = getString(R.string.zm_stop_transcription_btn_1121770)
                return
            }
            val confInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
            val canStop = ZmMeetingSDKMgr.config.getConfModule().getUserApi()
                .isHostOrCoHost(confInstInfo)

            buttonText.value = if (canStop) {
                getString(R.string.zm_stop_transcription_btn_1121770)
            } else {
                getString(R.string.zm_ask_host_to_stop_transcription_1121770)
            }
        } catch (e: Exception) {
            // Set default text on error
            buttonText.value = getString(R.string.zm_stop_transcription_btn_1121770)
        }
    }

    /**
     * The passed flag is ignored, and updateButtonText queries the SDK again.
     */
    override fun onHostCoHostChanged(isHostCoHost: Boolean) {
        // Host permission changed, update button text dynamically
        if (isAdded && context != null) {
            updateButtonText()
        }
    }

    override fun onStart() {
        super.onStart()
        // The label is refreshed on each start, because changes made while stopped arrived with no
        // sink registered.
        updateButtonText()
        // Registration is paired with removal in onStop, so callbacks arrive only while the
        // fragment is started.
        TranscriptionMgr.getSinkDispatcher()?.addSink(this)
    }

    override fun onStop() {
        // The sink is removed before super.onStop so no callback lands during the rest of the
        // stop.
        TranscriptionMgr.getSinkDispatcher()?.removeSink(this)
        super.onStop()
    }
}
