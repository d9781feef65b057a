/*
 * Phone-scheduler page for picking data regions: show packs the current item and user id into
 * extras, showPage reads them back to open the fragment, and onOkDone answers the opener with the
 * chosen item.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmDataRegionsOptionFragment;

/** The phone scheduler's data-regions page: shows ZmDataRegionsOptionFragment and answers RESULT_SELECT_DATA_REGIONS_ITEM. */
public class DataRegionsOptionActivity extends ScheduleOptionActivity {
    public static void show(@Nullable Fragment fragment, int requestCode, @NonNull DataRegionsParcelItem item, @Nullable String userId) {
        Bundle extras = new Bundle();
        // These key strings must match the ones showPage reads, or the page opens with a new
        // default item and no user id.
        extras.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", item);
        extras.putString("ARG_USER_ID", userId);
        show(fragment, requestCode, DataRegionsOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        DataRegionsParcelItem item = intent.getParcelableExtra("ARG_SELECT_DATA_REGIONS_ITEM");
        // A missing item falls back to a new DataRegionsParcelItem, so the fragment never gets
        // null.
        ZmDataRegionsOptionFragment.show(this, item != null ? item : new DataRegionsParcelItem(), intent.getStringExtra("ARG_USER_ID"));
    }

    @Override
    public void onBackPressed() {
        backToPage(ZmDataRegionsOptionFragment.class, ZmDataRegionsOptionFragment::handleBackPress);
    }

    public void onOkDone(@Nullable DataRegionsParcelItem item) {
        answer(new Intent().putExtra("RESULT_SELECT_DATA_REGIONS_ITEM", item));
    }
}
