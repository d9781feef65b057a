package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;

/**
 * The phone system's text-message sessions as the chat search pages reach them: whether the account has
 * them, and the server search for a session or sender, whose answer reaches the listeners added here.
 */
public class PbxSessionService {

    /** Whether the account has text messages over the phone system. */
    public boolean isEnabled() {
        return FeatureToggle.isSmsEnabled();
    }

    /**
     * Asks the server for the sessions (type 0) or senders (type 1) matching key, in sessionId when given;
     * the request id, or null when the phone system's search is not there.
     */
    @Nullable
    public String requestSearchSessionOrSender(@Nullable String key, @Nullable String sessionId, int type) {
        IPBXMessageSearchAPI api = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        return api == null ? null : api.requestSearchSessionOrSender(key, sessionId, type);
    }

    public void PBXAddSearchListener(@NonNull MessageSearchListener listener) {
        CmmSIPMessageManager.getInstance().addSearchListener(listener);
    }

    public void PBXRemoveSearchListener(@NonNull MessageSearchListener listener) {
        CmmSIPMessageManager.getInstance().removeSearchListener(listener);
    }
}
