package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_sdk_mini_meeting_window (ZmSdkMiniMeetingWindowBinding); no behaviour is written for it: no line of the code gives one. */
public class MinMeetingView extends View {

    public MinMeetingView(@NonNull Context context) {
        super(context);
    }

    public MinMeetingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinMeetingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
