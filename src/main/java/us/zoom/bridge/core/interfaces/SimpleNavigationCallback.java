package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/** A NavigationCallback whose methods do nothing; override the ones you need. */
public abstract class SimpleNavigationCallback implements NavigationCallback {
    @Override
    public void onFound(@NonNull Fiche fiche) {
    }

    @Override
    public void onLost(@NonNull Fiche fiche) {
    }

    @Override
    public void onArrival(@NonNull Fiche fiche) {
    }

    @Override
    public void onIntercept(@NonNull Fiche fiche, @NonNull Throwable throwable) {
    }
}
