package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.CreateAccountFragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Hosts the last sign-up page ({@link CreateAccountFragment}: name and password) once the e-mail code
 * is verified; it closes when the page is closed.
 */
public class CreateAccountActivity extends ZMActivity {
    private static final String ARG_FIRST_NAME = "firstName";
    private static final String ARG_LAST_NAME = "lastName";
    private static final String ARG_EMAIL = "email";
    private static final String ARG_REGULAR = "regular";
    private static final String ARG_SUBSCRIPTION = "subscription";

    /** {@code pwdRegularExpression}: the server's password rule, checked while the user types. */
    public static void show(@NonNull ZMActivity activity, @Nullable String firstName, @Nullable String lastName,
            @Nullable String email, @Nullable String pwdRegularExpression, boolean subscription) {
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.putExtra(ARG_FIRST_NAME, firstName);
        intent.putExtra(ARG_LAST_NAME, lastName);
        intent.putExtra(ARG_EMAIL, email);
        intent.putExtra(ARG_REGULAR, pwdRegularExpression);
        intent.putExtra(ARG_SUBSCRIPTION, subscription);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page dismisses itself (done or cancelled): nothing is left to show then.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof CreateAccountFragment && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            CreateAccountFragment.open(this, intent.getStringExtra(ARG_FIRST_NAME),
                    intent.getStringExtra(ARG_LAST_NAME), intent.getStringExtra(ARG_EMAIL),
                    intent.getStringExtra(ARG_REGULAR), intent.getBooleanExtra(ARG_SUBSCRIPTION, false));
        }
    }
}
