package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.uicommon.adapter.ZMMenuAdapter;

/** A menu of plain text rows (the monitor status popup's line), shown in the default menu row. */
public class ZMTextMenuAdapter extends ZMMenuAdapter<ZMTextMenuAdapter.TextItem> {

    /** One row: its text. */
    public static class TextItem extends BaseMenuItem {
        public TextItem(@Nullable String text) {
            super(0, text);
        }
    }

    public ZMTextMenuAdapter(@NonNull Context context) {
        super(context, false);
    }
}
