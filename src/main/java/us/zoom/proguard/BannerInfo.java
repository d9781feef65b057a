package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A banner event for one page (tab index) of the phone tab, with what the banner is about. */
public class BannerInfo {
    private final int tabIndex;
    @Nullable
    private final Object data;

    public BannerInfo(int tabIndex, @Nullable Object data) {
        this.tabIndex = tabIndex;
        this.data = data;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
