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

    /** Whether the account bills by client code: new contacts then take one (the core's setting). */
    public native boolean enableClientCode();

    @NonNull
    public String getSelectedItemsResultArg() {
        return "selectedItems";
    }
}
