/*
 * Abstract base for bottom sheet dialogs: subclasses supply only their content view through
 * onGetContentView. onCreateDialog sizes a rounded BottomSheetDialog from the screen size.
 * onCreateView wraps the content in a shared root layout, and onViewCreated opens the sheet fully
 * expanded and applies the top bar setting. Any failure during dialog, view or behavior setup sets
 * mNeedDismissWhenShow, and onStart then dismisses the sheet. Any configuration change also
 * dismisses it. show and showNow do nothing once state is saved or the fragment is already added.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.proguard.DependencyInjector;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public abstract class ZMBaseBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String PARAMS = "bottom_sheet_fragment_parameters";

    private static final String TAG = "ZMBaseBottomSheetFragment";

    /**
     * Set by any setup failure; onStart reads it and dismisses the sheet.
     */
    protected boolean mNeedDismissWhenShow = false;

    @Nullable
    private BottomSheetBehavior<FrameLayout> mBehavior;

    /**
     * Window height: the screen height minus a tenth of the shorter screen side, computed in
     * onCreateDialog.
     */
    protected int mMaxHeight;

    @Nullable
    private ImageView topBar;
    /**
     * Kept so that a setTopbar call made before the view exists still applies in onViewCreated.
     */
    private boolean topBarVisibility = true;

    @NonNull
    private BottomSheetBehavior.BottomSheetCallback mCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            Logger2.debug(TAG, "onStateChanged, new state is "
                + newState + ", object="+ZMBaseBottomSheetFragment.this);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    /**
     * Dismisses the bottom sheet found under the given tag, if any.
     *
     * @return true if a bottom sheet was found and dismissed
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        if(fragmentManager != null && !StringUtils.isEmpty(tag)) {
            try {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment instanceof ZMBaseBottomSheetFragment) {
                    ZMBaseBottomSheetFragment bottomSheetFragment = (ZMBaseBottomSheetFragment) fragment;
                    if(bottomSheetFragment != null) {
                        bottomSheetFragment.dismiss();
                        return true;
                    }
                }
            }catch (Exception e){

            }

        }

        return false;
    }

    public static boolean shouldShow(@Nullable FragmentManager manager, @Nullable String tag,
                                     @Nullable Parcelable savedInstance) {
        return ZMDialogFragment.shouldShow(manager, tag, savedInstance);
    }


    @Nullable
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }

    public boolean ignoreCapturePreventer() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The sheet is dismissed on any configuration change.
        Logger2.debug(TAG, "onConfigurationChanged, object="+this);
        try {
            dismiss();
        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateDialog, object="+this);
        try {
            Context ctx = getContext();
            if(ctx != null) {
                // For a 1080 by 2400 screen, min is 1080 and mMaxHeight is 2400 minus 108, which
                // is 2292. Width is 1080 on a phone and MATCH_PARENT on a tablet.
                final int min = Math.min(ScreenUtils.getScreenHeight(ctx), ScreenUtils.getScreenWidth(ctx));
                mMaxHeight = ScreenUtils.getScreenHeight(ctx) - min / 10;
                final int width = DisplayUtils.isTablet(ctx) ? WindowManager.LayoutParams.MATCH_PARENT : min;
                return new BottomSheetDialog(ctx, AppResources.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        Window window = getWindow();
                        if (window != null) {
                            // Set in onCreate after super, so the size and bottom gravity are
                            // applied to the dialog's window once it is set up.
                            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            window.setLayout(width, mMaxHeight);
                        }
                    }
                };
            }
        }catch (Exception e) {
            Logger2.error(TAG, "onCreateDialog Exception:" + e);
        }

        // Reached when there is no context or dialog creation throws: the default dialog is
        // returned, but the flag makes onStart close it.
        mNeedDismissWhenShow = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView, object="+this);
        ViewGroup rootViewGroup = (ViewGroup)inflater.inflate(
            AppResources.layout.zm_base_bottom_sheet, container, false);
        View view = onGetContentView(inflater, rootViewGroup);
        // A null content view flags the sheet for dismissal, but the root is still returned so the
        // dialog has a view.
        if(rootViewGroup == null || view == null) {
            mNeedDismissWhenShow = true;
            return rootViewGroup;
        }
        // The content is added as the last child of the root.
        rootViewGroup.addView(view);
        return rootViewGroup;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "onDestroy, object="+this);
    }

    @Nullable
    public abstract View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause, object="+this);
        try {
            if (mBehavior != null) {
                // Pairs with the add in onResume so the callback is never registered twice across
                // pause and resume cycles.
                mBehavior.removeBottomSheetCallback(mCallback);
            }
        }catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume, object="+this);
        try {
            if (mBehavior != null) {
                mBehavior.addBottomSheetCallback(mCallback);
            }
        }catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug(TAG, "onStart, object="+this);
        // onStart runs after onCreateDialog, onCreateView and onViewCreated, so a failure in any
        // of them is acted on here.
        if (mNeedDismissWhenShow) {
            try {
                dismiss();
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug(TAG, "onStop, object="+this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Logger2.debug(TAG, "onViewCreated, object="+this);

        // Injection happens before the behavior is set up, on every view creation.
        DependencyInjector.INSTANCE.getDi().inject(this);

        try {
            BottomSheetDialog dialog = (BottomSheetDialog)getDialog();
            if(dialog == null) {
                return;
            }

            // Open fully expanded and skip the collapsed state.
            mBehavior = dialog.getBehavior();
            // Skipping the collapsed state means dragging down goes straight to hidden instead of
            // stopping part-way.
            mBehavior.setSkipCollapsed(true);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }catch (Exception e) {
            // Any failure here, such as a dialog that is not a BottomSheetDialog, leaves the sheet
            // flagged for dismissal in onStart.
            mNeedDismissWhenShow = true;
        }

        topBar = (ImageView) view.findViewById(AppResources.ViewIds.zm_bottom_sheet_top_img);
        if (topBar != null) {
            topBar.setVisibility(topBarVisibility ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Does nothing until onViewCreated has set mBehavior.
     */
    public void setDraggable(boolean draggable){
        if(mBehavior != null){
            mBehavior.setDraggable(draggable);
        }
    }

    public void setTopbar(boolean visibility){
        topBarVisibility = visibility;
        if (topBar != null) {
            topBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the sheet only if neither this fragment nor the manager has saved its state
     * and the fragment is not already added.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // DialogFragment.show commits a transaction, which throws after state is saved; the
        // isAdded check stops the same instance from being shown twice.
        if (!isStateSaved() && !manager.isStateSaved() && !isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Same checks as {@link #show(FragmentManager, String)}, but shows immediately.
     */
    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // showNow uses an immediate commit, which has the same state-loss limit, so it uses the
        // same checks.
        if (!isStateSaved() && !fragmentManager.isStateSaved() && !isAdded()) {
            super.showNow(fragmentManager, tag);
        }
    }
}
