/*
 * Adapts a list of selectable filter items to views, choosing among three layouts by item kind.
 * Each row shows a label, an optional sub-label, its selection state and accessibility text.
 * getItemViewType sorts items into plain, dropdown, sub-item and fax types. getView inflates by
 * that type when no recycled view is given, and otherwise reuses the ViewHolder stored in the
 * view's tag.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.proguard.CallLogListItem;
import us.zoom.proguard.FaxFilterItem;
import us.zoom.proguard.SmsSelectableItem;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.VoicemailFilterGroupItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.ZMListAdapter;

public class MitelVoicemailFilterAdapter<T extends SmsSelectableItem> extends ZMListAdapter<T> {
    /**
     * These constants name the view types, but getView and getItemViewType compare against the
     * literal values.
     */
    private static final int VIEW_TYPE_DROPDOWN = 1;
    private static final int VIEW_TYPE_FAX = 3;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_SUBITEM = 2;

    public static class ViewHolder {
        View itemView;
        TextView labelView;
        ImageView selectIcon;
        TextView subLabelView;

        /**
         * The int argument is ignored; this constructor only delegates to the private no-argument
         * one.
         */
        public ViewHolder(int i) {
            this();
        }

        private ViewHolder() {
        }
    }

    public MitelVoicemailFilterAdapter(Context context) {
        super(context);
    }

    @Override // android.widget.Adapter
    public int getViewTypeCount() {
        // Must exceed the highest type returned by getItemViewType, which ranges from 0 to 3.
        return 4;
    }

    @Override // android.widget.Adapter
    @Nullable
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        ViewHolder holder;
        int i = 0;
        T item = getItem(position);
        // A null item yields a null view rather than an inflated row.
        if (item == null) {
            return null;
        }
        if (convertView == null) {
            // Dropdown (1) and plain (0) items share the voicemail filter layout; only sub-items
            // (2) and fax items (3) get their own layouts.
            if (getItemViewType(position) == 2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_filter_list_sub_item, parent, false);
            } else if (getItemViewType(position) == 3) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_fax_filter_list_item, parent, false);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_voicemail_filter_list_item, parent, false);
            }
            holder = new ViewHolder(0);
            holder.itemView = convertView.findViewById(R.id.itemView);
            holder.labelView = (TextView) convertView.findViewById(R.id.txtLabel);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.subLabelView = (TextView) convertView.findViewById(R.id.txtSubLabel);
            convertView.setTag(holder);
        } else {
            // A recycled view is expected to carry the ViewHolder tag set above; the list passes
            // back views of the same type, so the layout matches.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.labelView.setText(item.getLabel());
        boolean isSelected = item.isSelected();
        holder.labelView.setSelected(isSelected);
        if (isSelected) {
            // A selected row appends the localized selected phrase to its label, so a label
            // "Unread" becomes "Unread, " followed by that phrase.
            String sb = ((Object) holder.labelView.getText()) + ", " + holder.itemView.getResources().getString(R.string.zm_accessibility_icon_item_selected_19247);
            holder.itemView.setContentDescription(sb);
        } else {
            holder.itemView.setContentDescription(holder.labelView.getText());
        }
        if (!StringUtils.isEmpty(item.getSubLabel())) {
            // 0 is VISIBLE and 8 is GONE, so an empty or null sub-label takes no space in the row.
            holder.subLabelView.setVisibility(0);
            holder.subLabelView.setText(item.getSubLabel());
        } else {
            holder.subLabelView.setVisibility(8);
        }
        // Dropdown rows always show a right arrow. Other rows show the select icon only when
        // selected and use 4 (INVISIBLE) otherwise, so the icon keeps its space.
        if (getItemViewType(position) == 1) {
            holder.selectIcon.setImageResource(R.drawable.zm_ic_v2_arrow_right);
            holder.selectIcon.setVisibility(0);
        } else {
            holder.selectIcon.setImageResource(R.drawable.zm_group_type_select);
            ImageView imageView = holder.selectIcon;
            if (!isSelected) {
                i = 4;
            }
            imageView.setVisibility(i);
        }
        return convertView;
    }

    @Override // android.widget.Adapter
    public int getItemViewType(int position) {
        // Checks run in order. A dropdown CallLogListItem returns 1 before its sub-item flag is
        // looked at. A VoicemailFilterGroupItem counts only as a dropdown, and FaxFilterItem gives
        // 3. Anything else, including a group item that is not a dropdown, gives 0.
        if (getItem(position) instanceof CallLogListItem) {
            if (((CallLogListItem) getItem(position)).isDropdown()) {
                return 1;
            }
            if (((CallLogListItem) getItem(position)).isSubItem()) {
                return 2;
            }
        }
        if (getItem(position) instanceof VoicemailFilterGroupItem) {
            if (((VoicemailFilterGroupItem) getItem(position)).isDropdown()) {
                return 1;
            }
        }
        if (getItem(position) instanceof FaxFilterItem) {
            return 3;
        }
        return 0;
    }
}
