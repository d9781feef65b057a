package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.server.SipApi;

/**
 * Hands the in-call screen's call on to a number: blind (the call goes at once), attended (the user talks to the
 * target first; the screen then completes or cancels it) or direct (to the target's voicemail).
 */
public class TransferHelper {
    private static final int TRANSFER_BLIND = 0;
    private static final int TRANSFER_DIRECT = 1;
    private static final int TRANSFER_ATTENDED = 2;

    public boolean transferBlind(@Nullable String callId, @NonNull String number, @Nullable String name,
            @Nullable String formattedNumber, boolean shareSummary) {
        return transfer(callId, number, TRANSFER_BLIND, shareSummary);
    }

    public boolean transferAttended(@Nullable String callId, @NonNull String number, @Nullable String name,
            @Nullable String formattedNumber, boolean shareSummary) {
        return transfer(callId, number, TRANSFER_ATTENDED, shareSummary);
    }

    public boolean transferDirect(@Nullable String callId, @NonNull String number, @Nullable String name,
            @Nullable String formattedNumber) {
        return transfer(callId, number, TRANSFER_DIRECT, false);
    }

    private boolean transfer(@Nullable String callId, @NonNull String number, int type, boolean shareSummary) {
        if (StringUtils.isEmpty(callId) || StringUtils.isEmpty(number)) {
            return false;
        }
        return SipApi.transferCall(callId, number, number, 0, type, shareSummary);
    }
}
