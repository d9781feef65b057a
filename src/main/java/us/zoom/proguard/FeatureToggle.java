package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.zphone.server.CmmSIPCallManager;

/** Which phone-system features the account has switched on (answers of the native core). */
public class FeatureToggle {
    static final String KEY_SHOW_SMS_DELEGATE_RELEASE = "pbx_sms_delegate_release_dialog_show";
    static final String KEY_SHOW_SMS_DELEGATE_REPLY = "pbx_sms_delegate_reply_dialog_show";

    /** Whether the meeting shows the new meeting info sheet instead of the classic one (the core's switch). */
    public static final MeetingInfoFlag meetingInfoFlag = new MeetingInfoFlag();

    public static final class MeetingInfoFlag {
        public boolean isEnabled() {
            return MainboardGate.isLoaded() && isMeetingInfoEnabledImpl();
        }
    }

    /** Whether text messages (SMS) over the phone system are on for the account. */
    public static boolean isSmsEnabled() {
        return MainboardGate.isLoaded() && isSmsEnabledImpl();
    }

    /** Whether the note on releasing a delegated SMS session is shown again (its "do not show again" box). */
    public static void setShowSmsDelegateReleaseDialog(boolean show) {
        PreferenceUtil.saveBooleanValue(KEY_SHOW_SMS_DELEGATE_RELEASE, show);
    }

    /** Whether the note on replying in a delegated SMS session is shown again. */
    public static void setShowSmsDelegateReplyDialog(boolean show) {
        PreferenceUtil.saveBooleanValue(KEY_SHOW_SMS_DELEGATE_REPLY, show);
    }

    /** Whether the account's policy keeps SMS content (text and files) from being copied or opened in other apps. */
    public static boolean isSmsCopyRestricted() {
        return MainboardGate.isLoaded() && isSmsCopyRestrictedImpl();
    }

    /** Whether the account's policy keeps text from being pasted into an SMS. */
    public static boolean isSmsPasteRestricted() {
        return MainboardGate.isLoaded() && isSmsPasteRestrictedImpl();
    }

    /** Whether the user has a direct phone number (a number of their own rather than only an extension). */
    public static boolean hasDirectNumber() {
        return MainboardGate.isLoaded() && hasDirectNumberImpl();
    }

    /** Whether the account hides SMS from the home tab (its unread count is left out of the tab badge). */
    public static boolean isSmsHiddenFromHomeTab() {
        return MainboardGate.isLoaded() && isSmsHiddenFromHomeTabImpl();
    }

