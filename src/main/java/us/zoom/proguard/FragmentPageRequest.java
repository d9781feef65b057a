/*
 * Holds one page request. The action, fragment class and tag are fixed when it is built, while the
 * argument bundle and the animation flag can be changed later through their setters.
 */
package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.module.api.PageAction;

/** A request to the main screen to show or remove a page (a fragment class, its tag and arguments). */
public class FragmentPageRequest {

    @NonNull
    private final PageAction action;
    @NonNull
    private final Class<? extends Fragment> fragmentClass;
    @NonNull
    private final String tag;
    /**
     * Stays null until setBundle is called, so readers of getBundle must handle a request with no
     * arguments.
     */
    @Nullable
    private Bundle bundle;
    /**
     * A request animates unless setAnimated(false) is called.
     */
    private boolean animated = true;

    public FragmentPageRequest(@NonNull PageAction action, @NonNull Class<? extends Fragment> fragmentClass,
            @NonNull String tag) {
        this.action = action;
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    @NonNull
    public PageAction getAction() {
        return action;
    }

    @NonNull
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        // The caller's bundle object itself is kept, so later changes to it show through
        // getBundle.
        this.bundle = bundle;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
