package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The renderers that are on screen, by id: a renderer registers while its view can draw and the render
 * core asks a registered one to draw its next frame with requestRender(id).
 */
public final class RendererRegistry {
    private static final String TAG = "RendererRegistry";
    private static final RendererRegistry INSTANCE = new RendererRegistry();

    /** One renderer: the view it draws in, its name (for the logs) and its id. */
    public static final class CallbackHolder {
        @NonNull
        private final RenderCallback callback;
        @NonNull
        private final String name;
        private final int id;

        public CallbackHolder(@NonNull RenderCallback callback, @NonNull String name, int id) {
            this.callback = callback;
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        @NonNull
        public String getName() {
            return name;
        }
    }

    private final Map<Integer, CallbackHolder> holders = new HashMap<>();

    @NonNull
    public static RendererRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(@NonNull CallbackHolder holder) {
        holders.put(holder.id, holder);
    }

    public synchronized void unregister(@NonNull CallbackHolder holder) {
        if (holders.get(holder.id) == holder) {
            holders.remove(holder.id);
        }
    }

    /** The meeting's views are gone (its teardown or reload): no renderer is on screen any more. */
    public synchronized void clear() {
        holders.clear();
    }

    @Nullable
    public synchronized CallbackHolder find(int id) {
        return holders.get(id);
    }

    /** Asks the renderer {@code id} to draw its next frame; false when no renderer has that id. */
    public boolean requestRender(int id) {
        CallbackHolder holder = find(id);
        if (holder == null) {
            Logger2.info(TAG, "requestRender: no renderer %d", id);
            return false;
        }
        holder.callback.requestRender();
        return true;
    }
}
