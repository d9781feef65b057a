package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's share controller module (created per mainboard, receives module messages). */
public interface IMeetingShareControllerHost extends IZmService {
}
