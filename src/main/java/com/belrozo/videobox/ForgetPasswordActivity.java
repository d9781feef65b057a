package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.ForgetPasswordWebViewFragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Hosts the forgot-password web page for the account typed on the sign-in screen; it closes when the page
 * is closed.
 */
public class ForgetPasswordActivity extends ZMActivity {
    private static final String ARG_ACCOUNT = "login_account";
    private static final String ARG_SNS_TYPE = "sns_type";
    private static final String ARG_COUNTRY_CODE = "country_code";

    public static void show(@NonNull ZMActivity activity, @Nullable String account, int snsType,
            @Nullable String countryCode) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra(ARG_ACCOUNT, account);
        intent.putExtra(ARG_SNS_TYPE, snsType);
        intent.putExtra(ARG_COUNTRY_CODE, countryCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is put on the back stack: once it is popped, nothing is left to show.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isFinishing()) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ForgetPasswordWebViewFragment.show(this, intent.getStringExtra(ARG_ACCOUNT),
                    intent.getIntExtra(ARG_SNS_TYPE, 102), intent.getStringExtra(ARG_COUNTRY_CODE));
        }
    }
}
