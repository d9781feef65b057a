/*
 * Feeds an in-call list dialog's ListView from an in-memory list of SmsSelectableItem rows.
 * Callers fill it with addItem or addAllItems before the list draws. getView then either hands a
 * self-drawing row the listener given at construction, or binds the shared row layout, reusing a
 * recycled row through the binding kept in its tag.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.SmsSelectableItem;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmListItemBinding;

/**
 * The rows of an in-call list dialog. A row that draws itself (IZMListItemView) is handed the
 * listener; any other row shows its label, its second line and, while marks are shown, whether it
 * is the chosen one.
 */
public class ZMListAdapter<T extends SmsSelectableItem> extends BaseAdapter {
    @NonNull
    protected final Context context;
    @Nullable
    private final IZMListItemView.ItemListener listener;
    @NonNull
    private final List<T> items = new ArrayList<>();
    private boolean showSelect = true;

    public ZMListAdapter(@NonNull Context context) {
        this(context, null);
    }

    public ZMListAdapter(@NonNull Context context, @Nullable IZMListItemView.ItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    /**
     * Rows are only appended, and nothing here notifies the list view; a caller that changes rows
     * after the list is shown must call notifyDataSetChanged.
     */
    public void addItem(@NonNull T item) {
        items.add(item);
    }

    public void addAllItems(@Nullable List<? extends T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @Nullable
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, and getView then returns the
        // row without binding it.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        T item = getItem(position);
        if (item instanceof IZMListItemView) {
            return ((IZMListItemView) item).getView(context, position, convertView, parent, listener);
        }
        // A recycled view is reused only when its tag holds a row binding. A view that came from a
        // self-drawing row has no such tag, so a fresh row is inflated.
        ZmListItemBinding row = convertView != null && convertView.getTag() instanceof ZmListItemBinding
                ? (ZmListItemBinding) convertView.getTag()
                : ZmListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        row.getRoot().setTag(row);
        if (item == null) {
            return row.getRoot();
        }
        row.txtLabel.setText(item.getLabel());
        String subLabel = item.getSubLabel();
        row.txtSubLabel.setVisibility(StringUtils.isEmpty(subLabel) ? View.GONE : View.VISIBLE);
        row.txtSubLabel.setText(subLabel);
        row.ivSelect.setImageResource(R.drawable.zm_group_type_select);
        // INVISIBLE keeps the mark's space, so labels line up whether or not a row is chosen; with
        // showSelect false, no row shows the mark.
        row.ivSelect.setVisibility(showSelect && item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return row.getRoot();
    }
}
