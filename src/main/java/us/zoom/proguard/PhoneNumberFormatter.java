package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;

import java.util.Locale;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CloudPBX;
import java.util.regex.Pattern;

/**
 * Phone numbers as the phone screens show, compare and send them (libphonenumber; a number without
 * a country prefix is read in the device locale's region). A text that is no phone number is
 * handed back as it was.
 */
public final class PhoneNumberFormatter {
    private static final String TAG = "PhoneNumberFormatter";
    static final String KEY_SHOW_RELEASE_TIP = "pbx_sms_release_tip_show_";
    private static final Pattern E164 = Pattern.compile("^\\+[1-9]\\d{1,14}$");
    private static final int MASK_KEEP = 4;
    private static final String ANONYMOUS = "anonymous";
    private static final int ACCOUNT_STATUS_DELETED = 2;

    private PhoneNumberFormatter() {
    }

    @NonNull
    private static String region() {
        String country = Locale.getDefault().getCountry();
        return StringUtils.isEmpty(country) ? "US" : country.toUpperCase(Locale.US);
    }

    @Nullable
    private static Phonenumber.PhoneNumber parse(@Nullable String number) {
        if (StringUtils.isEmpty(number)) {
            return null;
        }
        try {
            return PhoneNumberUtil.getInstance().parse(number, region());
        } catch (NumberParseException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ display

    /** The user's own phone number as the chat mail groups list their members: the phone extension, formatted; null without the phone account. */
    @Nullable
    public static String getMyPhoneNumber() {
        CloudPBX cloudPbx = SipApi.getCloudPbx();
        return cloudPbx == null ? null : formatNumber(cloudPbx.getExtension());
    }

    /** An emergency call's address as the call screen shows it ("" when the core has none yet). */
    @NonNull
    public static CharSequence formatAddress(@NonNull PhoneProtos.CmmSIPCallEmergencyInfo info) {
        return info.getEmAddr();
    }

    /** A name to show: a phone number (formatNumbers) in its shown form, else the name as it is. */
    @Nullable
    public static String formatName(@Nullable String name, boolean formatNumbers) {
        return formatNumbers && isPhoneNumber(name) ? formatNumber(name) : name;
    }

    /** Keeps a number the user typed (the last carrier number) for the next time. */
    public static void saveValue(@NonNull String key, @Nullable String value) {
        PreferenceUtil.saveStringValue(key, value);
    }

    /** The emergency location number (ELIN) the call went out with. */
    public static String formatElin(@Nullable String elinNumber) {
        return formatNumber(elinNumber);
    }

    /**
     * A valid number in the display form: national for a number of this region, international for
     * one of another country; anything else unchanged.
     */
    @NonNull
    public static String formatNumber(@Nullable String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        if (parsed == null || !util.isValidNumber(parsed)) {
            return StringUtils.safeString(number);
        }
        boolean local = region().equals(util.getRegionCodeForNumber(parsed));
        return util.format(parsed, local ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /** The number with all but its last four digits starred (for logs). */
    @NonNull
    public static String mask(@Nullable String number) {
        String value = StringUtils.safeString(number);
        StringBuilder masked = new StringBuilder(value.length());
        int digitsLeft = 0;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) {
                digitsLeft++;
            }
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                masked.append(digitsLeft > MASK_KEEP ? '*' : c);
                digitsLeft--;
            } else {
                masked.append(c);
            }
        }
        return masked.toString();
    }

    // ------------------------------------------------------------------ E.164 and digits

    public static boolean isE164Format(@Nullable String number) {
        return number != null && E164.matcher(number).matches();
    }

    /** The number as +countrycode digits; unchanged when it can't be read as a number. */
    @NonNull
    public static String formatPhoneNumberAsE164(@Nullable String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        if (parsed == null) {
            return StringUtils.safeString(number);
        }
        return PhoneNumberUtil.getInstance().format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** The digits of the number (a leading + kept); null for an empty number. */
    @Nullable
    public static String normalizeNumber(@Nullable String number) {
        if (StringUtils.isEmpty(number)) {
            return null;
        }
        String trimmed = number.trim();
        String digits = PhoneNumberUtil.normalizeDigitsOnly(trimmed);
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }

    /** The account's user id a chat jid names (the part before '@', the whole jid without one); null for none. */
    @Nullable
    public static String userIdFromJid(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return null;
        }
        int atIndex = jid.indexOf('@');
        return atIndex > 0 ? jid.substring(0, atIndex) : jid;
    }

    /**
     * Starts a meeting with a contact (its chat jid) from a chat or phone screen: mode 1 with video,
     * 0 audio only. The core starts it from the contact's chat session and invites the contact (the
     * messenger's meeting start, as {@link MeetingLauncher}); nothing happens without a screen.
     */
    public static void startMeeting(@Nullable Activity activity, @Nullable String jid, int mode) {
        if (activity == null || StringUtils.isEmpty(jid)) {
            return;
        }
        new MeetingLauncher(ZoomMessengerHolder.getInstance()).start(null, jid, mode == 1);
    }

    // ------------------------------------------------------------------ checks

    /** Whether the two name one number, whatever their formatting. */
    public static boolean isSameNumber(@Nullable String first, @Nullable String second) {
        if (StringUtils.isEmpty(first) || StringUtils.isEmpty(second)) {
            return false;
        }
        if (first.equals(second)) {
            return true;
        }
        Phonenumber.PhoneNumber a = parse(first);
        Phonenumber.PhoneNumber b = parse(second);
        if (a != null && b != null) {
            PhoneNumberUtil.MatchType match = PhoneNumberUtil.getInstance().isNumberMatch(a, b);
            return match == PhoneNumberUtil.MatchType.EXACT_MATCH || match == PhoneNumberUtil.MatchType.NSN_MATCH;
        }
        String da = normalizeNumber(first);
        return da != null && da.equals(normalizeNumber(second));
    }

    /** Whether the text can be a phone number (right length for its region). */
    public static boolean isPhoneNumber(@Nullable String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        return parsed != null && PhoneNumberUtil.getInstance().isPossibleNumber(parsed);
    }

    public static boolean isValidNumber(@Nullable String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        return parsed != null && PhoneNumberUtil.getInstance().isValidNumber(parsed);
    }

    /**
     * The number in E.164 form, read in the given country (ISO code; the device locale's region when empty);
     * defaultValue when it is no valid number.
     */
    @Nullable
    public static String formatPhoneNumber(@Nullable String number, @Nullable String isoCountry, @Nullable String defaultValue) {
        if (StringUtils.isEmpty(number)) {
            return defaultValue;
        }
        String country = StringUtils.isEmpty(isoCountry) ? region() : isoCountry.toUpperCase(Locale.US);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, country);
            return util.isValidNumber(parsed) ? util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164) : defaultValue;
        } catch (NumberParseException e) {
            return defaultValue;
        }
    }

    /** The number as it is dialed and matched (E.164 for a valid number, else its digits). */
    @Nullable
    public static String formatDialNumber(@Nullable String number) {
        return formatPhoneNumber(number, null, normalizeNumber(number));
    }

    /** Text that is no phone number (an extension, a short code, an address) is shown as it is. */
    public static boolean shouldKeepRawNumber(@Nullable String number) {
        return !isPhoneNumber(number);
    }

    /** A caller that hides its number is sent as "anonymous". */
    public static boolean isAnonymousNumber(@Nullable String number) {
        return ANONYMOUS.equalsIgnoreCase(number);
    }

    /** The kind of the number (extension, phone number, ...) as the core reads it with the account's dial plan. */
    public static int getNumberType(@Nullable String number) {
        if (StringUtils.isEmpty(number) || !MainboardGate.isLoaded()) {
            return 0;
        }
        return getNumberTypeImpl(number);
    }

    /** Account status 2 of a buddy: the account was deleted. */
    public static boolean isAccountDeleted(int accountStatus) {
        return accountStatus == ACCOUNT_STATUS_DELETED;
    }

    public static boolean isEmergencyNumber(@Nullable String number) {
        return !StringUtils.isEmpty(number) && ShortNumberInfo.getInstance().isEmergencyNumber(number, region());
    }

    // ------------------------------------------------------------------ SMS session notes

    /** Whether a meeting can be started with this contact from the phone pages' menus (answer of the native core). */
    public static boolean canMeet(@NonNull ZmBuddyMetaInfo buddy) {
        return MainboardGate.isLoaded() && canMeetImpl(buddy.getJid());
    }

    /** Whether the contact can be starred (or unstarred) from the phone pages' menus (answer of the native core). */
    public static boolean canStar(@NonNull ZmBuddyMetaInfo buddy, @NonNull ZoomMessenger messenger) {
        return MainboardGate.isLoaded() && canStarImpl(buddy.getJid());
    }

    /** Whether the phone system's call history is on for the account (answer of the native core). */
    public static boolean isPbxHistoryEnabled() {
        return MainboardGate.isLoaded() && isPbxHistoryEnabledImpl();
    }

    /** Whether the note on releasing an SMS session of the given level is shown again. */
    public static void setShowReleaseTip(boolean show, int level) {
        PreferenceUtil.saveBooleanValue(KEY_SHOW_RELEASE_TIP + level, show);
    }

    /** Logs which note (release or reply) of which session level was shown. */
    public static void logReplyLevel(boolean isRelease, int level) {
        Logger2.info(TAG, (isRelease ? "release" : "reply") + " note shown, level " + level);
    }

    /** Whether the phone system's own number checks are on for the account (answer of the native core). */
    public static boolean isEnabled() {
        return MainboardGate.isLoaded() && isEnabledImpl();
    }

    /** Whether the check that a pushed call is for one of the user's lines is skipped (answer of the native core). */
    public static boolean isAllLineCheckSkipped() {
        return MainboardGate.isLoaded() && isAllLineCheckSkippedImpl();
    }

    /** Whether placing phone calls is turned off for the account (answer of the native core). */
    public static boolean isCallDisabled() {
        return MainboardGate.isLoaded() && isCallDisabledImpl();
    }

    /** Whether the account's phone policy sends calls to numbers to the device's dialer (answer of the native core). */
    public static boolean prefersSystemDialer() {
        return MainboardGate.isLoaded() && prefersSystemDialerImpl();
    }

    /**
     * Whether the phone runs in restricted mode (answer of the native core): the account's policy keeps
     * calling back, sharing and live transcripts off.
     */
    public static boolean isRestrictedMode() {
        return MainboardGate.isLoaded() && isRestrictedModeImpl();
    }

    /** Whether the account's number format option is on (answer of the native core); the phone tab then has one page less. */
    public static boolean isNumberFormatEnabled() {
        return MainboardGate.isLoaded() && isNumberFormatEnabledImpl();
    }

    /** The name of the speech recognizer of the given type, shown under a transcript; null when unknown. */
    @Nullable
    public static String getAsrEngineName(int asrEngineType) {
        return MainboardGate.isLoaded() ? getAsrEngineNameImpl(asrEngineType) : null;
    }

    private static native boolean isPbxHistoryEnabledImpl();

    private static native boolean canMeetImpl(@Nullable String jid);

    private static native boolean canStarImpl(@Nullable String jid);

    private static native boolean isRestrictedModeImpl();

    @Nullable
    private static native String getAsrEngineNameImpl(int asrEngineType);

    private static native boolean isCallDisabledImpl();

    private static native boolean prefersSystemDialerImpl();

    private static native boolean isEnabledImpl();

    private static native boolean isNumberFormatEnabledImpl();

    private static native boolean isAllLineCheckSkippedImpl();

    private static native int getNumberTypeImpl(@NonNull String number);

    /**
     * The emergency location of a pushed call for display: "latitude/longitude" coordinates read as
     * "latitude, longitude"; an address stays as it is; none gives "".
     */
    @NonNull
    public static CharSequence formatGeoLocation(@Nullable String geoLocation) {
        if (geoLocation == null) {
            return "";
        }
        String[] parts = geoLocation.split("/");
        if (parts.length == 2 && parts[0].trim().matches("[+-]?\\d+(\\.\\d+)?")
                && parts[1].trim().matches("[+-]?\\d+(\\.\\d+)?")) {
            return parts[0].trim() + ", " + parts[1].trim();
        }
        return geoLocation.trim();
    }
}
