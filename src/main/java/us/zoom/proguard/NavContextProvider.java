package us.zoom.proguard;

import androidx.annotation.NonNull;


/** The meeting chat's {@link NavContext}: what its pages reach through. */
public final class NavContextProvider {
    private static final NavContext MEETING_NAV_CONTEXT = new NavContext() {
        private final ChatViewFactory chatViewFactory = new ChatViewFactory();

        @NonNull
        @Override
        public ChatViewFactory getChatViewFactory() {
            return chatViewFactory;
        }
    };

    private NavContextProvider() {
    }

    @NonNull
    public static NavContext getNavContext() {
        return MEETING_NAV_CONTEXT;
    }
}
