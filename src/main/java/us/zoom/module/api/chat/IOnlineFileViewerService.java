package us.zoom.module.api.chat;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.AppBridgeActionHandler;
import us.zoom.proguard.FragmentCallbacks;

/**
 * The online file viewer's service: the viewer screen now shown (registered while it is shown) and
 * the handler of its page's app-bridge actions.
 */
public interface IOnlineFileViewerService extends IZmService, AppBridgeActionHandler {

    void registerOnlineFileViewerUi(@Nullable FragmentCallbacks fragment);

    void unregisterOnlineFileViewerUi();

    @Nullable
    FragmentCallbacks obtainCurrentFileViewerUi();

    @Nullable
    AppBridgeActionHandler obtainAppBridgeActionHandler();
}
