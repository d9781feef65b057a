/*
 * Hosts a subscription-purchase web view as a fragment that passes its lifecycle, back-press,
 * activity-result and permission callbacks to a SubscriptionPurchaseLogic instance, which builds
 * the view and runs the navigation work. The fragment keeps only two pieces of its own state. One
 * is an upgrade flag read from the arguments in onCreate. The other is a WebViewController built
 * from the context and handed to the logic. When the purchase succeeds, a queued event task shows
 * a success dialog whose text depends on the upgrade flag, and its OK button closes the fragment.
 */
package com.belrozo.videobox.billing.webview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.billing.SubscriptionActivity
import us.zoom.proguard.BackPressHandler2
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.MeetingItemSource
import us.zoom.proguard.PurchaseSuccessCallback
import us.zoom.proguard.WebViewController
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class SubscriptionPurchaseWebviewFragment : ZMLazyLoadDialogFragment(), BackPressHandler2,
    PurchaseSuccessCallback {

    // falls back to location 41 when no arguments are set
    private val logic =
        SubscriptionPurchaseLogic(
            this,
            this,
            arguments?.getInt("FROM_LOCATION_KEY") ?: 41
        )

    /**
     * Set from the arguments in onCreate; chooses which title and message the success dialog
     * shows.
     */
    private var isUpgrade: Boolean = false

    /**
     * Created on first access and scoped to this fragment's view-model store through
     * ViewModelProvider.
     */
    private val viewModel: MeetingItemSource by lazy {
        ViewModelProvider(this).get(MeetingItemSource::class.java)
    }

    companion object {
        const val urlKey = "KEY_URL"
        private const val TAG = "SubscriptionPurchaseWebviewFragment"

        /**
         * Writes the URL under urlKey and a module type into the caller's bundle, so the bundle
         * passed in is changed, then asks SimpleActivity to show this fragment by class name.
         */
        @JvmStatic
        fun launch(zmActivity: ZMActivity, bundle: Bundle, url: String?) {
            bundle.putString(urlKey, url)
            bundle.putInt("module_type", 33)
            SimpleActivity.show(
                zmActivity,
                SubscriptionPurchaseWebviewFragment::class.java.name,
                bundle,
                0
            )
        }
    }


    override fun onbackpressed(): Boolean {
        return logic.onbackpressed()
    }

    /**
     * Called by the lazy-load base class when the fragment is ready to load; the logic starts its
     * navigation work here.
     */
    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    /**
     * Dismissal, including from the success dialog's OK button, finishes the whole fragment.
     */
    override fun dismiss() {
        finishFragment(true);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logic gets onCreate before the upgrade flag and the controller are set, so its
        // onCreate cannot rely on either.
        logic.onCreate(savedInstanceState)
        isUpgrade = arguments?.getBoolean(SubscriptionActivity.getUpgradeKey()) ?: false

        // context is null when the fragment is not attached, and then the logic gets a null
        // controller.
        val controller = context?.let {
            WebViewController(it)
        }
        logic.controller = controller
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The logic tears down its view state before the base class destroys the view, unlike the
     * other callbacks, which call super first.
     */
    override fun onDestroyView() {
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    /**
     * When the event manager runs this task against a UI target, only a target of this fragment's
     * type shows the dialog; any other target is reported through ErrorReporter.
     */
    override fun registerSubscriptionSinkTask() {
        nonNullEventTaskManagerOrThrowException.addTask("sinkBillingSubscriptionSuccess",
            object : EventTask(
                "sinkBillingSubscriptionSuccess",
            ) {
                override fun run(ui: EventTarget) {
                    if (ui is SubscriptionPurchaseWebviewFragment) {
                        showSuccessDialog()
                    } else {
                        ErrorReporter.report("onBillingSubscriptionExpired")
                    }
                }
            })
    }

    private fun showSuccessDialog() {
        // With no attached context no dialog can be built, so the success notice is dropped
        // without a message.
        val context = context ?: return
        val builder = ZmAlertDialog.AlertDialogBuilder(context).apply {
            // The two branches differ only in title and message. In both, back cancels the dialog,
            // an outside touch does not, and OK dismisses the fragment.
            if (isUpgrade) {
                setTitle(R.string.zm_inapp_subscription_upgrade_success_title_287870)
                setMessage(R.string.zm_inapp_subscription_upgrade_success_desc_287870)
                setCancelable(true)
                setDefaultButtons()
                setCanceledOnTouchOutside(false)
                setPositiveButton(
                    R.string.zm_btn_ok
                ) { dialog, id ->
                    dismiss()
                }
            } else {
                setTitle(R.string.zm_subscription_success_dialog_title_287238)
                setMessage(R.string.zm_subscription_success_dialog_message_287238)
                setCancelable(true)
                setDefaultButtons()
                setCanceledOnTouchOutside(false)
                setPositiveButton(
                    R.string.zm_btn_ok
                ) { dialog, id ->
                    dismiss()
                }
            }

        }
        builder.create().show()
    }
}
