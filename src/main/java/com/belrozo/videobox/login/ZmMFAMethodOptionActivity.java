/*
 * Lists the multi-factor methods the user can switch to, leaving out the one in use. show() passes
 * the MultiFactorAuth proto as bytes plus the current type code, and starts this activity for
 * result with request code 11002. onCreate restores both values from the launch intent or from
 * saved state and binds the panels. onResume calls updateUI to set which panels are visible.
 * Tapping a panel returns RESULT_OK with the chosen code in "mfa_current_type" and finishes;
 * cancel or back finishes with no result set.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ZmMFAMethodOptionActivity extends ZMActivity implements View.OnClickListener {

    private static final String TAG = "ZmMFAMethodOptionActivity";

    /**
     * ARG_MFA holds the proto bytes in the launch intent, while MFA_TYPE and MFA_AUTH are the
     * saved-state keys. The literal "mfa_current_type" is used both for the launch extra and for
     * the result extra.
     */
    private static final String ARG_MFA = "ARG_MFA";
    private static final String MFA_TYPE = "mfa_type";
    private static final String MFA_AUTH = "mfa_auth";

    /**
     * Used only in onCreate, to finish early when the main board is not ready.
     */
    @Nullable
    private IMainService mainService;

    private RelativeLayout panelAuthApp;
    private RelativeLayout panelRecovry;
    private RelativeLayout panelSMS;
    private RelativeLayout panelEmail;

    private ImageButton mBtnCancel;

    /**
     * Parsed from bytes in onCreate and left null if parsing fails; in that case onCreate returns
     * before any view is bound.
     */
    private PTAppProtos.MultiFactorAuth mMultiFactorAuth;
    /**
     * Defaults to 0 when the launch extra is missing; 0 matches no method, so every enabled method
     * would be offered.
     */
    private int mCurrentType; // current verification type: 1 auth app, 2 sms, 4 recovery code, 5 email

    /**
     * A null activity is a no-op. REORDER_TO_FRONT brings an existing instance forward instead of
     * stacking a new one. The caller receives the chosen code in onActivityResult under request
     * code 11002.
     */
    public static void show(@Nullable ZMActivity activity, int currentType,
            @NonNull PTAppProtos.MultiFactorAuth multiFactorAuth) {
        if (activity == null) return;

        Intent intent = new Intent(activity, ZmMFAMethodOptionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("mfa_current_type", currentType);
        intent.putExtra(ARG_MFA, multiFactorAuth.toByteArray());
        ActivityLauncher.startActivityForResult(activity, intent, 11002);
        ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_right,
                AppResources.anim.zm_slide_out_left);
    }

    /**
     * A panel is shown when its method is enabled in the proto and is not the current type. For
     * example, with type 2 and both the auth app and SMS set, the auth app panel is shown and the
     * SMS panel is hidden. The SMS and email panels are made visible only when a phone number or
     * email is present, and that value is formatted into their description text.
     */
    private void updateUI() {
        boolean isEnable = isAuthAppEnabled()
                && getCurrentType() != 1;
        panelAuthApp.setVisibility(isEnable ? View.VISIBLE : View.GONE);

        isEnable = isRecoveryEnabled()
                && getCurrentType() != 4;
        panelRecovry.setVisibility(isEnable ? View.VISIBLE : View.GONE);

        isEnable = isSmsEnabled() && getCurrentType() != 2;
        if (isEnable) {
            String phoneNumber = mMultiFactorAuth.getMfaPhoneNumber();
            if (!StringUtils.isEmpty(phoneNumber)) {
                String stMobile = getString(AppResources.string.zm_signin_choose_mfa_sms_verify_tip_916786, phoneNumber);
                TextView textSMSDesc = findViewById(AppResources.ViewIds.zm_signin_mfa_sms_desc);
                textSMSDesc.setText(stMobile);
                panelSMS.setVisibility(View.VISIBLE);
            }
        } else {
            panelSMS.setVisibility(View.GONE);
        }
        isEnable = isEmailEnabled() && getCurrentType() != 5;
        if (isEnable) {
            String email = mMultiFactorAuth.getMfaEmail();
            if (!StringUtils.isEmpty(email)) {
                String stEmail = getString(AppResources.string.zm_signin_choose_mfa_sms_verify_tip_916786, email);
                TextView textEmailDesc = findViewById(AppResources.ViewIds.zm_signin_mfa_email_desc);
                textEmailDesc.setText(stEmail);
                panelEmail.setVisibility(View.VISIBLE);
            } else {
                panelEmail.setVisibility(View.GONE);
            }
        } else {
            panelEmail.setVisibility(View.GONE);
        }
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    /**
     * All four enabled checks return false while the proto is null.
     */
    public boolean isAuthAppEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getAuthAppSet();
    }

    public boolean isRecoveryEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getRecoveryCodeSet();
    }

    public boolean isSmsEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getSmsSet();
    }

    public boolean isEmailEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getEmailSet();
    }

    @Override
    public void onBackPressed() {
        // No result is set first, so the caller sees RESULT_CANCELED, the same as for the cancel
        // button.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each panel returns its own method code (auth app 1, recovery 4, SMS 2, email 5) and
        // closes the activity; cancel closes without a result.
        if (view == panelAuthApp) {
            // switch auth view
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 1);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelRecovry) {
            // switch recovery view
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 4);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelSMS) {
            // switch to sms view
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 2);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelEmail) {
            // switch to email view
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 5);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == mBtnCancel) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFinishActivityByGesture(true);
        mainService = ModuleServiceProvider.getInstance()
                                                               .getService(IMainService.class);
        // Phones are locked to portrait, while tablets keep their orientation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // When the main service is missing or not initialized, the activity closes before any
        // state or view is set up.
        if (mainService == null || !mainService.isMainBoardInitialized()) {
            finish();
            return;
        }

        // Both branches use a white status bar; they differ only in the boolean passed for dark
        // versus light mode.
        if (DisplayUtils.isDarkMode()) {
            StatusBarHelper.setStatusBarColor(this, false, AppResources.color.zm_white, ActivityColorHelper.getColorMode(this));
        } else {
            StatusBarHelper.setStatusBarColor(this, true, AppResources.color.zm_white, ActivityColorHelper.getColorMode(this));
        }

        // Inflated with no parent and installed with setContentView only after the proto has been
        // parsed.
        View mContentView = LayoutInflater.from(this)
                                          .inflate(AppResources.layout.zm_layout_mfa_try_another_bottom_sheet, null,
                                                  false);

        // On first launch the values come from the intent; after recreation they come from the
        // bundle written in onSaveInstanceState. Parse failures are only logged.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            try {
                mMultiFactorAuth =
                        PTAppProtos.MultiFactorAuth.parseFrom(intent.getByteArrayExtra(ARG_MFA));
                mCurrentType = intent.getIntExtra("mfa_current_type", 0);
            } catch (Exception e) {
                Logger2.error(TAG, androidx.appcompat.widget.a.k("getMultiFactorAuthFromIntent: Exception ", e));
            }
        } else {
            try {
                mMultiFactorAuth =
                        PTAppProtos.MultiFactorAuth.parseFrom(savedInstanceState.getByteArray(MFA_AUTH));
                mCurrentType = savedInstanceState.getInt(MFA_TYPE);
            } catch (Exception e) {
                Logger2.error(TAG, androidx.appcompat.widget.a.k("getMultiFactorAuthFrom savedInstanceState: Exception ", e));
            }
        }
        // Without a proto, the method returns before any view is bound or content is set.
        if (mMultiFactorAuth == null) {
            return;
        }

        mBtnCancel = mContentView.findViewById(AppResources.ViewIds.btnBack);
        panelAuthApp = mContentView.findViewById(AppResources.ViewIds.panelAuthApp);
        panelRecovry = mContentView.findViewById(AppResources.ViewIds.panelRecovry);
        panelSMS = mContentView.findViewById(AppResources.ViewIds.panelSMS);
        panelEmail = mContentView.findViewById(AppResources.ViewIds.panelEmail);

        panelAuthApp.setOnClickListener(this);
        panelRecovry.setOnClickListener(this);
        panelSMS.setOnClickListener(this);
        panelEmail.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        setContentView(mContentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The byte array is stored with putSerializable and read back with getByteArray in
        // onCreate's saved-state branch.
        outState.putSerializable(MFA_AUTH, mMultiFactorAuth.toByteArray());
        outState.putInt(MFA_TYPE, mCurrentType);
        super.onSaveInstanceState(outState);
    }
}
