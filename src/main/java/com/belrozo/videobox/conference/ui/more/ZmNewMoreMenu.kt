/*
 * Shows the toolbar's more panel as Compose content inside a bottom sheet dialog fragment, with at
 * most one instance looked up by its fragment tag. The static show call creates the fragment and
 * hands it the toolbar page controller. onCreateView then combines that controller with a new
 * MorePanelController into a MorePanel and renders it through a chain of composables. The nested
 * MoreMenuDialog pins the window to the top center and sizes the sheet from the screen width.
 * Every dismissal, whether from the panel's callback, a configuration change or the user, goes
 * through onDismiss, which reports a CLOSE toolbar action.
 */
package com.belrozo.videobox.conference.ui.more

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanel
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanelController
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ToolbarAction
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal

/**
 * Compose-based more menu shown as a bottom sheet.
 */
class ZmNewMoreMenu : ZMPrismBottomSheetDialogFragment() {

    companion object {
        /**
         * The log tag is also the fragment tag, so show, dismissIfShowing and isShowing all find
         * the menu by this string.
         */
        private const val LOG_TAG = "ZmMobileNewMoreMenu"
        /** Screen width threshold (dp) at or above which width is fixed to [MAX_SCREEN_WIDTH_DP_FIXED] */
        private const val MAX_SCREEN_WIDTH_DP = 500
        /** Horizontal margin (dp) subtracted from screen width when screen is narrow */
        private const val WIDTH_MARGIN_DP = 20
        /** Fixed width (dp) used when screen is wide */
        private const val MAX_SCREEN_WIDTH_DP_FIXED = 480
        /**
         * Start and end padding of the panel box, while top and bottom use their own values of 4
         * and 12 dp.
         */
        private const val PANEL_PADDING_DP = 8

        private val BACKGROUND_COLOR = Color(0xEE131619L)

        /**
         * Shows the new more menu if not already showing.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, toolbarController: ZmToolbarPageController) {
            // Because of this check, a second call while the menu is attached is ignored instead
            // of stacking a second sheet.
            if (!isShowing(fragmentManager)) {
                // The controller must be set before showing, because onCreateView reads it to
                // build the panel.
                ZmNewMoreMenu().apply {
                    setToolbarController(toolbarController)
                }.safeShowNow(fragmentManager, LOG_TAG)
            }
        }

        /**
         * Dismisses the menu if it is currently showing.
         * @return true if the menu was dismissed, false otherwise
         */
        @JvmStatic
        fun dismissIfShowing(fragmentManager: FragmentManager?): Boolean {
            // The result is true only when a fragment with the tag exists and is a ZmNewMoreMenu,
            // since dismiss() is then called on it. A null manager or a fragment of another type
            // gives false, and an exception thrown while dismissing is logged and also gives
            // false.
            return try {
                (fragmentManager?.findFragmentByTag(LOG_TAG) as? ZmNewMoreMenu)
                    ?.apply { dismiss() } != null
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, e, "[dismiss] Failed to dismiss fragment")
                false
            }
        }

