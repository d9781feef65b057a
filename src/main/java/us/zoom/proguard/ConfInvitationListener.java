package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Told by PTUI of another meeting's call to this user: it came in, was declined or was accepted.
 */
public interface ConfInvitationListener {
    void onConfInvitation(PTAppProtos.InvitationItem item);

    void onCallDeclined(PTAppProtos.InvitationItem item);

    void onCallAccepted(PTAppProtos.InvitationItem item);
}
