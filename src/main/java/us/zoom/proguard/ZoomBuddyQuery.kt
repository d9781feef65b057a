/*
 * Declares the per-contact queries of the chat client. Each call takes the ZoomBuddy to read and
 * returns one of its properties, so callers hold no state between calls. String results are
 * non-null, while list, map, bundle and byte-array results are nullable and must be checked by
 * callers. Most calls take only the contact. Only getE2EAbility, strictMatch and match take more
 * arguments.
 */
package us.zoom.proguard

import android.os.Bundle
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy


/**
 * The calls that ZoomBuddyNative answers for the rest of the app; it is the one implementation.
 */
interface ZoomBuddyQuery {
    /**
     * Each device kind has its own online query (desktop, mobile, pad, PZR), and this interface
     * offers no call that combines them.
     */
    fun isDesktopOnline(zoombuddy: ZoomBuddy): Boolean

    fun isChatAppVisible(zoombuddy: ZoomBuddy): Boolean

    fun getProfilePhoneNumber(zoombuddy: ZoomBuddy): String

    fun getLocalPicturePath(zoombuddy: ZoomBuddy): String

    fun getCompanyName(zoombuddy: ZoomBuddy): String

    fun isSignatureOutOfDate(zoombuddy: ZoomBuddy): Boolean

    fun isIMBlockedByIB(zoombuddy: ZoomBuddy): Boolean

    /**
     * The meeting number is returned as a Long, not a String, so callers format it themselves.
     */
    fun getMeetingNumber(zoombuddy: ZoomBuddy): Long

    fun isPersonalContact(zoombuddy: ZoomBuddy): Boolean

    fun getIsRoomDevice(zoombuddy: ZoomBuddy): Boolean

    fun getManagerName(zoombuddy: ZoomBuddy): String

    fun getResourceType(zoombuddy: ZoomBuddy): Int

    /**
     * This handle is a Long, unlike the String identifiers such as getJid and getBuddyId.
     */
    fun getCloudSIPCallNumberHandle(zoombuddy: ZoomBuddy): Long

    fun getLastMatchScore(zoombuddy: ZoomBuddy): Int

    fun isSMSBlockedByIB(zoombuddy: ZoomBuddy): Boolean

    fun getRobotCmdPrefix(zoombuddy: ZoomBuddy): String

    fun isSignatureAsClosedReminder(zoombuddy: ZoomBuddy): Boolean

    /**
     * May return null, so callers must check before iterating. hasAdditionalNumbers is a separate
     * Boolean query.
     */
    fun getCompletedAdditionalNumbers(zoombuddy: ZoomBuddy): List<String>?

    fun getLabelledPhoneNumbers(zoombuddy: ZoomBuddy): Map<String, String>?

    fun getAddAADContactToDBParams(zoombuddy: ZoomBuddy): Bundle?

    fun isZPAContact(zoombuddy: ZoomBuddy): Boolean

    fun getFirstName(zoombuddy: ZoomBuddy): String

    /**
     * Raw bytes that callers must decode themselves. Null is allowed.
     */
    fun getRobotCommandsData(zoombuddy: ZoomBuddy): ByteArray?

    fun isRobotChatReady(zoombuddy: ZoomBuddy): Boolean

    fun isAuditRobot(zoombuddy: ZoomBuddy): Boolean

    fun isAddToVipGroup(zoombuddy: ZoomBuddy): Boolean

    fun isPending(zoombuddy: ZoomBuddy): Boolean

    fun isSignatureEnableReminder(zoombuddy: ZoomBuddy): Boolean

    fun isPhoneCallBlockedByIB(zoombuddy: ZoomBuddy): Boolean

    /**
     * getPresence and getPresenceStatus are separate Int queries, and the interface does not tie
     * one to the other.
     */
    fun getPresence(zoombuddy: ZoomBuddy): Int

    fun getLocation(zoombuddy: ZoomBuddy): String

    fun hasAdditionalNumbers(zoombuddy: ZoomBuddy): Boolean

    fun isChatAppInteractive(zoombuddy: ZoomBuddy): Boolean

    fun isShowInClientDirectory(zoombuddy: ZoomBuddy): Boolean

    fun isMeetingBlockedByIB(zoombuddy: ZoomBuddy): Boolean

    fun getSipPhoneNumber(zoombuddy: ZoomBuddy): String

    /**
     * isReallySameAccountContact and isReallyNotSameAccountContact are declared as two calls, so a
     * caller needing both answers asks both.
     */
    fun isReallySameAccountContact(zoombuddy: ZoomBuddy): Boolean

    fun getAccountId(zoombuddy: ZoomBuddy): String

    fun isChatAppOnlyDisplayCopyItemInAppSession(zoombuddy: ZoomBuddy): Boolean

