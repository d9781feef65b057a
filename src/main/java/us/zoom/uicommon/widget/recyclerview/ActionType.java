package us.zoom.uicommon.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of {@link ZMBaseRecyclerViewAdapter} rows: finds the row's children by id (cached),
 * sets their text / visibility / image, and registers children whose clicks go to the adapter's
 * {@link ZMBaseRecyclerViewAdapter.OnItemChildClickListener}.
 */
public class ActionType extends RecyclerView.ViewHolder {
    @NonNull
    private final SparseArray<View> views = new SparseArray<>();
    @Nullable
    ZMBaseRecyclerViewAdapter<?, ?> adapter;

    public ActionType(@NonNull View itemView) {
        super(itemView);
    }

    /** The child with this id (the row itself for its own id), or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (V) view;
    }

    @Nullable
    public <V extends View> V getView(@IdRes int id) {
        return findViewById(id);
    }

    @NonNull
    public ActionType setText(@IdRes int id, @Nullable CharSequence text) {
        TextView view = findViewById(id);
        if (view != null) view.setText(text);
        return this;
    }

    @NonNull
    public ActionType setText(@IdRes int id, @StringRes int textRes) {
        TextView view = findViewById(id);
        if (view != null) view.setText(textRes);
        return this;
    }

    /** Shown, or invisible (keeping its space). */
    @NonNull
    public ActionType setVisible(@IdRes int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Gone (no space), or shown. */
    @NonNull
    public ActionType setGone(@IdRes int id, boolean gone) {
        View view = findViewById(id);
        if (view != null) view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    @NonNull
    public ActionType setImageResource(@IdRes int id, @DrawableRes int res) {
        ImageView view = findViewById(id);
        if (view != null) view.setImageResource(res);
        return this;
    }

    /** Clicks on these children go to the adapter's item-child click listener with this row's position. */
    @NonNull
    public ActionType addOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view == null) continue;
            if (!view.isClickable()) view.setClickable(true);
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) {
                    adapter.dispatchItemChildClick(v, position);
                }
            });
        }
        return this;
    }
}
