package us.zoom.module.api.polling;

import us.zoom.bridge.template.IZmService;

/** The meeting's polling module. */
public interface IZmPollingService extends IZmService {
}
