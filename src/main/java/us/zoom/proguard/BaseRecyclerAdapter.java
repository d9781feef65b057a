package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter of rows of several kinds: each row class has a binder (register) that makes and fills its
 * rows. The rows are the list handed to submitList, not a copy: whoever changes that list tells the adapter
 * which rows changed (notifyItem...).
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes and fills the rows of one row class. */
    public abstract static class ItemBinder<T, VH extends RecyclerView.ViewHolder> {
        @Nullable
        private BaseRecyclerAdapter adapter;

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

        public abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T item);

        /** The row went on screen. */
        public void onViewAttachedToWindow(@NonNull VH holder) {
        }

        /** The row left the screen. */
        public void onViewDetachedFromWindow(@NonNull VH holder) {
        }

        /** The adapter the binder is registered on. */
        @NonNull
        public BaseRecyclerAdapter getAdapter() {
            if (adapter == null) {
                throw new IllegalStateException("binder is not registered");
            }
            return adapter;
        }
    }

    private final List<Class<?>> rowClasses = new ArrayList<>();
    private final List<ItemBinder<?, ?>> binders = new ArrayList<>();
    private final List<Class<?>> itemTypePool = new ArrayList<>();
    private final Map<Class<?>, ItemTypeLinker> linkers = new HashMap<>();
    @NonNull
    private List<?> items = new ArrayList<>();

    /** Rows of this class are made and filled by the binder. */
    public <T> void register(@NonNull Class<T> rowClass, @NonNull ItemBinder<T, ?> binder) {
        binder.adapter = this;
        rowClasses.add(rowClass);
        binders.add(binder);
        itemTypePool.add(binder.getClass());
    }

    /** Rows of this class are filled by one of the binders, the one the linker picks for the row. */
    public <T> void register(@NonNull Class<T> rowClass, @NonNull List<? extends ItemBinder<T, ?>> rowBinders,
            @NonNull ItemTypeLinker linker) {
        for (ItemBinder<T, ?> binder : rowBinders) {
            register(rowClass, binder);
        }
        linkers.put(rowClass, linker);
    }

    /** The classes of the registered binders; a row's view type is its binder's index here. */
    @NonNull
    public List<Class<?>> getItemTypePool() {
        return itemTypePool;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public List<Object> getItems() {
        return (List<Object>) items;
    }

    /** Shows these rows (this list, not a copy). */
    @SuppressWarnings("NotifyDataSetChanged")
    public void submitList(@Nullable List<?> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < rowClasses.size(); i++) {
            if (rowClasses.get(i).isInstance(item)) {
                ItemTypeLinker linker = linkers.get(rowClasses.get(i));
                return linker != null ? linker.getItemViewType(position, item) : i;
            }
        }
        throw new IllegalStateException("no binder for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ItemBinder binder = binders.get(holder.getItemViewType());
        binder.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ItemBinder binder = binders.get(holder.getItemViewType());
        binder.onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemBinder binder = binders.get(getItemViewType(position));
        binder.onBindViewHolder(holder, position, items.get(position));
    }
}
