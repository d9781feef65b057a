package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** A page of the main navigation that takes new extras (deep-link parameters) when it is opened again. */
public interface NavigationExtraListener {
    void onNewNavigationExtra(@NonNull Bundle extra);
}
