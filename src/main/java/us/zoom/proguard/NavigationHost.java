package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.android.navigation.NavigationItemId;

/**
 * The owner of a navigation page, tab and top bar: one entry of the main screen's navigation bar
 * (meetings, chat, phone, ...), known by a unique id and a name (string resource).
 */
public interface NavigationHost {
    @NonNull
    String getUniqueId();

    int getName();

    @NonNull
    String getTitle();

    /** The packed sort key and enabled flag of the entry. */
    @NonNull
    NavigationItemId getNavigationState();

    @NonNull
    NavigationContext getNavigationContext();

    @NonNull
    NavigationTabData getItemTab();

    @NonNull
    BadgeBar getItemPage();

    @NonNull
    ItemTapBar getItemTopBar();

    boolean isEnabled();

    @NonNull
    default BadgeBar getNavigationPage() {
        return getItemPage();
    }

    @NonNull
    default ItemTapBar getTopBar() {
        return getItemTopBar();
    }

    /** The tag of the page's fragment in its parent fragment: the unique id. */
    @NonNull
    default String getTag() {
        return getUniqueId();
    }

    @NonNull
    default String getDisplayName() {
        return getTitle() + "(" + getUniqueId() + ")";
    }
}
