/*
 * Exposes per-contact properties held by native code to Kotlin callers through the ZoomBuddyQuery
 * interface. Each query takes a ZoomBuddy and first asks isReady whether ZmMessageSDKMgr reports
 * initialization. Only when it does is the buddy's nativeHandle passed to a matching private
 * external function. Otherwise the query returns a fixed fallback: false, an empty string, 0, 0L
 * or null, depending on the return type. The class holds no state of its own, so queries may be
 * called in any order, and results carry native data only once SDK initialization has happened;
 * isRobotChatReady is the one query that combines other queries instead of calling native code
 * directly.
 */
package us.zoom.component.sdk.messagesdk.jni.buddy

import android.os.Bundle
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.proguard.ZoomBuddyQuery

// This Class is Used as JNI Proxy/Adaptor.
class ZoomBuddyNative : ZoomBuddyQuery {

    // Native calls are only made once the message SDK is ready.
    private fun isReady(): Boolean {
        // The check runs on each call rather than being cached. A query made before initialization
        // returns its fallback, and the same query made later reaches native code.
        return ZmMessageSDKMgr.isInitialized()
    }

    /**
     * A false result here covers both an uninitialized SDK and a false answer from native code;
     * the wrapper does not tell them apart. The same holds for isPadOnline, isMobileOnline and
     * isPZROnline.
     */
    override fun isDesktopOnline(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            // nativeHandle is read from the buddy only on this branch, so no handle is handed to
            // native code while the SDK is not initialized.
            isDesktopOnlineImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Besides being a query of its own, this is the third condition checked by isRobotChatReady.
     * It is evaluated there only after isRobot and isChatAppChannelInviteByMQ both returned true.
     */
    override fun isChatAppVisible(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppVisibleImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * String queries fall back to an empty string rather than null. Callers can use the result
     * without a null check, but cannot tell a not-ready SDK from an empty native value.
     */
    override fun getProfilePhoneNumber(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getProfilePhoneNumberImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * getLocalPicturePath and getLocalBigPicturePath (below) are separate native calls, and both
     * return an empty string before initialization. isPictureDownloaded is likewise a separate
     * call and returns false in that state.
     */
    override fun getLocalPicturePath(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getLocalPicturePathImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getCompanyName(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getCompanyNameImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isSignatureOutOfDate(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isSignatureOutOfDateImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * isIMBlockedByIB, isSMSBlockedByIB, isPhoneCallBlockedByIB and isMeetingBlockedByIB are four
     * independent native calls. Each returns false before initialization, which is the same value
     * as a native false.
     */
    override fun isIMBlockedByIB(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isIMBlockedByIBImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The Long fallback is 0L. For example, when ZmMessageSDKMgr.isInitialized() returns false,
     * getMeetingNumber returns 0L without any native call.
     */
    override fun getMeetingNumber(zoombuddy: ZoomBuddy): Long {
        return if (!isReady()) {
            0L
        } else {
            getMeetingNumberImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPersonalContact(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPersonalContactImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getIsRoomDevice(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            getIsRoomDeviceImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getManagerName(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getManagerNameImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Int queries fall back to 0. Since native code may also return 0, a 0 result alone does not
     * show whether the SDK was ready.
     */
    override fun getResourceType(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getResourceTypeImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The Long from native code is passed back unchanged, with no conversion or validation in
     * Kotlin; before initialization it is 0L.
     */
    override fun getCloudSIPCallNumberHandle(zoombuddy: ZoomBuddy): Long {
        return if (!isReady()) {
            0L
        } else {
            getCloudSIPCallNumberHandleImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getLastMatchScore(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getLastMatchScoreImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isSMSBlockedByIB(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isSMSBlockedByIBImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getRobotCmdPrefix(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getRobotCmdPrefixImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isSignatureAsClosedReminder(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isSignatureAsClosedReminderImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Collection, Bundle and byte-array queries fall back to null instead of an empty value.
     * Callers must therefore handle null both before initialization and whenever the nullable
     * native function returns null.
     */
    override fun getCompletedAdditionalNumbers(zoombuddy: ZoomBuddy): List<String>? {
        return if (!isReady()) {
            null
        } else {
            getCompletedAdditionalNumbersImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The map comes straight from getLabelledPhoneNumbersImpl with no filtering or copying in this
     * wrapper. It is null before initialization.
     */
    override fun getLabelledPhoneNumbers(zoombuddy: ZoomBuddy): Map<String, String>? {
        return if (!isReady()) {
            null
        } else {
            getLabelledPhoneNumbersImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Returns an android.os.Bundle produced by native code, or null while the SDK is not ready.
     */
    override fun getAddAADContactToDBParams(zoombuddy: ZoomBuddy): Bundle? {
        return if (!isReady()) {
            null
        } else {
            getAddAADContactToDBParamsImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isZPAContact(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isZPAContactImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getFirstName(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getFirstNameImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The bytes are returned unparsed and decoding is left to the caller. Before initialization
     * the result is null rather than an empty array, so a zero-length check alone is not enough.
     */
    override fun getRobotCommandsData(zoombuddy: ZoomBuddy): ByteArray? {
        return if (!isReady()) {
            null
        } else {
            getRobotCommandsDataImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The four checks are joined with short-circuit &&, so evaluation stops at the first false. If
     * isRobot returns false, the three chat-app queries are never called. Each of the four runs
     * its own isReady check, so with the SDK uninitialized isRobot returns false: the result is
     * false after one readiness check and no native call. Reordering the conditions changes which
     * native calls run. With the SDK ready, a buddy for which isRobot and
     * isChatAppChannelInviteByMQ are true but isChatAppVisible is false yields false without
     * calling isChatAppInteractive.
     */
    override fun isRobotChatReady(zoombuddy: ZoomBuddy): Boolean {
        return isRobot(zoombuddy)
                && isChatAppChannelInviteByMQ(zoombuddy)
                && isChatAppVisible(zoombuddy)
                && isChatAppInteractive(zoombuddy)
    }

    override fun isAuditRobot(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isAuditRobotImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The override is named isAddToVipGroup, but it calls IsAddToVipGroupImpl with a capital I.
     * JNI binds an external function by its exact name unless the native side registers it
     * explicitly, so this spelling must stay matched to the native symbol.
     */
    override fun isAddToVipGroup(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            IsAddToVipGroupImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPending(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPendingImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isSignatureEnableReminder(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isSignatureEnableReminderImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPhoneCallBlockedByIB(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPhoneCallBlockedByIBImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * getPresence and getPresenceStatus are separate native calls with separate results, and both
     * return 0 before initialization.
     */
    override fun getPresence(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getPresenceImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getLocation(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getLocationImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * hasAdditionalNumbers returns false before initialization, while
     * getCompletedAdditionalNumbers and getProfileAdditionalNumbersData return null in the same
     * state. Callers that check this first therefore skip the null results.
     */
    override fun hasAdditionalNumbers(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            hasAdditionalNumbersImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Last condition of isRobotChatReady, reached there only when the three earlier checks all
     * returned true.
     */
    override fun isChatAppInteractive(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppInteractiveImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isShowInClientDirectory(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isShowInClientDirectoryImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isMeetingBlockedByIB(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isMeetingBlockedByIBImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getSipPhoneNumber(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getSipPhoneNumberImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * isReallySameAccountContact and isReallyNotSameAccountContact are separate native calls.
     * Before initialization both return false at once, so one cannot be taken as the negation of
     * the other.
     */
    override fun isReallySameAccountContact(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isReallySameAccountContactImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getAccountId(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getAccountIdImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isChatAppOnlyDisplayCopyItemInAppSession(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppOnlyDisplayCopyItemInAppSessionImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getSignature(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getSignatureImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getIntroduction(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getIntroductionImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPadOnline(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPadOnlineImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getTimezoneId(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getTimezoneIdImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getSignData(zoombuddy: ZoomBuddy): ByteArray? {
        return if (!isReady()) {
            null
        } else {
            getSignDataImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getScreenName(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getScreenNameImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * The name isLegencyBuddy stands as written and forwards to isLegencyBuddyImpl. Renaming
     * either side breaks the exact-name binding to native code.
     */
    override fun isLegencyBuddy(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isLegencyBuddyImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isSystemApp(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isSystemAppImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isExternalContact(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isExternalContactImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getEmail(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getEmailImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getPronoun(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getPronounImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isAvailableAlert(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isAvailableAlertImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * getBuddyId and getJid are distinct native calls, and both return an empty string before
     * initialization.
     */
    override fun getBuddyId(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getBuddyIdImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isChatAppDisableAddEmojiInAppSession(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppDisableAddEmojiInAppSessionImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Second condition of isRobotChatReady, evaluated there only when isRobot returned true.
     */
    override fun isChatAppChannelInviteByMQ(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppChannelInviteByMQImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getDepartment(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getDepartmentImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * isAvailable and isAvailableAlert are independent native calls. Neither is derived from the
     * other here.
     */
    override fun isAvailable(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isAvailableImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isChatAppEnableUploadFileInAppSession(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppEnableUploadFileInAppSessionImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isMobileOnline(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isMobileOnlineImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getBuddyType(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getBuddyTypeImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getLastName(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getLastNameImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isChatAppDisableReplyInAppSession(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isChatAppDisableReplyInAppSessionImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getAccountStatus(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getAccountStatusImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getJobTitle(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getJobTitleImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Counterpart query to isReallySameAccountContact. Its false fallback does not imply the
     * same-account query would return true.
     */
    override fun isReallyNotSameAccountContact(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isReallyNotSameAccountContactImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isInLinkedOrg(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isInLinkedOrgImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isNoneFriend(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isNoneFriendImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getManagerJid(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getManagerJidImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * isClientSupportsE2E, hasOnlineE2EResource and getE2EAbility each make their own native call.
     * The first two fall back to false and getE2EAbility to 0.
     */
    override fun isClientSupportsE2E(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isClientSupportsE2EImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isContactCanChat(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isContactCanChatImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * First condition of isRobotChatReady. Its false fallback before initialization is what makes
     * isRobotChatReady return false without further calls.
     */
    override fun isRobot(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isRobotImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Raw profile bytes from native code. They are null before initialization and are returned
     * without parsing.
     */
    override fun getProfileAdditionalNumbersData(zoombuddy: ZoomBuddy): ByteArray? {
        return if (!isReady()) {
            null
        } else {
            getProfileAdditionalNumbersDataImpl(zoombuddy.nativeHandle)
        }
    }

    override fun hasManager(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            hasManagerImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Separate from getPresence. It falls back to 0 before initialization, the same as every other
     * Int query in this class.
     */
    override fun getPresenceStatus(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getPresenceStatusImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isAudited(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isAuditedImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getProfileCountryCode(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getProfileCountryCodeImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPZROnline(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPZROnlineImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isPresenceSynced(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isPresenceSyncedImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getPhoneNumber(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getPhoneNumberImpl(zoombuddy.nativeHandle)
        }
    }

    override fun isZoomRoom(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            isZoomRoomImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getVanityUrl(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getVanityUrlImpl(zoombuddy.nativeHandle)
        }
    }

    /**
     * Returns native bytes unparsed, or null before initialization.
     */
    override fun getRoomDeviceInfoData(zoombuddy: ZoomBuddy): ByteArray? {
        return if (!isReady()) {
            null
        } else {
            getRoomDeviceInfoDataImpl(zoombuddy.nativeHandle)
        }
    }

    override fun hasOnlineE2EResource(zoombuddy: ZoomBuddy): Boolean {
        return if (!isReady()) {
            false
        } else {
            hasOnlineE2EResourceImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getWorkLocation(zoombuddy: ZoomBuddy): Int {
        return if (!isReady()) {
            0
        } else {
            getWorkLocationImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getJid(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getJidImpl(zoombuddy.nativeHandle)
        }
    }

    override fun getLocalBigPicturePath(zoombuddy: ZoomBuddy): String {
        return if (!isReady()) {
            ""
        } else {
            getLocalBigPicturePathImpl(zoombuddy.nativeHandle)
        }
    }



    /**
     * Uses early returns instead of an if-expression, but behaves like the other queries: false
     * before initialization, otherwise the native result.
     */
    override fun isPictureDownloaded(zoombuddy: ZoomBuddy): Boolean {
        if(!isReady()){
            return false
        }
        return isPictureDownloadedImpl(zoombuddy.nativeHandle)
    }

    /**
     * myOption is forwarded to native code unchanged alongside the handle. Before initialization
     * the result is 0 whatever myOption is.
     */
    override fun getE2EAbility(zoombuddy: ZoomBuddy,myOption:Int): Int {
        if(!isReady()){
            return 0
        }
        return getE2EAbilityImpl(zoombuddy.nativeHandle,myOption)
    }

    /**
     * keys, matchSip and matchPbx are forwarded as they are. The native side receives a reference
     * to the caller's List, and an empty keys list is passed through rather than answered here.
     * The only early exit is the readiness check, which returns false.
     */
    override fun strictMatch(zoombuddy: ZoomBuddy,keys: List<String>,matchSip:Boolean,matchPbx:Boolean): Boolean {
        if(!isReady()){
            return false
        }
        return strictMatchImpl(zoombuddy.nativeHandle,keys,matchSip,matchPbx)
    }

    /**
     * key is nullable, and a null key is handed to native code unchanged. Only SDK readiness is
     * checked in Kotlin.
     */
    override fun match(zoombuddy: ZoomBuddy,key:String?): Boolean {
        if(!isReady()){
            return false
        }
        return matchImpl(zoombuddy.nativeHandle,key)
    }


    /// native interface
    private external fun isDesktopOnlineImpl(nativeHandle: Long): Boolean

    /**
     * Each external function here takes the buddy's nativeHandle as its first argument and is
     * private. It can therefore be reached only through the readiness-checked overrides above.
     */
    private external fun isChatAppVisibleImpl(nativeHandle: Long): Boolean

    /**
     * String results cross JNI as Java strings. These declarations are non-nullable, and the
     * wrappers pass the value on without any check of their own.
     */
    private external fun getProfilePhoneNumberImpl(nativeHandle: Long): String

    private external fun getLocalPicturePathImpl(nativeHandle: Long): String

    private external fun getCompanyNameImpl(nativeHandle: Long): String

    private external fun isSignatureOutOfDateImpl(nativeHandle: Long): Boolean

    private external fun isIMBlockedByIBImpl(nativeHandle: Long): Boolean

    /**
     * Returns a Long as a JNI long. getMeetingNumber substitutes 0L only on the not-ready path.
     */
    private external fun getMeetingNumberImpl(nativeHandle: Long): Long

    private external fun isPersonalContactImpl(nativeHandle: Long): Boolean

    private external fun getIsRoomDeviceImpl(nativeHandle: Long): Boolean

    private external fun getManagerNameImpl(nativeHandle: Long): String

    private external fun getResourceTypeImpl(nativeHandle: Long): Int

    private external fun getCloudSIPCallNumberHandleImpl(nativeHandle: Long): Long

    private external fun getLastMatchScoreImpl(nativeHandle: Long): Int

    private external fun isSMSBlockedByIBImpl(nativeHandle: Long): Boolean

    private external fun getRobotCmdPrefixImpl(nativeHandle: Long): String

    private external fun isSignatureAsClosedReminderImpl(nativeHandle: Long): Boolean

    /**
     * Declared nullable, so a null from native code is carried through
     * getCompletedAdditionalNumbers to the caller unchanged.
     */
    private external fun getCompletedAdditionalNumbersImpl(nativeHandle: Long): List<String>?

    private external fun getLabelledPhoneNumbersImpl(nativeHandle: Long): Map<String, String>?

    private external fun getAddAADContactToDBParamsImpl(nativeHandle: Long): Bundle?

    private external fun isZPAContactImpl(nativeHandle: Long): Boolean

    private external fun getFirstNameImpl(nativeHandle: Long): String

    private external fun getRobotCommandsDataImpl(nativeHandle: Long): ByteArray?

    private external fun isAuditRobotImpl(nativeHandle: Long): Boolean

    /**
     * The capitalized name is the one the native side must provide; it is called from
     * isAddToVipGroup.
     */
    private external fun IsAddToVipGroupImpl(nativeHandle: Long): Boolean

    private external fun isPendingImpl(nativeHandle: Long): Boolean

    private external fun isSignatureEnableReminderImpl(nativeHandle: Long): Boolean

    private external fun isPhoneCallBlockedByIBImpl(nativeHandle: Long): Boolean

    /**
     * Native source for getPresence, distinct from getPresenceStatusImpl.
     */
    private external fun getPresenceImpl(nativeHandle: Long): Int

    private external fun getLocationImpl(nativeHandle: Long): String

    private external fun hasAdditionalNumbersImpl(nativeHandle: Long): Boolean

    private external fun isChatAppInteractiveImpl(nativeHandle: Long): Boolean

    private external fun isShowInClientDirectoryImpl(nativeHandle: Long): Boolean

    private external fun isMeetingBlockedByIBImpl(nativeHandle: Long): Boolean

    private external fun getSipPhoneNumberImpl(nativeHandle: Long): String

    private external fun isReallySameAccountContactImpl(nativeHandle: Long): Boolean

    private external fun getAccountIdImpl(nativeHandle: Long): String

    private external fun isChatAppOnlyDisplayCopyItemInAppSessionImpl(nativeHandle: Long): Boolean

    private external fun getSignatureImpl(nativeHandle: Long): String

    private external fun getIntroductionImpl(nativeHandle: Long): String

    private external fun isPadOnlineImpl(nativeHandle: Long): Boolean

    private external fun getTimezoneIdImpl(nativeHandle: Long): String

    /**
     * Nullable byte array returned directly by getSignData when the SDK is ready.
     */
    private external fun getSignDataImpl(nativeHandle: Long): ByteArray?

    private external fun getScreenNameImpl(nativeHandle: Long): String

    private external fun isLegencyBuddyImpl(nativeHandle: Long): Boolean

    private external fun isSystemAppImpl(nativeHandle: Long): Boolean

    private external fun isExternalContactImpl(nativeHandle: Long): Boolean

    private external fun getEmailImpl(nativeHandle: Long): String

    private external fun getPronounImpl(nativeHandle: Long): String

    private external fun isAvailableAlertImpl(nativeHandle: Long): Boolean

    private external fun getBuddyIdImpl(nativeHandle: Long): String

    private external fun isChatAppDisableAddEmojiInAppSessionImpl(nativeHandle: Long): Boolean

    private external fun isChatAppChannelInviteByMQImpl(nativeHandle: Long): Boolean

    private external fun getDepartmentImpl(nativeHandle: Long): String

    private external fun isAvailableImpl(nativeHandle: Long): Boolean

    private external fun isChatAppEnableUploadFileInAppSessionImpl(nativeHandle: Long): Boolean

    private external fun isMobileOnlineImpl(nativeHandle: Long): Boolean

    /**
     * Int results map to a JNI int and are returned by getBuddyType unchanged.
     */
    private external fun getBuddyTypeImpl(nativeHandle: Long): Int

    private external fun getLastNameImpl(nativeHandle: Long): String

    private external fun isChatAppDisableReplyInAppSessionImpl(nativeHandle: Long): Boolean

    private external fun getAccountStatusImpl(nativeHandle: Long): Int

    private external fun getJobTitleImpl(nativeHandle: Long): String

    private external fun isReallyNotSameAccountContactImpl(nativeHandle: Long): Boolean

    private external fun isNoneFriendImpl(nativeHandle: Long): Boolean

    private external fun isInLinkedOrgImpl(nativeHandle: Long): Boolean

    private external fun getManagerJidImpl(nativeHandle: Long): String

    private external fun isClientSupportsE2EImpl(nativeHandle: Long): Boolean

    private external fun isContactCanChatImpl(nativeHandle: Long): Boolean

    private external fun isRobotImpl(nativeHandle: Long): Boolean

    private external fun getProfileAdditionalNumbersDataImpl(nativeHandle: Long): ByteArray?

    private external fun hasManagerImpl(nativeHandle: Long): Boolean

    /**
     * Native source for getPresenceStatus, separate from getPresenceImpl.
     */
    private external fun getPresenceStatusImpl(nativeHandle: Long): Int

    private external fun isAuditedImpl(nativeHandle: Long): Boolean

    private external fun getProfileCountryCodeImpl(nativeHandle: Long): String

    private external fun isPZROnlineImpl(nativeHandle: Long): Boolean

    private external fun isPresenceSyncedImpl(nativeHandle: Long): Boolean

    private external fun getPhoneNumberImpl(nativeHandle: Long): String

    private external fun isZoomRoomImpl(nativeHandle: Long): Boolean

    private external fun getVanityUrlImpl(nativeHandle: Long): String

    /**
     * Nullable byte array passed straight through by getRoomDeviceInfoData.
     */
    private external fun getRoomDeviceInfoDataImpl(nativeHandle: Long): ByteArray?

    private external fun hasOnlineE2EResourceImpl(nativeHandle: Long): Boolean

    private external fun getWorkLocationImpl(nativeHandle: Long): Int

    private external fun getJidImpl(nativeHandle: Long): String

    private external fun getLocalBigPicturePathImpl(nativeHandle: Long): String


    /**
     * One of three external functions that take arguments beyond nativeHandle, together with
     * matchImpl and getE2EAbilityImpl. Its parameter order and types must match the native
     * declaration, so changing the signature here requires the same change on the native side.
     */
    private external fun strictMatchImpl(nativeHandle: Long, keys: List<String>, matchSip: Boolean,matchPbx: Boolean): Boolean



    /**
     * key stays String? across the JNI boundary, so native code must accept a null key passed on
     * by match.
     */
    private external fun matchImpl(nativeHandle: Long, key: String?): Boolean


    /**
     * myOption crosses JNI as an int and is supplied by getE2EAbility exactly as the caller gave
     * it.
     */
    private external fun getE2EAbilityImpl(nativeHandle: Long, myOption: Int): Int


    /**
     * Called only by isPictureDownloaded, after its readiness check.
     */
    private external fun isPictureDownloadedImpl(nativeHandle: Long): Boolean

}
