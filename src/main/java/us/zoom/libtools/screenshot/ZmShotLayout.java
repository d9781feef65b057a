package us.zoom.libtools.screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ShotCapturer;

/**
 * The container whose content (a web page) is captured frame by frame while it is shared. The
 * capturer that draws it into frames is handed to it with setShotInst(ShotCapturer); capturing
 * stops when the layout leaves its window.
 */
public class ZmShotLayout extends FrameLayout {

    @Nullable
    private ShotCapturer shotInst;

    public void setShotInst(@Nullable ShotCapturer shotInst) {
        this.shotInst = shotInst;
    }

    @Nullable
    public ShotCapturer getShotInst() {
        return shotInst;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shotInst != null) {
            shotInst.stop(false);
        }
    }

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
