/*
 * A base for title bars that build a view for a fragment, wire its clicks, and forward actions to
 * a TitleBarViewModel that each subclass picks through getTitleBarListener. setFragment must run
 * before createView or performAction can do anything, because both depend on the stored fragment.
 * refresh re-binds the click listeners, and clearFragment drops the fragment reference.
 * getViewModel decides whether that model is shared through the fragment's scope or created fresh.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.TitleBarViewModel;

public abstract class AbsOnZoomTitleBar implements View.OnClickListener {

    /**
     * Set by setFragment and cleared by clearFragment; every action and view build checks it for
     * null first.
     */
    @Nullable
    protected Fragment fragment;

    /**
     * The base class handles only UPDATE_CHEVRON, RESIZE_EVENT and SCAN_QR. Subclasses may handle
     * others, and the rest are ignored.
     */
    public enum Action {
        UPDATE_CHEVRON,
        UPDATE_RESIZE_UI,
        RESIZE_EVENT,
        SCAN_QR,
        MODIFY_TITLE,
        MODIFY_SUBTITLE,
        MENU_STATUS
    }

    public abstract void updateBackButton();

    @Nullable
    public abstract View createView();

    @NonNull
    public abstract <T extends TitleBarViewModel> T getTitleBarListener(@NonNull Fragment fragment);

    public abstract void setupBackButtonClick();

    /**
     * This does nothing when no fragment is attached, and obj is not read at this level.
     */
    public <T> void performAction(@NonNull Action action, @Nullable T obj) {
        if (fragment != null) {
            // Fetched on every call through getViewModel, so while the fragment is added, repeated
            // actions reach the same model instance.
            TitleBarViewModel titleBarListener = getTitleBarListener(fragment);
            switch (action) {
                case UPDATE_CHEVRON:
                    titleBarListener.onBackClick(fragment);
                    return;

                case RESIZE_EVENT:
                    titleBarListener.onResizeEvent(fragment);
                    return;

                case SCAN_QR:
                    titleBarListener.onScanQrClick(fragment);
                    return;
            }
        }
    }

    public void performAction(@NonNull Action action) {
        performAction(action, null);
    }

    public void refresh() {
        setupBackButtonClick();
    }

    public void clearFragment() {
        this.fragment = null;
    }

    /**
     * Outside of an attached fragment the view model is created directly instead of through a provider.
     */
    @NonNull
    public final <T extends TitleBarViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
        if (!fragment.isAdded()) {
            try {
                // Each call here builds a new instance, so state held in the model is not shared
                // between calls while the fragment is detached.
                return modelClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                return (T)new TitleBarViewModel();
            }
        }
        // While the fragment is added, the provider returns the same instance for a given class on
        // every call.
        return new ViewModelProvider(fragment).get(modelClass);
    }

    @NonNull
    public AbsOnZoomTitleBar setFragment(@NonNull Fragment fragment) {
        this.fragment = fragment;
        return this;
    }
}
