package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmImMainScreenBinding;

/**
 * The main screen of a signed-in user (zm_im_main_screen): the navigation host
 * (us.zoom.android.navigation.ZmNavigationParentFragment) shows the tabs - meetings, chat, phone,
 * contacts, more - in the navigation fragment layout. A feature picked from a home-screen shortcut
 * arrives as {@link #ARG_FEATURE} and is handed to the navigation host as its argument.
 */
public class IMActivity extends ZMActivity {
    private static final String TAG = "IMActivity";

    public static final String ARG_FEATURE = "feature";
    public static final String NAVIGATION_FRAGMENT = "us.zoom.android.navigation.ZmNavigationParentFragment";
    private static final String NAVIGATION_TAG = "ZmNavigationParentFragment";

    @Nullable
    private ZmImMainScreenBinding mBinding;

    public static void show(@NonNull Context context, boolean clearTop) {
        show(context, clearTop, null);
    }

    /** Opens the main tabs; {@code clearTop} closes the screens above an existing main screen. */
    public static void show(@NonNull Context context, boolean clearTop, @Nullable String feature) {
        Intent intent = new Intent(context, IMActivity.class);
        intent.putExtra(ARG_FEATURE, feature);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmImMainScreenBinding binding = ZmImMainScreenBinding.inflate(getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            addNavigationHost(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment host = getSupportFragmentManager().findFragmentByTag(NAVIGATION_TAG);
        String feature = intent.getStringExtra(ARG_FEATURE);
        if (host != null && feature != null && host.getArguments() != null) {
            host.getArguments().putString(ARG_FEATURE, feature);
        }
    }

    private void addNavigationHost(@NonNull Intent intent) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment host;
        try {
            host = fm.getFragmentFactory().instantiate(getClassLoader(), NAVIGATION_FRAGMENT);
        } catch (Fragment.InstantiationException e) {
            Logger2.error(TAG, "cannot create the navigation host: " + e);
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_FEATURE, intent.getStringExtra(ARG_FEATURE));
        host.setArguments(args);
        fm.beginTransaction()
                .add(AppResources.ViewIds.zm_navigation_fragment_layout, host, NAVIGATION_TAG)
                .commitNow();
    }
}
