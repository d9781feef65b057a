package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

/**
 * Where screens outside team chat follow the team chat messenger's search answers: its IMCallbackUI.
 */
public final class CallbackManager {

    private CallbackManager() {
    }

    /** The team chat messenger's search-answer callbacks. */
    @NonNull
    public static IMCallbackUI getInstance() {
        return ZoomMessengerHolder.getInstance().getIMCallbackUI();
    }
}
