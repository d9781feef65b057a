/*
 * Gives the inherited ChatOption rules the team chat's messenger through one shared instance,
 * which callers reach with getInstance.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The team chat's rules, read from the signed-in user's messenger. */
public class ChatOptionImpl extends ChatOption {
    private static final ChatOptionImpl INSTANCE = new ChatOptionImpl();

    private ChatOptionImpl() {
    }

    @NonNull
    public static ChatOptionImpl getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        // Looked up on every call, so each inherited rule check reads whatever messenger the
        // holder has at that moment.
        return ZoomMessengerHolder.getInstance();
    }
}
