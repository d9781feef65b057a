package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * An app page's request about an app (from its script or the core): 1 = it opened (focus the title),
 * 2 = close it, 3 = the script closed it.
 */
public class ZappOpenAppResult {

    public static final int ACTION_OPENED = 1;
    public static final int ACTION_CLOSE = 2;
    public static final int ACTION_JS_CLOSED = 3;

    @NonNull
    private final String appId;
    private final int action;

    public ZappOpenAppResult(@NonNull String appId, int action) {
        this.appId = appId;
        this.action = action;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public int getAction() {
        return action;
    }
}
