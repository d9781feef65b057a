package us.zoom.module.api.bridge.searchapp;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.AppBridgeActionHandler;

/** The search web app's service: it handles the app-bridge actions of the search page it is bound to. */
public interface ISearchAppService extends IZmService, AppBridgeActionHandler {
}
