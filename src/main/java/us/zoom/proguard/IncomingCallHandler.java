package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * What a conference screen registers (ServiceLocator3, under this interface's name) to answer another
 * meeting's call itself instead of through the main app.
 */
public interface IncomingCallHandler {
    void acceptCall(@NonNull PTAppProtos.InvitationItem invitationItem);

    /** The user chose to leave this meeting for the call (callId), with the tab and reminder the switch dialog offered. */
    void handleSwitchCall(String callId, String tabName, boolean resetPreviousState, @Nullable ReminderOption option);
}
