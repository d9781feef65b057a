/*
 * Confirmation dialog for deleting one chat message in a meeting. newInstance builds a cancelable
 * instance and stores the message and session ids as its arguments. The overrides supply the
 * prompt string and the meeting messenger, chat option and nav context that the inherited dialog
 * relies on.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.videomeetings.R_2;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;

public class MeetingDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {
    /**
     * @return the DeleteMessageConfirmDialog instance
     */
    @NonNull
    public static DeleteMessageConfirmDialog newInstance(@Nullable String messageId, @Nullable String sessionId) {
        // The static return type is the base dialog, but the object is this meeting subclass, so
        // its overrides take effect.
        DeleteMessageConfirmDialog dialog = new MeetingDeleteMessageConfirmDialog();
        dialog.setCancelable(true);

        Bundle args = new Bundle();
        // Null ids are stored as they are under "messageId" and "sessionId"; no check is made
        // here.
        args.putString("messageId", messageId);
        args.putString("sessionId", sessionId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getMessageRes() {
        return R_2.string.zm_msg_delete_confirm_467015;
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
