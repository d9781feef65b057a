package us.zoom.proguard;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;


/** The meeting chat's {@link NavContext}: what its pages reach through. */
public final class NavContextProvider {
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
            return MeetEmojiManager.getInstance().getCategories();
        }

        @Override
        public void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image) {
            MeetingCustomEmojiPreviewFragment.launch(activity, image);
        }
    };

    private NavContextProvider() {
    }

    @NonNull
    public static NavContext getNavContext() {
        return MEETING_NAV_CONTEXT;
    }
}
