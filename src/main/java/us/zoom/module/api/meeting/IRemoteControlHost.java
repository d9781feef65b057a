package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's remote control module (created per mainboard, receives module messages). */
public interface IRemoteControlHost extends IZmService {
}
