package us.zoom.proguard;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/** The data an entry of the navigation bar is configured with: its tab, page, top bar and enabled check. */
public interface INavigationItem {
    @NonNull
    String getUniqueId();

    int getName();

    @NonNull
    BadgeBar getItemPage();

    @NonNull
    NavigationTabData getItemTab();

    @NonNull
    ItemTapBar getItemTopBar();

    /** The check that tells whether the entry is shown now. */
    @NonNull
    Function0<Boolean> isEnabled();

    default void reset() {
    }
}
