package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerBuddyGroupUI;

/**
 * The team chat messenger's buddy-group UI, one for the app: the recent dial contacts the core reports reach
 * the listeners added here.
 */
public class BuddyGroupUIManager extends ZoomMessengerBuddyGroupUI {
    @Nullable
    private static BuddyGroupUIManager instance;

    private BuddyGroupUIManager() {
        super(ZoomMessengerHolder.getInstance());
    }

    @NonNull
    public static synchronized BuddyGroupUIManager getInstance() {
        if (instance == null) {
            instance = new BuddyGroupUIManager();
        }
        return instance;
    }
}
