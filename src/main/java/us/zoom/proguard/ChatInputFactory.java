package us.zoom.proguard;

import us.zoom.zimmsg.dialog.IMDeleteMessageConfirmDialog;
import us.zoom.zimmsg.view.IMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCustomEmojiPreviewFragment;


/**
 * The team chat's {@link NavContext}: what its pages and rows reach through (the shared view factory,
 * the messenger's notification settings). One instance serves the whole team chat.
 */
public final class ChatInputFactory extends NavContext {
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

    @Override
    public void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image) {
        IMCustomEmojiPreviewFragment.openPreview(activity, image);
    }
}
