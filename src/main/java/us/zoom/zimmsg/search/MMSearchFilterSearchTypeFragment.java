/*
 * Lets the user choose a search scope (all, chat or SMS) and returns it only when it differs from
 * the scope passed in. showSearchTypeFilter opens MMSearchFilterSearchTypeDialogFragment through
 * the caller's parent fragment manager on tablets. Elsewhere it hosts this fragment in
 * SimpleActivity. selectedType is seeded from SEARCH_TYPE_KEY in onActivityCreated, marked in
 * onResume and overwritten by a row click. applyAndClose then reports the choice under the key
 * name "selectedFileType" and dismisses.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMSearchFilterSearchTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String SEARCH_TYPE_KEY = "searchType";
    public static final String SELECTED_FILE_TYPE_KEY = "selectedFileType";
    /**
     * Codes: 1 all, 2 chat, 3 SMS. Starting at 1 makes "all" the choice when no arguments arrive,
     * and showSelectedIcon also draws 0 as "all".
     */
    private int selectedType = 1;
    @Nullable
    private ImageButton backButton;

    @Nullable
    private LinearLayout allTypePanel;
    @Nullable
    private ImageView allTypeIcon;
    @Nullable
    private LinearLayout chatPanel;
    @Nullable
    private ImageView chatIcon;
    @Nullable
    private LinearLayout smsPanel;
    @Nullable
    private ImageView smsIcon;

    private void closeFilter() {
        dismiss();
    }

    /**
     * A result is produced only when there are no arguments or the choice differs from the
     * incoming SEARCH_TYPE_KEY. For example, opening with 2 and tapping chat (2) just dismisses
     * with no RESULT_OK. Opening with 2 and tapping SMS sends 3. If the key is absent, getInt
     * yields 0, so any row counts as a change.
     */
    private void applyAndClose() {
        Bundle arguments = getArguments();
        if (arguments == null || arguments.getInt(SEARCH_TYPE_KEY) != selectedType) {
            Intent result = new Intent();
            result.putExtra(SELECTED_FILE_TYPE_KEY, selectedType);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, result);
            }
            // On tablets the copied arguments, plus the selection, go to setTabletFragmentResult,
            // which the dialog subclass forwards to its result target.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
                Bundle resultArgs = new Bundle(arguments);
                resultArgs.putInt(SELECTED_FILE_TYPE_KEY, selectedType);
                setTabletFragmentResult(resultArgs);
            }
        }
        dismiss();
    }

    /**
     * Marks only the matching icon and never hides the others. Both 0 and 1 light the "all" row.
     */
    private void showSelectedIcon() {
        switch (selectedType) {
            case 1:
            case 0:
                if (allTypeIcon != null) {
                    allTypeIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (chatIcon != null) {
                    chatIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (smsIcon != null) {
                    smsIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A null fragment shows nothing. resultKey is used only on tablets; on phones requestCode goes
     * to SimpleActivity.show, so the caller receives the intent from applyAndClose as an activity
     * result.
     */
    public static void showSearchTypeFilter(@Nullable Fragment fragment, int chosenSearchType, int requestCode, String resultKey) {
        if (fragment == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            MMSearchFilterSearchTypeDialogFragment.showSearchTypeFilter(fragment.getParentFragmentManager(), chosenSearchType, requestCode, resultKey);
            return;
        }

        Bundle args = a.b(chosenSearchType, SEARCH_TYPE_KEY);
        SimpleActivity.show(fragment, MMSearchFilterSearchTypeFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to 1 (all).
            selectedType = arguments.getInt(SEARCH_TYPE_KEY, 1);
        }

    }

    /**
     * Back closes without reporting. A row click sets its code and applies at once, so a tap on
     * the already-selected row just dismisses.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        if (v == backButton) {
            closeFilter();
            return;
        }

        if (v == allTypePanel) {
            selectedType = 1;
        } else if (v == chatPanel) {
            selectedType = 2;
        } else if (v == smsPanel) {
            selectedType = 3;
        }
        applyAndClose();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_mm_search_filter_search_type_fragment, container, false);
        this.backButton = (ImageButton) view.findViewById(AppResources.ViewIds.btnBack);
        this.allTypePanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelAllType);
        this.allTypeIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgAllType);
        this.chatPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelChat);
        this.chatIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgChat);
        this.smsPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelSMS);
        this.smsIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgSMS);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (allTypePanel != null) {
            allTypePanel.setOnClickListener(this);
        }
        if (chatPanel != null) {
            chatPanel.setOnClickListener(this);
        }
        if (smsPanel != null) {
            smsPanel.setOnClickListener(this);
        }
        // Restores the value that onSaveInstanceState wrote under the same SEARCH_TYPE_KEY.
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getInt(SEARCH_TYPE_KEY);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showSelectedIcon();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEARCH_TYPE_KEY, selectedType);
    }
}
