/*
 * Shows the search filters screen as a dialog by extending MMSearchFiltersFragment. showFilters
 * packs the filter type, session id and filter parameters into arguments, and registers the result
 * target. It then shows the fragment directly, or wraps it in a container dialog. Results reach
 * the caller through FragmentResultHelper whenever setTabletFragmentResult receives a bundle.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;

public class MMSearchFiltersDialogFragment extends MMSearchFiltersFragment {
	
	public static void showFilters(@NonNull Fragment fragment, @Nullable String sessionId, int requestCode,
	        @Nullable MMSearchFilterParams filterParams, int resultCode, String requestKey, boolean usePushFragment) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // Nothing is shown if shouldShow rejects the tag, or if no filter parameters are given.
        if (!ZMDialogFragment.shouldShow(fragmentManager, "MMSearchFiltersFragment", null)) {
            return;
        }

        if (filterParams == null) {
            return;
        }
        MMSearchFiltersDialogFragment filersFragment = new MMSearchFiltersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("filtersType", requestCode);
        bundle.putString("filtersSessionId", sessionId);
		bundle.putSerializable("filterParams", filterParams);
        // Stores the request key and result code in the arguments, for the later sendResult call.
        FragmentResultHelper.putResultTarget(bundle, requestKey, resultCode);
        filersFragment.setArguments(bundle);
        
        // A dialog-fragment caller passes its container on. With no container, and when pushing is
        // requested, a container dialog is shown with this class name and the same arguments.
        if (fragment instanceof ZMDialogFragment) {
            ZMDialogFragment zmDialogFragment = (ZMDialogFragment)fragment;
            ZmContainerDialogFragment containerFragment = zmDialogFragment.getContainerFragment();
            filersFragment.setContainer(containerFragment);
            
            if (containerFragment == null && usePushFragment) {
                ZmContainerDialogFragment.show(fragmentManager, MMSearchFiltersDialogFragment.class.getName(),
                        bundle);
            } else {
                filersFragment.showNow(fragmentManager, "MMSearchFiltersFragment");
            }
        } else {
            filersFragment.showNow(fragmentManager, "MMSearchFiltersFragment");
        }
    }

	@Override
	@NonNull
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7F);
		return dialog;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Adds a small bottom padding to the content.
		view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
		Dialog dialog = getDialog();
		// Only when the fragment is shown as an AlertDialog: the dialog is resized after every
		// layout change, so it follows the content's size.
		if (dialog instanceof AlertDialog && getShowsDialog()) {
			((AlertDialog) dialog).setView(view);
			view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					adjustDialogSize(dialog);
				}
			});
		}
	}

	@Override
	public void dismiss() {
		finishFragment(true);
	}
	
	@Override
	public void setTabletFragmentResult(@Nullable Bundle bundle) {
		super.setTabletFragmentResult(bundle);
		
		if (bundle == null) {
			return;
		}
		
        // A null bundle sends nothing. Otherwise the bundle is delivered to the target registered
        // in showFilters.
        FragmentResultHelper.sendResult(this, bundle);
	}
}
