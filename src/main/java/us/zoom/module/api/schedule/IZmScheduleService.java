package us.zoom.module.api.schedule;

import us.zoom.bridge.template.IZmService;

/** The schedule module (created per mainboard, receives module messages). */
public interface IZmScheduleService extends IZmService {
}
