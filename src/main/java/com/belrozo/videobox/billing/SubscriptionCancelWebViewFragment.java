/*
 * Hosts a web page for cancelling a subscription by handing every lifecycle, permission and
 * back-press callback to one WebViewHelper. show packs the URL, the plan-ending message, the
 * expiration date and a module type into the arguments that the helper is built around. When the
 * view is created, the fragment marks the cancel flow as started in PriceFormatter and tracks the
 * page view, as SubscriptionCancelFragment does.
 */
package com.belrozo.videobox.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.SubscriptionTracker;
import us.zoom.proguard.WebViewHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class SubscriptionCancelWebViewFragment extends ZMDialogFragment implements BackPressHandler2 {
    private static final String TAG = "SubscriptionCancelWebviewFragment";

    public static final String KEY_URL = "KEY_URL";
    public static final String PLAN_ENDING_DATE = "PLAN_ENDING_DATE";
    public static final String EXPIRE_DATE = "EXPIRE_DATE";

    /**
     * Built with the fragment when the fragment is constructed, so it exists before onCreate
     * passes it the saved state.
     */
    private final WebViewHelper webViewHelper = new WebViewHelper(this);

    /**
     * expirationDate must not be null, because putLong takes a primitive long and the boxed value
     * is unboxed here.
     */
    public static void show(Fragment fragment, String message, Long expirationDate, String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(PLAN_ENDING_DATE, message);
        args.putLong(EXPIRE_DATE, expirationDate);
        args.putInt("module_type", 33);
        SimpleActivity.show(fragment, SubscriptionCancelWebViewFragment.class.getName(), args, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewHelper.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return webViewHelper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webViewHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The helper tears down its view before super.onDestroyView, while the fragment's view
        // still exists; in onDestroy the order is the other way round.
        webViewHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webViewHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewHelper.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shares the started-flow mark with SubscriptionCancelFragment, so either cancel screen
        // sets the same PriceFormatter state.
        PriceFormatter.markCancelFlowStarted();
        SubscriptionTracker.trackCancelPageShown();
    }

    /**
     * Returns the helper's answer to whether it handled the back press itself.
     */
    @Override
    public boolean onbackpressed() {
        return webViewHelper.onbackpressed();
    }
}
