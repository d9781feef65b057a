package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.filecontent.ZmSearchTabType;

/**
 * Asks the search screen to switch to a tab and records the keyword as a recent search.
 */
public class SearchTabEvent {
    @Nullable
    public final ZmSearchTabType tabType;
    @Nullable
    public final String keyword;

    public SearchTabEvent(@Nullable ZmSearchTabType tabType, @Nullable String keyword) {
        this.tabType = tabType;
        this.keyword = keyword;
    }
}
