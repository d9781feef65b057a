package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_phone_search (ZmPhoneSearchBinding); no behaviour is written for it: no line of the code gives one. */
public class ZoomSipPhoneListView extends ListView {

    public ZoomSipPhoneListView(@NonNull Context context) {
        super(context);
    }

    public ZoomSipPhoneListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomSipPhoneListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
