package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The team chat's app bridge on the app side: the action handlers of the web apps now shown (a page
 * registers its handler while it is attached), and the reply events the handlers send back to their web
 * app, posted on the app's event bus for the page that hosts the web app.
 */
public final class AppBridgeRegistry {

    private static final String TAG = "AppBridgeRegistry";
    private static final AppBridgeRegistry INSTANCE = new AppBridgeRegistry();

    @NonNull
    private final CopyOnWriteArrayList<AppBridgeActionHandler> handlers = new CopyOnWriteArrayList<>();

    private AppBridgeRegistry() {
    }

    @NonNull
    public static AppBridgeRegistry getInstance() {
        return INSTANCE;
    }

    public void register(@Nullable AppBridgeActionHandler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void unregister(@Nullable AppBridgeActionHandler handler) {
        handlers.remove(handler);
    }

    /** Sends a reply event to the web app. */
    public void send(@Nullable ZmActionResult result) {
        if (result == null) {
            return;
        }
        Logger2.info(TAG, "send %s", result.getEventName());
        ZmEventBus.getInstance().post(result);
    }
}
