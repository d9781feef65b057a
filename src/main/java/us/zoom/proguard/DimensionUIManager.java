package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.sdk.SDKDimensionUIType;

/**
 * Stand-in for the SDK host app's per-panel settings (set by the app that embeds the meeting SDK): a custom size
 * for each kind of panel, or the panels' live updates turned off. No host app sets any in this build, so
 * registerView leaves each panel as its layout draws it and nothing is disabled.
 */
public class DimensionUIManager {
    private static final DimensionUIManager instance = new DimensionUIManager();

    @NonNull
    public static DimensionUIManager getInstance() {
        return instance;
    }

    /** Gives view the host app's size for this kind of panel. */
    public void registerView(@NonNull SDKDimensionUIType type, @Nullable View view) {
    }

    /** The host app turned the panels' live updates off. */
    public boolean isDisabled() {
        return false;
    }
}
