/*
 * Generic container that builds a fragment from a class name in the launching intent, adds it to
 * its content area and passes back presses and keyboard open and close events to it. normalShow()
 * puts the class name and an optional argument Bundle in the intent and starts it for result with
 * fade animations. The fragment's tag is its class name, kept in mFragmentTag and saved across
 * recreation so findMainFragment can look the fragment up again. The activity finishes at once if
 * PbxFeatureChecker reports the feature off, the intent is missing, the class name is empty or the
 * fragment cannot be created.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxFeatureChecker;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmConfStatusManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public class NewTaskForPipConfSimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {
    private static final String KEY_ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments";
    private static final String KEY_ARG_FRAGMENT_CLASS_NAME = "arg_fragment_class_name";
    private static final String TAG = "SingleTaskSimpleActivity";
    @Nullable
    protected String mFragmentTag = null;
    @Nullable
    protected ZMIgnoreKeyboardLayout mFragmentContent;
    @Nullable
    protected ZMKeyboardDetector mKeyboardDetector;

    public static void exitedToShowReorderToFront(@NonNull Context context) {
    }

    public static void normalShow(@NonNull ZMActivity zmActivity, @Nullable String fragmentClass, @Nullable Bundle fragmentArgs, int requestCode) {
        Intent intent = new Intent(zmActivity, NewTaskForPipConfSimpleActivity.class);
        intent.putExtra(KEY_ARG_FRAGMENT_CLASS_NAME, fragmentClass);
        intent.putExtra(KEY_ARG_FRAGMENT_ARGUMENTS, fragmentArgs);
        ActivityLauncher.startActivityForResult(zmActivity, intent, requestCode);
        ActivityAnimationHelper.overridePendingTransition(zmActivity, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
    }

    /**
     * Returns null until a tag is known, for example after creation failed; otherwise it looks the
     * fragment up by its class-name tag.
     */
    @Nullable
    public Fragment findMainFragment() {
        if (this.mFragmentTag == null) {
            return null;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(this.mFragmentTag);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = findMainFragment();
        // A fragment implementing FragmentKeyboardListener gets the first chance;
        // BackPressHandler2 is asked only if that did not consume the press, and default back runs
        // only when neither did.
        boolean result = false;
        if (fragment instanceof SimpleActivity.FragmentKeyboardListener) {
            result = ((SimpleActivity.FragmentKeyboardListener) fragment).onBackPressed();
        }
        if (!result && fragment instanceof BackPressHandler2) {
            result = ((BackPressHandler2) fragment).onbackpressed();
        }

        if (!result) {
            super.onBackPressed();
            return;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PbxFeatureChecker.isEnabled()) {
            finish();
        } else {
            // Only non-tablet devices attach to ZmConfStatusManager, while onDestroy detaches on
            // every device.
            if (!ZmDeviceUtils.isTabletNew()) {
                ZmConfStatusManager.Companion.getInstance().attachActivity(this, false);
            }
            setContentView(AppResources.layout.zm_simple_activity);
            this.mKeyboardDetector = (ZMKeyboardDetector) findViewById(AppResources.ViewIds.keyboardDetector);
            this.mFragmentContent = (ZMIgnoreKeyboardLayout) findViewById(AppResources.ViewIds.fragmentContent);
            // The detector may be absent from the layout; keyboard callbacks arrive only when it
            // is found.
            if (this.mKeyboardDetector != null) {
                this.mKeyboardDetector.setKeyboardListener(this);
            }
            Intent intent = getIntent();
            if (intent == null) {
                finish();
            } else {
                // Fragment creation runs only on a fresh start; after recreation the fragment
                // manager restores the fragment and the tag comes back in onRestoreInstanceState.
                if (savedInstanceState == null) {
                    String fragmentClassName = intent.getStringExtra(KEY_ARG_FRAGMENT_CLASS_NAME);
                    Bundle fragmentArguments = intent.getBundleExtra(KEY_ARG_FRAGMENT_ARGUMENTS);
                    if (StringUtils.isEmpty(fragmentClassName)) {
                        finish();
                        return;
                    }
                    try {
                        // Reflection needs a public no-argument constructor on the named class;
                        // any failure, including a class that is not a Fragment, is caught below
                        // and finishes the activity.
                        Class<?> fragmentClass = Class.forName(fragmentClassName);
                        Fragment fragment = (Fragment) fragmentClass.newInstance();
                        if (fragmentArguments != null) {
                            fragment.setArguments(fragmentArguments);
                        }
                        // The tag is set before the transaction so findMainFragment can reach the
                        // new fragment, and it is the value onSaveInstanceState stores.
                        this.mFragmentTag = fragmentClass.getName();
                        new FragmentTransactionRunner(getSupportFragmentManager()).execute((tr) -> {
                            tr.setReorderingAllowed(true);
                            tr.add(AppResources.ViewIds.fragmentContent, fragment, this.mFragmentTag);
                        });
                    } catch (Exception error) {
                        Logger2.error(TAG, "create SingleTaskSimpleActivity failed.");
                        finish();
                    }
                }
                // Runs on every creation, including recreation, so the content layout reacts to
                // the keyboard opening.
                if (this.mFragmentContent != null) {
                    this.mFragmentContent.setIgnoreKeyboardOpen(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches even when attachActivity was skipped on tablets or when onCreate finished
        // early.
        ZmConfStatusManager.Companion.getInstance().detachActivity(this);
    }

    @Override
    public void onKeyboardClosed() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof SimpleActivity.FragmentKeyboardListener) {
            ((SimpleActivity.FragmentKeyboardListener) fragment).onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof SimpleActivity.FragmentKeyboardListener) {
            ((SimpleActivity.FragmentKeyboardListener) fragment).onKeyboardOpen();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the tag under the same class-prefixed key onSaveInstanceState writes; without
            // it findMainFragment would return null after recreation, and back and keyboard events
            // would stop reaching the fragment.
            this.mFragmentTag = savedInstanceState.getString(NewTaskForPipConfSimpleActivity.class.getName() + ".mFragmentTag");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(NewTaskForPipConfSimpleActivity.class.getName() + ".mFragmentTag", this.mFragmentTag);
        }
    }
}
