package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.dialog.conf.ZmInMeetingAudioSettingDialog;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The in-meeting settings pages the meeting opens over itself (the meeting settings' and the more sheet's Audio
 * item): the page named in show() fills the activity, and the page's back button (onClickBack) closes it.
 */
public class InMeetingSettingsActivity extends ZMActivity {
    private static final String TAG = "InMeetingSettingsActivity";

    /** The in-meeting audio settings page (microphone modes). */
    public static final int PAGE_AUDIO = 2;

    private static final String ARG_PAGE = "ARG_PAGE";

    public static void show(@NonNull ZMActivity activity, int page) {
        Intent intent = new Intent(activity, InMeetingSettingsActivity.class);
        intent.putExtra(ARG_PAGE, page);
        ActivityLauncher.startActivity(activity, intent);
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int page = getIntent().getIntExtra(ARG_PAGE, 0);
        Fragment fragment = createPage(page);
        if (fragment == null) {
            Logger2.warn(TAG, "no settings page " + page);
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getName())
                .commit();
    }

    @Nullable
    private static Fragment createPage(int page) {
        if (page == PAGE_AUDIO) {
            return ZmInMeetingAudioSettingDialog.newInstance();
        }
        return null;
    }

    /** The page's back button: the settings close and the meeting shows again. */
    public void onClickBack() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
    }
}
