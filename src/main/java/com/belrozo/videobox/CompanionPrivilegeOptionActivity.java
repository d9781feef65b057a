/*
 * Shows ZmCompanionPrivilegeFragment over a caller-supplied list of CompanionPrivilegeItem and
 * returns the item the user picks. show() packs the list as a parcelable extra and starts the
 * activity for result, onCreate unpacks it and adds the fragment, and onOkDone sends the chosen
 * item back under RESULT_SELECT_COMPANION_PRIVILEGE_ITEM with RESULT_OK. Without an initialized
 * mainboard the activity finishes at once.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.fragment.schedule.ZmCompanionPrivilegeFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class CompanionPrivilegeOptionActivity extends ZMActivity {
    public static final String ARG_COMPANION_PRIVILEGE_LIST = "ARG_COMPANION_PRIVILEGE_LIST";
    public static final String RESULT_SELECT_COMPANION_PRIVILEGE_ITEM = "RESULT_SELECT_COMPANION_PRIVILEGE_ITEM";

    public static void show(@Nullable Fragment fragment, int requestCode, @NonNull List<CompanionPrivilegeItem> highlightFeature) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CompanionPrivilegeOptionActivity.class);
        // The cast requires the list to be an ArrayList at run time; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST, (ArrayList) highlightFeature);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        // The picker slides in from the bottom while the caller fades out; finish() plays the
        // reverse.
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        Fragment zmCompanionPrivilegeFragment = getSupportFragmentManager().findFragmentByTag(ZmCompanionPrivilegeFragment.class.getName());
        // If the privilege fragment is found by its class-name tag it handles back itself;
        // otherwise the activity's default back runs.
        if (zmCompanionPrivilegeFragment instanceof ZmCompanionPrivilegeFragment) {
            ((ZmCompanionPrivilegeFragment) zmCompanionPrivilegeFragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFinishActivityByGesture(true);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            finish();
        } else if (!mainboard.isInitialized()) {
            finish();
        } else {
            if (!DisplayUtils.isDarkMode()) {
                StatusBarHelper.setStatusBarColor(this, true, AppResources.color.zm_white, ActivityColorHelper.getColorMode(this));
            }
            // Only a fresh start adds the fragment, because after recreation the fragment manager
            // restores the existing one.
            if (savedInstanceState == null) {
                ArrayList<CompanionPrivilegeItem> features = getIntent().getParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST);
                // A missing extra becomes an empty list, so the fragment never receives null.
                if (features == null) {
                    features = new ArrayList<>();
                }
                ZmCompanionPrivilegeFragment.show(this, features);
            }
        }
    }

    public void onOkDone(@Nullable CompanionPrivilegeItem privilegeItem) {
        Intent intent = new Intent();
        // The item may be null, in which case the caller reads a null extra.
        intent.putExtra(RESULT_SELECT_COMPANION_PRIVILEGE_ITEM, privilegeItem);
        setResult(-1, intent);
        finish();
    }
}
