package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One member of a phone conference as the conference manager caches it: the participant proto the core sent last.
 */
public class ConferenceParticipantBean {
    @NonNull
    private final PhoneProtos.ConferenceParticipantProto peerInfo;

    public ConferenceParticipantBean(@NonNull PhoneProtos.ConferenceParticipantProto peerInfo) {
        this.peerInfo = peerInfo;
    }

    @NonNull
    public PhoneProtos.ConferenceParticipantProto getPeerInfo() {
        return peerInfo;
    }

    public String getMemberId() {
        return peerInfo.getMemberId();
    }

    public boolean isMyself() {
        return peerInfo.getIsmyself();
    }

    public boolean isHold() {
        return peerInfo.getIshold();
    }

    public boolean isModerator() {
        return peerInfo.getIsmoderator();
    }

    /** Whether this member is the one being dialled into the conference (rolling call). */
    public boolean isRollingCall() {
        return peerInfo.getIsRollingCallDialing();
    }

    @NonNull
    @Override
    public String toString() {
        return "ConferenceParticipantBean{memberId=" + peerInfo.getMemberId() + ", myself=" + peerInfo.getIsmyself()
            + ", hold=" + peerInfo.getIshold() + ", moderator=" + peerInfo.getIsmoderator() + ", rollingCall="
            + peerInfo.getIsRollingCallDialing() + "}";
    }
}
