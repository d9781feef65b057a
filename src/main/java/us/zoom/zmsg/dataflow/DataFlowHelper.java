package us.zoom.zmsg.dataflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import us.zoom.proguard.DataFlowItem;
import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.ListAdapter;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.ListDataListener;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;

/**
 * A list adapter fed by its page's data (items of type S, handed to {@link #getDataListener()}): each data item
 * becomes a row (I) through the {@link DataFlowProvider}, rows are ordered by the comparator, and while there is no
 * data the list shows the empty row of the picked filter. New data is shown as the update policy says (at once or
 * at most once per delay), held while updates are paused or delayed.
 */
public abstract class DataFlowHelper<K, S, I extends DataFlowItem> extends ZMSectionAdapter<I> implements ListAdapter<S> {

    @NonNull
    private final Handler scheduler = new Handler(Looper.getMainLooper());
    @Nullable
    private DataFlowProvider<K, S, I> provider;
    @NonNull
    private UpdatePolicy updatePolicy = new ImmediateUpdatePolicy();
    @Nullable
    private Comparator<DataFlowItem> comparator;
    @Nullable
    private FilterChangedEvent<S> filter;
    @Nullable
    private ListRefreshEvent<S> sort;
    /** The data items of the shown rows, in row order. */
    @NonNull
    private List<S> shownSources = new ArrayList<>();
    /** The latest data, until it is shown. */
    @Nullable
    private List<S> pendingSources;
    private boolean paused;
    private boolean applyScheduled;
    private long delayedUntil;
    @NonNull
    private final Runnable applyTask = () -> {
        applyScheduled = false;
        applyPending();
    };
    @NonNull
    private final ListDataListener<S> dataListener = this::onDataChanged;

    public DataFlowHelper(@NonNull Context context, @NonNull ListBizContext bizContext) {
        super(context);
        // Waiting updates end with the list's lifecycle.
        bizContext.getLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                scheduler.removeCallbacksAndMessages(null);
                applyScheduled = false;
            }
        });
    }

    @NonNull
    public abstract DataFlowProvider<K, S, I> createDataProvider();

    @NonNull
    public abstract String getTag();

    /** Whether the adapter takes the data its listener hears. */
    public boolean isDataFlowEnabled() {
        return false;
    }

    /** The empty row the list shows, if it shows one. */
    @Nullable
    public I findEmptyItem() {
        return null;
    }

    public boolean isDataEmpty() {
        return getDataCount() == 0;
    }

    /** The row shown while no data passes filter; null: none. */
    @Nullable
    public I createEmptyItem(@NonNull FilterChangedEvent<S> filter) {
        return null;
    }

    @NonNull
    public Handler getScheduler() {
        return scheduler;
    }

    @NonNull
    public ListDataListener<S> getDataListener() {
        return dataListener;
    }

    public void setUpdatePolicy(@NonNull UpdatePolicy policy) {
        this.updatePolicy = policy;
    }

    @Nullable
    public Comparator<DataFlowItem> getComparator() {
        return comparator;
    }

    public void setComparator(@Nullable Comparator<DataFlowItem> comparator) {
        this.comparator = comparator;
    }

    /** Returns whether the filter changed (another tag). */
    public boolean setFilter(@NonNull FilterChangedEvent<S> filter) {
        FilterChangedEvent<S> old = this.filter;
        this.filter = filter;
        return old == null || !Objects.equals(old.getTag(), filter.getTag());
    }

    /** Returns whether the sort changed (another tag or type). */
    public boolean setSort(@NonNull ListRefreshEvent<S> sort) {
        ListRefreshEvent<S> old = this.sort;
        this.sort = sort;
        return old == null || !Objects.equals(old.getTag(), sort.getTag()) || old.getType() != sort.getType();
    }

    /** Shows the latest data now, whatever the update policy. */
    public void refreshItems() {
        scheduler.removeCallbacks(applyTask);
        applyScheduled = false;
        if (pendingSources == null) {
            pendingSources = shownSources;
        }
        applyPending();
    }

    /** Makes every row again from the latest data. */
    public void reloadData() {
        refreshItems();
    }

    /** New data waits until resumeUpdates. */
    public void pauseUpdates() {
        paused = true;
        scheduler.removeCallbacks(applyTask);
        applyScheduled = false;
    }

    public void resumeUpdates() {
        paused = false;
        if (pendingSources != null) {
            schedule();
        }
    }

    /** New data waits at least delayMillis from now (e.g. while the user touches the list). */
    public void delayUpdates(long delayMillis) {
        delayedUntil = Math.max(delayedUntil, SystemClock.uptimeMillis() + delayMillis);
        if (applyScheduled) {
            scheduler.removeCallbacks(applyTask);
            applyScheduled = false;
            schedule();
        }
    }

    /** The data item of a row's holder; null for the empty row. */
    @Nullable
    public S getSessionItem(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        return position >= 0 && position < shownSources.size() ? shownSources.get(position) : null;
    }

    @Override
    public void addDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public boolean isEmpty() {
        return isDataEmpty();
    }

    private void onDataChanged(@NonNull List<? extends S> items) {
        if (!isDataFlowEnabled()) {
            return;
        }
        pendingSources = new ArrayList<>(items);
        if (!paused) {
            schedule();
        }
    }

    private void schedule() {
        if (applyScheduled) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long delay = Math.max(updatePolicy.getDelayMillis(), delayedUntil - now);
        applyScheduled = true;
        if (delay <= 0) {
            scheduler.post(applyTask);
        } else {
            scheduler.postDelayed(applyTask, delay);
        }
    }

    private void applyPending() {
        List<S> sources = pendingSources;
        if (sources == null) {
            return;
        }
        pendingSources = null;
        DataFlowProvider<K, S, I> provider = getProvider();
        List<Row<S, I>> rows = new ArrayList<>(sources.size());
        for (S source : sources) {
            rows.add(new Row<>(source, provider.createItem(source)));
        }
        Comparator<DataFlowItem> comparator = this.comparator;
        if (comparator != null) {
            Collections.sort(rows, (a, b) -> comparator.compare(a.item, b.item));
        }
        List<S> ordered = new ArrayList<>(rows.size());
        List<I> items = new ArrayList<>(rows.size());
        for (Row<S, I> row : rows) {
            ordered.add(row.source);
            items.add(row.item);
        }
        shownSources = ordered;
        I emptyItem = items.isEmpty() && filter != null ? createEmptyItem(filter) : null;
        Logger2.d(getTag(), "rows: %d", items.size());
        setData(items, emptyItem);
    }

    @NonNull
    private DataFlowProvider<K, S, I> getProvider() {
        if (provider == null) {
            provider = createDataProvider();
        }
        return provider;
    }

    private static final class Row<S, I> {
        final S source;
        final I item;

        Row(S source, I item) {
            this.source = source;
            this.item = item;
        }
    }

    /** How long new data waits before it is shown (0: at once). */
    public interface UpdatePolicy {
        long getDelayMillis();
    }

    /** New data is shown at once. */
    public static class ImmediateUpdatePolicy implements UpdatePolicy {
        @Override
        public long getDelayMillis() {
            return 0;
        }
    }

    /** New data is shown at most once per delay: data coming in meanwhile joins the waiting update. */
    public static class DelayedUpdatePolicy implements UpdatePolicy {
        private final long delayMillis;

        public DelayedUpdatePolicy(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public long getDelayMillis() {
            return delayMillis;
        }
    }
}
