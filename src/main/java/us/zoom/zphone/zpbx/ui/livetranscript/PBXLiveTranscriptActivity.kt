/*
 * Opens a full-screen host for PBXLiveTranscriptFragment. show() packs the caller's Bundle into an
 * Intent extra and launches with a slide-in-from-bottom transition. onCreate unpacks that Bundle
 * as the fragment's arguments and adds the fragment. finish() plays the matching
 * slide-out-to-bottom transition.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Intent
import android.os.Bundle
import us.zoom.proguard.ActivityAnimationHelper
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class PBXLiveTranscriptActivity : ZMActivity() {

    override fun finish() {
        super.finish()
        // The transition override follows super.finish() so that it applies to the exit this call
        // starts.
        ActivityAnimationHelper.overridePendingTransition(
            this,
            R.anim.zm_fade_in,
            R.anim.zm_slide_out_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_sip_live_transcription_activity)
        val fragment = PBXLiveTranscriptFragment().apply {
            arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        }
        // On recreation the fragment manager restores the fragment already added, so it is only
        // added on a first launch; adding it again would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            ActivityTaskRunner.startSafeTransaction(this) {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view,
                    fragment,
                    PBXLiveTranscriptFragment::class.java.name
                )
            }
        }
    }

    companion object {
        private const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        /**
         * 显示
         *
         * @param activity 启动activity对象
         * @param args 启动所需参数
         */
        @JvmStatic
        fun show(activity: ZMActivity?, args: Bundle?) {
            // Without a starting activity there is no context for the Intent, so nothing is
            // launched.
            if (activity == null) {
                return
            }
            val destCls: Class<out ZMActivity> = PBXLiveTranscriptActivity::class.java
            val intent = Intent(activity, destCls)
            // A null args is stored as-is, so the fragment then gets null arguments.
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args)
            ActivityLauncher.launch(activity, intent)
            ActivityAnimationHelper.overridePendingTransition(
                activity,
                R.anim.zm_slide_in_bottom,
                R.anim.zm_fade_out
            )
        }
    }
}
