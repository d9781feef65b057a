/*
 * Shows the permission guide fragment full screen and treats that fragment's destruction as the
 * end of the guide. A fragment lifecycle callback registered in onCreate watches for it. When it
 * fires, a start whose source is "sign_in" completes the sign-in through
 * ErrorMessageUtils.onLoginSuccess before the activity finishes; any other source just finishes.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PermissionGuideFragment;

import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Hosts the permission guide after the first sign-in; when the user is done with it, the sign-in goes on to
 * the main tabs like any other sign-in ("source" tells where the guide was opened from, e.g. "sign_in").
 */
public class PermissionGuideActivity extends ZMActivity {
    private static final String ARG_SOURCE = "source";

    public static void show(@NonNull Context context, @Nullable String[] permissions, @Nullable String firstName,
            @Nullable String lastName, @Nullable String source) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra(ARG_SOURCE, source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull androidx.fragment.app.Fragment f) {
                // A destroy during a configuration change, or while the activity is already
                // finishing, does not mean the user left the guide, so it is skipped; this also
                // keeps onGuideDone from running again after its own finish call.
                if (f instanceof PermissionGuideFragment && !isChangingConfigurations() && !isFinishing()) {
                    onGuideDone();
                }
            }
        }, false);
        // After recreation the fragment manager restores the fragment, so only the first creation
        // adds it; the callback above is registered anew on every creation.
        if (savedInstanceState == null) {
            PermissionGuideFragment fragment = new PermissionGuideFragment();
            Bundle extras = getIntent().getExtras();
            // The fragment gets a copy of every intent extra (permissions, names and source), or
            // an empty bundle when there are none.
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            fm.beginTransaction().add(android.R.id.content, fragment, PermissionGuideFragment.FRAGMENT_TAG).commit();
        }
    }

    private void onGuideDone() {
        if ("sign_in".equals(getIntent().getStringExtra(ARG_SOURCE))) {
            ErrorMessageUtils.onLoginSuccess(this, true);
        }
        finish();
    }
}
