package us.zoom.module.api.chat;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.AppBridgeActionHandler;

/** The chat smart-summary web app's service: it handles the app-bridge actions of its page. */
public interface ISmartSummaryService extends IZmService, AppBridgeActionHandler {
}
