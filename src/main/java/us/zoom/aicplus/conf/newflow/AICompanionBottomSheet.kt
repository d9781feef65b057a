/*
 * Hosts the AI companion flow in a bottom sheet whose height is 70% of the display, with Compose
 * content driven by a single mutable AICompanionState. show() looks in the front activity for a
 * sheet under the fixed tag. If one exists, it switches that sheet's state on the UI thread;
 * otherwise it creates a sheet with the state's class name in the arguments, which onCreateView
 * turns back into a state. While started, the sheet listens for hide events from the shared view
 * model. Every close path goes through safeDismiss.
 */
package us.zoom.aicplus.conf.newflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ThemeColors
import us.zoom.proguard.ViewModelHelper
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal

/**
 * Bottom sheet — 70% screen height.
 */
class AICompanionBottomSheet : ZMPrismBottomSheetDialogFragment() {

    // 有状态，会持续更新
    private val state = mutableStateOf<AICompanionState>(AICompanionState.Start)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 收到隐藏弹窗事件时关闭 sheet
        val viewModel = ViewModelHelper.getInstance().getViewModel(this, AicPlusUniversalUiViewModel::class.java)
        // The view model is fetched before this check, but the hide-event collector is only
        // started when the fragment has an activity.
        if (activity == null) return
        lifecycleScope.launch {
            // The collector follows the sheet's lifecycle and ends when the sheet is destroyed. It
            // pauses while the sheet is stopped and resumes when it is started again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission closes the sheet; the emitted value itself is ignored.
                viewModel.hideDialogsSharedFlow.collect {
                    dismissSheet()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val arguments = arguments
        // The state is rebuilt from its class name by aiCompanionStateFromName. A missing argument
        // or a null lookup result falls back to Start.
        val stateClassName = arguments?.getString(ARG_SHEET_TYPE)
        val type = if (arguments == null || stateClassName == null) null
        else aiCompanionStateFromName(stateClassName)
        state.value = type ?: AICompanionState.Start
        val context = context
        // No view is created when there is no context.
        return context?.let {
            ComposeView(it).apply {
                // SheetContent reads state.value, so any later change to state recomposes the
                // content.
                setContent { SheetContent(this@AICompanionBottomSheet) }
            }
        }
    }

    // 配置 AICompanionBottomSheet bottom sheet，maxHeight 决定实际展开高度，skipCollapsed 禁用半展开状态
    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return  super.onCreateDialog(savedInstanceState).apply {
                // For example, a display 2400 px high gives 1680 px, which is used as both the
                // peek height and the max height.
                val height = (DisplayUtils.getDisplayHeight(requireContext()) * SHEET_HEIGHT_RATIO).toInt()
                setTopOffset(0)
                setPeekHeight(height)
                setExpanded(true)
                // With collapsing skipped, dragging the sheet down goes straight from expanded to
                // hidden.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = true
                behavior.maxHeight = height
                setSheetBackgroundColor(ThemeColors.current().bottomSheetBackground().toArgb())
            }
    }

    private fun setState(type: AICompanionState) {
        state.value = type
    }

    /**
     * The update is posted to the UI thread of the current activity. If the fragment has no
     * activity, the new state is dropped.
     */
    private fun setStateAndDontInvokeSetter(type: AICompanionState) {
        val activity = activity
        activity?.runOnUiThread {
            setState(type)
        }
    }

    private fun dismissSheet() {
        safeDismiss(this)
    }

    private fun safeDismiss(any: AICompanionBottomSheet) {
        // dismiss() throws once state is saved, so the state-loss variant is used in that case and
        // when the fragment is not added.
        if (any.isAdded && !any.isStateSaved) {
            any.dismiss()
        } else {
            any.dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "AICompanionBottomSheet"
        private const val SHEET_HEIGHT_RATIO = 0.7f
        private const val ARG_SHEET_TYPE = "arg_sheet_type"

        /**
         * 显示 bottom sheet，已显示时只更新状态
         */
        @JvmStatic
        fun show(type: AICompanionState) {
            val activity = ActivityHolder.getFrontActivity() ?: return
            val fm = activity.supportFragmentManager
            // Showing is skipped rather than committing a transaction on a saved or destroyed
            // manager.
            if (fm.isStateSaved || fm.isDestroyed) return
            val tag = TAG
            val existing = fm.findFragmentByTag(tag)
            // Reusing the existing sheet keeps a single sheet under this tag; only its displayed
            // state changes.
            if (existing is AICompanionBottomSheet) {
                Logger2.info(TAG, "Bottom sheet already showing, switch type")
                existing.setStateAndDontInvokeSetter(type)
                return
            }
            val sheet = AICompanionBottomSheet()
            val arguments = Bundle().apply { putString(ARG_SHEET_TYPE, type::class.java.name) }
            sheet.arguments = arguments
            sheet.safeShowNow(fm, tag)
        }

        /**
         * 强制关闭 bottom sheet
         */
        @JvmStatic
        fun dismiss(activity: FragmentActivity?) {
            // Does nothing when there is no activity or no sheet under the tag.
            val fm = activity?.supportFragmentManager ?: return
            (fm.findFragmentByTag(TAG) as? AICompanionBottomSheet)?.dismissSheet()
        }

        fun isShowing(activity: FragmentActivity?): Boolean {
            // Checks only that some fragment exists under the tag, not its type or whether its
            // dialog is visible.
            return activity?.supportFragmentManager?.findFragmentByTag(TAG) != null
        }

        /**
         * Compose content of the sheet.
         */
        @Composable
        private fun SheetContent(sheet: AICompanionBottomSheet) {
            ZmComposeTheme(ZmThemeLocal.Default) {
                // The callback lets the Compose content close the sheet through the same safe
                // dismiss path.
                ZmStartAICompanionContent(sheet.state.value) { sheet.dismissSheet() }
            }
        }
    }
}
