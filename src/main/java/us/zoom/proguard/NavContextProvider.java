/*
 * Holds the meeting chat's single NavContext, built once in a static field and returned by
 * getNavContext on every call. The anonymous subclass supplies the meeting-specific parts: its own
 * view factory, the meeting emoji manager's categories, the meeting custom emoji preview, and
 * meeting dialog classes for unsupported emoji, suspicious links and message deletion. Everything
 * else falls back to NavContext's defaults. Because the instance is static, all meeting chat pages
 * share its helper and navigator for as long as the class stays loaded.
 */
package us.zoom.proguard;

import us.zoom.zmeetingmsg.fragment.MeetingDeleteMessageConfirmDialog;
import us.zoom.zmeetingmsg.fragment.ZmMeetUnSupportEmojiDialog;
import us.zoom.zmeetingmsg.fragment.ZMMeetSuspiciousLinkAlertDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;


/** The meeting chat's {@link NavContext}: what its pages reach through. */
public final class NavContextProvider {
    /**
     * Created when the class initializes, so getNavContext never returns null or a second
     * instance.
     */
    private static final NavContext MEETING_NAV_CONTEXT = new NavContext() {
        private final ChatViewFactory chatViewFactory = new ChatViewFactory();

        @NonNull
        @Override
        public ChatViewFactory getChatViewFactory() {
            return chatViewFactory;
        }

        @NonNull
        @Override
        public List<EmojiCategory> getEmojiCategories() {
            // Replaces the shared parser's categories with those of MeetEmojiManager, the same
            // table that getEmojiHelper returns, so the panel and the emoji search read one
            // source.
            return MeetEmojiManager.getInstance().getCategories();
        }

        @Override
        public void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image) {
            MeetingCustomEmojiPreviewFragment.launch(activity, image);
        }

        // Built once, so every page gets the same helper, but newUpgradeDialog makes a fresh
        // dialog each time one is shown.
        private final EmojiUpgradeHelper emojiUpgradeHelper = new EmojiUpgradeHelper() {
            @NonNull
            @Override
            protected UnSupportEmojiDialog newUpgradeDialog() {
                return new ZmMeetUnSupportEmojiDialog();
            }
        };

        @NonNull
        @Override
        public EmojiUpgradeHelper getEmojiUpgradeHelper() {
            return emojiUpgradeHelper;
        }

        // Only the suspicious link and delete confirm dialogs are swapped for meeting versions;
        // every other navigation step comes from MessagePageNavigator.
        private final MessagePageNavigator chatNavigator = new MessagePageNavigator() {
            @NonNull
            @Override
            protected ZMSuspiciousLinkAlertDialog newSuspiciousLinkDialog() {
                return new ZMMeetSuspiciousLinkAlertDialog();
            }

            @NonNull
            @Override
            public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(@Nullable String messageId,
                    @Nullable String sessionId) {
                return MeetingDeleteMessageConfirmDialog.newInstance(messageId, sessionId);
            }
        };

        @NonNull
        @Override
        public MessagePageNavigator getChatNavigator() {
            return chatNavigator;
        }
    };

    /**
     * Private, so the class is reached only through getNavContext.
     */
    private NavContextProvider() {
    }

    @NonNull
    public static NavContext getNavContext() {
        return MEETING_NAV_CONTEXT;
    }
}
