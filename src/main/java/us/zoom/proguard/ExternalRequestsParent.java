package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The external requests page as its tab pages see it: the search header it shows above them, and its title bar
 * and tab row (a page in search mode hides them).
 */
public interface ExternalRequestsParent {
    @Nullable
    View getSearchHeaderView();

    @Nullable
    View getToolbar();

    @Nullable
    View getTabLayout();
}
