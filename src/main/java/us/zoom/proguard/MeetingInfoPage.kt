package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.fragment.MeetingInfoFragment
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment
import com.belrozo.videobox.view.ScheduledMeetingItem

/** Opens a meeting's details page (start, join, invite, edit) over the activity's content, under its class name. */
fun openMeetingInfoPage(activity: FragmentActivity, item: ScheduledMeetingItem) {
    val fragment = MeetingInfoFragment()
    fragment.arguments = Bundle().apply { putSerializable(ZmBaseMeetingInfoFragment.MEETING_ITEM_KEY, item) }
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, fragment, MeetingInfoFragment::class.java.name)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}
