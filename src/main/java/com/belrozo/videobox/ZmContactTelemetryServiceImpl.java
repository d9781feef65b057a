package com.belrozo.videobox;

import us.zoom.module.api.telemetry.IContactTelemetryService;

/** The contacts telemetry module's routed service (route /videbox/IContactTelemetryService). */
public class ZmContactTelemetryServiceImpl extends ZmBaseModuleService implements IContactTelemetryService {
    public ZmContactTelemetryServiceImpl() {
        super("MODULE_CONTACT_TELEMETRY");
    }
}
