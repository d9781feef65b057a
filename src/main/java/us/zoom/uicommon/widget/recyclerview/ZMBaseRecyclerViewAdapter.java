package us.zoom.uicommon.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a data list: each row is inflated from one layout (or, in
 * {@link ZMBaseMultiItemRecyclerViewAdapter}, one layout per item type) into a holder of type K and
 * filled by {@link #convert}. Row clicks and clicks on children the holder registered
 * ({@link ActionType#addOnClickListener}) go to the listeners with the row's position.
 */
public abstract class ZMBaseRecyclerViewAdapter<T, K extends ActionType> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(ZMBaseRecyclerViewAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(ZMBaseRecyclerViewAdapter<?, ?> adapter, View view, int position);
    }

    @LayoutRes
    private final int layoutResId;
    @NonNull
    private List<T> data;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemChildClickListener onItemChildClickListener;

    public ZMBaseRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public ZMBaseRecyclerViewAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public ZMBaseRecyclerViewAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills the row of item (null only when the position has no item). */
    protected abstract void convert(@NonNull K helper, @Nullable T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** The list becomes a new list holding items (the caller's collection is not kept). */
    public void replaceData(@NonNull Collection<? extends T> items) {
        if (items != data) {
            data = new ArrayList<>(items);
        }
        notifyDataSetChanged();
    }

    /** Uses list itself as the data (null: an empty list). */
    public void setNewData(@Nullable List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void remove(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The layout of rows of this view type. */
    @LayoutRes
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
    }

    void dispatchItemChildClick(@NonNull View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * A holder of the adapter's K: the K named in the subclass's type arguments, built by its (View)
     * constructor; {@link ZMBaseViewHolder} when K cannot be read.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(@NonNull View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null) {
            try {
                Constructor<?> constructor;
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                if (!holderClass.isAssignableFrom(ZMBaseViewHolder.class)) {
                    throw new IllegalStateException("Cannot create holder " + holderClass.getName(), e);
                }
                // falls through to the plain holder
            }
        }
        return (K) new ZMBaseViewHolder(view);
    }

    @Nullable
    private static Class<?> findHolderClass(@NonNull Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) sup).getActualTypeArguments()) {
                    if (arg instanceof Class && ActionType.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }
}
