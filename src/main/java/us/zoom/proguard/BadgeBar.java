package us.zoom.proguard;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.android.navigation.NavigationItemId;

/**
 * A navigation item's page: the fragment shown for the item and the parent fragment that hosts it.
 * The page's own actions (open, lifecycle hooks, state) do nothing on a page that only holds data.
 */
public interface BadgeBar {
    int getName();

    @Nullable
    Fragment getFragment();

    @Nullable
    Fragment getParentFragment();

    default void setState(@NonNull NavigationItemId state) {
    }

    @Nullable
    default NavigationItemId getState() {
        return null;
    }

    default void setIcon(@NonNull Drawable icon) {
    }

    default void open() {
    }

    default void onPageDestroy() {
    }

    default void onPageHidden() {
    }

    default void registerPage() {
    }
}
