package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmFoundationNative answers for the rest of the app; it is the one implementation.
 */
public interface FoundationService {
    int getCallStatus();

    long getNotificationSettingMgr();

    void setAppVisibility(boolean visibility);

    long getZmPhoneNumberHelper();

    boolean isSmsSearchEnabled();

    @Nullable String getZoomDomain(boolean isTestDomain);

    boolean joinMeetingByUrl(@NonNull String meetingURL, boolean withPartnerSource);

    @Nullable String getUrlByType(int type);
}
