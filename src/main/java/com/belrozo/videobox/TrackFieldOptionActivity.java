/*
 * A schedule option page for one tracking field. show puts the field info under
 * ARG_SELECT_TRACK_FIELD_ITEM, showPage reads it back for ZmTrackingFieldOptionFragment, and
 * onOkDone answers with a plain string value.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmTrackingFieldOptionFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

/**
 * The phone scheduler's tracking-field page: shows ZmTrackingFieldOptionFragment for the field and answers the
 * opener with the chosen value (RESULT_SELECT_TRACK_FIELD_ITEM).
 */
public class TrackFieldOptionActivity extends ScheduleOptionActivity {
    public static final String ARG_SELECT_TRACK_FIELD_ITEM = "ARG_SELECT_TRACK_FIELD_ITEM";
    /**
     * Input and result use different keys and types: the opener sends a TrackingFieldInfo but gets
     * back only a String under this key.
     */
    public static final String RESULT_SELECT_TRACK_FIELD_ITEM = "RESULT_SELECT_TRACK_FIELD_ITEM";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable TrackingFieldInfo trackingFieldInfo) {
        Bundle extras = new Bundle();
        extras.putParcelable(ARG_SELECT_TRACK_FIELD_ITEM, trackingFieldInfo);
        show(fragment, requestCode, TrackFieldOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        // A missing extra reaches the fragment as null.
        TrackingFieldInfo item = intent.getParcelableExtra(ARG_SELECT_TRACK_FIELD_ITEM);
        ZmTrackingFieldOptionFragment.showTrackingFieldOption(this, item);
    }

    /** The page closed with the chosen value. */
    public void onOkDone(@Nullable String value) {
        answer(new Intent().putExtra(RESULT_SELECT_TRACK_FIELD_ITEM, value));
    }
}
