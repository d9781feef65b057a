/*
 * Handles smart-summary bridge actions. One shows the summary action menu and the other opens the
 * message translation settings, and both are delegated to the account's MessageActions from
 * ServiceHub using the current app fragment. No action produces a reply: onAction returns null in
 * every case, and unknown action names are ignored.
 */
package us.zoom.zimmsg.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.chat.ISmartSummaryService;
import us.zoom.proguard.MessageActions;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZmIMActionConstants;
import us.zoom.proguard.ZmActionResult;

@ZmRoute(group = "videobox", name = "ISmartSummaryService", path = "/zmsg/ISmartSummaryService")
public class ZmIMSmartSummaryServiceImpl extends AbstractAppService implements ISmartSummaryService {

    /**
     * Used as the module name returned by getModuleName.
     */
    public static final String TAG = "ZmIMSmartSummaryServiceImpl";

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType zmMainboardType) {
        return null;
    }

    @NonNull
    @Override
    public List<String> getActions() {
        // The action list comes from shared constants and must include the names switched on in
        // onAction for them to be routed here.
        return ZmIMActionConstants.SMART_SUMMARY_ACTIONS;
    }

    @Nullable
    @Override
    public ZmActionResult onAction(@NonNull String action, @NonNull String payload) {
        switch (action) {
            case "DLAct_ShowMenuCard":
                handleShowMenuCardInSummary(payload);
                break;
            case "DLAct_OpenMessageTranslationOnChatSettings":
                handleOnOpenMessageTranslationOnChatSettings();
                break;
        }
        return null;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> messageEvent) {
        // do nothing
    }

    /**
     * Does nothing when no page is hosted or MessageActions reports unavailable. Otherwise the
     * payload is handed to the menu dialog unchanged.
     */
    private void handleShowMenuCardInSummary(@NonNull String payload) {
        Fragment fragment = getAppFragment();
        if (fragment == null) {
            return;
        }

        MessageActions messageActions = ServiceHub.AccountHelper.getInstance().getMessageActions();
        if (messageActions.isAvailable()) {
            messageActions.showSummaryActionMenuDialog(fragment, payload);
        }
    }

    /**
     * Navigation is attempted first. After that, the hosting page is dismissed only when it is a
     * DialogFragment and the device is a tablet, whether or not navigation happened.
     */
    private void handleOnOpenMessageTranslationOnChatSettings() {
        Fragment fragment = getAppFragment();
        MessageActions messageActions = ServiceHub.AccountHelper.getInstance().getMessageActions();
        if (messageActions.isAvailable()) {
            messageActions.navigateToTranslationSetting(fragment);
        }
        // instanceof is false for a null fragment, so the dismissal step is skipped when no page
        // is hosted.
        if (fragment instanceof DialogFragment) {
            if (ZmDeviceUtils.isTabletNew(fragment.getContext())) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

}
