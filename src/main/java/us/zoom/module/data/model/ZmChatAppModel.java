package us.zoom.module.data.model;

import androidx.annotation.IdRes;

/** The model of the chat app messages (OPEN_CHATAPP_CONTEXT, OPEN_CHATAPP_SMART_SUMMARY, OPEN_CHAT_VIDEO_APP). */
public class ZmChatAppModel extends ZmAppModel {
    /** The view the chat app page is added into when it is embedded (UI_type 3). */
    @IdRes
    private int containerId;

    @IdRes
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(@IdRes int containerId) {
        this.containerId = containerId;
    }
}
