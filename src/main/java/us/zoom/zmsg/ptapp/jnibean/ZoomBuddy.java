package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.buddy.ZoomBuddyNative;
import us.zoom.proguard.ZoomBuddyQuery;

/**
 * A messenger contact as the native core holds it. The object carries only the native handle; every
 * property is read through the JNI proxy {@link ZoomBuddyNative}, so it always reflects the core's
 * current state (and its defaults while the message SDK is not initialized).
 */
public class ZoomBuddy {
    private static final ZoomBuddyQuery QUERY = new ZoomBuddyNative();

    private final long nativeHandle;

    public ZoomBuddy(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Matches one keyword; see {@link #strictMatch(List, boolean, boolean)}. */
    public boolean strictMatch(@Nullable String key, boolean matchSip, boolean matchPbx) {
        return key != null && strictMatch(Collections.singletonList(key), matchSip, matchPbx);
    }

    public boolean isDesktopOnline() {
        return QUERY.isDesktopOnline(this);
    }

    public boolean isChatAppVisible() {
        return QUERY.isChatAppVisible(this);
    }

    @NonNull
    public String getProfilePhoneNumber() {
        return QUERY.getProfilePhoneNumber(this);
    }

    @NonNull
    public String getLocalPicturePath() {
        return QUERY.getLocalPicturePath(this);
    }

    @NonNull
    public String getCompanyName() {
        return QUERY.getCompanyName(this);
    }

    public boolean isSignatureOutOfDate() {
        return QUERY.isSignatureOutOfDate(this);
    }

    public boolean isIMBlockedByIB() {
        return QUERY.isIMBlockedByIB(this);
    }

    public long getMeetingNumber() {
        return QUERY.getMeetingNumber(this);
    }

    public boolean isPersonalContact() {
        return QUERY.isPersonalContact(this);
    }

    public boolean getIsRoomDevice() {
        return QUERY.getIsRoomDevice(this);
    }

    @NonNull
    public String getManagerName() {
        return QUERY.getManagerName(this);
    }

    public int getResourceType() {
        return QUERY.getResourceType(this);
    }

    public long getCloudSIPCallNumberHandle() {
        return QUERY.getCloudSIPCallNumberHandle(this);
    }

    /** The buddy's cloud PBX numbers; null when it has none. */
    @Nullable
    public static ICloudSIPCallNumber getCloudSIPCallNumber(@Nullable ZoomBuddy buddy) {
        long handle = buddy == null ? 0 : buddy.getCloudSIPCallNumberHandle();
        return handle == 0 ? null : new ICloudSIPCallNumber(handle);
    }

    public int getLastMatchScore() {
        return QUERY.getLastMatchScore(this);
    }

    public boolean isSMSBlockedByIB() {
        return QUERY.isSMSBlockedByIB(this);
    }

    @NonNull
    public String getRobotCmdPrefix() {
        return QUERY.getRobotCmdPrefix(this);
    }

    public boolean isSignatureAsClosedReminder() {
        return QUERY.isSignatureAsClosedReminder(this);
    }

    @Nullable
    public List<String> getCompletedAdditionalNumbers() {
        return QUERY.getCompletedAdditionalNumbers(this);
    }

    @NonNull
    public String getFirstName() {
        return QUERY.getFirstName(this);
    }

    @Nullable
    public byte[] getRobotCommandsData() {
        return QUERY.getRobotCommandsData(this);
    }

    public boolean isRobotChatReady() {
        return QUERY.isRobotChatReady(this);
    }

    public boolean isAuditRobot() {
        return QUERY.isAuditRobot(this);
    }

    public boolean isAddToVipGroup() {
        return QUERY.isAddToVipGroup(this);
    }

    public boolean isPending() {
        return QUERY.isPending(this);
    }

    public boolean isSignatureEnableReminder() {
        return QUERY.isSignatureEnableReminder(this);
    }

    public boolean isPhoneCallBlockedByIB() {
        return QUERY.isPhoneCallBlockedByIB(this);
    }

    public int getPresence() {
        return QUERY.getPresence(this);
    }

    @NonNull
    public String getLocation() {
        return QUERY.getLocation(this);
    }

    public boolean hasAdditionalNumbers() {
        return QUERY.hasAdditionalNumbers(this);
    }

    public boolean isChatAppInteractive() {
        return QUERY.isChatAppInteractive(this);
    }

    public boolean isShowInClientDirectory() {
        return QUERY.isShowInClientDirectory(this);
    }

    public boolean isMeetingBlockedByIB() {
        return QUERY.isMeetingBlockedByIB(this);
    }

    @NonNull
    public String getSipPhoneNumber() {
        return QUERY.getSipPhoneNumber(this);
    }

    public boolean isReallySameAccountContact() {
        return QUERY.isReallySameAccountContact(this);
    }

    @NonNull
    public String getAccountId() {
        return QUERY.getAccountId(this);
    }

    public boolean isChatAppOnlyDisplayCopyItemInAppSession() {
        return QUERY.isChatAppOnlyDisplayCopyItemInAppSession(this);
    }

    @NonNull
    public String getSignature() {
        return QUERY.getSignature(this);
    }

    @NonNull
    public String getIntroduction() {
        return QUERY.getIntroduction(this);
    }

    public boolean isPadOnline() {
        return QUERY.isPadOnline(this);
    }

    @NonNull
    public String getTimezoneId() {
        return QUERY.getTimezoneId(this);
    }

    @Nullable
    public byte[] getSignData() {
        return QUERY.getSignData(this);
    }

    @NonNull
    public String getScreenName() {
        return QUERY.getScreenName(this);
    }

    public boolean isLegencyBuddy() {
        return QUERY.isLegencyBuddy(this);
    }

    public boolean isSystemApp() {
        return QUERY.isSystemApp(this);
    }

    public boolean isExternalContact() {
        return QUERY.isExternalContact(this);
    }

    @NonNull
    public String getEmail() {
        return QUERY.getEmail(this);
    }

    @NonNull
    public String getPronoun() {
        return QUERY.getPronoun(this);
    }

    public boolean isAvailableAlert() {
        return QUERY.isAvailableAlert(this);
    }

    @NonNull
    public String getBuddyId() {
        return QUERY.getBuddyId(this);
    }

    public boolean isChatAppDisableAddEmojiInAppSession() {
        return QUERY.isChatAppDisableAddEmojiInAppSession(this);
    }

    public boolean isChatAppChannelInviteByMQ() {
        return QUERY.isChatAppChannelInviteByMQ(this);
    }

    @NonNull
    public String getDepartment() {
        return QUERY.getDepartment(this);
    }

    public boolean isAvailable() {
        return QUERY.isAvailable(this);
    }

    public boolean isChatAppEnableUploadFileInAppSession() {
        return QUERY.isChatAppEnableUploadFileInAppSession(this);
    }

    public boolean isMobileOnline() {
        return QUERY.isMobileOnline(this);
    }

    public int getBuddyType() {
        return QUERY.getBuddyType(this);
    }

    @NonNull
    public String getLastName() {
        return QUERY.getLastName(this);
    }

    public boolean isChatAppDisableReplyInAppSession() {
        return QUERY.isChatAppDisableReplyInAppSession(this);
    }

    public int getAccountStatus() {
        return QUERY.getAccountStatus(this);
    }

    @NonNull
    public String getJobTitle() {
        return QUERY.getJobTitle(this);
    }

    public boolean isReallyNotSameAccountContact() {
        return QUERY.isReallyNotSameAccountContact(this);
    }

    public boolean isInLinkedOrg() {
        return QUERY.isInLinkedOrg(this);
    }

    public boolean isNoneFriend() {
        return QUERY.isNoneFriend(this);
    }

    @NonNull
    public String getManagerJid() {
        return QUERY.getManagerJid(this);
    }

    public boolean isClientSupportsE2E() {
        return QUERY.isClientSupportsE2E(this);
    }

    public boolean isContactCanChat() {
        return QUERY.isContactCanChat(this);
    }

    public boolean isRobot() {
        return QUERY.isRobot(this);
    }

    @Nullable
    public byte[] getProfileAdditionalNumbersData() {
        return QUERY.getProfileAdditionalNumbersData(this);
    }

    public boolean hasManager() {
        return QUERY.hasManager(this);
    }

    public int getPresenceStatus() {
        return QUERY.getPresenceStatus(this);
    }

    public boolean isAudited() {
        return QUERY.isAudited(this);
    }

    @NonNull
    public String getProfileCountryCode() {
        return QUERY.getProfileCountryCode(this);
    }

    public boolean isPZROnline() {
        return QUERY.isPZROnline(this);
    }

    public boolean isPresenceSynced() {
        return QUERY.isPresenceSynced(this);
    }

    @NonNull
    public String getPhoneNumber() {
        return QUERY.getPhoneNumber(this);
    }

    public boolean isZoomRoom() {
        return QUERY.isZoomRoom(this);
    }

    @NonNull
    public String getVanityUrl() {
        return QUERY.getVanityUrl(this);
    }

    @Nullable
    public byte[] getRoomDeviceInfoData() {
        return QUERY.getRoomDeviceInfoData(this);
    }

    public boolean hasOnlineE2EResource() {
        return QUERY.hasOnlineE2EResource(this);
    }

    public int getWorkLocation() {
        return QUERY.getWorkLocation(this);
    }

    @NonNull
    public String getJid() {
        return QUERY.getJid(this);
    }

    @NonNull
    public String getLocalBigPicturePath() {
        return QUERY.getLocalBigPicturePath(this);
    }

    public boolean isPictureDownloaded() {
        return QUERY.isPictureDownloaded(this);
    }

    public int getE2EAbility(int myOption) {
        return QUERY.getE2EAbility(this, myOption);
    }

    public boolean strictMatch(@NonNull List<String> keys, boolean matchSip, boolean matchPbx) {
        return QUERY.strictMatch(this, keys, matchSip, matchPbx);
    }

    public boolean match(@Nullable String key) {
        return QUERY.match(this, key);
    }
}
