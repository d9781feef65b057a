/*
 * Launches a screen that shows SipEmergencyAutomationFragment with the number passed to show. show
 * puts the number in the intent; on first creation, onCreate runs addFragment, which reads it back
 * and adds the fragment over the content view.
 */
package us.zoom.zphone.zpbx.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.uicommon.activity.ZMActivity

/**
 * Hosts the emergency-automation notice (SipEmergencyAutomationFragment) that an emergency-automation SMS
 * opens over whatever screen is in front; the SMS sender's number is handed to the notice.
 */
class SipEmergencyAutomationActivity : ZMActivity() {
    companion object {
        private const val TAG = "SipEmergencyAutomationActivity"
        private const val ARG_EMERGENCY_NUMBER = "arg_emergency_number"

        fun show(activity: Activity?, emergencyNumber: String?) {
            // Falls back to the application context when no activity is given; with neither,
            // nothing is launched.
            val context: Context = activity ?: ZmBaseApplication.getAppContext() ?: return
            val intent = Intent(context, SipEmergencyAutomationActivity::class.java)
                .putExtra(ARG_EMERGENCY_NUMBER, emergencyNumber)
            // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ActivityLauncher.startActivity(context, intent)
        }

        @JvmStatic
        fun addFragment(activity: SipEmergencyAutomationActivity, transaction: FragmentTransactionHelper) {
            // Null when the extra is absent; the fragment gets it as is.
            val number = activity.intent?.getStringExtra(ARG_EMERGENCY_NUMBER)
            transaction.add(android.R.id.content, SipEmergencyAutomationFragment.newInstance(number), TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransactionRunner(supportFragmentManager).run { addFragment(this, it) }
        }
    }
}
