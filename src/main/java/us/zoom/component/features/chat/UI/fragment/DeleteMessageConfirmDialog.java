/*
 * Asks the user to confirm before deleting a chat message, then performs the delete. A factory
 * stores the message and session ids in the fragment arguments. onCreateDialog resolves the
 * session and message, wraps them in ChatMessageData and builds an alert whose buttons call
 * ChatMessageData.delete. For messages with more than one file, DeleteClickListener routes the
 * buttons to deleteMessage with or without file removal. The view model that removes files is
 * assigned in onCreateDialog before any of those listeners exist.
 */
package us.zoom.component.features.chat.UI.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import app.sdk.LogFormatter;

import us.zoom.component.features.chat.UI.model.MMThreadsFragmentViewModel;
import us.zoom.component.features.chat.UI.msgapp.ZmMessageInstTypeInfo;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatSession;
import us.zoom.proguard.MessengerContext;
import us.zoom.proguard.SessionProvider;
import us.zoom.proguard.ThreadProvider;
import us.zoom.proguard.ThreadsViewModelFactory;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DeleteMessageConfirmDialog extends ZMDialogFragment {
    /**
     * These argument keys are shared by both factory methods and by onCreateDialog. If one use
     * changes without the others, the lookups return null and the dialog comes up empty.
     */
    protected static final String MESSAGE_ID_KEY = "messageId";
    protected static final String SESSION_ID_KEY = "sessionId";
    /**
     * Set in onCreateDialog from an activity-scoped ViewModelProvider, so other callers that
     * request MMThreadsFragmentViewModel on the same activity get the same instance.
     */
    private MMThreadsFragmentViewModel viewModel;
    /**
     * Default string resources for the alert. The setters below replace them and onCreateDialog
     * reads them while building, so a setter only has an effect if it is called before the dialog
     * is created.
     */
    @StringRes
    private int titleResId = R.string.zm_sip_title_delete_message_117773;
    @StringRes
    protected int messageResId = R.string.zm_msg_delete_confirm_249938;
    @StringRes
    private int deleteButtonResId = R.string.zm_mm_lbl_delete_message_70196;
    @StringRes
    private int cancelButtonResId = R.string.zm_btn_cancel_160917;
    @Nullable
    private ZmMessageInstTypeInfo messageTypeInfo;
    @Nullable
    SessionProvider sessionProvider;
    @Nullable
    ThreadProvider threadProvider;

    private void onDeleteMessageOnly(ChatMessageData messageData, String sessionId, DialogInterface dialog, int which) {
        deleteMessage(messageData, false, sessionId);
    }

    /**
     * Deleting needs the network; without it nothing is deleted and a toast reports that the
     * network is unavailable. Files are removed through the view model only when z is true and the
     * message's file list is non-null.
     */
    private void deleteMessage(@NonNull ChatMessageData messageData, boolean z, @NonNull String sessionId) {
        if (LogFormatter.isNetworkAvailable(MessengerContext.INSTANCE)) {
            messageData.delete(getActivity());
            if (z && messageData.getFiles() != null) {
                viewModel.deleteFiles(sessionId, messageData.getFiles());
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.zm_mm_msg_network_unavailable), 1);
        }
    }

    /**
     * Captures the providers once, at construction, from the global messenger context. A fragment
     * created while no instance exists keeps them null for its whole life.
     */
    public DeleteMessageConfirmDialog() {
        MessengerContext messengerContext = MessengerContext.INSTANCE;
        if (messengerContext.getInst() != null) {
            messageTypeInfo = messengerContext.getInst().getSessionProvider().getMessageInstTypeInfo();
            sessionProvider = messengerContext.getInst().getSessionProvider();
            threadProvider = messengerContext.getInst().getThreadProvider();
        }
    }

    private void onDeleteMessageAndFile(ChatMessageData messageData, String sessionId, DialogInterface dialog, int which) {
        deleteMessage(messageData, true, sessionId);
    }

    public static void handleDeleteAndFile(DeleteMessageConfirmDialog dialog, ChatMessageData messageData, String sessionId, DialogInterface dialogInterface, int which) {
        dialog.onDeleteMessageAndFile(messageData, sessionId, dialogInterface, which);
    }

    public static void handleDeleteOnly(DeleteMessageConfirmDialog dialog, ChatMessageData messageData, String sessionId, DialogInterface dialogInterface, int which) {
        dialog.onDeleteMessageOnly(messageData, sessionId, dialogInterface, which);
    }

    /**
     * Uses the same argument layout as create. The message id may be null, and onCreateDialog
     * treats that as nothing to delete.
     */
    public static DeleteMessageConfirmDialog newInstance(@Nullable String messageId, String sessionId) {
        DeleteMessageConfirmDialog confirmDialog = new DeleteMessageConfirmDialog();
        confirmDialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putString(MESSAGE_ID_KEY, messageId);
        args.putString(SESSION_ID_KEY, sessionId);
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    @NonNull
    public static DeleteMessageConfirmDialog create(@Nullable String messageId, @Nullable String sessionId) {
        DeleteMessageConfirmDialog confirmDialog = new DeleteMessageConfirmDialog();
        confirmDialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putString(MESSAGE_ID_KEY, messageId);
        args.putString(SESSION_ID_KEY, sessionId);
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    /**
     * Instance type 2 always gets its own confirmation text and ignores any value passed to
     * setMessageResId; every other case uses the configured messageResId.
     */
    public int getConfirmMessageResId() {
        ZmMessageInstTypeInfo typeInfo = messageTypeInfo;
        if (typeInfo != null && typeInfo.getZmMessageInstType() == 2) {
            return R.string.zm_msg_delete_confirm_467015;
        }
        return messageResId;
    }

    public void setMessageResId(@StringRes int resId) {
        messageResId = resId;
    }

    public void setCancelButtonResId(@StringRes int resId) {
        cancelButtonResId = resId;
    }

    public void setDeleteButtonResId(@StringRes int resId) {
        deleteButtonResId = resId;
    }

    public void setTitleResId(@StringRes int resId) {
        titleResId = resId;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each check below falls back to createEmptyDialog instead of throwing. A missing
        // provider, argument, activity, session, messenger, message or message data each yields an
        // empty dialog.
        if (sessionProvider == null || threadProvider == null) {
            return createEmptyDialog();
        }
        viewModel = new ViewModelProvider(requireActivity(), new ThreadsViewModelFactory(sessionProvider, threadProvider)).get(MMThreadsFragmentViewModel.class);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        String messageId = bundle.getString(MESSAGE_ID_KEY);
        String sessionId = bundle.getString(SESSION_ID_KEY);
        if (messageId == null || sessionId == null) {
            return createEmptyDialog();
        }
        MessengerContext messengerContext = MessengerContext.INSTANCE;
        ChatSession session = LogFormatter.getSessionById(messengerContext, sessionId);
        if (session == null) {
            return createEmptyDialog();
        }
        if (LogFormatter.getMessenger(messengerContext) == null) {
            return createEmptyDialog();
        }
        ChatMessage chatMessage = session.getMessageById(messageId);
        if (chatMessage == null) {
            return createEmptyDialog();
        }
        // Reaction permission is only an input to ChatMessageData.create; it is false when no
        // messenger instance exists.
        boolean allowAddReaction = messengerContext.getInst() != null && messengerContext.getInst().getChatOption().isAddReactionEnabled(chatMessage);
        ChatMessageData messageData = ChatMessageData.create(chatMessage, sessionId, session.isGroup(), allowAddReaction, getActivity(), null);
        if (messageData == null) {
            return createEmptyDialog();
        }
        // The default positive button deletes the message alone, with the same network check as
        // deleteMessage but without touching files or the view model. Cancel has no listener.
        CommonAlertDialog.AlertDialogBuilder builder = new CommonAlertDialog.AlertDialogBuilder(getActivity()).setMessage(getConfirmMessageResId()).setTitle(titleResId).setPositiveButton(deleteButtonResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (LogFormatter.isNetworkAvailable(MessengerContext.INSTANCE)) {
                    messageData.delete(getActivity());
                } else {
                    ToastUtils.show(getResources().getString(R.string.zm_mm_msg_network_unavailable), 1);
                }
            }
        }).setNegativeButton(cancelButtonResId, null);
        // Messages with several files offer deleting the message alone or together with its files.
        if (chatMessage.getFileCount() > 1) {
            // Switches to vertically stacked options and sets the positive button again as
            // delete-only, then adds a neutral delete-with-files button. A message with zero or
            // one file keeps the default button.
            builder.setVerticalOptionStyle(true);
            builder.setPositiveButton(R.string.zm_delete_message_only_212554, new DeleteClickListener(this, messageData, sessionId, 0));
            builder.setNeutralButton(R.string.zm_delete_message_and_file_212554, new DeleteClickListener(this, messageData, sessionId, 1));
        }
        return builder.create();
    }
}
