package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_meet_snackbar_view (ZmMeetSnackbarViewBinding); no behaviour is written for it: no line of the code gives one. */
public class ZMMeetSnackbarView extends View {

    public ZMMeetSnackbarView(@NonNull Context context) {
        super(context);
    }

    public ZMMeetSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMeetSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
