package us.zoom.module.api.chat;

import us.zoom.proguard.IBaseService;

/** The new meeting chat's helper, served to the router. */
public interface INewMeetingChatHelper extends IBaseService {
}
