package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;

/** Hears what the user does in the emoji panel (the item acted on, when there is one). */
public interface OnEmojiPanelActionListener {
    void onEmojiPanelAction(@NonNull EmojiPanelAction action, @Nullable EmojiPanelItem item);
}
