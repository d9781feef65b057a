/*
 * Declares the speaker lookups and edits used by live transcription. They resolve names, avatars
 * and screen names, compare two jids as the same speaker or the same smart-speaker user, and edit
 * speaker tags. Every method takes the conference's ConfInstInfo, and the name and path lookups
 * may return null.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;
import java.util.List;

/**
 * The calls that ZmLTTUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface SpeakerNameResolver {
    boolean shouldShowZRSpeakerAvatar(@NonNull ConfInstInfo confInstInfo, @NonNull String jid);

    boolean isSameZRSmartSpeakerUser(@NonNull ConfInstInfo confInstInfo, @NonNull String srcJid, @NonNull String dstJid);

    /**
     * Unlike most methods here, the speaker id comes before the ConfInstInfo; editSpeakerTag,
     * canEditSpeakerTag and getUserByMsgId use that order too.
     */
    boolean isUnknownSpeakerAndShouldHideName(@NonNull String speakerId, @NonNull ConfInstInfo confInstInfo);

    boolean isSameSpeaker(@NonNull ConfInstInfo confInstInfo, @NonNull String srcJid, @NonNull String dstJid);

    boolean isUnknownSpeaker(@NonNull ConfInstInfo confInstInfo, @NonNull String dstJid);

    @Nullable String getZRMsgAvatarName(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId);

    @Nullable String getZRMsgScreenName(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId);

    @Nullable String getZRSpeakerAvataPath(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId);

    boolean editSpeakerTag(@NonNull String speakerID, @NonNull String editedSpeakerTag, int start, @NonNull String chatMsgId, @NonNull ConfInstInfo confInstInfo);

    boolean canEditSpeakerTag(@NonNull String speakerID, @NonNull ConfInstInfo confInstInfo);

    long getUserByMsgId(@NonNull String msgId, @NonNull ConfInstInfo confInstInfo);

    @Nullable String getSpeakerName(@NonNull ConfInstInfo confInstInfo, @NonNull String jid);

    /**
     * Takes a list of overlap protos and returns a nullable list of the same proto type.
     */
    @Nullable List<ConfAppProtos.SmartNameTagOverlapInfo> getSmartNameTagOverlapInfo(@NonNull ConfInstInfo confInstInfo, @NonNull List<ConfAppProtos.SmartNameTagOverlapInfo> overlapList);
}
