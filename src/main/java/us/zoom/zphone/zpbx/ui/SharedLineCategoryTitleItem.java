/*
 * Header row that labels a category in the shared-line list; it holds a title and an index. Its
 * holder shows the title with an accessibility description built around it, or hides the text view
 * when the title is null. Every instance returns the same key, the string form of its view-type
 * ordinal.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;

public class SharedLineCategoryTitleItem extends ItemGroup<AbstractSharedLineItem> {

    private String title;
    private int index;

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup viewGroup, AbstractSharedLineItem.SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.zm_shared_line_category_title, viewGroup, false);
        return new CategoryTitleViewHolder(convertView, listener);
    }

    @Override
    public void bindViewHolder(ListDataAdapter.RecyclerViewHolder viewHolder, @Nullable List<Object> payloads) {
        ((CategoryTitleViewHolder) viewHolder).bind(this);
    }

    @Override
    @Nullable
    public String getKey() {
        // All title rows share this one key, the view-type ordinal as a string.
        return String.valueOf(this.getItemViewType());
    }

    public SharedLineCategoryTitleItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    @Override
    public int getItemViewType() {
        return AbstractSharedLineItem.SharedLineItemType.ITEM_CATETORY_TITLE.ordinal();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public static class CategoryTitleViewHolder extends ListDataAdapter.RecyclerViewHolder {
        private TextView titleView;

        public CategoryTitleViewHolder(@NonNull View itemView, AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            // The listener is accepted but not attached, so header rows do not report clicks.
            this.titleView = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(@NonNull SharedLineCategoryTitleItem item) {
            String title = item.getTitle();
            if (title != null) {
                this.titleView.setText(title);
                // The content description wraps the text just shown in the accessibility string,
                // so screen readers hear it in that template.
                this.titleView.setContentDescription(this.titleView.getContext().getResources().getString(R.string.zm_sip_accessbility_shared_line_monitor_210373, this.titleView.getText()));
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                // A null title hides the header text; an empty title is still shown.
                this.titleView.setVisibility(View.GONE);
            }
        }
    }
}
