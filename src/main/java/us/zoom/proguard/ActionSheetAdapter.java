package us.zoom.proguard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;

/**
 * The rows of an action sheet: one row per menu item, showing its label (in the item's text color
 * when it has one), its icon when shown, and its sub label. Items are found by their action code.
 */
public class ActionSheetAdapter<T extends BaseMenuItem> extends ListDataAdapter<T> {

    public ActionSheetAdapter(@Nullable Context context) {
        super(context);
    }

    public void add(@NonNull T item) {
        addItem(item);
    }

    @Nullable
    public T getDataAtPosition(int position) {
        return getItem(position);
    }

    /** Position of the first item with this action, or -1. */
    public int getActionPosition(int action) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getAction() == action) {
                return i;
            }
        }
        return -1;
    }

    /** Puts item in the place of the first item with this action; does nothing when there is none. */
    public void updateAction(int action, @NonNull T item) {
        int position = getActionPosition(action);
        if (position < 0) {
            return;
        }
        mData.set(position, item);
        notifyItemChanged(position);
    }

    /** Removes every item whose action is one of actions. */
    public void removeItems(@Nullable int[] actions) {
        if (actions == null) {
            return;
        }
        boolean changed = false;
        for (int i = mData.size() - 1; i >= 0; i--) {
            int itemAction = mData.get(i).getAction();
            for (int action : actions) {
                if (itemAction == action) {
                    mData.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        T item = getItem(position);
        if (item != null) {
            bindMenuItem(holder, item);
        }
    }

    /** Shows one item in its row; subclasses add their own views after calling this. */
    public void bindMenuItem(@NonNull RecyclerViewHolder holder, @NonNull T item) {
        View row = holder.itemView;
        TextView text = row.findViewById(R.id.menu_text);
        if (text != null) {
            text.setText(item.getStyledLabel() != null ? item.getStyledLabel() : item.getLabel());
            Object[] defaults = (Object[]) text.getTag(R.id.menu_text);
            if (defaults == null) {
                defaults = new Object[] {text.getTextColors(), text.getGravity()};
                text.setTag(R.id.menu_text, defaults);
            }
            if (item.getTextColor() != 0) {
                text.setTextColor(item.getTextColor());
            } else {
                text.setTextColor((ColorStateList) defaults[0]);
            }
            if (item.getGravity() != 0) {
                text.setGravity(item.getGravity());
            } else {
                text.setGravity((Integer) defaults[1]);
            }
        }
        ImageView icon = row.findViewById(R.id.menu_icon);
        if (icon != null) {
            if (item.isShowIcon() && item.getIcon() != null) {
                icon.setImageDrawable(item.getIcon());
                icon.setVisibility(View.VISIBLE);
            } else if (item.isShowIcon() && item.getIconRes() > 0) {
                icon.setImageResource(item.getIconRes());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        TextView desc = row.findViewById(R.id.menu_desc);
        if (desc != null) {
            String subLabel = item.getSubLabel();
            desc.setText(subLabel);
            desc.setVisibility(StringUtils.isEmpty(subLabel) ? View.GONE : View.VISIBLE);
        }
        row.setEnabled(item.isEnabled());
        row.setAlpha(item.isEnabled() ? 1f : 0.5f);
    }
}
