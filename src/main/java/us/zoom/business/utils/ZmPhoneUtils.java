package us.zoom.business.utils;

import androidx.annotation.Nullable;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;

/** Phone number checks of the phone settings pages. */
public final class ZmPhoneUtils {
    private ZmPhoneUtils() {
    }

    /**
     * Whether the number is a valid phone number read in the country of isoCountryCode, or of
     * defaultIsoCountryCode when that is empty (the device's region when both are).
     */
    public static boolean isValidPhoneNumber(@Nullable String number, @Nullable String isoCountryCode,
            @Nullable String defaultIsoCountryCode) {
        String country = StringUtils.isEmpty(isoCountryCode) ? defaultIsoCountryCode : isoCountryCode;
        return PhoneNumberFormatter.formatPhoneNumber(number, country, null) != null;
    }
}
