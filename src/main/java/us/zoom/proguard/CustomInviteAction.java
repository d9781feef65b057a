package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.data.model.ZmPlistShowInviteActionParams;

/**
 * An invite the SDK host adds to the participant list's invite sheet (MeetingInviteHelper
 * .setCustomInviteActions): its row's title and icon, and what the host does when it is picked.
 */
public interface CustomInviteAction {

    @Nullable
    String getTitle();

    int getIconResId();

    /** Runs the host's invite for the meeting in info. */
    void onInvite(@NonNull Activity activity, @NonNull ZmPlistShowInviteActionParams.CustomActionInfo info);
}
