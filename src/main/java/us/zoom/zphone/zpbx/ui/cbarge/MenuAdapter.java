/*
 * Backs a two-level barge menu by registering one binder for title rows and one for menu rows,
 * then maps each list entry to the view type of the binder that draws it.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.proguard.ItemAdapter;
import us.zoom.proguard.ListItem;

public class MenuAdapter extends ItemAdapter {

    static final int TYPE_TITLE = 0;
    static final int TYPE_ITEM = 1;

    public MenuAdapter() {
        super(null);
        addBinder(new TitleItemBinder());
        addBinder(new MenuItemBinder());
    }

    @Override
    public int getItemViewType(@NonNull List<ListItem> arrayList, int position) {
        ListItem itemData = arrayList.get(position);
        if (itemData instanceof TitleItemBinder.TitleItem) {
            return TYPE_TITLE;
        }
        if (itemData instanceof MenuItemBinder.MenuItem2) {
            return TYPE_ITEM;
        }
        // Entries of any other class get -1, which matches neither binder registered in the
        // constructor.
        return -1;
    }
}
