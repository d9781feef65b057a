/*
 * Hosts PBXCallFeedbackFragment in a full activity. show() packs the fragment's argument bundle
 * into the launching intent, and onCreate hands that bundle to a new fragment. Opening and
 * finishing both use the same fade-in/fade-out transition.
 */
package us.zoom.zphone.zpbx.ui.feedback

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.ActivityAnimationHelper
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class PBXCallFeedbackActivity : ZMActivity() {

    companion object {

        private const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(activity: ZMActivity?, args: Bundle?) {
            // A null activity is ignored silently.
            activity ?: return
            val intent = Intent(activity, PBXCallFeedbackActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args)
            ActivityLauncher.startActivity(activity, intent)
            // Applied right after the launch so the new activity fades in.
            ActivityAnimationHelper.overridePendingTransition(activity, R.anim.zm_fade_in, R.anim.zm_fade_out)
        }

    }

    override fun finish() {
        super.finish()
        ActivityAnimationHelper.overridePendingTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_sip_call_feedback_activity)
        val fragment = PBXCallFeedbackFragment()
        val bundle = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        fragment.arguments = bundle
        // On recreation the fragment manager restores the earlier fragment, so the fresh instance
        // is added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            ActivityTaskRunner.startSafeTransaction(this) {
                setReorderingAllowed(true)
                add(R.id.fragment_container_view, fragment, PBXCallFeedbackFragment::class.java.name)
            }
        }
    }
}
