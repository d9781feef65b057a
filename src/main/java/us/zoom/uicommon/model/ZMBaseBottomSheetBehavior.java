package us.zoom.uicommon.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the app's sheets (BaseBottomSheetDialog): Material's.
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ZMBaseBottomSheetBehavior() {
        super();
    }

    public ZMBaseBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
