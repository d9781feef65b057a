package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's scene switching module (created per mainboard, receives module messages). */
public interface ISwitchSceneHost extends IZmService {
}
