package us.zoom.uicommon.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.videomeetings.AppResources;

/**
 * List adapter of a menu dialog (ZmAlertDialog.AlertDialogBuilder.setAdapter): one row per item with
 * its label, icon and, when shown, a check mark on the selected item. includeEmptyItem adds a blank
 * last row that is not an item (getItem gives null for it).
 */
public class ZMMenuAdapter<T extends BaseMenuItem> extends BaseAdapter {
    @NonNull
    protected final Context mContext;
    private final boolean mIncludeEmptyItem;
    @NonNull
    private final List<T> mItems = new ArrayList<>();
    private boolean mShowSelectedStatus = true;

    public ZMMenuAdapter(@NonNull Context context, boolean includeEmptyItem) {
        mContext = context;
        mIncludeEmptyItem = includeEmptyItem;
    }

    public void setShowSelectedStatus(boolean showSelectedStatus) {
        mShowSelectedStatus = showSelectedStatus;
        notifyDataSetChanged();
    }

    public void addItem(@NonNull T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addAll(@Nullable Collection<? extends T> items) {
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size() + (mIncludeEmptyItem ? 1 : 0);
    }

    @Nullable
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        T item = getItem(position);
        return item != null && item.isEnabled();
    }

    /** The row layout; subclasses give their own and fill it in onBindView. */
    @LayoutRes
    public int getLayoutId() {
        return AppResources.layout.zm_menu_item;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        T item = getItem(position);
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        onBindView(view, item);
        return view;
    }

    /** Shows item in the default row (label, icon, check mark). */
    public void onBindView(@NonNull View view, @NonNull T item) {
        TextView label = view.findViewById(AppResources.ViewIds.txtLabel);
        if (label != null) {
            label.setText(item.getStyledLabel() != null ? item.getStyledLabel() : item.getLabel());
            ColorStateList defaultColors = (ColorStateList) label.getTag(AppResources.ViewIds.txtLabel);
            if (defaultColors == null) {
                defaultColors = label.getTextColors();
                label.setTag(AppResources.ViewIds.txtLabel, defaultColors);
            }
            if (item.getTextColor() != 0) {
                label.setTextColor(item.getTextColor());
            } else {
                label.setTextColor(defaultColors);
            }
            label.setEnabled(item.isEnabled());
        }
        ImageView icon = view.findViewById(AppResources.ViewIds.imgIcon);
        if (icon != null) {
            if (item.getIcon() != null) {
                icon.setImageDrawable(item.getIcon());
                icon.setVisibility(View.VISIBLE);
            } else if (item.getIconRes() > 0 && item.isShowIcon()) {
                icon.setImageResource(item.getIconRes());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        View check = view.findViewById(AppResources.ViewIds.check);
        if (check != null) {
            check.setVisibility(mShowSelectedStatus && item.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
