package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

/** Whether the user may invite people now: not from a breakout room that does not allow inviting. */
public final class InviteGuard {
    private InviteGuard() {
    }

    public static boolean isInviteBlocked(@Nullable Context context) {
        return BOConfigHelper.isInBOMeeting() && !BOConfigHelper.isBOInviteEnabled();
    }
}
