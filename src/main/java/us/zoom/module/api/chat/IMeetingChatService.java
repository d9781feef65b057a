package us.zoom.module.api.chat;

/** The meeting chat module's service (chat apps in the meeting chat). */
public interface IMeetingChatService extends ICommonChatService {
}
