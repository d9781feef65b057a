package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * The contact requests of the signed-in user in the native core (ZoomMessenger
 * getZoomMessengerExternalBuddyGroup() gives its handle): the invitations received and sent, whether any
 * is unread, and sending, fetching and deleting requests. Answers come back through
 * ZoomMessengerExternalBuddyGroupUI.
 */
public class ZoomMessengerExternalBuddyGroup {
    private static final String TAG = "ZoomMessengerExternalBuddyGroup";

    private final long mNativeHandle;

    public ZoomMessengerExternalBuddyGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isContactRequestUnread() {
        return mNativeHandle != 0 && isContactRequestUnreadImpl(mNativeHandle);
    }

    public void setAllContactRequestReaded() {
        if (mNativeHandle != 0) {
            setAllContactRequestReadedImpl(mNativeHandle);
        }
    }

    /** Whether the pending requests must be fetched from the server before the list is shown. */
    public boolean isNeedFetchPendingContactRequests() {
        return mNativeHandle != 0 && isNeedFetchPendingContactRequestsImpl(mNativeHandle);
    }

    /** Starts fetching the pending requests; the request id the answer carries, null when none started. */
    @Nullable
    public String fetchPendingContactRequests() {
        return mNativeHandle == 0 ? null : fetchPendingContactRequestsImpl(mNativeHandle);
    }

    /** The invitations the core holds, newest as the core orders them; null without a native group. */
    @Nullable
    public List<IMProtos.ContactInvitation> getContactInvitations() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[][] data = getContactInvitationsImpl(mNativeHandle);
        if (data == null) {
            return null;
        }
        List<IMProtos.ContactInvitation> invitations = new ArrayList<>(data.length);
        for (byte[] item : data) {
            if (item == null) {
                continue;
            }
            try {
                invitations.add(IMProtos.ContactInvitation.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getContactInvitations] bad invitation");
            }
        }
        return invitations;
    }

    public boolean deleteContactRequest(@NonNull IMProtos.ContactInvitation invitation) {
        return mNativeHandle != 0 && deleteContactRequestImpl(mNativeHandle, invitation.toByteArray());
    }

    /**
     * Sends a contact request to {@code jid} from {@code myName}, with an optional note; the peer's name
     * and e-mail (for a peer known by e-mail) and phone number as the sender knows them; {@code source}
     * says where the request was made.
     */
    public boolean addBuddyByJID(@Nullable String jid, @Nullable String myName, @Nullable String note,
            @Nullable String peerName, @Nullable String peerEmail, @Nullable String peerPhone, int source) {
        return mNativeHandle != 0 && jid != null
                && addBuddyByJIDImpl(mNativeHandle, jid, myName, note, peerName, peerEmail, peerPhone, source);
    }

    private native boolean isContactRequestUnreadImpl(long handle);

    private native void setAllContactRequestReadedImpl(long handle);

    private native boolean isNeedFetchPendingContactRequestsImpl(long handle);

    private native String fetchPendingContactRequestsImpl(long handle);

    private native byte[][] getContactInvitationsImpl(long handle);

    private native boolean deleteContactRequestImpl(long handle, byte[] invitation);

    private native boolean addBuddyByJIDImpl(long handle, String jid, String myName, String note, String peerName,
            String peerEmail, String peerPhone, int source);
}
