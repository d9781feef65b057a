package us.zoom.proguard

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity

/** The video effects page: the effects it offers here, and opening it on one of them. */
object VideoEffectsUi {
    /** The extra naming the tab (a ZmVideoEffectsFeature tag) the page opens on. */
    const val EXTRA_FEATURE_TAG = "feature_tag"

    /** Tags of the effects this device can run (ZmVideoEffectsFeature tags), in the page's tab order. */
    fun getEnabledFeatureTags(): Set<String> = VideoEffectsManager.getFeatureTags().toSet()

    /** Opens the meeting's video effects page on the tab of [tag]. */
    fun showPage(activity: FragmentActivity, tag: String) {
        activity.startActivity(Intent(activity, ZmMeetingVideoEffectsActivity::class.java).putExtra(EXTRA_FEATURE_TAG, tag))
    }
}
