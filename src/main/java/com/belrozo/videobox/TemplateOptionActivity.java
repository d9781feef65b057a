/*
 * A schedule option page. show packs the selected template item and user id into extras, showPage
 * reads them back to open the picker, and onOkDone answers with the picked item under the key it
 * arrived with.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmTemplateOptionFragment;
import com.belrozo.videobox.ptapp.TemplateItem;

/** The phone scheduler's template page: shows ZmTemplateOptionFragment and answers ARG_SELECT_TEMPLATE_ITEM (the tablet page's key). */
public class TemplateOptionActivity extends ScheduleOptionActivity {
    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable TemplateItem item, @Nullable String userId) {
        Bundle extras = new Bundle();
        // The same key carries the item in and the answer out, so the opener reads its result with
        // the key it sent.
        extras.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);
        extras.putString("ARG_USER_ID", userId);
        show(fragment, requestCode, TemplateOptionActivity.class, extras);
    }

    @Override
    protected void showPage(@NonNull Intent intent) {
        ZmTemplateOptionFragment.showTemplateOption(this, intent.getParcelableExtra("ARG_SELECT_TEMPLATE_ITEM"), intent.getStringExtra("ARG_USER_ID"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the picker page's own onClickBack through backToPage instead of the default
        // back handling.
        backToPage(ZmTemplateOptionFragment.class, ZmTemplateOptionFragment::onClickBack);
    }

    public void onOkDone(@Nullable TemplateItem item) {
        answer(new Intent().putExtra("ARG_SELECT_TEMPLATE_ITEM", item));
    }
}
