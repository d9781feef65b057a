package us.zoom.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the meeting SDK's entry point, which the app embedding the SDK initializes; no app embeds it in
 * this build, so there is no in-meeting service.
 */
public class ZoomSDK {
    private static final ZoomSDK instance = new ZoomSDK();

    @NonNull
    public static ZoomSDK getInstance() {
        return instance;
    }

    @Nullable
    public InMeetingService getInMeetingService() {
        return null;
    }
}
