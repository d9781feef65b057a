package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import us.zoom.android.navigation.NavigationItemData;
import us.zoom.android.navigation.NavigationItemId;
import us.zoom.prism.badge.NotifierBadgeStyle;

/**
 * One entry of the main screen's navigation bar as the supervisor holds it: the configured
 * {@link NavigationItemData} (tab, page, top bar, enabled check) in a {@link NavigationContext}.
 * Whether the entry is shown is its enabled check, asked each time; {@link #refresh()} hands a
 * changed answer to the supervisor, which adds or removes the tab.
 */
public class NavigationItem implements NavigationHost {
    @NonNull
    private final Function0<Boolean> sortGroupEnabled;
    @NonNull
    private final NavigationItemData itemData;
    @NonNull
    private final NavigationContext navigationContext;

    public NavigationItem(@NonNull Function0<Boolean> sortGroupEnabled, @NonNull NavigationItemData itemData,
                          @NonNull NavigationContext navigationContext) {
        this.sortGroupEnabled = sortGroupEnabled;
        this.itemData = itemData;
        this.navigationContext = navigationContext;
    }

    @NonNull
    public NavigationItemData getItemData() {
        return itemData;
    }

    @NonNull
    @Override
    public String getUniqueId() {
        return itemData.getUniqueId();
    }

    @Override
    public int getName() {
        return itemData.getName();
    }

    @NonNull
    @Override
    public String getTitle() {
        int name = getName();
        return name == 0 ? "" : navigationContext.getActivity().getString(name);
    }

    @NonNull
    @Override
    public NavigationItemId getNavigationState() {
        return itemData.getSortStrategy();
    }

    @NonNull
    @Override
    public NavigationContext getNavigationContext() {
        return navigationContext;
    }

    @NonNull
    @Override
    public NavigationTabData getItemTab() {
        return itemData.getItemTab();
    }

    @NonNull
    @Override
    public BadgeBar getItemPage() {
        return itemData.getItemPage();
    }

    @NonNull
    @Override
    public ItemTapBar getItemTopBar() {
        return itemData.getItemTopBar();
    }

    @NonNull
    public NavigationTabData getTabData() {
        return getItemTab();
    }

    @NonNull
    public BadgeBar getPageData() {
        return getItemPage();
    }

    /** The entry's enabled check, asked now. */
    public boolean getEnabled() {
        return Boolean.TRUE.equals(itemData.isEnabled().invoke());
    }

    @Override
    public boolean isEnabled() {
        return getEnabled();
    }

    public boolean isSortGroupEnabled() {
        return Boolean.TRUE.equals(sortGroupEnabled.invoke());
    }

    /**
     * Hands the entry's current sort state to its page and tab (they keep a copy) once the entry
     * is in the supervisor.
     */
    public void setEnabledState(boolean enabled) {
        NavigationItemId state = getNavigationState();
        getItemPage().setState(state);
        getItemTab().setState(state);
    }

    /** Asks the enabled check again and lets the supervisor show or hide the tab to match. */
    public void refresh() {
        navigationContext.getSupervisor().handleItemEnableStatusChanged(this, getEnabled());
    }

    /** Shows a view below the pages in place of the tab bar (null restores the tab bar). */
    public void setBottomView(@Nullable View view) {
        navigationContext.getSupervisor().setCustomBottomView(view, true);
    }

    @NonNull
    public Badge getBadge() {
        return new Badge(getItemTab());
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationItem(" + getUniqueId() + ") " + getNavigationState().toDisplayString();
    }

    /** The entry's tab badge. */
    public static final class Badge {
        @NonNull
        private final NavigationTabData tab;

        Badge(@NonNull NavigationTabData tab) {
            this.tab = tab;
        }

        public void setStyle(@NonNull NotifierBadgeStyle style) {
            tab.setBadgeStyle(style);
        }

        public void setCount(int count) {
            tab.setBadgeCount(count);
        }
    }
}
