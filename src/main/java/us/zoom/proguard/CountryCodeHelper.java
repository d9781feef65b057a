package us.zoom.proguard;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Country of the device and the mapping between ISO region codes ("US") and calling codes ("1"),
 * from the number plan data of libphonenumber.
 */
public final class CountryCodeHelper {

    private CountryCodeHelper() {
    }

    /**
     * The ISO region of the device, upper case: the mobile network's country, else the SIM's, else
     * the default locale's. Empty when none is known.
     */
    @NonNull
    public static String getIsoCountryCode(@Nullable Context context) {
        String iso = null;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                iso = telephony.getNetworkCountryIso();
                if (StringUtils.isEmpty(iso)) {
                    iso = telephony.getSimCountryIso();
                }
            }
        }
        if (StringUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso == null ? "" : iso.toUpperCase(Locale.US);
    }

    /** The calling code of the ISO region ("US" gives "1"), or null for an unknown region. */
    @Nullable
    public static String getCountryCodeByIso(@Nullable String isoCountryCode) {
        if (StringUtils.isEmpty(isoCountryCode)) {
            return null;
        }
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCountryCode.toUpperCase(Locale.US));
        return code == 0 ? null : String.valueOf(code);
    }

    /**
     * The main ISO region of a calling code ("1" gives "US"), or null when the text is no calling
     * code of a region.
     */
    @Nullable
    public static String getIsoByCountryCode(@Nullable String countryCode) {
        if (StringUtils.isEmpty(countryCode)) {
            return null;
        }
        String digits = countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        int code;
        try {
            code = Integer.parseInt(digits.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code);
        return PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region) ? null : region;
    }
}
