package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.schedule.ZmBaseE2EOptionFragment;
import com.belrozo.videobox.fragment.schedule.ZmE2EOptionFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The phone scheduler's encryption page: shows ZmE2EOptionFragment and answers the opener with the choice
 * (ARG_SELECT_E2E_RESULT_TYPE, the key the tablet page answers with).
 */
public class E2EOptionActivity extends ZMActivity {
    public static final String ARG_SELECT_E2E_TYPE = "ARG_SELECT_E2E_TYPE";
    public static final String ARG_SELECT_E2E_RESULT_TYPE = "ARG_SELECT_E2E_RESULT_TYPE";

    public static void show(@Nullable Fragment fragment, int requestCode, boolean enableE2E, @Nullable String userId) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, E2EOptionActivity.class);
        intent.putExtra(ARG_SELECT_E2E_TYPE, enableE2E);
        intent.putExtra("ARG_USER_ID", userId);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(ZmE2EOptionFragment.class.getName());
        if (page instanceof ZmBaseE2EOptionFragment) {
            ((ZmBaseE2EOptionFragment) page).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ZmE2EOptionFragment.show(this, intent.getBooleanExtra(ARG_SELECT_E2E_TYPE, false), intent.getStringExtra("ARG_USER_ID"));
        }
    }

    /** The page closed with this choice. */
    public void onOkDone(boolean enableE2E) {
        Intent intent = new Intent();
        intent.putExtra(ARG_SELECT_E2E_RESULT_TYPE, enableE2E);
        setResult(RESULT_OK, intent);
        finish();
    }
}
