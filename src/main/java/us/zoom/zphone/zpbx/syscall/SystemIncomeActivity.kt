package us.zoom.zphone.zpbx.syscall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.Logger2
import us.zoom.uicommon.activity.ZMActivity

/**
 * Full-screen incoming-call screen for a system call; the UI lives in SystemIncomeFragment.
 */
class SystemIncomeActivity : ZMActivity() {

    private var mFragment: SystemIncomeFragment? = null

    companion object {
        const val TAG = "SystemIncomeActivity"
        const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(context: Context?, fragmentArguments: Bundle?) {
            launch(context, fragmentArguments)
        }

        fun launch(context: Context?, fragmentArguments: Bundle?) {
            if (context == null) return

            val intent = Intent(context, SystemIncomeActivity::class.java)
            // Starting an activity from a non-Activity context such as a service or receiver needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Brings an existing instance forward rather than stacking a second call screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, fragmentArguments)

            ActivityLauncher.startActivity(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A late launch after the call was answered or ended closes immediately, leaving mFragment
        // null.
        if (!SysCallManager.hasCalls() ||
            SysCallManager.getCurrentCall()?.state != android.telecom.Call.STATE_RINGING
        ) {
            Logger2.warn(TAG, "No valid incoming call, finishing activity")
            finish()
            return
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // After recreation the fragment manager has already restored the fragment; adding another
        // would stack a second screen and a second ringtone.
        mFragment = supportFragmentManager.findFragmentByTag(SystemIncomeFragment.TAG) as? SystemIncomeFragment
            ?: SystemIncomeFragment.createAndAttach(this, intent.extras)
    }

    override fun onBackPressed() {
        // Leaving by back always hangs up the ringing call.
        super.onBackPressed()
        Logger2.info(TAG, "onBackPressed")
        mFragment?.endCall()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger2.info(TAG, "onKeyDown, keyCode: $keyCode")
        // Volume presses are consumed on both down and up, so they silence the alert without
        // changing volume.
        if (mFragment != null && mFragment!!.handleVolumeKey(keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Logger2.info(TAG, "onKeyUp, keyCode: $keyCode")
        if (mFragment != null && mFragment!!.handleVolumeKey(keyCode)) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
