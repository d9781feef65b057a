/*
 * A transparent activity with no animations that shows a leaving Compose screen and closes itself
 * after a timeout. launch() starts it with only an action, which is dispatched on the first
 * onResume and on each onNewIntent. ACTION_SHOW_LEAVING shows the screen and restarts a 10000 ms
 * timer on lifecycleScope that calls finish. Any other action, including ACTION_FINISH, finishes
 * the activity. onDestroy cancels the timer.
 */
package us.zoom.component.clientbase.uicore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.LeavingComposables
import us.zoom.proguard.Logger2

class ZmBLLeavingActivity : ZmBaseActivity() {

    /**
     * Limits dispatch of the creating intent to the first onResume.
     */
    private var resumeHandled = false

    /**
     * A finish deferred from onNewIntent, carried out and cleared on the next onResume.
     */
    private var finishOnResume = false

    /**
     * Holds the current timeout coroutine so that a repeated show-leaving restarts the timer
     * instead of stacking a second one.
     */
    private var leavingJob: Job? = null

    companion object Launcher {
        private const val TAG = "ZmBLLeavingActivity"

        private const val EXTRA_ARG = "us.zoom.uicommon.activity.arg_extra"

        /**
         * For example, show-leaving at 0 ms and again at 4000 ms closes the activity at 14000 ms,
         * because the first job is cancelled.
         */
        private const val TIMEOUT_MS = 10000L

        const val ACTION_SHOW_LEAVING = "action_show_leaving"

        const val ACTION_FINISH = "action_finish"

        fun launch(
            context: Context,
            action: String
        ) {
            Logger2.info(TAG, "requestDoingAction called, action=$action")
            val launchIntent = Intent(context, ZmBLLeavingActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            launchIntent.setAction(action)
            ActivityLauncher.startActivity(context, launchIntent)
        }
    }

    private fun dispatchIntent(intent: Intent?): Boolean {
        return when (intent?.action) {
            ACTION_SHOW_LEAVING -> handleShowLeaving()
            else -> true
        }
    }

    private fun handleShowLeaving(): Boolean {
        Logger2.info(TAG, "handleShowLeaving called")
        setContent(content = LeavingComposables.content)
        
        // Cancel any existing job and start a new one
        leavingJob?.cancel()
        
        // Timeout timer - close activity after 10 seconds
        leavingJob = lifecycleScope.launch {
            delay(TIMEOUT_MS)
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the timer
            // does not call finish after that.
            finish()
        }
        
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Back finishes at once and, unlike the launching activity, notifies no callback.
     */
    override fun onBackPressed() {
        Logger2.info(TAG, "onBackPressed called")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onNewIntent(intent: Intent) {
        Logger2.info(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        // Same finish-or-defer rule as in ZmBLLaunchingActivity; ACTION_FINISH reaches it through
        // the else branch of dispatchIntent.
        if (dispatchIntent(intent)) {
            if (!isFinishing && !isDestroyed) {
                Logger2.info(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                // Set a flag to finish it when onResume is called.
                Logger2.info(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    override fun onResume() {
        Logger2.info(TAG, "onResume called")
        super.onResume()

        // onResume 可能在不同时候被调用，我们需要确保初始化逻辑只执行一段
        if (!resumeHandled) {
            // As in ZmBLLaunchingActivity, a first action other than show-leaving finishes it.
            if (dispatchIntent(intent)) finish()
            resumeHandled = true
        }
        if (finishOnResume) {
            Logger2.info(TAG, "onResume called, finishOnResume")
            finish()
            finishOnResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here as well, and the reference is cleared so a later check sees no job.
        leavingJob?.cancel()
        leavingJob = null
    }
}
