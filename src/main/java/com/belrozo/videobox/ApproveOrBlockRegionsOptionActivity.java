/*
 * Packs the regions item and user id into extras for ScheduleOptionActivity's show, then reads
 * them back from the intent in showPage. The chosen item is handed back through answer. Back
 * presses go to the regions fragment's save.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmApproveOrBlockRegionsFragment;

/** The phone scheduler's approve/block regions page: shows ZmApproveOrBlockRegionsFragment and answers RESULT_SELECT_REGIONS_ITEM. */
public class ApproveOrBlockRegionsOptionActivity extends ScheduleOptionActivity {
    public static void show(@Nullable Fragment fragment, int requestCode, @NonNull ApproveOrBlockRegionsOptionParcelItem item,
            @Nullable String userId) {
        Bundle extras = new Bundle();
        extras.putParcelable("ARG_REGIONS_ITEM", item);
        extras.putString("ARG_USER_ID", userId);
        // The literal keys "ARG_REGIONS_ITEM" and "ARG_USER_ID" must match those read in showPage,
        // or the page opens without them.
        show(fragment, requestCode, ApproveOrBlockRegionsOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        ApproveOrBlockRegionsOptionParcelItem item = intent.getParcelableExtra("ARG_REGIONS_ITEM");
        // When the item extra is missing, an empty item is substituted, so the fragment never
        // receives null here.
        ZmApproveOrBlockRegionsFragment.show(this, item != null ? item : new ApproveOrBlockRegionsOptionParcelItem(),
                intent.getStringExtra("ARG_USER_ID"));
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the regions fragment's save through backToPage, instead of closing the
        // page straight away.
        backToPage(ZmApproveOrBlockRegionsFragment.class, ZmApproveOrBlockRegionsFragment::save);
    }

    public void onOkDone(@Nullable ApproveOrBlockRegionsOptionParcelItem item) {
        answer(new Intent().putExtra("RESULT_SELECT_REGIONS_ITEM", item));
    }
}
