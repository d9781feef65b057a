package us.zoom.uicommon.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_new_joinflow_jbh_wr_state_panel* (their bindings); no behaviour is written for it: no line of the code gives one. */
public class ZmSlidingPanel extends FrameLayout {

    public ZmSlidingPanel(@NonNull Context context) {
        super(context);
    }

    public ZmSlidingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSlidingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
