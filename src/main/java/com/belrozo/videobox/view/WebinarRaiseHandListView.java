package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_webinar_raise_hand (ZmWebinarRaiseHandBinding); no behaviour is written for it: no line of the code gives one. */
public class WebinarRaiseHandListView extends ListView {

    public WebinarRaiseHandListView(@NonNull Context context) {
        super(context);
    }

    public WebinarRaiseHandListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebinarRaiseHandListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
