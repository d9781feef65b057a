/*
 * Shows a live-stream reminder that cannot be cancelled. Its title and HTML description come from
 * a CustomizeInfo stored in the fragment arguments. onCreateDialog reads that object into
 * customizeInfo before setupWebView, which loads and announces the description. Accept records
 * agreement through the default conference status, and Leave records a decline and leaves the
 * conference. Both run through static forwarders to the private handlers. Links inside the page go
 * to openUrl, and onResume announces the title for accessibility until an announcement succeeds.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.AccessibilityAnnouncer;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.proguard.SafeWebViewUrlHandler;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmLiveStreamReminderWebViewDialog extends ZMDialogFragment implements SafeWebViewUrlHandler {
    private static final String TAG = "ZmLiveStreamReminderWebViewDialog";

    // bundle
    public static final String KEY_CUSTOMIZE_INFO = "WebViewDialogListener";

    // data
    @Nullable
    protected CustomizeInfo customizeInfo;

    // view
    @Nullable
    private ZmSafeWebView webView;

    /**
     * Set from the return value of announceFragmentTitle. An announcement that fails is retried on
     * the next resume, and a successful one is never repeated.
     */
    protected boolean reminderShown = false;

    /**
     * Not cancelable, so the user must choose Accept or Leave.
     */
    public ZmLiveStreamReminderWebViewDialog() {
        setCancelable(false);
    }

    /**
     * Static forwarders that let the button lambdas reach the private handlers.
     */
    public static void handleAgreeClick(ZmLiveStreamReminderWebViewDialog zmLiveStreamReminderWebViewDialog) {
        zmLiveStreamReminderWebViewDialog.onAgreeClick();
    }

    public static void handleDeclineClick(ZmLiveStreamReminderWebViewDialog zmLiveStreamReminderWebViewDialog) {
        zmLiveStreamReminderWebViewDialog.onDeclineClick();
    }

    public static boolean handleOpenUrl(ZmLiveStreamReminderWebViewDialog zmLiveStreamReminderWebViewDialog, String str) {
        return zmLiveStreamReminderWebViewDialog.openUrl(str);
    }

    /**
     * Callback from the safe web view's URL handler. It uses the same openUrl as the
     * WebViewClient.
     */
    @Override
    public boolean handleUrlLoading(@NonNull WebView webView, @NonNull String url) {
        return openUrl(url);
    }

    /**
     * Agree logic
     */
    private void onAgreeClick() {
        // Agreement is recorded only when customizeInfo is loaded. The button lambda dismisses the
        // dialog either way.
        if (customizeInfo != null) {
            ConfContext2.getInstance().getDefaultConfStatus().agreeLiveStreamDisclaimer(true);
        }
    }

    /**
     * Decline logic
     */
    private void onDeclineClick() {
        // Records the decline first, then leaves the conference when the host activity is a
        // ConfActivityHost. Another host only records the decline.
        if (customizeInfo != null) {
            ConfContext2.getInstance().getDefaultConfStatus().agreeLiveStreamDisclaimer(false);
            FragmentActivity activity = getActivity();
            if (activity instanceof ConfActivityHost) {
                ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
            }
        }
    }

    /**
     * Setup the webView
     *
     * @param webViewPage the container the webView is added to
     * @param view        the dialog's content view
     */
    public void setupWebView(@NonNull FrameLayout webViewPage, @NonNull View view) {
        // context is declared outside the try so it can be checked afterwards. A construction
        // failure shows a toast and leaves webView null, and the null check then ends the setup.
        Context context = null;
        try {
            context = getContext();
            if (context == null)
                return;
            webView = new ZmSafeWebView(context);
        } catch (Exception e) {
            // Catch Exception to prevent crash
            ToastUtils.showToast(R.string.zm_alert_unknown_error, 1);
        }
        if (webView == null || context == null)
            return;
        // Clears the container so only one web view is ever attached.
        webViewPage.removeAllViews();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        webViewPage.addView(webView, lp);

        // Skipped in a layout preview. At run time this also turns off file access, after the safe
        // settings and the JavaScript needed for the styling script.
        if (!view.isInEditMode()) {
            WebSettings webSettings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowFileAccess(false);
        }

        boolean isDarkMode = DisplayUtils.isDarkMode();
        boolean isTabletLayout = DisplayUtils.isTablet(context);

        // The same dark-mode-or-tablet condition gates the CSS injection in onPageFinished.
        if (isDarkMode || isTabletLayout) {
            webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
        }

        int actionColor = getResources().getColor(R.color.zm_v2_txt_action);

        // Routes the safe web view's URL checks to handleUrlLoading.
        webView.getBuilderParams().setUrlHandler(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Light phone layouts keep the page's own styling.
                if (!isDarkMode && !isTabletLayout)
                    return;
                // Masking removes the alpha byte to give six hex digits. For example, 0xFF0A1B2C
                // becomes "#0A1B2C".
                String linkColor = String.format("#%06X", (0xFFFFFF & actionColor));
                // 重写 CSS，修改背景色和文字颜色
                String css =
                        "body { background-color: #242424 !important; color: #FFFFFF !important; }" +
                                "a { color: " + linkColor + " !important; }";

                // Adds a style element to the head and sets each link's inline color, so links use
                // the action color even where the page sets its own.
                view.evaluateJavascript(
                        androidx.appcompat.widget.a.n(
                                "(function() {" +
                                        "    var parent = document.getElementsByTagName('head').item(0);" +
                                        "    var style = document.createElement('style');" +
                                        "    style.type = 'text/css';" +
                                        "    style.innerHTML = '", css, "';" +
                                        "    parent.appendChild(style);" +
                                        "    var links = document.getElementsByTagName('a');" +
                                        "    for (var i = 0; i < links.length; i++) {" +
                                        "        links[i].style.color = '", linkColor, "';" +
                                        "    }" +
                                        "})()"
                        ), null);
            }

            // Every navigation is handed to openUrl, which returns true, so the web view never
            // navigates by itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrl(url);
            }
        });

        // Loads the description as UTF-8 HTML with a null base URL, then announces it for
        // accessibility. Both steps are skipped when the description is empty.
        if (customizeInfo == null || webView == null || StringUtils.isEmpty(customizeInfo.getDescription())) {
            return;
        }
        webView.loadDataWithBaseURL(null, customizeInfo.getDescription(), "text/html", "utf-8", null);

        AccessibilityAnnouncer.getInstance().announceText(customizeInfo.getDescription(), 4);
    }

    /**
     * Returns an empty dialog when there is no activity, no arguments, or no CustomizeInfo under
     * the key. customizeInfo must be set before setupWebView, which reads its description.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context ctx = getActivity();
        if (ctx == null || getArguments() == null) {
            return createEmptyDialog();
        }
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.zm_livestream_reminder_dialog, null);
        FrameLayout webViewPage = view.findViewById(R.id.livestream_webViewPage);
        customizeInfo = (CustomizeInfo) getArguments().getSerializable(KEY_CUSTOMIZE_INFO);

        if (customizeInfo == null) {
            return createEmptyDialog();
        }
        Logger2.debug(TAG, "zm_livestream_reminder_dialog");
        setupWebView(webViewPage, view);

        // The title comes from customizeInfo, and the web view inflated above is the content.
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder((ctx));
        builder.setTitle((CharSequence) customizeInfo.getTitle());
        builder.setView(view);
        // Each button runs its handler and then dismisses, so the dialog closes whatever the
        // handler did.
        builder.setPositiveButton(R.string.zm_btn_accept, (dialog, which) -> {
            handleAgreeClick(ZmLiveStreamReminderWebViewDialog.this);
            dismiss();
        });
        builder.setNegativeButton(R.string.zm_btn_leave_conference, (dialog, which) -> {
            handleDeclineClick(ZmLiveStreamReminderWebViewDialog.this);
            dismiss();
        });
        return builder.create();
    }

    /**
     * Returns true in every case, including no activity and a thrown open error, which is only
     * logged. Callers therefore always treat the URL as handled.
     */
    private boolean openUrl(@NonNull String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        try {
            DisplayUtils.openUrl(activity, url);
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.g(e, new StringBuilder("uri parse error:")));
        }
        return true;
    }

    /**
     * Announces the title once the fragment is resumed and visible. It is skipped when the title
     * is empty or an earlier announcement already succeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!reminderShown && customizeInfo != null && !StringUtils.isEmpty(customizeInfo.getTitle())) {
            reminderShown = AccessibilityAnnouncer.getInstance().announceFragmentTitle(this, 4, customizeInfo.getTitle());
        }
    }
}
