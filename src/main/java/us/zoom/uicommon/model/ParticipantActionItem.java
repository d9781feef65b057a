package us.zoom.uicommon.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.BaseMenuItem;

/**
 * One action a menu offers on a participant (make host, remove ...): its label, and what it does when chosen from the
 * menu it was built for (the participant list or a video's menu).
 */
public abstract class ParticipantActionItem extends BaseMenuItem {

    /** The menu an action was chosen from. */
    public enum ParticipantActionFromType {
        PLIST,
        VIDEO_MENU
    }

    protected ParticipantActionItem(int action, @Nullable String label) {
        super(action, label);
    }

    /**
     * Hands the action on the user (userId, or webinarUserId where the menu names a webinar's user) of the conference
     * instance confInstType to the core; true when the menu should close.
     */
    public abstract boolean performAction(@NonNull ParticipantActionFromType from, @NonNull Fragment menu,
            int confInstType, long webinarUserId, long userId);
}
