/*
 * Starts the account switcher as an activity of its own: show passes the page number and bottom
 * flag as extras, and onCreate hands them to SwitchAccountFragment.showInActivity.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SwitchAccountFragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Full-screen host of the account switcher ({@link SwitchAccountFragment}); the page closes it through
 * its back handling.
 */
public class SwitchAccountActivity extends ZMActivity {
    private static final String ARG_PAGE_NAME = "pageName";
    private static final String ARG_SHOW_BOTTOM = "showBottom";

    public static void show(@NonNull Context context, int pageName, boolean showBottom) {
        Intent intent = new Intent(context, SwitchAccountActivity.class);
        intent.putExtra(ARG_PAGE_NAME, pageName);
        intent.putExtra(ARG_SHOW_BOTTOM, showBottom);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager already holds the page, so it is shown only on a
        // first start. Missing extras default to page 0 and no bottom.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            SwitchAccountFragment.showInActivity(this, intent.getIntExtra(ARG_PAGE_NAME, 0),
                    intent.getBooleanExtra(ARG_SHOW_BOTTOM, false));
        }
    }
}
