package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;

/** One participant the host may remove (a row of the remove-participants picker). */
public class RemoveParticipantItem extends ParticipantPickerItem {
    public RemoveParticipantItem(@NonNull CmmUser user) {
        super(user);
    }
}
