package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_notification_exception_group (ZmNotificationExceptionGroupBinding); no behaviour is written for it: no line of the code gives one. */
public class MMNotificationExceptionGroupListView extends ListView {

    public MMNotificationExceptionGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMNotificationExceptionGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMNotificationExceptionGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
