/*
 * Lifecycle observer that passes each lifecycle event and its owner unchanged to
 * TabBarExtensionKt.onLifecycleStateChanged; it holds no state.
 */
package us.zoom.zimmsg.teamchat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.proguard.LifecycleStateObserver;

public final class TabBarLifecycleObserver implements LifecycleStateObserver {
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        {
            TabBarExtensionKt.onLifecycleStateChanged(lifecycleOwner, event);
        }
    }
}
