package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.view.mm.message.menus.MenuArgs;

/** The message sources of menus. */
public final class ContextMenuFactory {
    private ContextMenuFactory() {
    }

    /**
     * A message (of the thread whose root message is given): the nav context's entries, none when the page may not act
     * on it; edit (24) only where the page allows editing.
     */
    @NonNull
    public static MenuArgs.Source<ArrayList<ContextMenuItem>> createMenuSource(@Nullable ChatMessage root,
            @NonNull ChatMessageItem item, @NonNull ZMActivity activity, @Nullable Boolean fromDeepLink) {
        return config -> {
            if (!config.accepts()) {
                return new ArrayList<>();
            }
            ArrayList<ContextMenuItem> items = config.getProvider().getMenuItems(activity, item, fromDeepLink,
                    message -> false, activity);
            if (!config.canEdit) {
                items.removeIf(entry -> entry.getAction() == 24);
            }
            return items;
        };
    }
}
