package us.zoom.libtools.screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The container whose content (a web page) is captured frame by frame while it is shared. The
 * capturer that draws it into frames is handed to it with setShotInst(ShotCapturer) once that
 * capturer (us.zoom.proguard.ShotCapturer) is in the build.
 */
public class ZmShotLayout extends FrameLayout {

    public ZmShotLayout(@NonNull Context context) {
        super(context);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
