package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A page that takes the result of a page shown over it on a tablet (where pages open as dialogs
 * in the same window instead of activities returning a result).
 */
public interface TabletResultHost {
    void setTabletFragmentResult(@Nullable Bundle result);
}
