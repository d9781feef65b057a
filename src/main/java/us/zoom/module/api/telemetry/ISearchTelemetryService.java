package us.zoom.module.api.telemetry;

import us.zoom.bridge.template.IZmService;

/** The search telemetry module. */
public interface ISearchTelemetryService extends IZmService {
}
