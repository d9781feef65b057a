package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ZoomMessengerHolder;

/**
 * The contact service the chat pages pick contacts and chats through: whether it is there (the team
 * chat messenger is), and the key its picker (the share page) returns the chats picked under.
 */
public class CloudContactConfig {

    public boolean hasService() {
        return ZoomMessengerHolder.getInstance().hasZoomMessenger();
    }

    @NonNull
    public String getSelectedItemsResultArg() {
        return "selectedItems";
    }
}
