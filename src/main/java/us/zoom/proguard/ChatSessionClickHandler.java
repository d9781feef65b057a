package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;

/**
 * Opens the chat of a tapped search row (a session the user has) from its page, and, once bound, the channel a
 * share link joined (the page's deep-link model).
 */
public class ChatSessionClickHandler {
    private static final String TAG = "ChatSessionClickHandler";

    /** The page the rows are on. */
    public interface Host {
        @Nullable
        FragmentActivity getActivity();
    }

    @NonNull
    private final Host host;
    @Nullable
    private final DeepLinkViewModel deepLinkViewModel;
    @Nullable
    private Fragment fragment;

    public ChatSessionClickHandler(@NonNull Host host, @Nullable DeepLinkViewModel deepLinkViewModel) {
        this.host = host;
        this.deepLinkViewModel = deepLinkViewModel;
    }

    /** The page's fragment opens the chats; its view's lifecycle bounds the deep-link observers. */
    public void bind(@NonNull Fragment fragment, @NonNull ListBizContext context) {
        this.fragment = fragment;
        if (deepLinkViewModel != null) {
            DeepLinkHelper.bindViewModel(fragment.getContext(), deepLinkViewModel, context.getLifecycleOwner(),
                    fragment.getParentFragmentManager(), fragment, deepLinkViewModel.getInst(), null, () -> Unit.INSTANCE);
        }
    }

    /** Opens the row's chat; false when the page is not bound or gone, or the chat cannot be opened. */
    public boolean onItemClick(@NonNull ChatListItem2 item) {
        if (fragment == null || host.getActivity() == null || StringUtils.isEmpty(item.getSessionId())) {
            return false;
        }
        try {
            ChatNavigator.navigate(fragment, item.getSessionId(), null, false);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "open chat session failed: " + e.getMessage());
            return false;
        }
        return true;
    }
}
