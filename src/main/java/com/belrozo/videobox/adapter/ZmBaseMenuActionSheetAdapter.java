package com.belrozo.videobox.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.BaseMenuItem;

/** The rows of a meeting action sheet: the action-sheet adapter under the name the meeting screens use. */
public class ZmBaseMenuActionSheetAdapter<T extends BaseMenuItem> extends ActionSheetAdapter<T> {
    public ZmBaseMenuActionSheetAdapter(@Nullable Context context) {
        super(context);
    }
}
