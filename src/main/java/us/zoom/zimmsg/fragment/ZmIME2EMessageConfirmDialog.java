/*
 * Adapts the shared E2E message confirmation dialog to this messaging module. Each of its three
 * hooks returns the object from a getInstance call: ChatOptionImpl for chat options,
 * ChatInputFactory for navigation and ZoomMessengerHolder for the messenger instance. As a result,
 * every dialog of this class resolves to the same three objects.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;

public class ZmIME2EMessageConfirmDialog extends E2EMessageConfirmDialog {
    @Override // us.zoom.zmsg.fragment.E2EMessageConfirmDialog
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @Override // us.zoom.zmsg.fragment.E2EMessageConfirmDialog
    @NonNull
    public NavContext getNavContext() {
        // ChatInputFactory is returned as the NavContext, as in the other dialogs of this package.
        return ChatInputFactory.getInstance();
    }

    @Override // us.zoom.zmsg.fragment.E2EMessageConfirmDialog
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }
}
