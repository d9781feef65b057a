package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The apps module of this process (the ZappModuleManager the mainboard initialized last). Which page class opens for
 * an apps (Zapp) message is added here as those pages come into the build.
 */
public final class ZappFragmentMapper {

    @Nullable
    private static volatile ZappModuleManager sModuleManager;

    private ZappFragmentMapper() {
    }

    static void setModuleManager(@NonNull ZappModuleManager manager) {
        sModuleManager = manager;
    }

    static void clearModuleManager(@NonNull ZappModuleManager manager) {
        if (sModuleManager == manager) {
            sModuleManager = null;
        }
    }

    @Nullable
    public static ZappModuleManager getModuleManager() {
        return sModuleManager;
    }

    @Nullable
    public static ZappModule getCurrentModule() {
        ZappModuleManager manager = sModuleManager;
        return manager == null ? null : manager.getModule();
    }

    /** The process's module; callers check for the lobby (on-zoom) type themselves. */
    @Nullable
    public static ZappModule getZappModule() {
        return getCurrentModule();
    }

    @Nullable
    public static ZappModule getOnZoomModule() {
        return getCurrentModule();
    }

    @Nullable
    public static ZappModule getSidecarModule() {
        return getCurrentModule();
    }
}
