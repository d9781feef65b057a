package us.zoom.module.api.premeeting;

import us.zoom.bridge.template.IZmService;

/** The pre-meeting module (created per mainboard, receives module messages). */
public interface IZmPreMeetingService extends IZmService {
}
