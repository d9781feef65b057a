/*
 * Hosts a forgot-password web page inside a full-screen dialog fragment and reacts to messages the
 * page sends. show packs the login account, sns type and country code into arguments and swaps the
 * fragment into the activity's content view on the back stack. onCreateView looks up the LoginApp
 * and then builds the web view and its controller. It registers the controller's id with LoginApp,
 * binds the two and loads a URL from buildUrl. JSON messages from the page either close the
 * fragment or set the header title. onDestroyView unbinds, unregisters and destroys what
 * initWebView created.
 */
package com.belrozo.videobox.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WebMessageCallback;
import us.zoom.proguard.ZmUrlConfig;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.videomeetings.R;

/**
 * Forget password fragment using WebView.
 */
public class ForgetPasswordWebViewFragment extends ZMDialogFragment {

    private static final String TAG = "ForgetPasswordWebViewFragment";
    /**
     * Appended directly after the web domain; the query string, if any, follows it.
     */
    private static final String FORGET_PASSWORD_PATH = "/mobile-webview/forgot-password";

    private static final String ARG_LOGIN_ACCOUNT = "login_account";
    private static final String ARG_SNS_TYPE = "sns_type";
    private static final String ARG_COUNTRY_CODE = "country_code";

    /**
     * Controller bridging page messages to onWebMessage; its web view id is registered with
     * LoginApp and must be unregistered with the same id.
     */
    @Nullable
    private UnifyWebViewController mWebViewBridge;
    @Nullable
    private UnifyWebView mWebView;
    @Nullable
    private TextView mTitleView;
    /**
     * Null when the sign service is not found, in which case registration and unregistration are
     * both skipped.
     */
    @Nullable
    private LoginApp mLoginApp;

    public static void show(@NonNull ZMActivity fragmentActivity) {
        // Opens the page with no account or country code and sns type 102, which buildUrl also
        // uses when the argument is missing.
        show(fragmentActivity, null, 102, null);
    }

    public static void show(@NonNull ZMActivity fragmentActivity,
            @Nullable final String loginAccount, int snsType, @Nullable String countryCode) {
        final ForgetPasswordWebViewFragment f = new ForgetPasswordWebViewFragment();
        Bundle args = new Bundle();
        // Empty strings are left out of the bundle, so buildUrl sees them as absent and adds no
        // query for them.
        if (!StringUtils.isEmpty(loginAccount)) {
            args.putString(ARG_LOGIN_ACCOUNT, loginAccount);
        }
        args.putInt(ARG_SNS_TYPE, snsType);
        if (!StringUtils.isEmpty(countryCode)) {
            args.putString(ARG_COUNTRY_CODE, countryCode);
        }
        f.setArguments(args);
        new FragmentTransactionRunner(fragmentActivity.getSupportFragmentManager())
                .run(transaction -> configTransaction(f, transaction));
    }

    private static void configTransaction(ForgetPasswordWebViewFragment fragment,
            FragmentTransactionHelper transaction) {
        // Back-stack entry means going back restores the previous content instead of leaving the
        // activity.
        transaction.setAddToBackStack(true);
        transaction.replace(android.R.id.content, fragment, ForgetPasswordWebViewFragment.class.getName());
    }

