package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The models a meeting screen offers its parts: the ones it registered with ServiceLocator3 under their class name. */
public class ConfViewModelContext {
    @NonNull
    private final Activity activity;

    public ConfViewModelContext(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** The model the screen registered under name, or null. */
    @Nullable
    public Object getModel(@NonNull String name) {
        return ServiceLocator3.getInstance().getService(activity, name);
    }
}
