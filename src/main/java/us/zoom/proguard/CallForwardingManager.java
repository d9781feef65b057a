package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingAPI;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * The user's call forwarding as the phone pages show it, over the PBX module's call forwarding
 * API; its events reach the listeners added here through CmmPBXCallForwardingEventSinkUI.
 */
public class CallForwardingManager {
    @NonNull
    private static final CallForwardingManager INSTANCE = new CallForwardingManager();

    private CallForwardingManager() {
    }

    @NonNull
    public static CallForwardingManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    private CmmPBXCallForwardingAPI getApi() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        return pbxModule == null ? null : pbxModule.getCallForwardingAPI();
    }

    /** The forwarding in force now, or null without one (or without the PBX module). */
    @Nullable
    public CallForwardingInfo getCurrentForwarding() {
        CmmPBXCallForwardingAPI api = getApi();
        return api == null ? null : api.getForwardingConfig();
    }

    /** The user answers calls of a call queue (forwarding covers them too). */
    public boolean isCallQueueMember() {
        CmmPBXCallForwardingAPI api = getApi();
        return api != null && api.isInCallQueueMembership();
    }

    /** The user belongs to a shared line group (forwarding covers its calls too). */
    public boolean isSharedLineMember() {
        CmmPBXCallForwardingAPI api = getApi();
        return api != null && api.isInSLGMembership();
    }

    /** The number calls go to, as the pages show it; empty without one. */
    @NonNull
    public String getForwardingTargetName(@Nullable CallForwardingInfo info) {
        if (info == null || StringUtils.isEmpty(info.getForwardNumber())) {
            return "";
        }
        return StringUtils.safeString(PhoneNumberFormatter.formatNumber(info.getForwardNumber()));
    }

    /** The account has call forwarding, so the settings show it; the core holds the option. */
    public boolean isCallForwardingEnabled() {
        return FeatureFlags2.isCallForwardingEnabled();
    }

    /** Asks the core for the current forwarding; the answer comes to the listeners. */
    public void requestForwardingInfo() {
        CmmPBXCallForwardingAPI api = getApi();
        if (api != null) {
            api.queryForwardingConfig(false, 0, 0);
        }
    }

    /** The forwarding-on row was tapped: forwarding is turned off; the core's answer comes to the listeners. */
    public void handleForwardingStateClick() {
        CmmPBXCallForwardingAPI api = getApi();
        if (api != null) {
            api.turnOffForwarding();
        }
    }

    public void addListener(@Nullable CmmPBXCallForwardingEventSinkUI.CallForwardingListener listener) {
        CmmPBXCallForwardingEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@Nullable CmmPBXCallForwardingEventSinkUI.CallForwardingListener listener) {
        CmmPBXCallForwardingEventSinkUI.getInstance().removeListener(listener);
    }
}
