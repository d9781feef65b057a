package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_message_schedule_meeting (ZmMessageScheduleMeetingBinding); no behaviour is written for it: no line of the code gives one. */
public class MMScheduleMeetingOldCardView extends FrameLayout {

    public MMScheduleMeetingOldCardView(@NonNull Context context) {
        super(context);
    }

    public MMScheduleMeetingOldCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMScheduleMeetingOldCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