    /** The name an SMS contact shows: the name the phone system gave it, else its number. */
    @NonNull
    public static String getContactName(boolean formatted, @Nullable PhoneProtos.PBXMessageContact contact) {
        if (contact == null) {
            return "";
        }
        if (!StringUtils.isEmpty(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        return formatted ? PhoneNumberFormatter.formatNumber(contact.getPhoneNumber()) : contact.getPhoneNumber();
    }

    /** The numbers of the SMS contacts, in their order. */
    @NonNull
    public static List<String> getPhoneNumbers(@Nullable List<PhoneProtos.PBXMessageContact> contacts) {
        List<String> numbers = new ArrayList<>();
        if (contacts != null) {
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                if (contact != null && !StringUtils.isEmpty(contact.getPhoneNumber())) {
                    numbers.add(contact.getPhoneNumber());
                }
            }
        }
        return numbers;
    }

    /** Where the images of a message are on this device (those not fetched yet are left out). */
    @NonNull
    public static List<String> getImagePaths(@Nullable List<AttachmentItem> images) {
        List<String> paths = new ArrayList<>();
        if (images != null) {
            for (AttachmentItem image : images) {
                if (image != null && !StringUtils.isEmpty(image.getLocalPath())) {
                    paths.add(image.getLocalPath());
                }
            }
        }
        return paths;
    }

    /** Whether a number of this type may be looked up among the user's contacts (the core knows the types). */
    public static boolean canSearchBuddy(int numberType) {
        return MainboardGate.isLoaded() && canSearchBuddyImpl(numberType);
    }

    /** Whether the tablet layout hosts the phone pages in its phone tab ("tablet_phone_fragment_route"). */
    public static boolean isTabletPhone() {
        return ZmDeviceUtils.inTabletMode() && CmmSIPCallManager.getInstance().isEnablePhoneTab();
    }

    /** Whether the tablet layout shows SMS in a tab of its own ("tablet_sms_fragment_route"). */
    public static boolean isTabletSms() {
        return ZmDeviceUtils.inTabletMode() && isSmsInGlobalNavBar();
    }

    /** Whether Docs is available to the user, so the pages that depend on it are offered (asked of the docs service). */
    public static boolean isDocsTabAvailable() {
        IPtZoomDocsService docsService = ServiceLocator2.getInstance().getService(IPtZoomDocsService.class);
        return docsService != null && docsService.isZoomDocsAvailable();
    }

    /** Whether SMS sits in the app's main navigation bar rather than inside the phone tab (the core's switch). */
    public static boolean isSmsInGlobalNavBar() {
        return MainboardGate.isLoaded() && isSmsInGlobalNavBarImpl();
    }

    /** Whether the user may hand SMS sessions to delegates (SMS delegation is on; the core's switch). */
    public static boolean isSmsDelegateEnabled() {
        return MainboardGate.isLoaded() && isSmsDelegateEnabledImpl();
    }

    /** Whether numbers may not be blocked from an SMS session of this type (SessionModel2.getSessionType; the core's answer). */
    public static boolean isBlockDisabled(int sessionType) {
        return MainboardGate.isLoaded() && isBlockDisabledImpl(sessionType);
    }

    /**
     * Whether an SMS session's boss (PBXMessageSession.boss: the extension whose session the user
     * handles as a delegate) is set while SMS delegation is on - the session is a delegate session.
     */
    public static boolean isValidBoss(@Nullable String boss) {
        return !StringUtils.isEmpty(boss) && isSmsDelegateEnabled();
    }

    /** The jid of a delegate of an SMS session; null for none. */
    @Nullable
    public static String getDelegateJid(@Nullable PhoneProtos.PBXDelegateInfo delegate) {
        return delegate != null && delegate.hasJid() ? delegate.getJid() : null;
    }

    /** The name of a delegate of an SMS session; null for none. */
    @Nullable
    public static String getDelegateName(@Nullable PhoneProtos.PBXDelegateInfo delegate) {
        return delegate != null && delegate.hasName() ? delegate.getName() : null;
    }

    /** Whether a session's file lists show every member's files: no sending number known, or it may receive attachments. */
    public static boolean showsAll(@Nullable SipCallerIdInfo sendingNumber) {
        return sendingNumber == null || sendingNumber.isEnableSmsReceiveAttachment();
    }

    /** An extension (call queue, shared line) the session belongs to: one with an id. */
    public static boolean isValidExtension(@Nullable PhoneProtos.PBXExtension extension) {
        return extension != null && !StringUtils.isEmpty(extension.getId());
    }

    /** The label of a phone number's type (PBXMessageContact.numberType) as the phone system names it; null for none. */
    @Nullable
    public static String getNumberTypeLabel(int numberType) {
        return MainboardGate.isLoaded() ? getNumberTypeLabelImpl(numberType) : null;
    }

    /**
     * A scheduled message's send time in the form the core's schedule service takes
     * (PBXScheduleMessageInput.scheduleTime) for the time zone id; "" before the core is loaded.
     */
    @NonNull
    public static String getScheduleStandardTime(@Nullable String timeZoneId, long timeMs) {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        String time = getScheduleStandardTimeImpl(timeZoneId == null ? "" : timeZoneId, timeMs);
        return time == null ? "" : time;
    }

    /** Whether the phone tab tells the user once that SMS moved to the main navigation bar (the core's switch). */
    public static boolean isSmsMoveBannerEnabled() {
        return MainboardGate.isLoaded() && isSmsMoveBannerEnabledImpl();
    }

    private static native boolean isMeetingInfoEnabledImpl();

    private static native boolean isSmsEnabledImpl();

    private static native boolean isSmsDelegateEnabledImpl();

    private static native boolean isBlockDisabledImpl(int sessionType);
    private static native String getNumberTypeLabelImpl(int numberType);

    private static native String getScheduleStandardTimeImpl(String timeZoneId, long timeMs);

    private static native boolean canSearchBuddyImpl(int numberType);

    private static native boolean isSmsHiddenFromHomeTabImpl();

    private static native boolean isSmsCopyRestrictedImpl();

    private static native boolean isSmsPasteRestrictedImpl();

    private static native boolean hasDirectNumberImpl();

    private static native boolean isSmsInGlobalNavBarImpl();

    private static native boolean isSmsMoveBannerEnabledImpl();

    /**
     * The wall-clock time of the zone for an instant, as millis to format in UTC (the contact's own
     * time of a scheduled message).
     */
    public static long convertToZoneTime(@Nullable String timeZoneId, long utcTime) {
        TimeZone zone = TimeZoneUtils.getTimeZone(timeZoneId);
        return utcTime + (zone == null ? TimeZone.getDefault() : zone).getOffset(utcTime);
    }

    /**
     * A scheduled message's time as the SMS screens show it: inUtc formats a time that
     * convertToZoneTime already moved into another zone; the others pick the weekday, the date and
     * the time of day.
     */
    @NonNull
    public static String getScheduleMsgFormatDateTime(@NonNull Context context, long timeMs, boolean inUtc,
            boolean showWeekday, boolean showDate, boolean showTime) {
        StringBuilder skeleton = new StringBuilder();
        if (showWeekday) {
            skeleton.append("EEE");
        }
        if (showDate) {
            skeleton.append("MMMd");
        }
        if (showTime) {
            skeleton.append(DateFormat.is24HourFormat(context) ? "Hm" : "hma");
        }
        if (skeleton.length() == 0) {
            return "";
        }
        Locale locale = LocaleUtils.getLocale();
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton.toString()), locale);
        format.setTimeZone(inUtc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        return format.format(new Date(timeMs));
    }
}
