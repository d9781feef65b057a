package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;

/** A list adapter whose subclasses fill a row in bind(holder, item) (the item of the row's position, null if there is none). */
public abstract class BaseListAdapter<T> extends ListDataAdapter<T> {

    protected BaseListAdapter(@Nullable Context context) {
        super(context);
    }

    public abstract void bind(@Nullable RecyclerViewHolder holder, @Nullable T item);

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bind(holder, getItem(position));
    }
}
