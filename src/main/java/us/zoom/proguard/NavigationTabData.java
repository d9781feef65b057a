package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.android.navigation.NavigationItemId;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.badge.NotifierBadgeStyle;

/**
 * A navigation item's tab in the bottom bar: its icon, name and badge. Tabs that are shown answer
 * for their view and visibility; a tab that only holds data has none.
 */
public interface NavigationTabData {
    int getTabId();

    void setTabId(int tabId);

    int getIcon();

    int getName();

    @Nullable
    String getContentDescription();

    NotifierBadgeStyle getBadgeStyle();

    void setBadgeStyle(NotifierBadgeStyle value);

    int getBadgeCount();

    void setBadgeCount(int value);

    @Nullable
    NotifierBadgeDrawable.ContentDescriptionProvider getBadgeContentDescription();

    default boolean isTabVisible() {
        return false;
    }

    @Nullable
    default View getView() {
        return null;
    }

    default boolean isDismissible() {
        return false;
    }

    default boolean isCollapsible() {
        return false;
    }

    default void setState(NavigationItemId state) {
    }

    @Nullable
    default NavigationItemId getState() {
        return null;
    }

    default boolean isVisibleTab() {
        return false;
    }

    @Nullable
    default View getTabView() {
        return null;
    }
}
