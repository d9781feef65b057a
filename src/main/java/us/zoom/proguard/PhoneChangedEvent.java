/*
 * Holds the four values of one verification event in final fields that the constructor sets once;
 * the getters hand them back unchanged, with no checks or conversion.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A number was sent a verification code: the number, its formatted form, its country and the request it belongs to. */
public class PhoneChangedEvent {
    @NonNull
    private final String phoneNumber;
    @NonNull
    private final String formatNumber;
    @NonNull
    private final String countryCode;
    /**
     * The only field allowed to be null, so callers of getSessionToken must handle its absence.
     */
    @Nullable
    private final String sessionToken;

    /**
     * Nothing is validated here: the NonNull annotations only guide tools, so a null passed in is
     * stored as is.
     */
    public PhoneChangedEvent(@NonNull String phoneNumber, @NonNull String formatNumber, @NonNull String countryCode,
            @Nullable String sessionToken) {
        this.phoneNumber = phoneNumber;
        this.formatNumber = formatNumber;
        this.countryCode = countryCode;
        this.sessionToken = sessionToken;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public String getFormatNumber() {
        return formatNumber;
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public String getSessionToken() {
        return sessionToken;
    }
}
