/*
 * A transparent activity with no animations that either shows a launching Compose screen or starts
 * another activity, depending on the intent action. launch() packs an optional callback and target
 * class into a Bundle extra as Serializable values, and onCreate reads the callback back. The
 * action is dispatched once on the first onResume and again on every onNewIntent. Dispatch returns
 * true when the activity should finish, and only the show-prepare action keeps it open. Pressing
 * back reports an abort through the callback before finishing.
 */
package us.zoom.component.clientbase.uicore.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.LaunchingComposables
import us.zoom.proguard.Logger2

class ZmBLLaunchingActivity : ZmBaseActivity() {
    /**
     * Makes sure that only the first onResume dispatches the creating intent; later resumes skip
     * it.
     */
    private var resumeHandled = false

    /**
     * Set by onNewIntent when a finish is wanted but the activity is already finishing or
     * destroyed; the next onResume acts on it and clears it.
     */
    private var finishOnResume = false

    /**
     * Restored in onCreate from the launch Bundle; it is null when no callback was passed or the
     * stored value is not an ILaunchingCallback.
     */
    private var callback: ILaunchingCallback? = null
    companion object Launcher {

        private const val TAG = "ZmBLLaunchingActivity"

        private const val EXTRA_ARG = "us.zoom.uicommon.activity.arg_extra"

        private const val KEY_CALLBACK = "key_callback"

        private const val KEY_ACTIVITY_CLASS = "key_activity_class"

        const val ACTION_SHOW_PREPARE = "action_show_prepare"

        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        fun launch(
            context: Context,
            action: String,
            callback: ILaunchingCallback? = null,
            activityClass: Class<out Activity>? = null
        ) {
            Logger2.info(TAG, "requestDoingAction called, action=$action")
            val launchIntent = Intent(context, ZmBLLaunchingActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            launchIntent.setAction(action)
            val args = Bundle()
            // Both values travel as Serializable, which is why ILaunchingCallback extends
            // Serializable; a null argument is stored as null and read back as null.
            args.putSerializable(KEY_CALLBACK, callback)
            args.putSerializable(KEY_ACTIVITY_CLASS, activityClass)
            launchIntent.putExtra(EXTRA_ARG, args)
            ActivityLauncher.startActivity(context, launchIntent)
        }


    }
    /**
     * Returns true when the activity should finish afterwards. A null or unknown action finishes
     * it, ACTION_SHOW_PREPARE keeps it showing, and ACTION_LAUNCH_BL_ACTIVITY finishes it after
     * starting the target.
     */
    private fun dispatchIntent(intent: Intent?): Boolean {
        return when (intent?.action) {
            ACTION_SHOW_PREPARE -> handleShowPrepare()
            ACTION_LAUNCH_BL_ACTIVITY -> handleLaunchBLUI(intent)
            else -> true
        }
    }

    private fun handleShowPrepare(): Boolean {
        Logger2.info(TAG, "handleShowPrepare called")
        setContent(content = LaunchingComposables.content)
        return false
    }

    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        Logger2.info(TAG, "handleLaunchBLUI called")
        // If the extra Bundle is missing, nothing is started, but returning true still finishes
        // this activity.
        val arg: Bundle = intent?.getBundleExtra(EXTRA_ARG) ?: return true
        val cls: Class<*>? = arg.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        if (cls != null) {
            ActivityLauncher.startActivity(this, Intent(this, cls))
        }
        return true
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the close has no transition animation, matching the
        // FLAG_ACTIVITY_NO_ANIMATION set at launch.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        Logger2.info(TAG, "onBackPressed called")
        callback?.onAbortLaunching()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
        val arg: Bundle = intent?.getBundleExtra(EXTRA_ARG) ?: return
        val callback = arg.getSerializable(KEY_CALLBACK)
        this.callback = callback as? ILaunchingCallback
    }

    override fun onNewIntent(intent: Intent) {
        Logger2.info(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        // Every new intent is dispatched, unlike in onResume. A true result finishes now, or
        // defers the finish to onResume if the activity is already finishing or destroyed.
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
            // For example, ACTION_LAUNCH_BL_ACTIVITY with a class starts that class and returns
            // true, so this activity finishes right after.
            val shouldFinish = dispatchIntent(intent)
            resumeHandled = true
            if (shouldFinish) {
                finish()
            }
        }
        // Runs a finish that onNewIntent deferred; the flag is then cleared so it fires only once.
        if (finishOnResume) {
            Logger2.info(TAG, "onResume called, finishOnResume")
            finish()
            finishOnResume = false
        }
    }

    /**
     * Serializable so it can be stored in the launch Bundle; only onAbortLaunching is called here,
     * on back press.
     */
    fun interface ILaunchingCallback : java.io.Serializable {
        fun onAbortLaunching()
    }
}
