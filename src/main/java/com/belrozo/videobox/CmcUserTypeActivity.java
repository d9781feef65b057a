/*
 * Hosts a picker for a CMC user type. show() starts it for result from a fragment, onCreate adds
 * ZmCmcUserTypePickerFragment with the intent's current type, user id and repeat flag, and
 * onOkDone returns the chosen type under RESULT_SELECT_CMC_USER_TYPE. The activity closes at once
 * if the mainboard is missing or not initialized, and it opens and closes with matching
 * slide-from-bottom and fade animations.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.schedule.ZmBaseCmcUserTypePickerFragment;
import com.belrozo.videobox.fragment.schedule.ZmCmcUserTypePickerFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class CmcUserTypeActivity extends ZMActivity {
    public static final String ARG_IS_REPEATED_MEETING = "ARG_IS_REPEATED_MEETING";
    public static final String ARG_SELECT_CMC_USER_TYPE = "ARG_SELECT_CMC_USER_TYPE";
    public static final String TAG = "CmcUserTypeActivity";
    public static final String RESULT_SELECT_CMC_USER_TYPE = "RESULT_SELECT_CMC_USER_TYPE";


    public static void show(@Nullable Fragment fragment, boolean isRepeatedMeeting, int requestCode, int selectCmcUserType, @Nullable String userId) {
        // A null fragment, or one not attached to an activity, makes the call do nothing, since
        // there is no context to launch from.
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CmcUserTypeActivity.class);
        intent.putExtra(ARG_SELECT_CMC_USER_TYPE, selectCmcUserType);
        intent.putExtra(ARG_IS_REPEATED_MEETING, isRepeatedMeeting);
        Logger2.info(TAG, " isRepeatedMeeting ==" + isRepeatedMeeting);
        intent.putExtra("arg_user_id", userId);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        // Set on the host right after launch, so the picker slides in from the bottom while the
        // caller fades out.
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the closing transition mirrors the opening one.
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        Fragment zmBaseCmcUserTypePickerFragment = getSupportFragmentManager().findFragmentByTag(ZmBaseCmcUserTypePickerFragment.class.getName());
        // When a fragment tagged with ZmBaseCmcUserTypePickerFragment's class name is found, it
        // decides what back does and the activity is not finished here; otherwise default back
        // handling applies.
        if (zmBaseCmcUserTypePickerFragment instanceof ZmBaseCmcUserTypePickerFragment) {
            ((ZmBaseCmcUserTypePickerFragment) zmBaseCmcUserTypePickerFragment).handleBackPress();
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
            // The picker is added only on a fresh start; after recreation the fragment manager
            // restores it, so adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                boolean isRepeatedMeeting;
                // Missing extras fall back to type 0 and a non-repeated meeting.
                int userType = intent.getIntExtra(ARG_SELECT_CMC_USER_TYPE, 0);
                String userId = intent.getStringExtra("arg_user_id");
                isRepeatedMeeting = intent.getBooleanExtra(ARG_IS_REPEATED_MEETING, false);
                intent.putExtra(ARG_IS_REPEATED_MEETING, isRepeatedMeeting);
                ZmCmcUserTypePickerFragment.show(this, isRepeatedMeeting, userType, userId);
            }
            // In light mode the status bar is set to white.
            if (!DisplayUtils.isDarkMode()) {
                StatusBarHelper.setStatusBarColor(this, true, AppResources.color.zm_white, ActivityColorHelper.getColorMode(this));
            }
        }
    }

    public void onOkDone(int type) {
        Logger2.info(TAG, androidx.appcompat.widget.a.f(type, ",onOkDone == type ="));
        Intent intent = new Intent();
        intent.putExtra(RESULT_SELECT_CMC_USER_TYPE, type);
        // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees success with the type in
        // the extra.
        setResult(-1, intent);
        finish();
    }
}
