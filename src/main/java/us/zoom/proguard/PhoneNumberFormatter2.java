package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Numbers typed for a chosen country (call forwarding, caller ID, cellular number): the country is
 * an ISO region ("US") or its calling code ("1"). A number that already starts with "+" keeps its
 * own country.
 */
public final class PhoneNumberFormatter2 {
    private PhoneNumberFormatter2() {
    }

    @Nullable
    private static String toRegion(@Nullable String country) {
        if (StringUtils.isEmpty(country)) {
            return null;
        }
        String value = country.trim();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }
        if (!value.isEmpty() && value.chars().allMatch(Character::isDigit)) {
            try {
                String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(value));
                return PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region) ? null : region;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return value.toUpperCase(Locale.US);
    }

    @Nullable
    private static Phonenumber.PhoneNumber parse(@Nullable String number, @Nullable String country) {
        if (StringUtils.isEmpty(number)) {
            return null;
        }
        String region = toRegion(country);
        try {
            return PhoneNumberUtil.getInstance().parse(number, region == null ? "ZZ" : region);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** The number as +countrycode digits for the country; null when it can't be read as a number. */
    @Nullable
    public static String formatWithCountryCode(@Nullable String number, @Nullable String country) {
        Phonenumber.PhoneNumber parsed = parse(number, country);
        if (parsed == null) {
            return null;
        }
        return PhoneNumberUtil.getInstance().format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** The calling code ("1", "44") of a +number; "" when it names no known country. */
    @NonNull
    public static String extractCountryCode(@Nullable String numberWithCountryCode) {
        if (StringUtils.isEmpty(numberWithCountryCode) || !numberWithCountryCode.trim().startsWith("+")) {
            return "";
        }
        Phonenumber.PhoneNumber parsed = parse(numberWithCountryCode, null);
        if (parsed == null) {
            return "";
        }
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(parsed.getCountryCode());
        return "ZZ".equals(region) ? "" : String.valueOf(parsed.getCountryCode());
    }

    /** The digits of a typed number, a leading "+" kept; null for an empty text. */
    @Nullable
    public static String normalize(@Nullable String number) {
        return PhoneNumberFormatter.normalizeNumber(number);
    }

    /** The number in display form for the country (the device's country when none is given). */
    @NonNull
    public static String formatNumber(@Nullable String number, @Nullable String country) {
        if (country == null) {
            return PhoneNumberFormatter.formatNumber(number);
        }
        Phonenumber.PhoneNumber parsed = parse(number, country);
        if (parsed == null) {
            return StringUtils.safeString(number);
        }
        return PhoneNumberUtil.getInstance().format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }
}
