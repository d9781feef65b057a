package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's toolbar controller module (created per mainboard, receives module messages). */
public interface IToolbarControllerHost extends IZmService {
}
