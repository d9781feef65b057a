/*
 * Binds the shared delete-message confirmation dialog to the IM chat module by supplying its chat
 * option, messenger holder and navigation context, each obtained from a getInstance singleton. The
 * dialog behaviour itself lives in the base class.
 */
package us.zoom.zimmsg.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;

public class IMDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {

    @NonNull
    public static DeleteMessageConfirmDialog newInstance(@Nullable String messageID, @Nullable String sessionId) {
        IMDeleteMessageConfirmDialog instance = new IMDeleteMessageConfirmDialog();
        instance.setCancelable(true);

        Bundle args = new Bundle();
        args.putString("messageId", messageID);
        args.putString("sessionId", sessionId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getMessageRes() {
        // Returns the inherited messageRes field unchanged; this class never assigns it.
        return messageRes;
    }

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
