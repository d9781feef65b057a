/*
 * Serves the team chat's pages from a single eagerly built instance whose helpers are made once,
 * as fields, and returned by their getters. Anonymous subclasses plug the team chat's own dialogs
 * into the shared helpers: the unsupported-emoji dialog, the suspicious-link alert and the
 * delete-message confirmation. The message box is built by merging intent extras, a caller bundle
 * and the session and thread ids into its arguments.
 */
package us.zoom.proguard;

import us.zoom.zimmsg.dialog.IMDeleteMessageConfirmDialog;
import us.zoom.zimmsg.view.IMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.zimmsg.fragment.IMCustomEmojiPreviewFragment;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zimmsg.fragment.ZmIMUnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;


/**
 * The team chat's {@link NavContext}: what its pages and rows reach through (the shared view factory,
 * the messenger's notification settings). One instance serves the whole team chat.
 */
public final class ChatInputFactory extends NavContext {
    /**
     * Created when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final ChatInputFactory INSTANCE = new ChatInputFactory();

    @NonNull
    private final ChatViewFactory chatViewFactory = new ChatViewFactory();

    private ChatInputFactory() {
    }

    @NonNull
    public static ChatInputFactory getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public ChatViewFactory getChatViewFactory() {
        return chatViewFactory;
    }

    /**
     * Returns the team chat's unsupported-emoji dialog whenever the helper asks for an upgrade
     * dialog.
     */
    @NonNull
    private final EmojiUpgradeHelper emojiUpgradeHelper = new EmojiUpgradeHelper() {
        @NonNull
        @Override
        protected UnSupportEmojiDialog newUpgradeDialog() {
            return new ZmIMUnSupportEmojiDialog();
        }
    };

    @NonNull
    @Override
    public EmojiUpgradeHelper getEmojiUpgradeHelper() {
        return emojiUpgradeHelper;
    }

    /**
     * Shows the team chat's suspicious-link alert and builds the team chat's delete confirmation
     * for a message.
     */
    @NonNull
    private final MessagePageNavigator chatNavigator = new MessagePageNavigator() {
        @NonNull
        @Override
        protected ZMSuspiciousLinkAlertDialog newSuspiciousLinkDialog() {
            return new IMSuspiciousLinkAlertDialog();
        }

        @NonNull
        @Override
        public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(@Nullable String messageId,
                @Nullable String sessionId) {
            return IMDeleteMessageConfirmDialog.newInstance(messageId, sessionId);
        }
    };

    @NonNull
    @Override
    public MessagePageNavigator getChatNavigator() {
        return chatNavigator;
    }

    /** The same factory, in the form the drafts pages ask for the team chat's message box. */
    @NonNull
    public ChatInputFactory getUiProvider() {
        return this;
    }

    /** The team chat's message box for the session (a thread's replies when threadId is set); intent extras and extras become its arguments. */
    @NonNull
    public ZmIMChatInputFragment createChatInputFragment(@Nullable Intent intent, @Nullable String sessionId,
            @Nullable String threadId, @Nullable Bundle extras) {
        // The order matters: extras are copied after the intent's, so on a duplicate key the
        // extras win, e.g. both holding a key K leaves the extras' value.
        Bundle args = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        if (extras != null) {
            args.putAll(extras);
        }
        // Written last, so these ids override any same-named keys from either bundle; a null id is
        // stored as null.
        args.putString(MMChatInputFragment.SESSION_ID_KEY, sessionId);
        args.putString(MMChatInputFragment.THREAD_ID_KEY, threadId);
        ZmIMChatInputFragment fragment = new ZmIMChatInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image) {
        IMCustomEmojiPreviewFragment.openPreview(activity, image);
    }
}
