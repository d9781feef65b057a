package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

/** One participant as a row of a participants picker (remove participants, move panelists): node id and name. */
public class ParticipantPickerItem {
    private final long nodeId;
    @Nullable
    private final String screenName;

    public ParticipantPickerItem(@NonNull CmmUser user) {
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
