package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The emoji an account that limits its users' emoji lets them send. */
public final class SelectedEmojiHelper {
    private SelectedEmojiHelper() {
    }

    /** Whether code is one of the account's selected emoji. */
    public static boolean isSelected(@Nullable String code) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger != null && !StringUtils.isEmpty(code) && messenger.getSelectedChatEmojis().contains(code);
    }
}
