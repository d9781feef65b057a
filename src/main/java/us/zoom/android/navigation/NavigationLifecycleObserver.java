/*
 * Forwards every lifecycle event from any owner, unchanged, to a static handler, keeping no state
 * of its own.
 */
package us.zoom.android.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class NavigationLifecycleObserver implements LifecycleEventObserver {
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ZmNavigationInternalViewModel.onLifecycleEvent(lifecycleOwner, event);
    }
}
