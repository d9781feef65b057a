/*
 * Shows the privacy statement as a web page, with the web view handled by a WebViewHelper. show
 * builds the URL from the account's web domain plus "/privacy", puts it in the arguments under the
 * helper's URL key, and opens this fragment inside SimpleActivity. Each lifecycle callback is
 * forwarded to the helper.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.WebViewHelper;
import us.zoom.proguard.ZmUrlConfig;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The privacy statement, the web page of the account's web domain. */
public class PrivacyPolicyFragment extends ZMDialogFragment {
    /**
     * Appended to the web domain as it is, with no separator added.
     */
    static final String PRIVACY_PATH = "/privacy";

    /**
     * One helper per fragment instance, bound to this fragment.
     */
    private final WebViewHelper mWebViewHelper = new WebViewHelper(this);

    public static void show(@Nullable Fragment fragment) {
        // With no fragment to launch from, nothing is shown.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(WebViewHelper.KEY_URL, ZmUrlConfig.INSTANCE.getWebDomain(false) + PRIVACY_PATH);
        // Launched with request code 0.
        SimpleActivity.show(fragment, PrivacyPolicyFragment.class.getName(), args, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebViewHelper.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return mWebViewHelper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebViewHelper.onResume();
    }

    @Override
    public void onDestroyView() {
        // The helper is torn down before super, while the view still exists.
        mWebViewHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mWebViewHelper.onDestroy();
        super.onDestroy();
    }
}
