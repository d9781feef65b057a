/*
 * Adapts the shared unsupported-emoji dialog to this messaging module. Its two hooks return
 * ChatInputFactory as the navigation context and ZoomMessengerHolder as the messenger instance,
 * each taken from its getInstance call.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

public class ZmIMUnSupportEmojiDialog extends UnSupportEmojiDialog {
    @Override // us.zoom.zmsg.view.mm.UnSupportEmojiDialog
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @Override // us.zoom.zmsg.view.mm.UnSupportEmojiDialog
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }
}
