package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** What the page navigation (top bar, sub navigation, search, floating button) needs of its unite logic. */
public interface NavigationLogicHook {
    /** The page's fragment (its resources, context and the activity's navigation). */
    @Nullable
    Fragment getNavigationFragment();

    /** The page's screen UI. */
    @Nullable
    BaseUiCallbacks getUniteUi();

    /** The page's web view (the navigation events go to it). */
    @Nullable
    ZmSafeWebView getWebView();
}
