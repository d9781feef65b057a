package us.zoom.module.data.model;

/** The model of the chat app messages (OPEN_CHATAPP_CONTEXT, OPEN_CHATAPP_SMART_SUMMARY, OPEN_CHAT_VIDEO_APP). */
public class ZmChatAppModel extends ZmAppModel {
}
