/*
 * Wraps a native contact handle and answers every property by handing this wrapper to the buddy
 * query facade that the message SDK manager supplies, returning the facade's answer unchanged. The
 * handle is the only state and never changes, so nothing is cached and two calls to the same
 * getter can return different values if the core changed in between. The static
 * getCloudSIPCallNumber turns the contact's numbers handle into an ICloudSIPCallNumber, mapping a
 * null buddy or a zero handle to null. The single-key strictMatch wraps its key in a one-element
 * list and defers to the list overload, which, like match, goes straight to the facade.
 */
package us.zoom.zmsg.ptapp.jnibean;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ZoomBuddyQuery;

/**
 * A messenger contact as the native core holds it. The object carries only the native handle; every
 * property is read through the JNI proxy {@link us.zoom.component.sdk.messagesdk.jni.buddy.ZoomBuddyNative}, so it always reflects the core's
 * current state (and its defaults while the message SDK is not initialized).
 */
public class ZoomBuddy {
    /** The session's buddy facade (ZmMessageSDKMgr makes it anew with each messenger session). */
    @NonNull
    private static ZoomBuddyQuery query() {
        // Not kept in a field: each property call resolves the facade again through the manager,
        // so no facade reference outlives the call that used it.
        return ZmMessageSDKMgr.INSTANCE.getSearchProvider().getBuddyQuery();
    }

    /**
     * Final and set once, so a wrapper always names the same core contact. The class has no equals
     * override, so two wrappers of one handle are still distinct objects.
     */
    private final long nativeHandle;

