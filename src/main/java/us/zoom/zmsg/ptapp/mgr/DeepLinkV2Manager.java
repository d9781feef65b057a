package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The chat deep links of the messenger in the native core (ZoomMessenger getDeepLinkManager() gives its
 * handle): reading a link, the direct-chat link of the user, a channel's invite links and joining a channel
 * through one. Requests answer later through DeepLinkV2ManagerUI; a request method returns its request id
 * ("" when none was sent).
 */
public class DeepLinkV2Manager {

    private final long mNativeHandle;

    public DeepLinkV2Manager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** Starts reading a link; the answer (DeepLinkV2ManagerUI decode listeners) carries the returned id. */
    @Nullable
    public String decodeLink(@Nullable String link) {
        return mNativeHandle == 0 || link == null ? null : decodeLinkImpl(mNativeHandle, link);
    }

    public boolean isZoomLink(@Nullable String link) {
        return mNativeHandle != 0 && link != null && isZoomLinkImpl(mNativeHandle, link);
    }

    public boolean isContactLink(@Nullable String link) {
        return mNativeHandle != 0 && link != null && isContactLinkImpl(mNativeHandle, link);
    }

    public boolean isExternalInviteLink(@Nullable String link) {
        return mNativeHandle != 0 && link != null && isExternalInviteLinkImpl(mNativeHandle, link);
    }

    /** Whether links to the session (or to one message of it) may be shared. */
    public boolean isLinkingEnable(@Nullable String sessionId, @Nullable String messageId, long serverTime) {
        return mNativeHandle != 0 && sessionId != null
                && isLinkingEnableImpl(mNativeHandle, sessionId, messageId == null ? "" : messageId, serverTime);
    }

    /** The link to the session, or to one message of it (messageId "" and serverTime 0: the session); "" when none. */
    @NonNull
    public String makeLink(@Nullable String sessionId, @Nullable String messageId, long serverTime) {
        return mNativeHandle == 0 || sessionId == null ? ""
                : safe(makeLinkImpl(mNativeHandle, sessionId, messageId == null ? "" : messageId, serverTime));
    }

    /** Asks for the user's direct-chat link (onMake1to1LinkCallback). */
    @NonNull
    public String make1to1Link() {
        return mNativeHandle == 0 ? "" : safe(make1to1LinkImpl(mNativeHandle));
    }

    /** Asks for the user's contact link, the one others scan to add the user (onContactLinkCreated). */
    @NonNull
    public String sendContactLinkRequest() {
        return mNativeHandle == 0 ? "" : safe(sendContactLinkRequestImpl(mNativeHandle));
    }

    /** Asks for a new contact link in place of the user's current one, which stops working (onResetContactLink). */
    @NonNull
    public String sendResetContactLinkRequest() {
        return mNativeHandle == 0 ? "" : safe(sendResetContactLinkRequestImpl(mNativeHandle));
    }

    /** Asks for a new invite link of the channel, valid ttl seconds, 0 for the default (onResetInviteLink). */
    @NonNull
    public String sendResetInviteLinkRequest(@Nullable String sessionId, long ttl) {
        return mNativeHandle == 0 || sessionId == null ? "" : safe(sendResetInviteLinkRequestImpl(mNativeHandle, sessionId, ttl));
    }

    /** Asks for the channel's invite link for people outside the account (onInviteLinkCreated). */
    @NonNull
    public String sendExternalInviteLinkRequest(@Nullable String sessionId, long ttl) {
        return mNativeHandle == 0 || sessionId == null ? ""
                : safe(sendExternalInviteLinkRequestImpl(mNativeHandle, sessionId, ttl));
    }

    @NonNull
    public String sendJoinRequest(@Nullable String sessionId) {
        return mNativeHandle == 0 || sessionId == null ? "" : safe(sendJoinRequestImpl(mNativeHandle, sessionId));
    }

    /** Asks to join a channel through a link (onJoinRequestV2Callback carries the returned id). */
    @NonNull
    public String sendJoinRequestV2(@Nullable String sessionId, @Nullable String linkId, int privilegeType,
            boolean accountTrusted) {
        return mNativeHandle == 0 || sessionId == null ? "" : safe(sendJoinRequestV2Impl(mNativeHandle, sessionId,
                linkId == null ? "" : linkId, privilegeType, accountTrusted));
    }

    @NonNull
    public String sendExternalInviteJoinRequest(@Nullable String uuid, @Nullable String sessionId,
            @Nullable String linkId) {
        return mNativeHandle == 0 || sessionId == null ? "" : safe(sendExternalInviteJoinRequestImpl(mNativeHandle,
                uuid == null ? "" : uuid, sessionId, linkId == null ? "" : linkId));
    }

    /** Lets a user who asked to join the channel in (a channel admin's answer). */
    @NonNull
    public String approveJoinRequest(@Nullable String sessionId, @Nullable String userJid, long serverTime) {
        return mNativeHandle == 0 || sessionId == null || userJid == null ? ""
                : safe(approveJoinRequestImpl(mNativeHandle, sessionId, userJid, serverTime));
    }

    @NonNull
    private static String safe(@Nullable String s) {
        return s == null ? "" : s;
    }

    private native String decodeLinkImpl(long handle, @NonNull String link);

    private native boolean isZoomLinkImpl(long handle, @NonNull String link);

    private native boolean isContactLinkImpl(long handle, @NonNull String link);

    private native boolean isExternalInviteLinkImpl(long handle, @NonNull String link);

    private native boolean isLinkingEnableImpl(long handle, @NonNull String sessionId, @NonNull String messageId,
            long serverTime);

    private native String make1to1LinkImpl(long handle);

    private native String makeLinkImpl(long handle, @NonNull String sessionId, @NonNull String messageId, long serverTime);

    private native String sendContactLinkRequestImpl(long handle);

    private native String sendResetContactLinkRequestImpl(long handle);

    private native String sendResetInviteLinkRequestImpl(long handle, @NonNull String sessionId, long ttl);

    private native String sendExternalInviteLinkRequestImpl(long handle, @NonNull String sessionId, long ttl);

    private native String sendJoinRequestImpl(long handle, @NonNull String sessionId);

    private native String sendJoinRequestV2Impl(long handle, @NonNull String sessionId, @NonNull String linkId,
            int privilegeType, boolean accountTrusted);

    private native String sendExternalInviteJoinRequestImpl(long handle, @NonNull String uuid, @NonNull String sessionId,
            @NonNull String linkId);

    private native String approveJoinRequestImpl(long handle, @NonNull String sessionId, @NonNull String userJid,
            long serverTime);
}
