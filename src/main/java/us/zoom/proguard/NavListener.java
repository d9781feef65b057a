package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Result of a page navigation. */
public interface NavListener {
    void onError(@NonNull String errMsg);

    void onArrival();
}
