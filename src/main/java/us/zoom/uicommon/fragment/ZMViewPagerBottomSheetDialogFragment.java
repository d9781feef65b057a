/*
 * Dialog fragment that shows its content in a plain bottom sheet dialog and lets a ViewPager
 * inside it report page changes to the sheet. attachPageListener walks up from the pager to the
 * view whose CoordinatorLayout behavior is a ZMViewPagerBottomSheetBehavior and registers a page
 * listener tied to both. createBottomSheetDialog instead returns a plain alert dialog and arranges
 * for the fragment to dismiss itself in onResume.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import us.zoom.proguard.ZMPlainBottomSheetDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.model.BottomSheetPageListener;
import us.zoom.uicommon.model.ZMViewPagerBottomSheetBehavior;

public class ZMViewPagerBottomSheetDialogFragment extends AppCompatDialogFragment {
    /**
     * Set only by createBottomSheetDialog and checked on every resume.
     */
    private boolean dismissOnResume;

    public void attachPageListener(@NonNull ViewPager pager) {
        View bottomSheet = findBottomSheetView(pager);
        if (bottomSheet != null) {
            // If no ancestor carries the behavior, no listener is added.
            pager.addOnPageChangeListener(new BottomSheetPageListener(pager, bottomSheet));
        }
    }

    @Nullable
    private View findBottomSheetView(@Nullable View view) {
        // The loop climbs parents until one matches and ends with null at the root, where the
        // parent is not a View. Example: for a pager inside a FrameLayout inside the sheet, the
        // sheet is returned on the third check.
        while (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams clParams = (CoordinatorLayout.LayoutParams) params;
                if (clParams.getBehavior() instanceof ZMViewPagerBottomSheetBehavior) {
                    return view;
                }
            }
            ViewParent parent = view.getParent();

            view = parent instanceof View ? (View) parent : null;
        }

        return null;
    }


    @NonNull
    public Dialog createBottomSheetDialog() {
        // the fragment dismisses itself on the next resume
        dismissOnResume = true;
        Dialog alertDialog = new AlertDialogBuilder(getActivity()).create();
        return alertDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZMPlainBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dismissOnResume) {
            dismiss();
        }
    }
}
