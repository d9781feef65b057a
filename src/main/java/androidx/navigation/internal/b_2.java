/*
 * Routes lifecycle events from one observer class to three different receivers: p picks which
 * static handler runs, and B holds the receiver, which is cast to that handler's type each time an
 * event arrives.
 */
package androidx.navigation.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter;

public final class b_2 implements LifecycleEventObserver {
    public final int p;
    public final Object B;

    public b_2(Object obj, int i) {
        this.p = i;
        this.B = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.p;
        Object obj = this.B;
        // If p and the type of B do not agree, construction still succeeds, but the first event
        // throws a ClassCastException.
        switch (i) {
            case 0:
                NavControllerImpl.g((NavControllerImpl) obj, lifecycleOwner, event);
                return;
            case 1:
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) obj, lifecycleOwner, event);
                return;
            default:
                FragmentPagerStateAdapter.LifecycleWatcher.onLifecycleChanged((FragmentPagerStateAdapter.LifecycleWatcher) obj, lifecycleOwner, event);
                return;
        }
    }
}
