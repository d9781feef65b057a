package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The video states of the current conference, by user id: whose video this device has seen started. A
 * conference reload (failover) drops them with reset(), as the reloaded conference reports its users' video anew.
 */
public class VideoStateManager {
    private static final String TAG = "VideoStateManager";

    @NonNull
    private static final VideoStateManager instance = new VideoStateManager();

    @NonNull
    private final Map<Long, Boolean> videoStartedByUser = new HashMap<>();

    @NonNull
    public static VideoStateManager getInstance() {
        return instance;
    }

    public synchronized void reset() {
        Logger2.log(TAG, "reset called, users=" + videoStartedByUser.size());
        videoStartedByUser.clear();
    }
}
