package us.zoom.hybridsdk.host.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * The host app's conference UI in the hybrid conference process: the conference creates, loads, shows, hides and
 * destroys it, renders into its canvas container and talks to its web view by id.
 */
@Keep
public interface IZMHybridSDKHostConfUIProvider {
    @Nullable
    ViewGroup getUICanvasContainer();

    String getUIWebViewId();

    void createUI();

    void destroyUI();

    void showUI();

    void hideUI();

    void load();
}
