package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.ui.fragment.ZmHostToolsFragment;
import com.belrozo.videobox.conference.ui.fragment.ZmMeetingSettingsFragment;

import us.zoom.uicommon.activity.ZMActivity;

/** The meeting's more-sheet actions that open another screen over the meeting. */
public class ConfActionUtils {

    /** Opens the host tools (security) screen over the meeting screen. */
    public static void showSecurityPanel(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, ZmHostToolsFragment.class.getName(), null, 0);
    }

    /** Opens the in-meeting settings screen over the meeting screen. */
    public static void showMeetingSettings(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, ZmMeetingSettingsFragment.class.getName(), null, 0);
    }
}
