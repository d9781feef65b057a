package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Handles the actions a web app sends over the app bridge: the actions it accepts, the reply to one
 * action (null: no reply event), and the page fragment it serves while that page is shown.
 */
public interface AppBridgeActionHandler {

    @NonNull
    List<String> getActions();

    @Nullable
    ZmActionResult onAction(@NonNull String action, @NonNull String payload);

    void bindAppFragment(@NonNull Fragment fragment);

    void unBindAppFragment(@NonNull Fragment fragment);
}
