/*
 * Shows a full-height modal bottom sheet and hands its view building and lifecycle callbacks to a
 * FragmentLifecycleDelegate. The companion's show, dismissFrom and isShowing look the sheet up in
 * the activity's fragment manager by a tag taken from the companion class name. dismissCurrent
 * works through a static reference that onCreate sets and onDestroy clears. While created, the
 * sheet binds to the IChatAicService when one is registered, and it closes whenever the
 * AicPlusNormalViewModel hide stream delivers a value.
 */
package us.zoom.aicplus.pt.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.FragmentLifecycleDelegate
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ViewModelHelper
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R

class AicPlusPtFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * Every lifecycle override below forwards to this delegate, and onCreateView returns the view
     * it builds; the dialog is attached to it in onCreateDialog. The wrapped UI is built with its
     * progress bar hidden.
     */
    private val lifecycleHelper = FragmentLifecycleDelegate(
        this,
        DefaultUniteUI(
            this,
            UniteBaseUi.Builder(this)
                .setViewVisible(
                    UniteBaseUi.Builder.ViewVisible().setProgressBarShow(false),
                ),
        ),
        true,
    )

    companion object {
        // Holds the most recently created sheet from onCreate until its onDestroy, so callers
        // without a fragment manager can still reach it.
        private var INSTANCE: AicPlusPtFragment? = null

        @JvmStatic
        fun getInstance(): AicPlusPtFragment? {
            return INSTANCE
        }

        @JvmStatic
        fun getHelper(fragment: AicPlusPtFragment): FragmentLifecycleDelegate<AicPlusPtFragment> {
            return fragment.lifecycleHelper
        }

        @JvmStatic

        fun dismissOnResult(fragment: AicPlusPtFragment, hidden: Boolean?) {
            fragment.dismiss()
        }

        @JvmStatic
        fun attachLayoutListener(view: View, fragment: AicPlusPtFragment, configuration: Configuration, handleHeight: Int?) {
            // Calls resetLayout on the view before adding a new listener, so each configuration
            // change installs its listener on a view that has just been reset.
            GlobalLayoutListener.resetLayout(view)
            view.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(view, fragment, configuration, handleHeight)
            )
        }

        @JvmStatic
        fun dismissFrom(activity: FragmentActivity?) {
            // With no activity there is no fragment manager to search, so nothing is dismissed.
            val manager = activity?.supportFragmentManager ?: return
            val tag = Companion::class.java.simpleName
            (manager.findFragmentByTag(tag) as? AicPlusPtFragment)?.dismiss()
        }

        @JvmStatic
        fun dismissCurrent() {
            getInstance()?.dismiss()
        }

        @JvmStatic
        fun isShowing(activity: FragmentActivity?): Boolean {
            if (activity == null) return true
            val fm = activity.supportFragmentManager
            val tag = Companion::class.java.simpleName
            val tagFrag = fm.findFragmentByTag(tag)
            return if (tagFrag != null) false else getInstance()?.isVisible ?: false
        }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            // When a fragment is already registered under the tag, nothing is shown, so repeated
            // calls do not stack sheets.
            val fm = activity?.supportFragmentManager ?: return
            val tag = Companion::class.java.simpleName
            val frag = fm.findFragmentByTag(tag)
            if (frag != null) return

            val newFrag = AicPlusPtFragment().apply {
                arguments = Bundle()
            }
            val existing = getInstance()
            // When an older sheet is still alive, it is dismissed first and the new one is shown
            // with a queued transaction. Otherwise showNow commits at once, so the fragment can be
            // found by its tag as soon as the call returns.
            if (existing != null) {
                existing.dismiss()
                newFrag.show(fm, tag)
            } else {
                newFrag.showNow(fm, tag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val dialog = PrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING)
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = 3
        dialog.setSheetHeight(-1)
        dialog.setFullHeight(true)
        dialog.setTopOffset(0)
        // The delegate receives the dialog before it is returned, so the dialog is already known
        // when onCreateView asks the delegate for the content view.
        this.lifecycleHelper.attachDialog(dialog)
        return dialog
    }

    override fun dismiss() {
        // A sheet that is not attached to an activity has no manager to commit through, so the
        // call is ignored.
        val hostActivity = activity ?: return
        val fm = hostActivity.supportFragmentManager ?: return
        // After the state has been saved, a normal dismiss would throw IllegalStateException.
        // Dismissing with state loss lets the sheet close during or after onSaveInstanceState.
        if (fm.isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.lifecycleHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = getDialog()
        val handleView = dialog?.findViewById<View>(R.id.dragHandleView)
        // The handle height is read now, before the posted task runs, and may be null when there
        // is no dialog or handle view.
        val handleHeight = handleView?.height
        val drawerView = getDialog()?.findViewById<View>(R.id.drawer)
        // Posting defers the listener setup until the drawer has been queued past the current
        // layout pass for the new configuration.
        drawerView?.post {
            attachLayoutListener(drawerView, this, newConfig, handleHeight)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycleHelper.onCreate(savedInstanceState)
        // The static reference is set before binding and observing, so dismissCurrent can reach
        // this sheet while the service runs bindAppFragment.
        INSTANCE = this@AicPlusPtFragment
        val registry: IChatAicService? = ServiceLocator2.getInstance().getService(IChatAicService::class.java)
        if (registry != null) {
            registry.bindAppFragment(this)
        }
        val hideData: LiveData<Boolean> = ViewModelHelper.getInstance()
            .get(this, AicPlusNormalViewModel::class.java)
            .hideLiveData
        // Because the hide stream replays its last value, a hide that was emitted before this
        // observer became active is still delivered and closes the sheet.
        hideData.observe(this) { hidden ->
            dismissOnResult(this, hidden)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        return this.lifecycleHelper.onCreateView(layoutInflater, viewGroup, bundle)
    }

    override fun onDestroy() {
        // Teardown mirrors onCreate in reverse: the delegate runs first, the static reference is
        // cleared, and the fragment is unbound from the service.
        this.lifecycleHelper.onDestroy()
        super.onDestroy()
        INSTANCE = null
        val registry: IChatAicService? = ServiceLocator2.getInstance().getService(IChatAicService::class.java)
        if (registry != null) {
            registry.unBindAppFragment(this)
        }
    }

    override fun onDestroyView() {
        this.lifecycleHelper.onDestroyView()
        val sheetDialog = getDialog()
        // The dialog's key listener is removed before the view is torn down, so no key events
        // reach this fragment after its view is gone.
        sheetDialog?.setOnKeyListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        this.lifecycleHelper.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.lifecycleHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        this.lifecycleHelper.onResume()
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // A restored sheet is not kept; it gets closed right away.
        if (bundle != null) {
            dismiss()
        }
    }
}
