package us.zoom.module.api.chat;

import androidx.annotation.Nullable;


/** The team-chat module's service: its messenger and its connection state. */
public interface IIMChatService extends ICommonChatService {

    /** The chat layer's ZoomMessenger, or null before it exists. */
    @Nullable
    Object getZoomMessenger();

    boolean hasZoomMessenger();

    boolean hasEverConnected();
}
