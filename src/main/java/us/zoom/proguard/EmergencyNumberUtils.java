package us.zoom.proguard;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;

/**
 * The device's own emergency-number check (the carrier and SIM list the phone's dialer uses), beside
 * PhoneNumberFormatter.isEmergencyNumber, which checks the number plan of the account's region.
 */
public final class EmergencyNumberUtils {
    private static final String TAG = "EmergencyNumberUtils";

    private EmergencyNumberUtils() {
    }

    /** False for an empty number, a device without telephony, or when the system cannot answer. */
    public static boolean isEmergencyNumber(@Nullable String number) {
        if (StringUtils.isEmpty(number)) {
            return false;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return false;
        }
        try {
            return telephony.isEmergencyNumber(number);
        } catch (RuntimeException e) {
            // No telephony feature, or the telephony service is not reachable.
            Logger2.error(TAG, e, "isEmergencyNumber");
            return false;
        }
    }
}
