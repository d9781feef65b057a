/*
 * Shows one fragment, chosen by class name at run time, inside a keyboard-aware container. show()
 * packs the class name and an arguments Bundle into the launching intent. onCreate reads them
 * back, instantiates the class reflectively and adds it to the fragmentContent view under a tag
 * equal to its class name. That tag is kept in mFragmentTag and carried across recreation through
 * the saved-state bundle, and findMainFragment uses it so keyboard open and close events can be
 * forwarded. The animType intent extra decides the exit transition played in finish.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxFeatureChecker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

/**
 * Hosts a single fragment whose class name is passed in the launching intent.
 */
public class PBXSimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {
    private static final String TAG = "PBXSimpleActivity";

    /**
     * Intent extra keys; onCreate reads all four, while show writes only the class and arguments
     * keys.
     */
    private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    private static final String ARG_FRAGMENT_ANIMA_TYPE = "animType";
    private static final String ARG_LAYOUT_IGNORE_KEYBORAD = "layoutIgnoreKeyboard";


    /**
     * Values for the animType extra; finish gives 0, 2 and 3 their own transitions.
     */
    public static final int LEFT_RIGHT_ANIMA = 0;
    public static final int BOTTOM_TOP_ANIMA = 1;
    public static final int ALPHA_ANIMA = 2;
    public static final int SHRINK_ENLAGE_ALPHA_ANIMA = 3;

    public static final int PROCESS_AUTO = 0;

    private ZMKeyboardDetector mKeyboardDetector;
    private ZMIgnoreKeyboardLayout mFragmentContent;

    /**
     * Tag of the hosted fragment, equal to its class name; stays null when the feature check
     * fails, the intent is missing or creation fails, unless onRestoreInstanceState brings back a
     * saved value.
     */
    @Nullable
    private String mFragmentTag = null;

    /**
     * Read once in onCreate; it keeps its field default of zero, which is LEFT_RIGHT_ANIMA, if
     * onCreate returns early.
     */
    private int animType;

    public static void show(@NonNull ZMActivity context, String fragmentClassName, Bundle fragmentArguments, int requestCode) {
        show(context, fragmentClassName, fragmentArguments, requestCode, PROCESS_AUTO);
    }

    /**
     * Starts this activity hosting the given fragment.
     *
     * @param context           context
     * @param fragmentClassName class name of the fragment to be shown
     * @param fragmentArguments arguments of the fragment
     * @param requestCode       request code for the started activity
     * @param processType       not used
     */
    public static void show(@NonNull ZMActivity context, String fragmentClassName, Bundle fragmentArguments, int requestCode, int processType) {
        Intent intent = new Intent(context, PBXSimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClassName);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, fragmentArguments);
        ActivityLauncher.startActivityForResult(context, intent, requestCode);
        // The enter transition here is always a slide in from the right, whatever animType
        // onCreate later reads.
        ActivityAnimationHelper.overridePendingTransition(context, AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
    }

    private void attachFragmentToContent(Fragment oFragment, FragmentTransactionHelper fragmentTransaction) {
        fragmentTransaction.setReorderingAllowed(true);
        // Adds into the fragment content container under mFragmentTag, the tag findMainFragment looks up.
        fragmentTransaction.add(AppResources.ViewIds.fragmentContent, oFragment, mFragmentTag);
    }

    /**
     * Entry point for the transaction callback created in {@link #onCreate(Bundle)}.
     */
    public static void attachFragment(PBXSimpleActivity simpleActivity, Fragment oFragment, FragmentTransactionHelper fragmentTransaction) {
        simpleActivity.attachFragmentToContent(oFragment, fragmentTransaction);
    }

