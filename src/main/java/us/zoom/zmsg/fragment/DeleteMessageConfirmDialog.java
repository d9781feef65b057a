/*
 * Shows a confirmation dialog for deleting one chat message, then deletes it once the user
 * confirms. newInstance stores the message and session ids in the fragment arguments. It returns
 * an anonymous subclass that forwards the ChatContext2 methods to the context it was given.
 * onCreateDialog resolves the session and message through the messenger, wraps them in a
 * ChatMessageItem and wires the buttons. For some file messages it offers delete-only and
 * delete-with-file buttons, which both go through performDelete.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatViewModelFactory;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.component.features.chat.UI.model.MMThreadsFragmentViewModel;

public abstract class DeleteMessageConfirmDialog extends ZMDialogFragment implements ChatContext2 {
    /**
     * Argument keys: newInstance writes them and onCreateDialog reads them back from
     * getArguments().
     */
    protected static final String sessionIdKey = "sessionId";
    protected static final String messageIdKey = "messageId";
    /**
     * The constructor sets default text resources and the setters may replace them. Setters take
     * effect only if called before onCreateDialog, which reads the values once while building the
     * dialog.
     */
    @StringRes
    private int titleRes;
    @StringRes
    protected int messageRes;
    @StringRes
    private int deleteButtonRes;
    @StringRes
    private int cancelButtonRes;

    /**
     * Scoped to the hosting activity through ViewModelProvider, so it is shared with other users
     * of that activity. It is assigned at the very start of onCreateDialog, before any early
     * return, so the button handlers can rely on it.
     */
    private MMThreadsFragmentViewModel viewModel;

    public DeleteMessageConfirmDialog() {
        this.titleRes = AppResources.string.zm_sip_title_delete_message_117773;
        this.messageRes = AppResources.string.zm_msg_delete_confirm_249938;
        this.deleteButtonRes = AppResources.string.zm_mm_lbl_delete_message_70196;
        this.cancelButtonRes = AppResources.string.zm_btn_cancel_160917;
    }

    /**
     * Button handler. dialog and which are ignored and exist only to match the click listener
     * shape.
     */
    private void onDeleteOnlyClick(ChatMessageItem messageItem, String sessionId, DialogInterface dialog, int which) {
        performDelete(messageItem, false, sessionId);
    }

    private void onDeleteAllClick(ChatMessageItem messageItem, String sessionId, DialogInterface dialog, int which) {
        performDelete(messageItem, true, sessionId);
    }

    /**
     * Each guard returns before anything is deleted. When files may not be deleted, even the
     * message stays. A missing messenger returns silently, and a bad connection shows a toast.
     * File removal and the BuddyMetaHelper callback run only when deleteMessage reports success.
     */
    private void performDelete(@NonNull ChatMessageItem messageItem,
            boolean isDeleteAll, @NonNull String sessionId) {
        if (isDeleteAll && !viewModel.canDeleteFiles()) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            ToastUtils.showToast(getResources().getString(AppResources.string.zm_mm_msg_network_unavailable), 1);
            return;
        }
        if (messageItem.deleteMessage(getActivity())) {
            // Deleting the message together with its file also removes the file
            if (isDeleteAll && messageItem.getFiles() != null) {
                // Skipped when getFiles() is null, so such a message loses only the message
                // itself.
                viewModel.deleteFiles(sessionId, messageItem.getFiles());
            }
            BuddyMetaHelper.onMessageDeleted(messageItem, messageItem.messageId);
        }

    }

    /**
     * The anonymous subclass asks chatContext on every call, so ChatOption, MessengerInstance and
     * NavContext always come from the caller's context. If messageId is null, onCreateDialog shows
     * an empty dialog.
     */
    public static DeleteMessageConfirmDialog newInstance(@NonNull ChatContext2 chatContext,
                                                         @Nullable String messageId,
                                                         String sessionId) {
        DeleteMessageConfirmDialog fragment = new DeleteMessageConfirmDialog() {
            @NonNull
            @Override
            public ChatOption getChatOption() {
                return chatContext.getChatOption();
            }

            @NonNull
            @Override
            public MessengerInstance getMessengerInst() {
                return chatContext.getMessengerInst();
            }

            @NonNull
            @Override
            public NavContext getNavContext() {
                return chatContext.getNavContext();
            }
        };
        fragment.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString(messageIdKey, messageId);
        bundle.putString(sessionIdKey, sessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getMessageRes() {
        return messageRes;
    }

    /**
     * The builder reads getMessageRes() rather than the field. A subclass that overrides the
     * getter therefore controls the message text.
     */
    public void setMessageRes(@StringRes int messageRes) {
        this.messageRes = messageRes;
    }

    public void setCancelButtonRes(@StringRes int cancelButtonRes) {
        this.cancelButtonRes = cancelButtonRes;
    }

    public void setDeleteButtonRes(@StringRes int deleteButtonRes) {
        this.deleteButtonRes = deleteButtonRes;
    }

    public void setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Resolves, in order, the arguments and activity, both ids, the messenger, the session, the
     * current user, the message and the file content manager. If any of them is missing it returns
     * createEmptyDialog() instead. The current user is checked only for presence. For example, a
     * messageId not found in the session makes getMessageById return null, which gives an empty
     * dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity(), new ChatViewModelFactory(getMessengerInst(),
                getNavContext())).get(MMThreadsFragmentViewModel.class);
        Bundle args = getArguments();
        if (args == null || getActivity() == null) {
            return createEmptyDialog();
        }
        String messageId = args.getString(messageIdKey);
        String sessionId = args.getString(sessionIdKey);

        if (messageId == null || sessionId == null) {
            return createEmptyDialog();
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return createEmptyDialog();
        }
        ZoomChatSession sessionItem = zoomMessenger.getSessionById(sessionId);
        if (sessionItem == null) {
            return createEmptyDialog();
        }
        ZoomBuddy my = zoomMessenger.getMyself();
        if (my == null) {
            return createEmptyDialog();
        }
        ChatMessage zoomMessage = sessionItem.getMessageById(messageId);
        if (zoomMessage == null) {
            return createEmptyDialog();
        }
        MMFileContentMgr mmFileContentMgr = getMessengerInst().getFileContentMgr();
        if (mmFileContentMgr == null) {
            return createEmptyDialog();
        }
        boolean isE2EMessage = zoomMessage.isE2EMessage();
        ChatMessageItem messageItem = ChatMessageItem.create(getMessengerInst(),
                getNavContext(), zoomMessage, sessionId, zoomMessenger, sessionItem.isGroup(),
                isE2EMessage, getActivity(), null, mmFileContentMgr);

        if (messageItem == null) {
            return createEmptyDialog();
        }
        final ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setMessageRes(getMessageRes())
                .setTitleRes(titleRes)
                .setPositiveButtonRes(deleteButtonRes, new DialogInterface.OnClickListener() {
                    // Default delete action. It rechecks the messenger and the connection at click
                    // time, because either may have changed after the dialog was built, then
                    // deletes the message only.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }
                        if (!zoomMessenger.isConnectionGood()) {
                            ToastUtils.showToast(getResources().getString(AppResources.string.zm_mm_msg_network_unavailable), Toast.LENGTH_LONG);
                            return;
                        }
                        messageItem.deleteMessage(getActivity());
                        BuddyMetaHelper.onMessageDeleted(messageItem, messageItem.messageId);
                    }
                }).setNegativeButtonRes(cancelButtonRes, null);
        // Messages with files in third-party storage offer deleting only the message or also the file
        if (zoomMessage.is3rdFileStorageMsg() > 1) {
            // Runs only when is3rdFileStorageMsg() returns more than 1; a value of 0 or 1 keeps
            // the single default delete button. The buttons are stacked vertically. The positive
            // button is set again with a delete-only action and a neutral delete-with-file action
            // is added, both passing the sessionId from the arguments.
            builder.setVerticalButtons(true);
            builder.setPositiveButtonRes(AppResources.string.zm_delete_message_only_212554, (dialog, which) -> handleDeleteOnlyClick(this, messageItem, sessionId, dialog, which));
            builder.setNeutralButtonRes(AppResources.string.zm_delete_message_and_file_212554, (dialog, which) -> handleDeleteAllClick(this, messageItem, sessionId, dialog, which));
        }
        return builder.create();
    }
    /**
     * Static entry points used by the button lambdas. They take the fragment explicitly and
     * forward to its private handlers.
     */
    public static void handleDeleteOnlyClick(DeleteMessageConfirmDialog dialog, ChatMessageItem messageItem, String sessionId, DialogInterface dialogInterface, int which) {
        dialog.onDeleteOnlyClick(messageItem,sessionId,dialogInterface,which);
    }

    public static void handleDeleteAllClick(DeleteMessageConfirmDialog dialog, ChatMessageItem messageItem, String sessionId, DialogInterface dialogInterface, int which) {
        dialog.onDeleteAllClick(messageItem,sessionId,dialogInterface,which);
    }
}
