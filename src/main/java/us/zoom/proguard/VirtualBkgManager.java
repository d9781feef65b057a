package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Stand-in for the PT app's virtual background selection (its picker and the effects engine that applies a
 * background to the camera run in the native core, which is not here): no background is picked, so the selected
 * type is 0 (none) and there is no image path.
 */
public final class VirtualBkgManager {
    private static final VirtualBkgManager INSTANCE = new VirtualBkgManager();

    private VirtualBkgManager() {
    }

    public static VirtualBkgManager getInstance() {
        return INSTANCE;
    }

    /** The kind of background picked: 0 none. */
    public int getSelectedType() {
        return 0;
    }

    /** The picked background image's file; null without one. */
    @Nullable
    public String getSelectedPath() {
        return null;
    }
}
