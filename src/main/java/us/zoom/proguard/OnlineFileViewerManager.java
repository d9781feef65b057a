package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.module.api.chat.IOnlineFileViewerService;

/**
 * The online file viewer's service (IOnlineFileViewerService, found through the service router) as the viewer page
 * uses it: enabled where the app routes one; the page registers itself with it while it is shown.
 */
public class OnlineFileViewerManager {

    @Nullable
    private IOnlineFileViewerService service() {
        return ServiceLocator2.getInstance().getService(IOnlineFileViewerService.class);
    }

    public boolean isEnabled() {
        return service() != null;
    }

    @Nullable
    public FragmentCallbacks obtainCurrentFileViewerUi() {
        IOnlineFileViewerService service = service();
        return service == null ? null : service.obtainCurrentFileViewerUi();
    }

    @Nullable
    public AppBridgeActionHandler obtainAppBridgeActionHandler() {
        IOnlineFileViewerService service = service();
        return service == null ? null : service.obtainAppBridgeActionHandler();
    }

    public void registerOnlineFileViewerUi(@Nullable FragmentCallbacks fragment) {
        IOnlineFileViewerService service = service();
        if (service != null) {
            service.registerOnlineFileViewerUi(fragment);
        }
    }

    public void unregisterOnlineFileViewerUi() {
        IOnlineFileViewerService service = service();
        if (service != null) {
            service.unregisterOnlineFileViewerUi();
        }
    }
}