    public ForgetPasswordWebViewFragment() {
        // No title bar, so the layout's own header (back button and title) is the only one shown.
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog);
    }

    @NonNull
    private String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder();

        // Base URL
        String baseUrl = ZmUrlConfig.INSTANCE.getWebDomain(false);
        urlBuilder.append(baseUrl);

        // Add forget password path
        urlBuilder.append(FORGET_PASSWORD_PATH);

        // Get arguments
        BaseBundle args = getArguments();
        if (args != null) {
            String loginAccount = args.getString(ARG_LOGIN_ACCOUNT);
            int snsType = args.getInt(ARG_SNS_TYPE, 102);
            String countryCode = args.getString(ARG_COUNTRY_CODE);

            // Build query parameters
            if (!StringUtils.isEmpty(loginAccount)) {
                try {
                    // Sns type 11 takes the phone path; any other value sends the account as an
                    // email.
                    if (snsType == 11) {
                        // Phone-based forget password
                        if (!StringUtils.isEmpty(countryCode)) {
                            // A leading plus is removed before encoding, so "+1" becomes "1".
                            // Example: account "555 1234" with "+1" gives
                            // "?phoneNumber=555+1234&countryCode=1", because URLEncoder turns a
                            // space into "+".
                            String encodedCountryCode = countryCode.replace("+", "");
                            String encodedPhone = URLEncoder.encode(loginAccount, StandardCharsets.UTF_8.name());
                            String encodedCountry = URLEncoder.encode(encodedCountryCode, StandardCharsets.UTF_8.name());
                            // If the phone path has no country code, no query is added at all.
                            urlBuilder.append("?phoneNumber=").append(encodedPhone)
                                    .append("&countryCode=").append(encodedCountry);
                        }
                    } else {
                        // Email-based forget password
                        String encodedEmail = URLEncoder.encode(loginAccount, StandardCharsets.UTF_8.name());
                        urlBuilder.append("?email=").append(encodedEmail);
                    }
                } catch (Exception e) {
                    // Each encode call runs before its append, so a failure here leaves the URL
                    // with no query rather than a partial one.
                    Logger2.e(TAG, "Failed to encode parameters", e);
                }
            }
        }

        return urlBuilder.toString();
    }

    private void onSignInClicked() {
        // Handle "Sign in to Zoom" button click from web
        Logger2.d(TAG, "User clicked 'Sign in to Zoom' button");
        // Close this fragment and let user sign in again
        dismiss();
    }

    private void initWebView() {
        try {
            // Order matters: the controller is set up before its id is registered and before it is
            // bound, and loading comes last, once the callback is in place.
            mWebView = new UnifyWebView(requireContext());

            mWebViewBridge = new UnifyWebViewController();
            // Setup with appTypeId and clientName
            mWebViewBridge.setupWithAppType(55, "ForgotPasswd");

            // Register WebView with LoginApp
            if (mLoginApp != null) {
                mLoginApp.registerWebView(mWebViewBridge.getWebViewId());
            }

            // Bind controller to WebView
            if (mWebView != null) {
                mWebView.bindController2(mWebViewBridge);
            }

            // Set message callback to handle web messages
            if (mWebViewBridge != null) {
                mWebViewBridge.addCallback(new WebMessageCallback() {
                    @Override
                    public boolean onMessage(@NonNull UnifyWebViewData.UnifyWebViewMessageParam param) {
                        return onWebMessage(param.getMessage());
                    }
                });
            }

            // Load URL
            loadUrl();
        } catch (Exception e) {
            // Any failure is only logged; mWebView may then be null or unloaded, and onCreateView
            // just skips adding it.
            Logger2.e(TAG, "initUnifyWebView failed", e);
        }
    }

    private void loadUrl() {
        if (mWebView == null) {
            return;
        }

        // The URL is rebuilt from the arguments on every call.
        String url = buildUrl();
        Logger2.i(TAG, "Loading forget password URL: " + url);

        mWebView.loadUrl(url);
    }

    private void onClickBack(View view) {
        dismiss();
    }

    /**
     * Handle web messages from forget password web page.
     * Supports:
     * - to_sign_in: User clicked "Sign in to Zoom" button
     * - mobile.setDetailNavigationBarConfig: Update navigation bar title
     *
     * @param messageValue The web message value string.
     * @return true if message was handled.
     */
    private boolean onWebMessage(@NonNull String messageValue) {
        try {
            // The message must be a JSON object; anything else falls to the JSONException branch
            // and is reported as unhandled.
            JSONObject messageObj = new JSONObject(messageValue);
            // optString yields an empty string when the key is missing, which matches neither
            // branch and returns false.
            String functionName = messageObj.optString("functionName");

            Logger2.i(TAG, "Received web message: functionName=" + functionName);

            if ("to_sign_in".equals(functionName)) {
                // User clicked "Sign in to Zoom" button
                onSignInClicked();
                return true;
            } else if ("mobile.setDetailNavigationBarConfig".equals(functionName)) {
                // Web page requests to update navigation bar
                handleNavBarConfig(messageObj);
                return true;
            }

            return false;
        } catch (JSONException e) {
            Logger2.e(TAG, "Failed to parse web message", e);
            return false;
        }
    }

    /**
     * Handle navigation bar configuration from web.
     * Expected format:
     * {
     * "functionName": "mobile.setDetailNavigationBarConfig",
     * "params": {
     * "navBarTitle": "...",
     * "showNavigationBar": true
     * }
     * }
     */
    private void handleNavBarConfig(@NonNull JSONObject messageObj) {
        try {
            // Messages without a "params" object leave the title unchanged.
            JSONObject params = messageObj.optJSONObject("params");
            if (params == null) {
                return;
            }

            String navBarTitle = params.optString("navBarTitle");
            // An empty or missing title keeps the current header text.
            if (!StringUtils.isEmpty(navBarTitle)) {
                Logger2.i(TAG, "Setting navigation bar title: " + navBarTitle);
                if (mTitleView != null) {
                    mTitleView.setText(navBarTitle);
                }
            }

            boolean showNavigationBar = params.optBoolean("showNavigationBar", true);
            Logger2.i(TAG, "Navigation bar visibility: " + showNavigationBar);

        } catch (Exception e) {
            Logger2.e(TAG, "Failed to handle navigation bar config", e);
        }
    }

    @Override
    public void dismiss() {
        // Every close path, the back button and the sign-in message included, goes through
        // finishFragment(true) instead of the default dialog dismissal.
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_forgetpwd_webview, container, false);

        // Get LoginApp for the web view registration
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            mLoginApp = zmSignService.getLoginApp();
        }

        // Back button
        ImageButton btnBack = view.findViewById(R.id.btnBack);
        if (btnBack != null) {
            // The back button is optional in the layout; without it, back navigation comes only
            // from the back stack.
            btnBack.setOnClickListener(this::onClickBack);
        }

        // Title TextView (header), updated by web via mobile.setDetailNavigationBarConfig.
        mTitleView = view.findViewById(R.id.txtTitle);

        FrameLayout webViewContainer = view.findViewById(R.id.webViewContainer);

        // Initialize WebView
        initWebView();

        // Add WebView to container
        if (mWebView != null && webViewContainer != null) {
            // The web view is built in code and added to the container, so the container must be
            // present in the layout for the page to show.
            webViewContainer.addView(mWebView);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mWebView != null) {
            // Unbinding happens before the reference is dropped, so the view stops forwarding to a
            // controller that is about to be destroyed.
            mWebView.unbindController();
            mWebView = null;
        }

        if (mWebViewBridge != null) {
            if (mLoginApp != null) {
                // The id is read for unregistering before destroy, while the controller is still
                // valid.
                mLoginApp.unregisterWebView(mWebViewBridge.getWebViewId());
            }
            mWebViewBridge.destroy();
            mWebViewBridge = null;
        }
    }
}
