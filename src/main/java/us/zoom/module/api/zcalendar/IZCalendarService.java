package us.zoom.module.api.zcalendar;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/** The calendar module: told when a meeting scheduled from it is done (the result, serialized). */
public interface IZCalendarService extends IZmService {

    void notifyScheduleMeetingDone(@Nullable byte[] data);
}
