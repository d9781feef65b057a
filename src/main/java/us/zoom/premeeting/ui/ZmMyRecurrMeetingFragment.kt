/*
 * Shows a bottom-sheet dialog whose content is a Compose screen: a title row with a close icon
 * above a list drawn by a RecurrMeetingController. Callers open and close it through the
 * companion's show and dismiss, which find the fragment by a fixed tag in the activity's support
 * fragment manager. onCreateDialog builds the sheet window. onCreateView then prepares
 * ComposeEnvironment, creates the controller with this fragment as its PageHost, and binds the
 * activity. The controller can later close the page through requestClosePage, while the close icon
 * dismisses the dialog directly.
 */
package us.zoom.premeeting.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ComposeDependencies
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.RecurrMeetingController
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmThemeToken
import us.zoom.videomeetings.R

/**
 * Serves as the PageHost for the controller it creates, giving it the hosting activity and a way
 * to remove this fragment.
 */
class ZmMyRecurrMeetingFragment : ZMPrismBottomSheetDialogFragment(), PageHost {
    companion object {
        /**
         * Holds the same text as the string literal used as the fragment tag in show, dismiss and
         * requestClosePage.
         */
        public final val TAG: String = "ZmMyRecurrMeetingFragment"

        @JvmStatic
        public final fun show(appCtx: Context) {
            // A Context that is not a FragmentActivity, such as an application context, makes show
            // do nothing.
            val activity = appCtx as? FragmentActivity
            if (activity != null) {
                // showNow commits the transaction right away, so a dismiss call made right after
                // can already find the fragment by its tag.
                ZmMyRecurrMeetingFragment().showNow(
                    activity.getSupportFragmentManager(),
                    "ZmMyRecurrMeetingFragment"
                )
            }
        }

        /**
         * Dismisses only an instance that is both added and visible. A missing fragment, one of
         * another type, or a hidden one under the tag is left alone. State loss is allowed so the
         * call still works after the activity has saved its state.
         */
        public final fun dismiss(appCtx: Context) {
            (appCtx as? FragmentActivity ?: return)
                .getSupportFragmentManager()
                .findFragmentByTag("ZmMyRecurrMeetingFragment")
                ?.let { fragment: Fragment -> fragment as? ZmMyRecurrMeetingFragment }
                ?.takeIf { fragment: ZmMyRecurrMeetingFragment -> fragment.isAdded() && fragment.isVisible() }
                ?.dismissAllowingStateLoss()
        }
    }

    /**
     * Assigned in onCreateView before the content is composed, and read by that content. It stays
     * null when getContext returns null.
     */
    private var recurrController: RecurrMeetingController? = null
    override fun getAttachedActivity(): FragmentActivity? {
        return getActivity()
    }

    /**
     * Configures the sheet before it is shown: no collapsed step, fixed state, height and margin,
     * dragging on, a neutral background and cancel on outside tap. The window animation is set
     * only when the dialog has a window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        Logger2.info(tagName, ",onCreateDialog")
        return PrismBottomSheetDialog(
            contextThemeWrapper = requireContext(), style = R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
        ).also { bottomSheetDialog: PrismBottomSheetDialog ->
            bottomSheetDialog.getBehavior().skipCollapsed = true
            bottomSheetDialog.getBehavior().setState(3)
            bottomSheetDialog.setSheetHeight(-2)
            bottomSheetDialog.setSheetMargin(0)
            bottomSheetDialog.setDraggable(true)
            bottomSheetDialog.setSheetBackgroundColor(
                getResources().getColor(R.color.background_bg_neutral, null)
            )
            bottomSheetDialog.setTouchOutsideCancelable(true)
            bottomSheetDialog.getWindow()?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    /**
     * Computed from the class on every read, so it yields the fully qualified class name rather
     * than the short TAG.
     */
    private val tagName: String
        get() = ZmMyRecurrMeetingFragment::class.java.getName()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When no context is available, no view is built and null is returned.
        return getContext()?.let { context: Context ->
            val config = ComposeEnvironment.getMeetingListRepository(false)
            ComposeEnvironment.initialize()
            // Passing this as the PageHost lets the controller reach the activity and ask for the
            // page to close.
            recurrController = RecurrMeetingController(
                ComposeDependencies(ComposeEnvironment.getAppScope(), context, config), this, null
            )
            ComposeView(
                context = context
            ).also { composeView: ComposeView ->
                composeView.setContent {
                    ZmThemeLocal.Theme(themeToken = ZmThemeToken.Sheet) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                topTitle()
                                // weight(1f) gives the controller's content all the height left
                                // below the title row.
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The safe call means only the title appears if the controller
                                    // is null at composition time.
                                    recurrController?.Content()
                                }

                            }
                        }
                    }
                }
                composeView.setClickable(true)
                composeView.setFocusable(true)
                composeView.setFocusableInTouchMode(true)
                getActivity()?.let { attachedActivity: FragmentActivity ->
                    ComposeEnvironment.bindActivity(attachedActivity)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The lookup only checks that some fragment is registered under the tag. The fragment removed
     * is always this instance, and commitAllowingStateLoss lets the removal run after state has
     * been saved.
     */
    override fun requestClosePage(param: Any?) {
        getActivity()?.let { attachedActivity: FragmentActivity ->
            attachedActivity.getSupportFragmentManager()?.let { supportFragmentManager: FragmentManager ->
                supportFragmentManager.findFragmentByTag("ZmMyRecurrMeetingFragment")?.let { _: Fragment ->
                    supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The close icon calls dismissAllowingStateLoss on this fragment. The title fills the rest of
     * the row's width, so it is centred in the space to the right of the icon.
     */
    @Composable
    public final fun topTitle() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                contentDescription = stringResource(R.string.zm_btn_close),
                modifier = Modifier.clickable { dismissAllowingStateLoss() },
                tint = ZmThemeLocal.localColors().current.iconColor()
            )
            Text(
                text = stringResource(R.string.zm_meeting_list_menu_anytime_981625),
                modifier = Modifier.fillMaxWidth(),
                color = ZmThemeLocal.localColors().current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Companion.Bold,
                textAlign = TextAlign.Companion.Center
            )
        }
    }
}
