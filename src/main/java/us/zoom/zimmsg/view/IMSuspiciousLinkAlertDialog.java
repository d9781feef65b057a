/*
 * Gives ZMSuspiciousLinkAlertDialog the three things it asks for: a chat option, a messenger
 * instance and a navigation context. Each comes from the matching getInstance call, not from a new
 * object made for each dialog. All three getters are marked @NonNull.
 */
package us.zoom.zimmsg.view;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;

/**
 * Team chat variant of the suspicious-link alert: the team chat's chat option, messenger and navigation context.
 */
public class IMSuspiciousLinkAlertDialog extends ZMSuspiciousLinkAlertDialog {
    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
