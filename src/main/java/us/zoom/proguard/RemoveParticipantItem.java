package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

/** One participant the host may remove (a row of the remove-participants picker). */
public class RemoveParticipantItem {
    private final long nodeId;
    @Nullable
    private final String screenName;

    public RemoveParticipantItem(@NonNull CmmUser user) {
        this.nodeId = user.getNodeId();
        this.screenName = user.getScreenName();
    }

    public long getNodeId() {
        return nodeId;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }
}
