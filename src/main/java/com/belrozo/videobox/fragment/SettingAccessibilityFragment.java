/*
 * Shows one dim-option setting whose state lives in AccessibilityViewModel. onCreateView binds the
 * views and attaches an observer on checkedState that mirrors the value into the checkbox. It then
 * wires the row click and the top bar. onViewCreated asks the view model to load its state only
 * after that observer exists. A click never sets the checkbox directly: it sends the negated
 * current check to setDimScreen, and the checkbox changes only when checkedState emits.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityViewModel;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingAccessibilityFragment extends ZMDialogFragment implements View.OnClickListener {

    @NonNull
    private static final String TAG = "SettingAccessibilityFragment";

    /**
     * Must match the literal read in applyDialogNavigation; start() sends an empty Bundle, so that
     * path never sets it.
     */
    @NonNull
    protected static final String ARG_SHOW_AS_DIALOG = "SHOW_AS_DIALOG";

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    @Nullable
    private View dimOptionView;

    @Nullable
    private CheckedTextView checkBox;

    @Nullable
    private AccessibilityViewModel viewModel;

    private void setViewVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the navigation action only when the SHOW_AS_DIALOG argument is true and a top bar
     * exists.
     */
    private void applyDialogNavigation() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean("SHOW_AS_DIALOG") && topBar != null) {
            topBar.setNavigationAction(2);
        }
    }


    /**
     * Besides the top-bar listener, this also binds the dim option row to onClick, so bindViews
     * must have run first.
     */
    private void setupTopBar() {
        bindClick(dimOptionView);

        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeScreen();
                }

                @Override
                public void onCancel() {
                    closeScreen();
                }
            });
        }
    }

    private void setupViewModel() {
        // Scoped to this fragment, so the same view model outlives a view recreation, while the
        // observer follows the view lifecycle and stops with the view.
        viewModel = new ViewModelProvider(this).get(AccessibilityViewModel.class);
        viewModel.checkedState.observe(getViewLifecycleOwner(), checked -> updateCheckbox(checked));
    }

    private void closeScreen() {
        // Dismisses when shown as a dialog; otherwise finishes the host activity if the fragment
        // is still attached.
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void dismissSelf() {
        finishFragment(true);
    }

    private void toggleDimScreen() {
        // Example: a checked box sends false, and the view model's checkedState then drives
        // updateCheckbox.
        if (checkBox != null && viewModel != null) {
            viewModel.setDimScreen(!checkBox.isChecked());
        }
    }

    private void updateCheckbox(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    private void bindClick(@Nullable View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void bindViews(View root) {
        // Any of these may be absent from a layout, and every user checks for null.
        dimOptionView = root.findViewById(R.id.optionDimScreenShareVideo);
        checkBox = root.findViewById(R.id.checkDimScreenShareVideo);
        topBar = root.findViewById(R.id.topBar);
    }

    public static void start(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(fragment, SettingAccessibilityFragment.class.getName(), args, 0, 3, false, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the dim option row is registered, so other ids are ignored.
        if (v.getId() == R.id.optionDimScreenShareVideo) {
            toggleDimScreen();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tablets get zm_setting_accessibility and other devices the _v2 layout.
        final View root = inflater.inflate(
                ZmDeviceUtils.isTabletNew()
                        ? R.layout.zm_setting_accessibility
                        : R.layout.zm_setting_accessibility_v2,
                container,
                false);

        // bindViews must run before the other setup steps, which read the bound fields.
        bindViews(root);
        setupViewModel();
        setupTopBar();
        applyDialogNavigation();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // Runs after the observer is attached in onCreateView, so the loaded state reaches the
            // checkbox.
            viewModel.loadState();
        }
    }
}
