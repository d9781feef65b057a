package us.zoom.proguard;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.recyclerview.ActionType;

/** Makes and fills the rows of one view type of an ItemAdapter: its layout, and how a row shows its item. */
public abstract class ItemBinder {

    public abstract int getViewType();

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bind(@NonNull ActionType viewHolder, ListItem data);
}
