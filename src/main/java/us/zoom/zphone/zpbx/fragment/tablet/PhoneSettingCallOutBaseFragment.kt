/*
 * Provides the shared behaviour of call-out settings screens, whose subclasses supply their own
 * layout through onCreateView. onCreate registers the fragment with FragmentResultHelper under its
 * result target id. onViewCreated wires the top bar's back and cancel to closeAndReturn and
 * registers on the event bus, and onDestroy unregisters it, so a posted DisableEvent closes the
 * screen while it lives. It also offers a tagged waiting dialog and the tablet or phone dismiss
 * logic that both closing and event handling use.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.DisableEvent
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.TabletResultHost
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
abstract class PhoneSettingCallOutBaseFragment : ZMDialogFragment(),
    View.OnClickListener, TabletResultHost {

    companion object {
        private const val TAG = "PhoneSettingCallOutBaseFragment"
    }

    var actionButton: Button? = null
    var navButton: ImageButton? = null
    var titleView: TextView? = null

    abstract override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.let {
            // Tablet uses a different navigation action
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                it.setNavigationAction(2)
            }

            it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeAndReturn()
                }

                override fun onCancel() {
                    closeAndReturn()
                }
            })
        }

        // This is paired with the unregister in onDestroy. Subclasses overriding either method
        // must call super. The view can be recreated (back stack) while the fragment lives on, so
        // an existing registration is kept.
        if (!ZmEventBus.getInstance().isRegistered(this)) {
            ZmEventBus.getInstance().register(this)
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than when the view goes keeps the screen reacting to
        // DisableEvent while its view is on the back stack.
        ZmEventBus.getInstance().unregister(this)
    }

    @Subscribe
    open fun onDismissEvent(e: DisableEvent) {
        // Any DisableEvent posted while this fragment is registered closes it through dismiss, on
        // whichever tablet or phone path applies.
        dismiss()
    }

    open fun showWaitingDialog(cancelable: Boolean) {
        // Without a fragment manager nothing is shown. The "WaitingDialog" tag is what
        // dismissWaitingDialog looks up, so both must stay the same.
        val fm = fragmentManager ?: return
        val dlg = WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            setCancelable(cancelable)
        }
        dlg.show(fm, "WaitingDialog")
    }

    open fun dismissWaitingDialog() {
        val fm = fragmentManager
        if (fm != null) {
            val fragment = fm.findFragmentByTag("WaitingDialog")
            // Only a fragment of the dialog type is closed; a missing fragment, or one of another
            // type under the tag, is left alone. dismissAllowingStateLoss lets this run even after
            // state has been saved.
            if (fragment is ZMDialogFragment) {
                (fragment as ZMDialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    private fun closeAndReturn() {
        activity?.let { KeyboardUtils.hideSoftKeyboard(it, view) }

        // When not shown as a dialog, report cancellation to the hosting activity.
        if (!showsDialog) {
            // In full-screen use the hosting activity's result is what the caller receives, so
            // cancellation is marked there before closing.
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
        dismiss()
    }

    open override fun dismiss() {
        // On a tablet inside a container, this page is popped when the back stack has entries,
        // else the container is closed. A standalone tablet dialog dismisses itself, and phones
        // use finishFragment(true).
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fm: FragmentManager? = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reqKey = getFragmentResultTargetId()
        // Registration happens in onCreate, before any view exists, so results for this screen's
        // target id are routed to it from creation onward.
        FragmentResultHelper.register(this, reqKey)
    }
}
