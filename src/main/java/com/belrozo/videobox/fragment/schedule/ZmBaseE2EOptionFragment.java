package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's encryption page of both forms (phone ZmE2EOptionFragment, tablet ZmTabletE2EOptionFragment):
 * enhanced (normal) encryption or end-to-end encryption. The choice is kept while the page is open and handed to
 * onE2ESelected when the user goes back. The page is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseE2EOptionFragment extends ZMDialogFragment {
    private boolean mE2EEnabled;
    @Nullable
    private CheckedTextView mChkNormal;
    @Nullable
    private CheckedTextView mChkE2E;

    /** The user left the page with this choice. */
    public abstract void onE2ESelected(boolean enableE2E);

    public void handleBackPress() {
        onE2ESelected(mE2EEnabled);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mE2EEnabled = savedInstanceState != null ? savedInstanceState.getBoolean("ARG_SELECT_E2E_TYPE")
                : args != null && args.getBoolean("ARG_SELECT_E2E_TYPE");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ARG_SELECT_E2E_TYPE", mE2EEnabled);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = ScheduleOptionPage.create(inflater.getContext(), v -> handleBackPress());
        mChkNormal = addChoice(page, AppResources.string.zm_encryption_enabled_normal_label_700545, false);
        mChkE2E = addChoice(page, AppResources.string.zm_encryption_enabled_e2e_label_700545, true);
        refreshChoices();
        return page;
    }

    @NonNull
    private CheckedTextView addChoice(@NonNull LinearLayout page, int label, boolean e2e) {
        return ScheduleOptionPage.addChoice(page, getString(label), false, v -> {
            mE2EEnabled = e2e;
            refreshChoices();
        });
    }

    private void refreshChoices() {
        if (mChkNormal != null) {
            mChkNormal.setChecked(!mE2EEnabled);
        }
        if (mChkE2E != null) {
            mChkE2E.setChecked(mE2EEnabled);
        }
    }
}
