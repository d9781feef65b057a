package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Gives a feature module's service by its interface (the router's service table, as ServiceLocator2). */
public final class ModuleServiceProvider {

    private static final ModuleServiceProvider INSTANCE = new ModuleServiceProvider();

    private ModuleServiceProvider() {
    }

    @NonNull
    public static ModuleServiceProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    public <T> T getService(@NonNull Class<? extends T> clz) {
        return ServiceLocator2.getInstance().getService(clz);
    }
}
