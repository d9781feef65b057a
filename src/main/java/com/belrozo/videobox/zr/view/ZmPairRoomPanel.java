package com.belrozo.videobox.zr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_whiteboard_webview (ZmWhiteboardWebviewBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmPairRoomPanel extends FrameLayout {

    public ZmPairRoomPanel(@NonNull Context context) {
        super(context);
    }

    public ZmPairRoomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPairRoomPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
