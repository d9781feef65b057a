package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/** Outcome of a navigation: found (route exists), lost (no route), intercepted, arrived (destination opened). */
public interface NavigationCallback {
    void onFound(@NonNull Fiche fiche);

    void onLost(@NonNull Fiche fiche);

    void onArrival(@NonNull Fiche fiche);

    void onIntercept(@NonNull Fiche fiche, @NonNull Throwable throwable);
}
