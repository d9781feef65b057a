package us.zoom.proguard

import android.content.Intent
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import us.zoom.zimmsg.contacts.MMSelectContactsFragment
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** Reads the people an app page's invite pickers returned. */
object ZappBuddySelectHelper {

    /** The chat contacts the contact picker returned (null: none). */
    @JvmStatic
    fun getSelectedBuddies(data: Intent): List<ZmBuddyMetaInfo>? {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val buddies = data.getSerializableExtra(MMSelectContactsFragment.RESULT_SELECTED_ITEMS) as? ArrayList<ZmBuddyMetaInfo>
        return buddies?.takeIf { it.isNotEmpty() }
    }

    /** The meeting participant (or everyone) the meeting's picker returned. */
    @JvmStatic
    fun getConfSelectedBuddy(data: Intent): ConfSelectedBuddyInfo? = ConfSelectedBuddyInfo.fromResult(data)
}
