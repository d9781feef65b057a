package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmE2EOptionFragment;

/**
 * The phone scheduler's encryption page: shows ZmE2EOptionFragment and answers the opener with the choice
 * (ARG_SELECT_E2E_RESULT_TYPE, the key the tablet page answers with).
 */
public class E2EOptionActivity extends ScheduleOptionActivity {
    public static final String ARG_SELECT_E2E_TYPE = "ARG_SELECT_E2E_TYPE";
    public static final String ARG_SELECT_E2E_RESULT_TYPE = "ARG_SELECT_E2E_RESULT_TYPE";

    public static void show(@Nullable Fragment fragment, int requestCode, boolean enableE2E, @Nullable String userId) {
        Bundle extras = new Bundle();
        extras.putBoolean(ARG_SELECT_E2E_TYPE, enableE2E);
        extras.putString("ARG_USER_ID", userId);
        show(fragment, requestCode, E2EOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        ZmE2EOptionFragment.show(this, intent.getBooleanExtra(ARG_SELECT_E2E_TYPE, false), intent.getStringExtra("ARG_USER_ID"));
    }

    @Override
    public void onBackPressed() {
        backToPage(ZmE2EOptionFragment.class, ZmE2EOptionFragment::handleBackPress);
    }

    /** The page closed with this choice. */
    public void onOkDone(boolean enableE2E) {
        answer(new Intent().putExtra(ARG_SELECT_E2E_RESULT_TYPE, enableE2E));
    }
}
