package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmWebServiceNative answers for the rest of the app; it is the one implementation.
 */
public interface WebService {
    int getZoomSessionIdState();

    boolean isValidZoomInternalNavigateLink(@NonNull String url);

    @Nullable String getClusterDbName(boolean softPhoneClusterDbName);

    @Nullable String getWebDomain(boolean isTestDomain);

    boolean isCheckIfZoomInternalNavigateUrlAction(int actionType, @NonNull String url);

    boolean isValidJoinMeetingLink(@NonNull String url);

    int checkIfZoomInternalNavigateUrlAction(@NonNull String url);

    @Nullable String getDigitalSignageZak();
}
