/*
 * Draws the header row of each barge-menu group. TitleItem holds a group's child rows and an
 * optional title. bind writes the title and hides the header group when the title is empty or
 * null.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import java.util.ArrayList;

import us.zoom.proguard.ItemBinder;
import us.zoom.proguard.ListItem;
import us.zoom.uicommon.widget.recyclerview.ActionType;
import us.zoom.videomeetings.R;

public class TitleItemBinder extends ItemBinder {

    public static class TitleItem extends ListItem {

        private final ArrayList<ListItem> children;

        @Nullable
        private final String title;

        /**
         * The children list is kept as passed, not copied, and the dialog builds a new list for
         * each group.
         */
        public TitleItem(ArrayList<ListItem> arrayList, @Nullable String str) {
            this.children = arrayList;
            this.title = str;
        }

        public static String getTitle(TitleItem titleItem) {
            return titleItem.title;
        }

        @Nullable
        @Override
        public ArrayList<ListItem> getChildren() {
            return this.children;
        }
    }

    @Override
    public void bind(@NonNull ActionType viewHolder, ListItem data) {
        // Assumes only TitleItem rows reach this binder; any other type throws ClassCastException.
        TitleItem item = (TitleItem) data;
        Group group = (Group) viewHolder.findViewById(R.id.group);
        if (group != null) {
            // 0 is View.VISIBLE, so a non-empty title shows the group, while an empty or null one
            // hides it. The dialog's first group uses an empty title for this reason.
            group.setVisibility(!TextUtils.isEmpty(TitleItem.getTitle(item)) ? 0 : View.GONE);
        }
        viewHolder.setText(R.id.tvTitle, TitleItem.getTitle(item));
    }

    @Override
    public int getViewType() {
        return MenuAdapter.TYPE_TITLE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.zm_item_conference_barge_menu_node_title;
    }
}
