package us.zoom.proguard;

import androidx.annotation.StringRes;

import us.zoom.videomeetings.R;

/**
 * Labels of the meeting chat's audiences (who may chat with whom), as the host tools and chat settings show them.
 */
public final class ChatStringIds {
    private ChatStringIds() {
    }

    /** Everyone may chat publicly (webinar: panelists and attendees; meeting: chat privilege 5). */
    @StringRes
    public static int getEveryoneTextRes() {
        return R.string.zm_mi_everyone_122046;
    }

    /** Everyone may chat publicly and directly (meeting chat privilege 1). */
    @StringRes
    public static int getEveryoneAndPrivateTextRes() {
        return R.string.zm_mi_everyone_and_directly;
    }
}
