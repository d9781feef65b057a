package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The filter and sort of a list page's top bar: the picked filter and sort (observed by the page), and the rows
 * of the filter menu, which each list's own filters give.
 */
public abstract class FilterViewModel2<V> extends ViewModel {
    protected final MutableLiveData<FilterChangedEvent<V>> filterLiveData = new MutableLiveData<>();
    protected final MutableLiveData<ListRefreshEvent<V>> sortLiveData = new MutableLiveData<>();
    protected boolean showTopBar;
    protected boolean listVisible = true;
    private final MutableLiveData<Boolean> filterBarVisible = new MutableLiveData<>(true);

    @NonNull
    public LiveData<FilterChangedEvent<V>> getFilterLiveData() {
        return filterLiveData;
    }

    @NonNull
    public LiveData<ListRefreshEvent<V>> getSortLiveData() {
        return sortLiveData;
    }

    /** The filter rows of the menu; null when the list has none. */
    @Nullable
    public abstract List<FilterEntry> getFilters();

    /** The rows picked so far; null when none is. */
    @Nullable
    public abstract List<FilterEntry> getSelected();

    /** A row picked from the menu. */
    public abstract void addItem(@NonNull PrismMenuItem item);

    /** The page shows its filter on the top bar (else on its own filter bar). */
    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        filterBarVisible.setValue(!showTopBar && listVisible);
    }

    /** The list is shown (false while the page shows its empty view). */
    public void setListVisible(boolean listVisible) {
        this.listVisible = listVisible;
        filterBarVisible.setValue(!showTopBar && listVisible);
    }

    /** Whether the page's own filter bar shows: only while the filter is not on the top bar and the list is shown. */
    @NonNull
    public LiveData<Boolean> getFilterBarVisible() {
        return filterBarVisible;
    }

    /** Clears the picked filter. */
    public void resetFilter() {
        filterLiveData.setValue(null);
    }

    public boolean isFilterSet() {
        return filterLiveData.getValue() != null;
    }
}
