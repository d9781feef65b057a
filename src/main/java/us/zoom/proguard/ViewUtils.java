package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

/** A view's height, measured when it is not laid out yet (its width: DisplayUtils.getViewWidth). */
public class ViewUtils {

    public static int getViewHeight(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }
}