        /**
         * Any fragment registered under the tag counts, whatever its type.
         */
        private fun isShowing(fragmentManager: FragmentManager): Boolean =
            fragmentManager.findFragmentByTag(LOG_TAG) != null
    }

    /**
     * This is a plain field set only through show, so when it is null, onCreateView returns an
     * empty ComposeView with no panel.
     */
    private var toolbarController: ZmToolbarPageController? = null

    private fun setToolbarController(controller: ZmToolbarPageController): ZmNewMoreMenu {
        toolbarController = controller
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val ctx = requireContext()
        // The tablet flag is passed into the dialog, where it decides whether the window goes
        // fullscreen.
        return MoreMenuDialog(ctx, DisplayUtils.isTablet(ctx)).apply {
            setSheetMargin(0)
            setSheetHeight(-2)
            setFitToContents(true)
            // The sheet opens fully expanded, and because skipCollapsed is set, dragging it down
            // hides it instead of stopping at a collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setSheetBackgroundColor(BACKGROUND_COLOR.toArgb())
        }
    }

    /**
     * MorePanel receives this method as its close callback, and onConfigurationChanged also calls
     * it. The dismiss() call leads to onDismiss, so closing from here still sends the CLOSE
     * action.
     */
    private fun dismissFromMenu() {
        Logger2.info(LOG_TAG, "[onMenuDismiss] Dismissing menu")
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.info(LOG_TAG, "[onConfigurationChanged] Configuration changed, dismissing menu")
        // The sheet width is computed once in MoreMenuDialog.onCreate from the configuration at
        // that time, so the menu is closed rather than left at a size meant for the old
        // configuration.
        dismissFromMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Nested scrolling is enabled so that scrolling inside the Compose content can work
            // together with the bottom sheet's drag handling.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        // A new MorePanelController is made on each view creation, while the toolbar controller is
        // shared with the caller.
        toolbarController?.let { controller ->
            val panelController = MorePanelController(ctx)
            val morePanel = MorePanel(
                panelController,
                controller,
                { dismissFromMenu() },
            )
            composeView.setContent { menuContentEntry(morePanel) }
        }

        return composeView
    }

    /**
     * Compose UI Entry point
     */
    @Composable
    private fun menuContentEntry(morePanel: MorePanel) {
        menuContent(morePanel)
    }

    /**
     * Compose 菜单主体内容
     */
    @Composable
    private fun menuContent(morePanel: MorePanel) {
        ZmThemeLocal(ZmComposeTheme.Presets.Default) {
            boxContent(morePanel)
        }
    }

    /**
     * Compose 内容布局
     */
    @Composable
    private fun boxContent(morePanel: MorePanel) {
        panelBox(morePanel)
    }

    @Composable
    private fun panelBox(morePanel: MorePanel) {
        val config = LocalConfiguration.current
        // The box height is capped at the screen height in dp, so a tall panel cannot grow past
        // the screen.
        val boxModifier = Modifier
            .fillMaxWidth()
            .heightIn(max = config.screenHeightDp.dp)
            .padding(
                start = PANEL_PADDING_DP.dp,
                top = 4.dp,
                end = PANEL_PADDING_DP.dp,
                bottom = 12.dp
            )
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            morePanel.mainPage()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The close action is reported before the superclass handles the dismissal.
        onMenuClosed()
        super.onDismiss(dialog)
    }

    /**
     * Menu closed callback
     */
    private fun onMenuClosed() {
        // No action is sent when the fragment is no longer attached to an activity.
        activity?.let { act ->
            ToolbarClickHandler.handleClick(
                act, ToolbarAction.Kind.CLOSE
            )
        }
    }

    /**
     * Bottom sheet dialog with custom width for the more menu panel
     */
    private class MoreMenuDialog(
        private val menuContext: Context,
        private val isPad: Boolean
    ) : PrismBottomSheetDialog(menuContext) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The window is given wrap-content width and full height, and its width is set here
            // before the sheet view's own width is adjusted below.
            window?.let { window ->
                window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Place the dialog at the top, centered horizontally
                window.attributes = window.attributes.apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }

                // For tablet, hide the status bar
                if (isPad) {
                    // This only applies on tablets: the fullscreen flag hides the status bar while
                    // the menu is shown.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            }

            // Set custom width for the bottom sheet container
            findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val screenWidthDp = menuContext.resources.configuration.screenWidthDp
                Logger2.info(LOG_TAG, "[onCreateView] screenWidthDp=$screenWidthDp")
                // Narrow screens keep a 20 dp margin, for example 360 dp gives 340 dp. Screens of
                // 500 dp or more get a fixed 480 dp, so at 499 dp the width is 479 dp and at 500
                // dp it becomes 480 dp.
                val widthDp = if (screenWidthDp < MAX_SCREEN_WIDTH_DP) {
                    screenWidthDp - WIDTH_MARGIN_DP
                } else {
                    MAX_SCREEN_WIDTH_DP_FIXED
                }
                // The width is converted from dp to pixels because layout params take pixel sizes.
                val px = DisplayUtils.dip2px(menuContext, widthDp.toFloat())

                // The width and top-center gravity are applied only when the sheet sits in a
                // CoordinatorLayout. Otherwise its layout params are left unchanged.
                bottomSheet.layoutParams?.let { params ->
                    if (params is CoordinatorLayout.LayoutParams) {
                        params.width = px
                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        bottomSheet.layoutParams = params
                    }
                }
            }
        }
    }
}
