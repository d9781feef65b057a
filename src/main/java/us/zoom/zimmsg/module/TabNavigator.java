package us.zoom.zimmsg.module;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatNavigator;

/** Opens what a team chat tab asks for: a clicked chat row opens its chat. */
public class TabNavigator {

    public void handleRequest(@Nullable Fragment fragment, @Nullable ChatListItem2 item) {
        if (item != null) {
            ChatNavigator.navigate(fragment, item.getSessionId(), null, false);
        }
    }
}
