package us.zoom.module.api.zoomnotes;

import us.zoom.bridge.template.IZmService;

/** The notes module in the meeting process. */
public interface IConfZoomNotesService extends IZmService {

    void setAllowAttendeeShareOption(boolean allow);

    boolean isAllowAttendeeShareOption();
}
