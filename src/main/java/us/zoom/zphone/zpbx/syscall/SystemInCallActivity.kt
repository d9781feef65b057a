/*
 * Hosts the system-line in-call screen. The companion's show and returnToInCall bring this
 * activity forward, and onCreate places one SystemInCallFragment into the container with the
 * bundle passed to show. On recreation the saved state already holds the fragment, so it is not
 * added again.
 */
package us.zoom.zphone.zpbx.syscall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StatusBarHelper
import us.zoom.proguard.startSafeTransaction
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class SystemInCallActivity : ZMActivity() {

    companion object {

        const val TAG = "SystemInCallActivity"
        const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(context: Context?, bundleArguments: Bundle?) {
            // A null context is ignored. Starting an activity from a non-activity context needs
            // NEW_TASK. REORDER_TO_FRONT brings an existing instance forward instead of stacking
            // another one.
            if (context == null) return
            val intent = Intent(context, SystemInCallActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundleArguments)
            ActivityLauncher.startActivity(
                context,
                intent
            )
        }

        @JvmStatic
        fun returnToInCall(zmActivity: ZMActivity) {
            // Brings the screen forward without fragment arguments. It is started from an
            // activity, so no new-task flag is added.
            val intent = Intent(zmActivity, SystemInCallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            ActivityLauncher.startActivity(
                zmActivity,
                intent
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().addFlags(6815873);
        resetStatusBarColor()
        setContentView(R.layout.zm_ptt_channel_detail_activity)
        // A restored state already holds the fragment, so adding it here would create a duplicate.
        if (savedInstanceState != null) return
        val fragment = SystemInCallFragment()
        fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        startSafeTransaction {
            setReorderingAllowed(true)
            add(
                R.id.fragment_container_view,
                fragment,
                SystemInCallFragment::class.java.name
            )
        }
    }

    private fun resetStatusBarColor() {
        // Passes whether dark mode is off, the white color and this activity's color mode.
        StatusBarHelper.setStatusBarColor(
            this,
            !DisplayUtils.isDarkMode(),
            R.color.zm_white, 
            ActivityColorHelper.getColorMode(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
    }
}
