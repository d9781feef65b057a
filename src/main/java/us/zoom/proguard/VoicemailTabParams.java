package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What a switch-to-voicemail tab action carries: the voicemail to show, by its id, or else by the
 * call it was left on (the call id with its line's id).
 */
public class VoicemailTabParams extends IMSessionParams {
    @Nullable
    private final String voicemailId;
    @Nullable
    private final String callId;
    @Nullable
    private final String lineId;

    public VoicemailTabParams(@Nullable String voicemailId, @Nullable String callId, @Nullable String lineId) {
        this.voicemailId = voicemailId;
        this.callId = callId;
        this.lineId = lineId;
    }

    public boolean hasVoicemailId() {
        return !StringUtils.isEmpty(voicemailId);
    }

    @Nullable
    public String getVoicemailId() {
        return voicemailId;
    }

    public boolean hasCallId() {
        return !StringUtils.isEmpty(callId);
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    @Nullable
    public String getLineId() {
        return lineId;
    }
}
