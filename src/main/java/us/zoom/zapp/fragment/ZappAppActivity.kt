/*
 * Activity launched through start, which packs a fragment class name, its arguments and an
 * animation type into intent extras and picks the enter and exit transition from that type. On
 * creation it colours the status bar. When a new intent arrives for an existing instance, the new
 * fragment arguments are forwarded to the main fragment, but only if that fragment is a
 * ZappAppFragment.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.ActivityAnimationHelper
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.StatusBarHelper
import us.zoom.videomeetings.AppResources

class ZappAppActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only when dark mode is off.
        StatusBarHelper.setStatusBarColor(
            this,
            !DisplayUtils.isDarkMode(),
            AppResources.color.background_bg_neutral,
            ActivityColorHelper.getColorMode(this)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = findMainFragment()
        if (fragment is ZappAppFragment) {
            // getBundleExtra gives null when the new intent carries no arguments, and the fragment
            // receives that null.
            fragment.onNewIntent(intent.getBundleExtra("fragmentArguments"))
        }
    }

    companion object {

        fun start(
            activity: Activity,
            fragmentClassName: String?,
            arguments: Bundle?,
            requestCode: Int,
            animIn: Int,
        ) {
            val zappAppActivity = Intent(activity, ZappAppActivity::class.java)
            zappAppActivity.putExtra("fragmentClass", fragmentClassName)
            zappAppActivity.putExtra("fragmentArguments", arguments)
            zappAppActivity.putExtra("animType", animIn)
            // Started for a result, so the caller receives it under requestCode.
            ActivityLauncher.startActivityForResult(activity, zappAppActivity, requestCode)
            // The transition is set right after launching so that it applies to this start: 3
            // enlarges, 1 slides in from the bottom with a fade out, 2 cross-fades, and any other
            // value slides in from the right.
            when (animIn) {
                3 -> {
                    ActivityAnimationHelper.overridePendingTransition(activity,
                        AppResources.anim.zm_enlarge_in,
                        AppResources.anim.zm_enlarge_out)
                }
                1 -> {
                    ActivityAnimationHelper.overridePendingTransition(activity,
                        AppResources.anim.zm_slide_in_bottom,
                        AppResources.anim.zm_fade_out)
                }
                2 -> {
                    ActivityAnimationHelper.overridePendingTransition(activity,
                        AppResources.anim.zm_fade_in,
                        AppResources.anim.zm_fade_out)
                }
                else -> ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left)
            }

        }
    }
}
