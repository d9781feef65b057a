package com.belrozo.videobox;

import us.zoom.module.api.telemetry.ISearchTelemetryService;

/** The search telemetry module's routed service (route /videbox/ISearchTelemetryService). */
public class ZmSearchTelemetryServiceImpl extends ZmBaseModuleService implements ISearchTelemetryService {
    public ZmSearchTelemetryServiceImpl() {
        super("MODULE_SEARCH_TELEMETRY");
    }
}
