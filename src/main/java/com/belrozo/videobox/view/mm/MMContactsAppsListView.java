package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_addrbook_list (ZmAddrbookListBinding); no behaviour is written for it: no line of the code gives one. */
public class MMContactsAppsListView extends ListView {

    public MMContactsAppsListView(@NonNull Context context) {
        super(context);
    }

    public MMContactsAppsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContactsAppsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
