package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * The short messages a participant sees about the AI Companion requests sent to the host.
 */
public final class AccessRequestManager {
    private static final AccessRequestManager INSTANCE = new AccessRequestManager();

    private AccessRequestManager() {
    }

    @NonNull
    public static AccessRequestManager getInstance() {
        return INSTANCE;
    }

    /** The request reached the host. */
    public void showRequestResultTip() {
        ActivityHolder.showMessage(R.string.zm_aic_plus_request_access_tips_806694);
    }

    /** The request can't be sent: the client is too old for the feature (1 turning features off). */
    public void showUnavailableTip(int feature) {
        ActivityHolder.showMessage(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
    }
}
