package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.schedule.ZmTrackingFieldOptionFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The phone scheduler's tracking-field page: shows ZmTrackingFieldOptionFragment for the field and answers the
 * opener with the chosen value (RESULT_SELECT_TRACK_FIELD_ITEM).
 */
public class TrackFieldOptionActivity extends ZMActivity {
    public static final String ARG_SELECT_TRACK_FIELD_ITEM = "ARG_SELECT_TRACK_FIELD_ITEM";
    public static final String RESULT_SELECT_TRACK_FIELD_ITEM = "RESULT_SELECT_TRACK_FIELD_ITEM";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable TrackingFieldInfo trackingFieldInfo) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TrackFieldOptionActivity.class);
        intent.putExtra(ARG_SELECT_TRACK_FIELD_ITEM, trackingFieldInfo);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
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
            TrackingFieldInfo item = getIntent().getParcelableExtra(ARG_SELECT_TRACK_FIELD_ITEM);
            ZmTrackingFieldOptionFragment.showTrackingFieldOption(this, item);
        }
    }

    /** The page closed with the chosen value. */
    public void onOkDone(@Nullable String value) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_SELECT_TRACK_FIELD_ITEM, value);
        setResult(RESULT_OK, intent);
        finish();
    }
}
