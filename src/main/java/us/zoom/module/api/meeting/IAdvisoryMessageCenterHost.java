package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's advisory message center module (created per mainboard, receives module messages). */
public interface IAdvisoryMessageCenterHost extends IZmService {
}
