/*
 * Hosts the video effects Compose page that VideoEffectsManager creates, and passes activity
 * results and permission results on to that page. Every close path, whether back press or
 * requestClosePage, goes through finishActivity, which clears the page before finishing. A
 * subclass can stop the launch by overriding meetLaunchCondition, and then no page is created.
 */
package us.zoom.feature.videoeffects.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.VideoEffectsManager
import us.zoom.uicommon.activity.ZMActivity

abstract class ZmVideoEffectsActivity : ZMActivity(), PageHost {

    companion object {
        private const val TAG = "ZmVideoEffectsActivity"
    }

    /**
     * Stays null when the launch condition fails, and the forwarding calls then do nothing.
     */
    private var videoEffectsPage: ZmAbsComposePage? = null

    override fun getAttachedActivity(): FragmentActivity {
        return this
    }

    override fun requestClosePage(data: Any?) {
        finishActivity()
    }

    /**
     * The page is cleared before finish() so it can release its resources while the activity still
     * exists.
     */
    private fun finishActivity() {
        videoEffectsPage?.clear()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoEffectsPage?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.d(TAG, "onCreate called")
        // super.onCreate must run first, even when the launch check then finishes the activity at
        // once.
        super.onCreate(savedInstanceState)

        if (!meetLaunchCondition()) {
            finish()
            // Returning here skips window setup and page creation, so videoEffectsPage stays null.
            return
        }

        disableFinishActivityByGesture(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // The window resizes for the soft keyboard, and the keyboard is kept hidden when the
        // screen opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The page is stored so later results and the close path can reach it, and its MainPage
        // becomes the Compose content.
        videoEffectsPage = VideoEffectsManager.createPage(
            this
        ).also { page ->
            setContent {
                page.MainPage()
            }
        }
    }

    /**
     * Subclasses override this to block the launch; the default allows it every time.
     */
    open fun meetLaunchCondition() = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results go only to the page; super is not called.
        videoEffectsPage?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }
}
