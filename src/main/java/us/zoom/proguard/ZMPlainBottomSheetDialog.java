/*
 * Wraps any content view in a CoordinatorLayout that holds a FrameLayout sheet driven by one
 * shared ZMViewPagerBottomSheetBehavior, shown in a full-screen transparent window. A tap on the
 * coordinator outside the sheet cancels the dialog, and so does the behavior reaching its hidden
 * state. setCancelable keeps both paths in step by switching the cancelable flag and hideability
 * together. Width and height must be set before setContentView, because they are read only when
 * the sheet is built.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import us.zoom.uicommon.model.ZMViewPagerBottomSheetBehavior;

/**
 * A bottom sheet dialog whose sheet moves with a ZMViewPagerBottomSheetBehavior (for contents with
 * a ViewPager, see ZMViewPagerBottomSheetDialogFragment). Dragging the sheet away or touching
 * outside it cancels the dialog when it is cancelable.
 */
public class ZMPlainBottomSheetDialog extends AppCompatDialog {
    @NonNull
    private final ZMViewPagerBottomSheetBehavior<FrameLayout> behavior = new ZMViewPagerBottomSheetBehavior<>();
    private boolean cancelable = true;
    /** The sheet's size in pixels; 0 leaves it at the full width and its content's height. */
    private int width;
    private int height;

    public ZMPlainBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Dropping the title bar leaves the coordinator as the window's only content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The sheet is hideable from the start to match cancelable's default of true, so a sheet
        // dragged away can reach STATE_HIDDEN.
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet counts as a cancel, which runs any cancel listener before the
                // dialog is dismissed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /** Sets the sheet's width before its content is set. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the sheet's height before its content is set. */
    public void setHeight(int height) {
        this.height = height;
    }

    @NonNull
    public ZMViewPagerBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT lets the coordinator cover the whole window, so a tap anywhere outside
            // the sheet lands on it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // A non-cancelable dialog also cannot be dragged away, because a non-hideable sheet never
        // reaches STATE_HIDDEN.
        behavior.setHideable(flag);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent, so its root layout params are dropped and the
        // sheet's own size applies.
        super.setContentView(wrapInSheet(LayoutInflater.from(getContext()).inflate(layoutResID, null, false), null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapInSheet(view, null));
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(wrapInSheet(view, params));
    }

    @NonNull
    private View wrapInSheet(@NonNull View content, @Nullable ViewGroup.LayoutParams params) {
        CoordinatorLayout coordinator = new CoordinatorLayout(getContext());
        coordinator.setOnClickListener(v -> {
            // cancelable is checked at tap time, so a later setCancelable(false) still blocks
            // outside taps on a sheet that is already built.
            if (cancelable && isShowing()) {
                cancel();
            }
        });
        FrameLayout sheet = new FrameLayout(getContext());
        // A click on the sheet must not reach the coordinator (outside touch).
        sheet.setClickable(true);
        // For example, setWidth(600) with no height gives a sheet 600 px wide and as tall as its
        // content, while 0 for both gives a full-width sheet.
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                width != 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_HORIZONTAL centers a sheet narrower than the screen.
        sheetParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Every wrap reuses the same behavior, so getBehavior controls whichever sheet was built
        // last.
        sheetParams.setBehavior(behavior);
        if (params == null) {
            sheet.addView(content);
        } else {
            sheet.addView(content, params);
        }
        coordinator.addView(sheet, sheetParams);
        return coordinator;
    }
}