    fun getSignature(zoombuddy: ZoomBuddy): String

    fun getIntroduction(zoombuddy: ZoomBuddy): String

    fun isPadOnline(zoombuddy: ZoomBuddy): Boolean

    fun getTimezoneId(zoombuddy: ZoomBuddy): String

    /**
     * Signature data comes as nullable bytes, alongside the String getSignature.
     */
    fun getSignData(zoombuddy: ZoomBuddy): ByteArray?

    fun getScreenName(zoombuddy: ZoomBuddy): String

    fun isLegencyBuddy(zoombuddy: ZoomBuddy): Boolean

    fun isSystemApp(zoombuddy: ZoomBuddy): Boolean

    fun isExternalContact(zoombuddy: ZoomBuddy): Boolean

    fun getEmail(zoombuddy: ZoomBuddy): String

    fun getPronoun(zoombuddy: ZoomBuddy): String

    fun isAvailableAlert(zoombuddy: ZoomBuddy): Boolean

    fun getBuddyId(zoombuddy: ZoomBuddy): String

    fun isChatAppDisableAddEmojiInAppSession(zoombuddy: ZoomBuddy): Boolean

    fun isChatAppChannelInviteByMQ(zoombuddy: ZoomBuddy): Boolean

    fun getDepartment(zoombuddy: ZoomBuddy): String

    fun isAvailable(zoombuddy: ZoomBuddy): Boolean

    fun isChatAppEnableUploadFileInAppSession(zoombuddy: ZoomBuddy): Boolean

    fun isMobileOnline(zoombuddy: ZoomBuddy): Boolean

    fun getBuddyType(zoombuddy: ZoomBuddy): Int

    fun getLastName(zoombuddy: ZoomBuddy): String

    fun isChatAppDisableReplyInAppSession(zoombuddy: ZoomBuddy): Boolean

    fun getAccountStatus(zoombuddy: ZoomBuddy): Int

    fun getJobTitle(zoombuddy: ZoomBuddy): String

    fun isReallyNotSameAccountContact(zoombuddy: ZoomBuddy): Boolean

    /** The contact is in an organization linked to the user's. */
    fun isInLinkedOrg(zoombuddy: ZoomBuddy): Boolean

    fun isNoneFriend(zoombuddy: ZoomBuddy): Boolean

    fun getManagerJid(zoombuddy: ZoomBuddy): String

    fun isClientSupportsE2E(zoombuddy: ZoomBuddy): Boolean

    fun isContactCanChat(zoombuddy: ZoomBuddy): Boolean

    fun isRobot(zoombuddy: ZoomBuddy): Boolean

    /**
     * The profile's additional numbers as nullable raw bytes, unlike the List form from
     * getCompletedAdditionalNumbers.
     */
    fun getProfileAdditionalNumbersData(zoombuddy: ZoomBuddy): ByteArray?

    fun hasManager(zoombuddy: ZoomBuddy): Boolean

    fun getPresenceStatus(zoombuddy: ZoomBuddy): Int

    fun isAudited(zoombuddy: ZoomBuddy): Boolean

    fun getProfileCountryCode(zoombuddy: ZoomBuddy): String

    fun isPZROnline(zoombuddy: ZoomBuddy): Boolean

    fun isPresenceSynced(zoombuddy: ZoomBuddy): Boolean

    fun getPhoneNumber(zoombuddy: ZoomBuddy): String

    fun isZoomRoom(zoombuddy: ZoomBuddy): Boolean

    fun getVanityUrl(zoombuddy: ZoomBuddy): String

    /**
     * Room device info as nullable raw bytes, next to the Boolean getIsRoomDevice and isZoomRoom.
     */
    fun getRoomDeviceInfoData(zoombuddy: ZoomBuddy): ByteArray?

    fun hasOnlineE2EResource(zoombuddy: ZoomBuddy): Boolean

    fun getWorkLocation(zoombuddy: ZoomBuddy): Int

    fun getJid(zoombuddy: ZoomBuddy): String

    fun getLocalBigPicturePath(zoombuddy: ZoomBuddy): String

    fun isPictureDownloaded(zoombuddy: ZoomBuddy): Boolean

    /**
     * Takes the caller's own option as an Int next to the contact, so the result depends on both
     * sides.
     */
    fun getE2EAbility(zoombuddy: ZoomBuddy,myOption:Int): Int

    /**
     * Matches against a whole list of keys, and the matchSip and matchPbx flags decide whether SIP
     * and PBX numbers take part.
     */
    fun strictMatch(zoombuddy: ZoomBuddy,keys: List<String>,matchSip:Boolean,matchPbx:Boolean): Boolean

    /**
     * The key may be null, so callers can pass an absent search string without checking it first.
     */
    fun match(zoombuddy: ZoomBuddy,key:String?): Boolean
}
