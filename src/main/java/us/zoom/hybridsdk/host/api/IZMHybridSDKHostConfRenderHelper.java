package us.zoom.hybridsdk.host.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** Host-side video rendering into the host's own view groups, kept by the shrinker. */
@Keep
public interface IZMHybridSDKHostConfRenderHelper {
    boolean subscribeWithView(@NonNull ViewGroup viewGroup, int userId, int aspectMode, int resolution);

    boolean unSubscribeWithView(@NonNull ViewGroup viewGroup);

    boolean updateAspectMode(@NonNull ViewGroup viewGroup, int aspectMode);

    boolean updateResolution(@NonNull ViewGroup viewGroup, int resolution);
}
