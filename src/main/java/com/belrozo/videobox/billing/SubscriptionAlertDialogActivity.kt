package com.belrozo.videobox.billing

import android.os.Bundle
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R

/**
 * An alert over whatever is on screen. With "SubscriptionAlertDialogActivity.billingPeriod" it
 * tells that the plan cannot be switched to yearly while a cancellation is pending.
 */
class SubscriptionAlertDialogActivity : ZMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val billingPeriod = intent.getBooleanExtra(EXTRA_BILLING_PERIOD, false)
        val builder = ZmAlertDialog.Builder(this)
            .setCancelable(true)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .setOnDismissListener { finish() }
        if (billingPeriod) {
            builder.setTitle(R.string.zm_subscription_upgrade_failed_title_287271)
                .setMessage(R.string.zm_subscription_manage_pending_713671)
        } else {
            builder.setTitle(R.string.zm_subscription_error_message_287238)
        }
        builder.show()
    }

    companion object {
        const val EXTRA_BILLING_PERIOD = "SubscriptionAlertDialogActivity.billingPeriod"
    }
}