    public ZoomBuddy(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Returns the handle exactly as the constructor received it.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Matches one keyword; see {@link #strictMatch(List, boolean, boolean)}. */
    public boolean strictMatch(@Nullable String key, boolean matchSip, boolean matchPbx) {
        // A null key gives false without reaching the facade; otherwise a key such as "ann"
        // becomes the list ["ann"], and both flags pass through unchanged.
        return key != null && strictMatch(Collections.singletonList(key), matchSip, matchPbx);
    }

    public boolean isDesktopOnline() {
        // Like each getter below, this passes this wrapper to a freshly resolved facade and
        // returns what it answers, so the result is read when called and not stored.
        return query().isDesktopOnline(this);
    }

    public boolean isChatAppVisible() {
        return query().isChatAppVisible(this);
    }

    @NonNull
    public String getProfilePhoneNumber() {
        return query().getProfilePhoneNumber(this);
    }

    @NonNull
    public String getLocalPicturePath() {
        return query().getLocalPicturePath(this);
    }

    @NonNull
    public String getCompanyName() {
        return query().getCompanyName(this);
    }

    public boolean isSignatureOutOfDate() {
        return query().isSignatureOutOfDate(this);
    }

    public boolean isIMBlockedByIB() {
        return query().isIMBlockedByIB(this);
    }

    public long getMeetingNumber() {
        return query().getMeetingNumber(this);
    }

    public boolean isPersonalContact() {
        return query().isPersonalContact(this);
    }

    public boolean getIsRoomDevice() {
        return query().getIsRoomDevice(this);
    }

    @NonNull
    public String getManagerName() {
        return query().getManagerName(this);
    }

    public int getResourceType() {
        return query().getResourceType(this);
    }

    public long getCloudSIPCallNumberHandle() {
        // Zero is how the facade reports that the contact has no cloud PBX numbers; the static
        // helper below relies on that.
        return query().getCloudSIPCallNumberHandle(this);
    }

    /** The buddy's cloud PBX numbers; null when it has none. */
    @Nullable
    public static ICloudSIPCallNumber getCloudSIPCallNumber(@Nullable ZoomBuddy buddy) {
        // A null buddy counts as handle 0, so the facade is not called at all.
        long handle = buddy == null ? 0 : buddy.getCloudSIPCallNumberHandle();
        // For example, handle 0 gives null, while a non-zero handle gives a new wrapper on every
        // call; the wrapper checks for zero again before each native read.
        return handle == 0 ? null : new ICloudSIPCallNumber(handle);
    }

    public int getLastMatchScore() {
        return query().getLastMatchScore(this);
    }

    public boolean isSMSBlockedByIB() {
        return query().isSMSBlockedByIB(this);
    }

    @NonNull
    public String getRobotCmdPrefix() {
        return query().getRobotCmdPrefix(this);
    }

    public boolean isSignatureAsClosedReminder() {
        return query().isSignatureAsClosedReminder(this);
    }

    @Nullable
    public List<String> getCompletedAdditionalNumbers() {
        // Unlike the @NonNull string getters, this and the byte-array getters may return null, so
        // callers must check before use.
        return query().getCompletedAdditionalNumbers(this);
    }

    /** The contact's phone numbers keyed by their labels, as the core keeps them. */
    @Nullable
    public Map<String, String> getLabelledPhoneNumbers() {
        return query().getLabelledPhoneNumbers(this);
    }

    /** What the core needs to add the contact (a directory (AAD) contact) to its store, as the core gives it. */
    @Nullable
    public Bundle getAddAADContactToDBParams() {
        return query().getAddAADContactToDBParams(this);
    }

    /** Whether the contact is a ZPA contact (the core's classification). */
    public boolean isZPAContact() {
        return query().isZPAContact(this);
    }

    @NonNull
    public String getFirstName() {
        return query().getFirstName(this);
    }

    @Nullable
    public byte[] getRobotCommandsData() {
        // Raw bytes handed over as the facade returns them; this class does not parse them, so the
        // caller does.
        return query().getRobotCommandsData(this);
    }

    public boolean isRobotChatReady() {
        return query().isRobotChatReady(this);
    }

    public boolean isAuditRobot() {
        return query().isAuditRobot(this);
    }

    public boolean isAddToVipGroup() {
        return query().isAddToVipGroup(this);
    }

    public boolean isPending() {
        return query().isPending(this);
    }

    public boolean isSignatureEnableReminder() {
        return query().isSignatureEnableReminder(this);
    }

    public boolean isPhoneCallBlockedByIB() {
        return query().isPhoneCallBlockedByIB(this);
    }

    /**
     * A separate facade query from getPresenceStatus; neither is derived from the other here.
     */
    public int getPresence() {
        return query().getPresence(this);
    }

    @NonNull
    public String getLocation() {
        return query().getLocation(this);
    }

    public boolean hasAdditionalNumbers() {
        return query().hasAdditionalNumbers(this);
    }

    public boolean isChatAppInteractive() {
        return query().isChatAppInteractive(this);
    }

    public boolean isShowInClientDirectory() {
        return query().isShowInClientDirectory(this);
    }

    public boolean isMeetingBlockedByIB() {
        return query().isMeetingBlockedByIB(this);
    }

    @NonNull
    public String getSipPhoneNumber() {
        return query().getSipPhoneNumber(this);
    }

    /**
     * A separate facade query, not computed as the negation of isReallyNotSameAccountContact, so
     * callers should not assume that exactly one of the two holds.
     */
    public boolean isReallySameAccountContact() {
        return query().isReallySameAccountContact(this);
    }

    @NonNull
    public String getAccountId() {
        return query().getAccountId(this);
    }

    public boolean isChatAppOnlyDisplayCopyItemInAppSession() {
        return query().isChatAppOnlyDisplayCopyItemInAppSession(this);
    }

    @NonNull
    public String getSignature() {
        return query().getSignature(this);
    }

    @NonNull
    public String getIntroduction() {
        return query().getIntroduction(this);
    }

    public boolean isPadOnline() {
        return query().isPadOnline(this);
    }

    @NonNull
    public String getTimezoneId() {
        return query().getTimezoneId(this);
    }

    @Nullable
    public byte[] getSignData() {
        return query().getSignData(this);
    }

    @NonNull
    public String getScreenName() {
        return query().getScreenName(this);
    }

    public boolean isLegencyBuddy() {
        return query().isLegencyBuddy(this);
    }

    public boolean isSystemApp() {
        return query().isSystemApp(this);
    }

    public boolean isExternalContact() {
        return query().isExternalContact(this);
    }

    @NonNull
    public String getEmail() {
        return query().getEmail(this);
    }

    @NonNull
    public String getPronoun() {
        return query().getPronoun(this);
    }

    public boolean isAvailableAlert() {
        return query().isAvailableAlert(this);
    }

    @NonNull
    public String getBuddyId() {
        return query().getBuddyId(this);
    }

    public boolean isChatAppDisableAddEmojiInAppSession() {
        return query().isChatAppDisableAddEmojiInAppSession(this);
    }

    public boolean isChatAppChannelInviteByMQ() {
        return query().isChatAppChannelInviteByMQ(this);
    }

    @NonNull
    public String getDepartment() {
        return query().getDepartment(this);
    }

    public boolean isAvailable() {
        return query().isAvailable(this);
    }

    public boolean isChatAppEnableUploadFileInAppSession() {
        return query().isChatAppEnableUploadFileInAppSession(this);
    }

    public boolean isMobileOnline() {
        return query().isMobileOnline(this);
    }

    public int getBuddyType() {
        return query().getBuddyType(this);
    }

    @NonNull
    public String getLastName() {
        return query().getLastName(this);
    }

    public boolean isChatAppDisableReplyInAppSession() {
        return query().isChatAppDisableReplyInAppSession(this);
    }

    public int getAccountStatus() {
        return query().getAccountStatus(this);
    }

    @NonNull
    public String getJobTitle() {
        return query().getJobTitle(this);
    }

    /**
     * Queried on its own; see isReallySameAccountContact for why the two are not each other's
     * opposite.
     */
    public boolean isReallyNotSameAccountContact() {
        return query().isReallyNotSameAccountContact(this);
    }

    public boolean isInLinkedOrg() {
        return query().isInLinkedOrg(this);
    }

    public boolean isNoneFriend() {
        return query().isNoneFriend(this);
    }

    @NonNull
    public String getManagerJid() {
        return query().getManagerJid(this);
    }

    public boolean isClientSupportsE2E() {
        return query().isClientSupportsE2E(this);
    }

    public boolean isContactCanChat() {
        return query().isContactCanChat(this);
    }

    public boolean isRobot() {
        return query().isRobot(this);
    }

    @Nullable
    public byte[] getProfileAdditionalNumbersData() {
        // Raw bytes for the caller to decode; null is possible, and hasAdditionalNumbers is a
        // separate query rather than a test on this array.
        return query().getProfileAdditionalNumbersData(this);
    }

    public boolean hasManager() {
        return query().hasManager(this);
    }

    public int getPresenceStatus() {
        return query().getPresenceStatus(this);
    }

    public boolean isAudited() {
        return query().isAudited(this);
    }

    @NonNull
    public String getProfileCountryCode() {
        return query().getProfileCountryCode(this);
    }

    public boolean isPZROnline() {
        return query().isPZROnline(this);
    }

    public boolean isPresenceSynced() {
        return query().isPresenceSynced(this);
    }

    @NonNull
    public String getPhoneNumber() {
        return query().getPhoneNumber(this);
    }

    public boolean isZoomRoom() {
        return query().isZoomRoom(this);
    }

    @NonNull
    public String getVanityUrl() {
        return query().getVanityUrl(this);
    }

    @Nullable
    public byte[] getRoomDeviceInfoData() {
        // Raw bytes for the caller to decode; null is possible, and getIsRoomDevice is a separate
        // query, not derived from this data.
        return query().getRoomDeviceInfoData(this);
    }

    public boolean hasOnlineE2EResource() {
        return query().hasOnlineE2EResource(this);
    }

    public int getWorkLocation() {
        return query().getWorkLocation(this);
    }

    @NonNull
    public String getJid() {
        return query().getJid(this);
    }

    @NonNull
    public String getLocalBigPicturePath() {
        // A separate path from getLocalPicturePath, each read from the facade on its own;
        // isPictureDownloaded is queried separately too and not worked out from either path.
        return query().getLocalBigPicturePath(this);
    }

    public boolean isPictureDownloaded() {
        return query().isPictureDownloaded(this);
    }

    public int getE2EAbility(int myOption) {
        // myOption is passed to the facade together with this buddy, so the answer depends on both
        // the caller's option and the contact's state as the facade evaluates them.
        return query().getE2EAbility(this, myOption);
    }

    public boolean strictMatch(@NonNull List<String> keys, boolean matchSip, boolean matchPbx) {
        // The list may carry several keywords, all sent to the facade in one call. The list must
        // not be null, though the single-key overload is the one that filters a null key.
        return query().strictMatch(this, keys, matchSip, matchPbx);
    }

    public boolean match(@Nullable String key) {
        // Unlike the single-key strictMatch, a null key is not short-circuited here; it is passed
        // to the facade as it is.
        return query().match(this, key);
    }
}
