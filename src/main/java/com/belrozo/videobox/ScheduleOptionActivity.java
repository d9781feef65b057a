package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The phone scheduler's option activities (audio, data regions, approve/block regions, template, encryption, tracking
 * field): each slides in over the schedule form, shows its option page once the mainboard is up and answers the form
 * with the page's choice (onOkDone).
 */
public abstract class ScheduleOptionActivity extends ZMActivity {

    /** Opens the option activity for a result delivered to fragment (the schedule form). */
    static void show(@Nullable Fragment fragment, int requestCode, @NonNull Class<? extends ScheduleOptionActivity> activityClass,
            @NonNull Bundle extras) {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(extras);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
    }

    /** Shows the option page with the intent's arguments (first creation only; the fragment manager restores it). */
    protected abstract void showPage(@NonNull Intent intent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            showPage(getIntent());
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_slide_out_bottom);
    }

    /** Back goes to the option page shown under its class name (its own back handling); without it, the default. */
    protected <T extends Fragment> void backToPage(@NonNull Class<T> pageClass, @NonNull Consumer<T> back) {
        Fragment page = getSupportFragmentManager().findFragmentByTag(pageClass.getName());
        if (pageClass.isInstance(page)) {
            back.accept(pageClass.cast(page));
        } else {
            super.onBackPressed();
        }
    }

    /** Answers the form with the page's choice and closes. */
    protected void answer(@NonNull Intent choice) {
        setResult(RESULT_OK, choice);
        finish();
    }
}
