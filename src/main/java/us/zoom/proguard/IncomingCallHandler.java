package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * What a conference screen registers (ServiceLocator3, under this interface's name) to answer another
 * meeting's call itself instead of through the main app.
 */
public interface IncomingCallHandler {
    void acceptCall(@NonNull PTAppProtos.InvitationItem invitationItem);
}
