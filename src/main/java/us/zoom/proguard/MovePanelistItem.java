package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;

/** One panelist the host may move between the webinar and its backstage (a row of the move-panelists picker). */
public class MovePanelistItem extends ParticipantPickerItem {
    public MovePanelistItem(@NonNull CmmUser user) {
        super(user);
    }
}
