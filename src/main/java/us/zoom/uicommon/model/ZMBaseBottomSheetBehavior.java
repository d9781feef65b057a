package us.zoom.uicommon.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the app's sheets (BaseBottomSheetDialog): Material's, with the
 * sheet callbacks also under the names the screens use (SheetStateCallback, SheetCallback,
 * BehaviorCallback; addCallback / addBehaviorCallback / removeBehaviorCallback).
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** A sheet state and slide callback. */
    public abstract static class SheetStateCallback extends BottomSheetCallback {
        @Override
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        @Override
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /** The callback under the names some screens use. */
    public abstract static class SheetCallback extends SheetStateCallback {
    }

    public abstract static class BehaviorCallback extends SheetStateCallback {
    }

    public ZMBaseBottomSheetBehavior() {
        super();
    }

    public ZMBaseBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(@NonNull BottomSheetCallback callback) {
        addBottomSheetCallback(callback);
    }

    public void addBehaviorCallback(@NonNull BottomSheetCallback callback) {
        addBottomSheetCallback(callback);
    }

    public void removeBehaviorCallback(@NonNull BottomSheetCallback callback) {
        removeBottomSheetCallback(callback);
    }
}
