package us.zoom.module.api.webwb;

import us.zoom.bridge.template.IZmService;

/** The meeting's web whiteboard module. */
public interface IMeetingWebWbService extends IZmService {

    boolean isPresentingWhiteboard();
}
