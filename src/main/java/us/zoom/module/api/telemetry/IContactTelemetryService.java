package us.zoom.module.api.telemetry;

import us.zoom.bridge.template.IZmService;

/** The contacts telemetry module. */
public interface IContactTelemetryService extends IZmService {
}
