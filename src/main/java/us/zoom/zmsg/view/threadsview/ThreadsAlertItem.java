/*
 * Base for one alert banner inside a host's root view group. Subclasses report their AlertType and
 * build the view, and show and dismiss insert it into or remove it from host.getRootView(). show
 * always rebuilds: it removes any current view, calls createView again, then runs onViewCreated
 * before the view is added and onViewAttached after. onAttached and onDetached are empty hooks
 * that ThreadsAlertViewGroup calls when it is attached to or detached from the window.
 */
package us.zoom.zmsg.view.threadsview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AlertHost;

public abstract class ThreadsAlertItem<T extends View> {
    @Nullable
    private T view;
    @NonNull
    private final AlertHost host;

    @NonNull
    public abstract AlertType getAlertType();

    @Nullable
    public abstract T createView();

    public boolean isAddedFirst() {
        return false;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onViewAttached(@NonNull T t) {
    }

    public void onViewCreated(@NonNull T t) {
    }

    public ThreadsAlertItem(@NonNull AlertHost alertHost) {
        this.host = alertHost;
    }

    /**
     * Because the old view is removed first, calling show twice leaves only the newest view in the
     * root, not two copies.
     */
    public void show() {
        T t = this.view;
        if (t != null) {
            getHost().getRootView().removeView(t);
        }
        T createView = createView();
        this.view = createView;
        // If createView returns null, the item keeps no view, so a later dismiss does nothing.
        if (createView != null) {
            onViewCreated(createView);
            // Index 0 places the view before the earlier alerts when isAddedFirst is true, and -1
            // appends it at the end. The width matches the parent and the height wraps the
            // content.
            getHost().getRootView().addView(this.view, isAddedFirst() ? 0 : -1, new ViewGroup.LayoutParams(-1, -2));
            onViewAttached(this.view);
        }
    }

    public void dismiss() {
        T t = this.view;
        if (t != null) {
            // The view is removed from the root and cleared.
            getHost().getRootView().removeView(this.view);
            this.view = null;
        }
    }

    @NonNull
    public AlertHost getHost() {
        return this.host;
    }
}
