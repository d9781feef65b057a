package com.belrozo.videobox.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.BaseMenuItem;

/**
 * The rows of the meeting's More sheet, keyed by their action codes. An update of an action the sheet does not hold
 * yet adds the item (the sheet puts its role-dependent rows in that way).
 */
public class ZmBaseMenuActionSheetAdapter<T extends BaseMenuItem> extends ActionSheetAdapter<T> {

    public ZmBaseMenuActionSheetAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public void updateAction(int action, @NonNull T item) {
        if (getActionPosition(action) < 0) {
            add(item);
            return;
        }
        super.updateAction(action, item);
    }
}
