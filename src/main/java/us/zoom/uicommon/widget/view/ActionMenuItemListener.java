package us.zoom.uicommon.widget.view;

import androidx.annotation.NonNull;

import us.zoom.proguard.ActionSheetItem;

/** Hears the row the user picked in a list of actions (ListDialog's rows). */
public interface ActionMenuItemListener {
    void onPopupItemSelect(@NonNull ActionSheetItem selectedItem);
}
