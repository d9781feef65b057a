package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

/** One participant of the meeting behind a meeting chat card. */
public class ParticipantInfo {
    @Nullable
    public String jid;
    @Nullable
    public String screenName;

    @NonNull
    public static ParticipantInfo fromProto(@NonNull ZMsgProtos.MCCParticipantInfo proto) {
        ParticipantInfo info = new ParticipantInfo();
        info.jid = proto.getJid();
        info.screenName = proto.getScreenName();
        return info;
    }

    /** The participants the core gives as bytes; null when it gives none or they do not parse. */
    @Nullable
    public static List<ParticipantInfo> parseList(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            List<ParticipantInfo> participants = new ArrayList<>();
            for (ZMsgProtos.MCCParticipantInfo proto : ZMsgProtos.MCCParticipantInfoList.parseFrom(data).getListList()) {
                participants.add(fromProto(proto));
            }
            return participants;
        } catch (Exception e) {
            return null;
        }
    }
}
