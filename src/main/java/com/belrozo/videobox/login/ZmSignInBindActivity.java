/*
 * Hosts one of two binding fragments, chosen by the bind type in the launching intent: type 1 gets
 * the phone fragment and any other value gets the passkey fragment. show puts the sns type, bind
 * type and not-interest flag into the intent. onCreate forwards the sns type and flag to the
 * fragment as arguments and adds it to the content view, tagged with its class name. onBackPressed
 * finds the fragment by that tag and lets it handle back. When the main service is missing or its
 * main board is not initialized, the activity finishes at once.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public class ZmSignInBindActivity extends ZMActivity {
    // 1: bind phone, otherwise bind passkey
    private int mBindType = 1;

    /**
     * A null activity means nothing is launched.
     */
    public static void show(@Nullable ZMActivity zmActivity, int snsType, int bindType, boolean isShowNotInterest) {
        if (zmActivity == null) {
            return;
        }

        Intent intent = new Intent(zmActivity, ZmSignInBindActivity.class);
        // Brings an existing instance of this activity to the front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("login_sns_type", snsType);
        intent.putExtra("login_bind_type", bindType);
        intent.putExtra("login_bind_not_interest", isShowNotInterest);

        ActivityLauncher.startActivity(zmActivity, intent);
        // Slide in from the right. finish plays the reverse pair so the screen slides back out to
        // the right.
        ActivityAnimationHelper.overridePendingTransition(zmActivity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }



    @Override
    public void finish() {
        super.finish();
        ActivityAnimationHelper.overridePendingTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }



    @Override
    public void onBackPressed() {
        // mBindType must match the fragment that was added, because the lookup uses the same
        // class-name tag. When no matching fragment is found, default back handling runs.
        if (mBindType == 1) {
            Fragment  fragment = getSupportFragmentManager().findFragmentByTag(ZmSignInBindPhoneFragment.class.getName());
            if (fragment instanceof ZmSignInBindPhoneFragment) {
                ((ZmSignInBindPhoneFragment)fragment).onBackPressed();
                // Returning here means the activity's own back behaviour is skipped entirely, and
                // the fragment decides what happens.
                return;
            }
        }else {
            Fragment  fragment = getSupportFragmentManager().findFragmentByTag(ZmSignInBindPasskeyFragment.class.getName());
            if (fragment instanceof ZmSignInBindPasskeyFragment) {
                ((ZmSignInBindPasskeyFragment)fragment).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFinishActivityByGesture(true);
        StatusBarHelper.setStatusBarColor(this, 
                !DisplayUtils.isDarkMode(), 
                R.color.zm_white,
                ActivityColorHelper.getColorMode(this));

        if (!ZmDeviceUtils.isTabletNew(this)) {
            // Phones are locked to portrait. Tablets keep whatever orientation they have.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMainBoardInitialized()) {
            Intent intent = getIntent();
            // Read outside the savedInstanceState check, so after recreation the back handling
            // still knows which fragment type was restored. A missing extra defaults to the phone
            // flow.
            mBindType = intent.getIntExtra("login_bind_type", 1);
            // Only on first creation. After recreation the fragment manager restores the existing
            // fragment, and adding another would duplicate it.
            if (savedInstanceState == null) {
                ZMFragment fragmentToAdd;
                String fragmentTag;

                if (mBindType == 1){
                    fragmentToAdd = new ZmSignInBindPhoneFragment();
                    fragmentTag = ZmSignInBindPhoneFragment.class.getName();

                }else{
                    fragmentToAdd = new ZmSignInBindPasskeyFragment();
                    fragmentTag = ZmSignInBindPasskeyFragment.class.getName();
                }
                Bundle args = new Bundle();
                // Defaults to 102 when the extra is missing, the same default the fragment uses.
                args.putInt("login_sns_type", intent.getIntExtra("login_sns_type", 102));
                args.putBoolean("login_bind_not_interest", intent.getBooleanExtra("login_bind_not_interest", false));
                fragmentToAdd.setArguments(args);

                //fragmentManager transaction
                FragmentTransactionRunner transactionRunner = new FragmentTransactionRunner(this.getSupportFragmentManager());
                //add fragment
                transactionRunner.run(transaction -> {
                    transaction.setReorderingAllowed(true);
                    // The fragment fills the window's content view directly. Its tag is what
                    // onBackPressed searches for.
                    transaction.add(android.R.id.content, fragmentToAdd, fragmentTag);
                });
            }
            return;
        }
        // Reached only when the main service is unavailable or not yet initialized.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
