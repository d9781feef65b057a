/*
 * Shows a disclaimer that cannot be cancelled. Its HTML description is rendered in a safe web
 * view, and its title, buttons and accessibility text depend on flags read from AicSettings.
 * onCreateDialog stores the disclaimer in disclaimerPrivacy before calling setupWebView, which
 * loads the description from that field. Link navigation goes to openUrl through both the
 * WebViewClient and the SafeWebViewUrlHandler callback, so links open outside the dialog. Each
 * button either records agreement in AicSettings, leaves the meeting, asks the host to stop, or
 * requests a stop, and every path ends in dismiss.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.AccessibilityAnnouncer;
import us.zoom.proguard.AicDescriptionUtil;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.CallFeatureChecker;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTracker;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.proguard.SafeWebViewUrlHandler;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmAICDisclaimerWebViewDialog extends ZMDialogFragment implements SafeWebViewUrlHandler {
    private static final String TAG = "ZmAICDisclaimerWebViewDialog";

    /**
     * Created in setupWebView. It stays null when there is no context or when construction throws.
     */
    @Nullable
    private ZmSafeWebView webView;

    /**
     * Read from AicSettings in onCreateDialog. A null value turns the dialog into an empty one.
     */
    @Nullable
    protected ConfAppProtos.DisclaimerPrivacy disclaimerPrivacy;

    /**
     * Not cancelable, so back presses and outside taps do not close the dialog. Only a button or
     * the close icon can dismiss it.
     */
    public ZmAICDisclaimerWebViewDialog() {
        setCancelable(false);
    }

    /**
     * Uses showNow, so the fragment is added at once rather than queued. It is skipped when
     * shouldShow declines for this tag with no arguments.
     */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new ZmAICDisclaimerWebViewDialog().showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity, an empty dialog is returned and no views are inflated.
        Context ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.zm_aic_webview_disclamer_dialog_v2, null);
        TextView mDescribe = view.findViewById(R.id.describeText);
        if (mDescribe != null) {
           // The describe text is set before the disclaimer null check. When the check fails, this
           // inflated view is thrown away.
           mDescribe.setText(AicSettings.INSTANCE.getDescribeText(null));
        }
        disclaimerPrivacy = AicSettings.INSTANCE.getDisclaimerPrivacy();
        FrameLayout webViewPage = view.findViewById(R.id.livestream_webviewPage);
        TextView mExtDescribe = view.findViewById(R.id.ext_desc_text);
        TextView hintText = view.findViewById(R.id.htmlText);

        if (disclaimerPrivacy == null) {
            return createEmptyDialog();
        }

        // This flag decides both the title style and which buttons are offered.
        boolean isNeedAgree = AicSettings.INSTANCE.isAgreeRequired(null);

        // setupWebView reads disclaimerPrivacy, so the field must already be set by this point.
        setupWebView(webViewPage, view);

        String linkText = disclaimerPrivacy.getLinkText();
        String linkUrl = disclaimerPrivacy.getLinkUrl();

        if (mExtDescribe != null) {
            mExtDescribe.setVisibility(isNeedAgree ? View.VISIBLE : View.GONE);
        }

        // The extra link line is shown only when both the link text and the URL are non-empty.
        // Otherwise the hint view is hidden.
        if (!StringUtils.isEmpty(linkText) && !StringUtils.isEmpty(linkUrl)) {
            EventTracker.INSTANCE.setupLinkText(getActivity(), linkText, linkUrl, hintText);
        } else {
            hintText.setVisibility(View.GONE);
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(ctx);
        boolean canAskHostStopAiCompanion = AicSettings.INSTANCE.canAskHostToStop(null);
        boolean isStopAiCompanionEnabled = AicSettings.INSTANCE.canStopAiCompanion(null);

        // Without an agree requirement, a plain title is used. With one, a custom title with a
        // close icon is used, and the icon dismisses without changing any setting.
        if (!isNeedAgree) {
            builder.setTitle((CharSequence) disclaimerPrivacy.getTitle());
        } else {
            @SuppressLint("InflateParams")
            View customTitleView = inflater.inflate(R.layout.zm_aic_webview_disclamer_dialog_title_v2, null);
            builder.setCustomTitle(customTitleView);

            TextView titleText = customTitleView.findViewById(R.id.tx_aic_disclaimer_title);
            titleText.setText(disclaimerPrivacy.getTitle());

            customTitleView.findViewById(R.id.img_aic_disclaimer_close)
                    .setOnClickListener(view1 -> dismiss());
        }

        builder.setView(view);

        // The button sets are chosen like this. If agreement is required and stopping is allowed:
        // Agree and Stop. If agreement is required and stopping is not allowed: Agree and Leave,
        // plus Ask host when that is permitted. If agreement is not required: OK, plus Ask host
        // when permitted. Agree and OK both call agreeAi.
        if (isNeedAgree) {
            builder.setVerticalButtons(true)
                    .setPositiveButton(R.string.zm_btn_agree_132493, (dialog, i) -> agreeAi());
            if (isStopAiCompanionEnabled) {
                builder.setNegativeButton(R.string.zm_aic_plus_stop_ai_companion_1060090, (dialog, i) -> dismissAndTrack());
            } else {
                builder.setNegativeButton(R.string.zm_btn_leave_conference, (dialog, i) -> disagreeAi());
                if (canAskHostStopAiCompanion) {
                    builder.setNeutralButton(R.string.zm_aic_plus_ask_host_stop_ai_companion_1041055, this::onAskHostStopAICompanionClick);
                }
            }
        } else {
            if (canAskHostStopAiCompanion) {
                builder.setNegativeButton(R.string.zm_aic_plus_ask_host_stop_ai_companion_1041055, this::onAskHostStopAICompanionClick);
            }
            builder.setPositiveButton(R.string.zm_btn_ok, (dialog, i) -> agreeAi());
        }

        // The screen-reader text is the description, a blank line, and then the describe text. In
        // agree mode it also gets a further blank line and the extra resource string. Nothing is
        // announced when the description is empty.
        String description = disclaimerPrivacy.getDescription();
        if (!StringUtils.isEmpty(description)) {
            String descriptionForScreenReader = description
                    + "\n\n"
                    + AicSettings.INSTANCE.getDescribeText(null);

            if (isNeedAgree) {
                CharSequence content = androidx.appcompat.widget.a.x(descriptionForScreenReader, "\n\n")
                        .append(ctx.getResources().getString(R.string.zm_aic_customized_describe_append_audio_video_block_853903));
                descriptionForScreenReader = content.toString();
            }

            AccessibilityAnnouncer.getInstance().announceText(descriptionForScreenReader, 17);
        }

        Dialog dialog = builder.create();

        // Announces the whole fragment once the dialog is actually visible, not while it is being
        // built.
        dialog.setOnShowListener(dialog1 ->
                AccessibilityAnnouncer.getInstance().announceFragment(ZmAICDisclaimerWebViewDialog.this, 17));

        return dialog;
    }

    /**
     * Asks the host to stop, then closes the dialog. No agreement flag is changed.
     */
    private void onAskHostStopAICompanionClick(DialogInterface dialog, int which) {
        AicDescriptionUtil.askHostStopAiCompanion();
        dismiss();
    }

    /**
     * Setup the webView
     *
     * @param webViewPage the container the webView is added to
     * @param view        the dialog's content view
     */
    public void setupWebView(@NonNull FrameLayout webViewPage, @NonNull View view) {
        // context is declared outside the try so it can be checked after it. If construction
        // throws, a toast is shown, webView stays null, and the method returns before any layout
        // work.
        Context context = null;
        try {
            context = getContext();
            if (context == null) {
                return;
            }
            webView = new ZmSafeWebView(context);
        } catch (Exception e) {
            // Catch Exception to prevent crash
            ToastUtils.showToast(R.string.zm_alert_unknown_error, 1);
        }
        if (webView == null || context == null) {
            return;
        }
        // Clears the container so repeated setup leaves only one web view in it.
        webViewPage.removeAllViews();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        webViewPage.addView(webView, lp);

        // isInEditMode is true only in a layout preview, where web settings are skipped. At run
        // time the safe settings are applied first, then JavaScript is enabled, which the styling
        // script in onPageFinished needs.
        if (!view.isInEditMode()) {
            WebSettings webSettings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        boolean isDarkMode = DisplayUtils.isDarkMode();
        boolean isTabletLayout = DisplayUtils.isTablet(context);

        // This dark-mode-or-tablet condition also decides whether onPageFinished injects the dark
        // CSS, so the background and the page styling stay in step.
        if (isDarkMode || isTabletLayout){
            webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
        }

        int actionColor = getResources().getColor(R.color.zm_v2_txt_action);

        // Routes the safe web view's URL checks to handleUrlLoading.
        webView.getBuilderParams().setUrlHandler(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Light phone layouts keep the page's own styles.
                if (!isDarkMode && !isTabletLayout) return;
                // The mask drops the alpha byte so the color fits a six-digit CSS hex value. For
                // example, 0xFF336699 becomes 0x336699, which gives "#336699".
                String linkColor = String.format("#%06X", (0xFFFFFF & actionColor));
                // 重写 CSS，修改背景色和文字颜色
                String css =
                        "body { background-color: #242424 !important; color: #FFFFFF !important; }" +
                                "a { color: " + linkColor + " !important; }";

                // After the page loads, the script appends a style element to the head and also
                // sets each link's inline color. Links then take the action color even where the
                // page styles them itself.
                view.evaluateJavascript(
                        androidx.appcompat.widget.a.n(
                                "javascript:(function() {" +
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

            // Every navigation goes to openUrl, which returns true, so the web view never loads a
            // new page itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrl(url);
            }
        });

        // The description is loaded as UTF-8 HTML with a null base URL. Nothing is loaded when it
        // is empty.
        if (disclaimerPrivacy == null || webView == null || StringUtils.isEmpty(disclaimerPrivacy.getDescription())) {
            return;
        }
        webView.loadDataWithBaseURL(null, disclaimerPrivacy.getDescription(), "text/html", "utf-8", null);
    }

    @Override
    public boolean handleUrlLoading(@NonNull WebView webviewInstance, @NonNull String requestPath) {
        return openUrl(requestPath);
    }

    /**
     * Returns true in every case, so the caller treats the URL as handled even with no activity or
     * a failed open. A failure is only logged.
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
     * Sets both the disclaimer and the companion agreement to true, then closes the dialog.
     */
    private void agreeAi() {
        Logger2.info(TAG, "[agreeAi]");
        AicSettings.INSTANCE.setDisclaimerAgreed(null, true);
        AicSettings.INSTANCE.setAiCompanionAgreed(null, true);
        dismiss();
    }

    /**
     * Sets both agreement flags to false. It leaves the meeting only when the host activity is a
     * ConfActivityHost, and it closes the dialog either way.
     */
    private void disagreeAi() {
        AicSettings.INSTANCE.setDisclaimerAgreed(null, false);
        AicSettings.INSTANCE.setAiCompanionAgreed(null, false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivityHost) {
            CallFeatureChecker.leaveMeeting((ConfActivityHost) activity);
        }
        dismiss();
    }

    /**
     * Requests a stop through EventTracker, tagged with this dialog, and leaves the agreement
     * flags unchanged.
     */
    private void dismissAndTrack() {
        EventTracker.INSTANCE.requestStopAiCompanion(TAG);
        dismiss();
    }
}
