package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_sdk_share_draw_view and zm_old_share_draw_view (their bindings); no behaviour is written for it: no line of the code gives one. */
public class AnnoContentView extends View {

    public AnnoContentView(@NonNull Context context) {
        super(context);
    }

    public AnnoContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnoContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
