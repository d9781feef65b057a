/*
 * Base bottom sheet fragment that opens as a rounded bottom sheet dialog sized from the screen and
 * pinned to the bottom center. onCreateDialog computes the height and width and builds the dialog.
 * onViewCreated then takes the dialog's behavior, keeps it expanded and not hideable, and shows or
 * hides the top image. onResume and onPause use that stored behavior to add and remove a sheet
 * callback, so the callback is attached only while the fragment is resumed. Failures while
 * building or configuring the dialog set mNeedDismissWhenShow instead of propagating.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.ZMBottomSheetDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.AppResources;

public abstract class ZMNewBaseBottomSheetFragment extends ZMBaseBottomSheetFragment{
    private final static String TAG = "ZMNewBaseBottomSheetFragment";

    /**
     * Set in onViewCreated. It stays null when there is no dialog or setup threw before the
     * assignment, and onResume and onPause then skip it.
     */
    private @Nullable ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Display height minus a tenth of the smaller screen side, set in onCreateDialog and applied
     * to the window. Subclasses can read it because it is protected.
     */
    protected int dialogHeight;
    private boolean showTopImage = true;
    private @Nullable ImageView topImageView;

    /**
     * Its methods ignore every event. It is the object added on resume and removed on pause.
     */
    private  @NonNull
    ZMBaseBottomSheetBehavior.BottomSheetCallback behaviorCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // do nothing
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // do nothing
        }
    };


    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateDialog, object=" + this);
        try {
            final Context context = getContext();
            if (context != null) {
                // Example: on a 1080x2340 display, screenMinSize is 1080 and dialogHeight is 2340
                // - 108 = 2232. The width is MATCH_PARENT on a small screen and 1080 otherwise.
                int screenMinSize = Math.min(ScreenUtils.getDisplayHeight(context), ScreenUtils.getDisplayWidth(context));
                dialogHeight = ScreenUtils.getDisplayHeight(context) - screenMinSize / 10;
                int width = DisplayUtils.isSmallScreen(context)? ViewGroup.LayoutParams.MATCH_PARENT: screenMinSize;
                // The window layout is applied inside the dialog's onCreate, after super.onCreate,
                // using the width and dialogHeight captured here.
                return new ZMBottomSheetDialog(context, AppResources.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        Window window = getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            window.setLayout(width, dialogHeight);
                        }
                    }
                };
            }
        } catch (Exception e) {
            // After logging, control falls through to the fallback dialog below, which is flagged
            // for dismissal.
            Logger2.error(TAG, androidx.appcompat.widget.a.k("onCreateDialog Exception:", e));
        }

        // the dialog could not be built here; dismiss it once it is shown
        mNeedDismissWhenShow = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause, object=" + this);
        try {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.removeBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume, object=" + this);
        try {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.addBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception e) {
            // ignored
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onViewCreated, object=" + this);
        try {
            // If the dialog is not a ZMBottomSheetDialog, this cast throws, and the catch turns
            // that into a dismissal on show.
            ZMBottomSheetDialog dialog = (ZMBottomSheetDialog) getDialog();
            if (dialog == null) {
                return;
            }
            bottomSheetBehavior = dialog.getBehavior();
            // Skipping the collapsed state and disabling hiding keep a drag from collapsing or
            // hiding the sheet.
            bottomSheetBehavior.setSkipCollapsed(true);
            // 3: expanded state
            bottomSheetBehavior.setState(3);
            bottomSheetBehavior.setHideable(false);
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
        }
        // This runs even when the behavior setup failed. The null check tolerates layouts without
        // this view.
        topImageView = (ImageView)view.findViewById(AppResources.ViewIds.zm_bottom_sheet_top_img);
        if (topImageView != null) {
            topImageView.setVisibility(showTopImage ? View.VISIBLE : View.GONE);
        }
    }
}
