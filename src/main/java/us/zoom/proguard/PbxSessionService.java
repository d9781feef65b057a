package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;

/**
 * The phone system's text-message sessions as the chat search pages reach them: whether the account has
 * them, and the server search for a session or sender, whose answer reaches the listeners added here.
 */
public class PbxSessionService {

    /** Whether the tablet layout has a phone or SMS tab of its own, whose route hears pages closing too. */
    public boolean hasPhoneTab() {
        return FeatureToggle.isTabletPhone() || FeatureToggle.isTabletSms();
    }

    /** The route key of that tab: the phone tab's when the phone pages have one, else the SMS tab's. */
    @NonNull
    public String getPhoneTabFragmentRoute() {
        return FeatureToggle.isTabletPhone() ? "tablet_phone_fragment_route" : "tablet_sms_fragment_route";
    }

    /** Whether the account has text messages over the phone system. */
    public boolean isEnabled() {
        return FeatureToggle.isSmsEnabled();
    }

    /** Whether the account's phone functions, text messages included, are blocked (suspended or waiting for its KYC check). */
    public boolean isBlockZoomPhoneSMSFunction() {
        return CmmSIPCallManager.getInstance().isCallBlocked();
    }

    /** Whether the account may search its text messages. */
    public boolean isMsgSearchEnabled() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFoundationService().isSmsSearchEnabled();
    }

    /** The name a text-message session is shown under; null when the session is not known. */
    @Nullable
    public String getPBXSessionName(@Nullable String sessionId) {
        SessionModel2 session = CmmSIPMessageManager.getInstance().getSessionModel(sessionId);
        return session == null ? null : session.getDisplayName();
    }

    /** The name of the contact with this phone number; null when none is known. */
    @Nullable
    public String getPBXContactNameByNumber(@Nullable String number) {
        return CmmSIPMessageManager.getInstance().getDisplayName(number, false);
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
