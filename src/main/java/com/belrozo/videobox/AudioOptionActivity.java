/*
 * Mirrors the regions page for the audio option. The item and user id travel as intent extras into
 * ZmAudioOptionFragment, and onOkDone answers with the chosen item.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmAudioOptionFragment;

/** The phone scheduler's audio page: shows ZmAudioOptionFragment and answers RESULT_SELECT_AUDIO_OPTION_ITEM. */
public class AudioOptionActivity extends ScheduleOptionActivity {
    public static void show(@Nullable Fragment fragment, int requestCode, @NonNull AudioOptionParcelItem item, @Nullable String userId) {
        Bundle extras = new Bundle();
        extras.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", item);
        // The user id key here is lowercase "arg_user_id", unlike the regions page, and showPage
        // reads the same spelling.
        extras.putString("arg_user_id", userId);
        show(fragment, requestCode, AudioOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        // No default is substituted, so a missing item extra reaches the fragment as null.
        ZmAudioOptionFragment.show(this, intent.getParcelableExtra("ARG_SELECT_AUDIO_OPTION_ITEM"), intent.getStringExtra("arg_user_id"));
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment's own back handling through backToPage.
        backToPage(ZmAudioOptionFragment.class, ZmAudioOptionFragment::handleBackPress);
    }

    public void onOkDone(@Nullable AudioOptionParcelItem item) {
        answer(new Intent().putExtra("RESULT_SELECT_AUDIO_OPTION_ITEM", item));
    }
}
