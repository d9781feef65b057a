package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the screen's orientation changes (the main screen reports each configuration change). */
public final class OrientationManager {

    public interface OrientationChangedListener {
        void onOrientationChangeStart();

        void onOrientationChanged(int orientation);
    }

    private static final OrientationManager INSTANCE = new OrientationManager();

    private final List<OrientationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private int orientation = -1;

    @NonNull
    public static OrientationManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull OrientationChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull OrientationChangedListener listener) {
        listeners.remove(listener);
    }

    /** The screen now has this orientation (Configuration.ORIENTATION_*); listeners hear it when it changed. */
    public void onOrientationChanged(int newOrientation) {
        if (newOrientation == orientation) {
            return;
        }
        orientation = newOrientation;
        for (OrientationChangedListener listener : listeners) {
            listener.onOrientationChangeStart();
            listener.onOrientationChanged(newOrientation);
        }
    }
}
