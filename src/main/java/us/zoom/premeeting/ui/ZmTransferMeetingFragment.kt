/*
 * Shows a bottom-sheet dialog fragment that hosts a Compose page under a title row with a close
 * icon. The companion methods show it, find it and dismiss it through the activity's fragment
 * manager under the tag TAG. onCreateDialog sets up a sheet that opens fully expanded.
 * onCreateView builds ComposeDependencies from ComposeEnvironment, creates a ComposeRenderer with
 * this fragment as its PageHost, and draws the renderer's content below the title. The fragment
 * closes through the close icon, dismissIfShowing or requestClosePage.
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
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ComposeDependencies
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.ComposeRenderer
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

class ZmTransferMeetingFragment : ZMPrismBottomSheetDialogFragment(), PageHost {

    companion object {
        private const val TAG = "ZmTransferMeetingFragment"

        fun getTag() = TAG

        /**
         * 销毁当前的fragment
         */
        fun dismissIfShowing(appCtx: Context) {
            // Any other Context, such as the application context, makes this a silent no-op.
            if (appCtx is FragmentActivity) {
                val fragment = appCtx.supportFragmentManager.findFragmentByTag(TAG) ?: return
                // It only dismisses an instance that is added and visible, and it allows state
                // loss so a call after onSaveInstanceState does not throw.
                if (fragment is ZmTransferMeetingFragment && fragment.isAdded && fragment.isVisible) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }

        /**
         * 这个方法, 是给外部使用的。
         */
        @JvmStatic
        fun show(appCtx: Context) {
            // Any Context that is not a FragmentActivity is ignored. Each call creates and adds a
            // new instance.
            if (appCtx is FragmentActivity) {
                val dialog = ZmTransferMeetingFragment()
                // showNow commits synchronously, so findFragmentByTag(TAG) finds the fragment as
                // soon as this returns.
                dialog.showNow(appCtx.supportFragmentManager, TAG)
            }
        }

    }

    /**
     * This is assigned in onCreateView and stays null before that, which is why Content is called
     * through a safe call.
     */
    private var composeRenderer: ComposeRenderer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        Logger2.d(getTagName(), ",onCreateDialog")
        val dialog = PrismBottomSheetDialog(
            requireContext(),
            R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
        ).apply {
            // 禁止底部sheet拖动至半透状态
            behavior.skipCollapsed = true
            // Combined with skipCollapsed, the sheet opens fully, and dragging it down hides it
            // instead of stopping halfway.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setSheetHeight(-2)
            setTopOffset(0)
            setDraggable(true)
            setBackgroundColor(resources.getColor(R.color.background_bg_neutral, null))
            setRoundedCorners(true)
            window?.let {
                it.setWindowAnimations(R.style.DialogAnimation)
            }
        }
        return dialog
    }

    /**
     * This is the fully qualified class name, used only for logging. Fragment lookups use TAG
     * instead.
     */
    private fun getTagName() = ZmTransferMeetingFragment::class.java.name

    @Composable
    fun topTitle() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the icon dismisses the whole dialog.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                contentDescription = stringResource(R.string.zm_btn_close),
                modifier = Modifier.clickable {
                    dismissAllowingStateLoss()
                },
                tint = LocalZmColors.current.iconColor()
            )
            // fillMaxWidth takes the width left after the icon, so the title is centred in that
            // remaining space rather than across the full row.
            Text(
                text = stringResource(R.string.zm_meeting_transfer_title_981625),
                modifier = Modifier.fillMaxWidth() ,
                color = LocalZmColors.current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * This returns null whenever the fragment is not attached.
     */
    override fun getAttachedActivity(): FragmentActivity? {
        return activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment is detached, no view is created.
        val context = context ?: return null
        val composeDeps = ComposeEnvironment
        val repository = composeDeps.getMeetingListRepository(false)
        composeDeps.initialize()
        val pageDeps = ComposeDependencies(
            appScope = composeDeps.getAppScope(),
            ctx = context,
            repository = repository
        )
        // This fragment is passed as the PageHost, so getAttachedActivity and requestClosePage are
        // the hooks it offers the renderer.
        composeRenderer = ComposeRenderer(deps = pageDeps, pageHost = this)
        val composeView = ComposeView(context).apply {
            setContent {
                ZmThemeLocal(ZmComposeTheme.ThemeToken) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                            topTitle()
                            // weight(1f) gives the rendered page all the height below the title
                            // row.
                            Box(Modifier.weight(1f)) {
                                composeRenderer?.Content()
                            }
                        }
                    }
                }
            }
            // A clickable, focusable root takes touches and focus itself, so they do not pass
            // through the sheet content.
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // The activity is bound only after the view is built. If the fragment has no activity,
        // nothing is bound.
        activity?.let { composeDeps.bindActivity(it) }
        return composeView
    }

    /**
     * param is ignored. The transaction removes this instance, but only while some fragment is
     * registered under TAG, and it allows state loss.
     */
    override fun requestClosePage(param: Any?) {
        activity?.supportFragmentManager?.let { fm ->
            if (fm.findFragmentByTag(TAG) != null) {
                fm.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        }
    }
}
