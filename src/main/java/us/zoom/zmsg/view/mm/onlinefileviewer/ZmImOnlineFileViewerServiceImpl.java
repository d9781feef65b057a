/*
 * Bridges two app-level actions to whichever online file viewer UI is currently registered. A
 * fragment registers itself and later unregisters; between those calls onAction forwards a
 * session-expiration notice as a reopen request and a page-load success as
 * onPageLoadFinished(true). Every handled and unhandled action returns null, and
 * obtainAppBridgeActionHandler returns this service itself so the bridge delivers actions to
 * onAction.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.chat.IOnlineFileViewerService;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.AppBridgeActionHandler;
import us.zoom.proguard.FragmentCallbacks;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmActionResult;
import us.zoom.proguard.ZmIMActionConstants;
import us.zoom.proguard.ZmModule;

@ZmRoute(group = "videobox", name = "IFileViewerService", path = "/videbox/FileViewerService")
public class ZmImOnlineFileViewerServiceImpl extends AbstractAppService implements IOnlineFileViewerService {
    public static final String TAG = "ZmOnlineFileViewer";

    /**
     * Holds at most one UI; a new registration replaces the previous one without notifying it.
     */
    private FragmentCallbacks ui;

    @Override
    public void registerOnlineFileViewerUi(FragmentCallbacks fragment) {
        this.ui = fragment;
    }

    @Override
    public void unregisterOnlineFileViewerUi() {
        // After this call, both handled actions are still logged but reach no UI.
        this.ui = null;
    }

    @Override
    public FragmentCallbacks obtainCurrentFileViewerUi() {
        return ui;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> event) {
        // no-op
    }
    @Nullable
    @Override
    public ZmActionResult onAction(@NonNull String action, @NonNull String payload) {
        // The full payload is logged even though neither handler reads it.
        Logger2.log(TAG, "onAction: "+action+", payload: "+payload);
        switch (action) {
            case "DLAct_NotifyDocumentViewSessionExpiration":
                return handleSessionExpired(action, payload);
            case "DLAct_NotifyDocumentViewJSPageLoadSuccess":
                return handlePageLoadSuccessfully(action, payload);
            default:
                break;
        }
        return null;
    }

    @Nullable
    private ZmActionResult handlePageLoadSuccessfully(@NonNull String
                                                              action, @NonNull String payload) {
        // Reads the field once so the null check and the call use the same reference, even if
        // unregister clears the field in between.
        FragmentCallbacks ui = this.ui;
        if (ui != null) {
            ui.onPageLoadFinished(true);
        }
        return null;
    }

    @Nullable
    private ZmActionResult handleSessionExpired(@NonNull String action, @NonNull String payload) {
        // A session-expiration notice makes the registered viewer reopen itself; it is ignored
        // when no UI is registered.
        FragmentCallbacks ui = this.ui;
        if (ui != null) {
            ui.reopenOnlineFileViewer();
        }
        return null;
    }

    @Override
    public @Nullable
    ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        // No module is created for any mainboard type.
        return null;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @NonNull
    @Override
    public AppBridgeActionHandler obtainAppBridgeActionHandler() {
        return this;
    }

    @NonNull
    @Override
    public List<String> getActions() {
        // Reports the action names for this handler; onAction handles only two names and returns
        // null for any other.
        return ZmIMActionConstants.FILE_VIEWER_ACTIONS;
    }
}