    @Nullable
    public Fragment findMainFragment() {
        // A null tag means no fragment was added here, or the tag is not back yet, since
        // onRestoreInstanceState runs after onCreate and onStart.
        if (mFragmentTag == null) {
            return null;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(mFragmentTag);
    }


    @Override
    public void finish() {
        super.finish();
        if (animType == LEFT_RIGHT_ANIMA) {
            ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_slide_in_left, AppResources.anim.zm_slide_out_right);
        } else if (animType == ALPHA_ANIMA) {
            ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
        } else if (animType == SHRINK_ENLAGE_ALPHA_ANIMA) {
            ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_shrink_in, AppResources.anim.zm_shrink_out);
        } else {
            // Reached for BOTTOM_TOP_ANIMA and any unlisted value: the revealed screen gets no
            // enter animation and this one slides out toward the bottom.
            ActivityAnimationHelper.overridePendingTransition(this, 0, AppResources.anim.zm_slide_out_bottom);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideSoftKeyboard(this);
    }

    /**
     * Sets up the layout and, unless state is being restored, creates the
     * fragment named in the intent.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the feature check fails the activity finishes before any layout is set, so animType
        // is still zero and the left-right exit transition plays.
        if (!PbxFeatureChecker.isEnabled()) {
            finish();
            return;
        }
        setContentView(AppResources.layout.zm_simple_activity);
        mKeyboardDetector = findViewById(AppResources.ViewIds.keyboardDetector);
        mFragmentContent = findViewById(AppResources.ViewIds.fragmentContent);
        mKeyboardDetector.setKeyboardListener(this);
        Intent intent = getIntent();
        // Without an intent the container stays empty and animType keeps its default of zero.
        if (intent == null) {
            return;
        }
        animType = intent.getIntExtra(ARG_FRAGMENT_ANIMA_TYPE, LEFT_RIGHT_ANIMA);
        // On recreation the fragment manager restores the fragment it added before, so creating
        // one here would add a second fragment under the same tag.
        if (savedInstanceState == null) {
            String fragmentClassName = intent.getStringExtra(ARG_FRAGMENT_CLASS);
            Bundle fragmentArguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
            try {
                // A null or unknown class name, a class without an accessible no-argument
                // constructor, or a class that is not a Fragment all throw inside this try and end
                // in the catch, which leaves the container empty.
                Class<?> fragmentClass = Class.forName(fragmentClassName);
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                if (fragmentArguments != null) {
                    fragment.setArguments(fragmentArguments);
                }
                // Set before the transaction is handed to the runner because
                // attachFragmentToContent reads mFragmentTag when adding;
                // PBXVoicemailForwardFragment, for example, gets the tag
                // us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment.
                mFragmentTag = fragmentClass.getName();
                FragmentTransactionRunner runner = new FragmentTransactionRunner(getSupportFragmentManager());
                runner.execute(transaction -> attachFragment(this, fragment, transaction));
            } catch (Exception e) {
                Logger2.error(TAG, e, "create SimpleActivity failed. fragmentClass=%s", fragmentClassName);
            }
        }
        if (animType == BOTTOM_TOP_ANIMA) {
            disableFinishActivityByGesture(true);
        }

        // Read on every creation, including recreation, and false when the extra is absent.
        boolean isIgnoreKeyboard = intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBORAD, false);
        mFragmentContent.setIgnoreKeyboardOpen(isIgnoreKeyboard);

    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; both build it from
            // SimpleActivity's class name plus .mFragmentTag.
            mFragmentTag = savedInstanceState.getString(SimpleActivity.class.getName() + ".mFragmentTag");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(SimpleActivity.class.getName() + ".mFragmentTag", mFragmentTag);
        }
    }


    @Override
    public void onKeyboardOpen() {
        Fragment fragment = findMainFragment();
        // Events are forwarded only to a fragment that implements
        // SimpleActivity.FragmentKeyboardListener; when there is no such fragment they are
        // dropped.
        if (fragment instanceof SimpleActivity.FragmentKeyboardListener) {
            ((SimpleActivity.FragmentKeyboardListener) fragment).onKeyboardOpen();
        }
    }

    @Override
    public void onKeyboardClosed() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof SimpleActivity.FragmentKeyboardListener) {
            ((SimpleActivity.FragmentKeyboardListener) fragment).onKeyboardClosed();
        }
    }


}
