package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.databinding.ZmBaseBottomSheetDialogBinding;

/**
 * A dialog whose content slides up from the bottom in a sheet (the zm_base_bottom_sheet_dialog
 * frame: a coordinator with the sheet and a touch-outside area) driven by a
 * ZMBaseBottomSheetBehavior. Dragging the sheet away or tapping outside cancels it when the dialog
 * is cancelable.
 */
public class BaseBottomSheetDialog extends AppCompatDialog {
    @Nullable
    private ZmBaseBottomSheetDialogBinding mBinding;
    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> mBehavior;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;

    private final BottomSheetBehavior.BottomSheetCallback mHideCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @NonNull
    private ZmBaseBottomSheetDialogBinding ensureFrame() {
        if (mBinding == null) {
            mBinding = ZmBaseBottomSheetDialogBinding.inflate(getLayoutInflater());
            mBehavior = new ZMBaseBottomSheetBehavior<>();
            mBehavior.setHideable(mCancelable);
            mBehavior.addBottomSheetCallback(mHideCallback);
            ViewGroup.LayoutParams lp = mBinding.designBottomSheet.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(mBehavior);
            }
            mBinding.touchOutside.setOnClickListener(v -> {
                if (mCancelable && mCanceledOnTouchOutside && isShowing()) {
                    cancel();
                }
            });
        }
        return mBinding;
    }

    private View wrapInBottomSheet(@Nullable View view, @Nullable ViewGroup.LayoutParams params) {
        ZmBaseBottomSheetDialogBinding binding = ensureFrame();
        binding.designBottomSheet.removeAllViews();
        if (view != null) {
            if (params == null) {
                binding.designBottomSheet.addView(view);
            } else {
                binding.designBottomSheet.addView(view, params);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        View view = getLayoutInflater().inflate(layoutResId, ensureFrame().coordinator, false);
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
        if (mBehavior != null) {
            mBehavior.setHideable(cancelable);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBehavior != null && mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /** The sheet's behaviour; created with the sheet frame, so never null once content is set. */
    @NonNull
    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        ensureFrame();
        return mBehavior;
    }

    @NonNull
    public ZMBaseBottomSheetBehavior<FrameLayout> getBaseBehavior() {
        return getBehavior();
    }
}
