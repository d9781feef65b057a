/*
 * Shows a non-cancelable dialog that renders an HTML disclaimer, carried as a serialized
 * CmmDisclaimerInfo, in a web view and reports the user's choice. show packs the message into
 * fragment arguments, and onCreateDialog parses it back into disclaimerInfo. initWebView then
 * builds the web view and loads the description, and the builder adds agree and leave buttons only
 * when their texts are non-empty. Link taps in the page go through openUri to DisplayUtils.openUrl
 * rather than navigating inside the web view. onResume reports the dialog as shown to
 * DisclaimerTracker until that call returns true.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos.CmmDisclaimerInfo;

import java.util.UUID;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.DisclaimerConfirmHelper;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SafeWebViewUrlHandler;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmRTMSDisclaimerWebViewDialog extends ZMDialogFragment implements SafeWebViewUrlHandler {
    private static final String TAG = "ZmRTMSDisclaimerWebViewDialog";
    /**
     * Argument key under which show stores the protobuf bytes and onCreateDialog reads them back.
     */
    public static final String KEY_DISCLAIMER_INFO = "webViewDialogListener";
    /**
     * Set once DisclaimerTracker reads the disclaimer out, so onResume registers at most once per
     * instance.
     */
    private boolean registered = false;

    @Nullable
    private ZmSafeWebView webView;

    /**
     * Null until onCreateDialog parses the arguments, and stays null if the bytes are absent or
     * fail to parse; initWebView and onResume then skip their disclaimer work.
     */
    @Nullable
    protected CmmDisclaimerInfo disclaimerInfo;

    /**
     * Serializing the message into the arguments lets the fragment be rebuilt from its Bundle. The
     * random UUID gives each shown instance a distinct tag, and showNow commits synchronously, so
     * the dialog is added when this returns.
     */
    public static void show(@Nullable FragmentManager fragmentManager,
            @NonNull CmmDisclaimerInfo disclaimerInfo) {
        Bundle arguments = new Bundle();
        arguments.putByteArray(KEY_DISCLAIMER_INFO, disclaimerInfo.toByteArray());
        ZmRTMSDisclaimerWebViewDialog dialog = new ZmRTMSDisclaimerWebViewDialog();
        dialog.setArguments(arguments);
        dialog.showNow(fragmentManager,
                TAG + " " + UUID.randomUUID().toString());
    }

    /**
     * A null context ends setup silently. If creating the web view throws, a toast is shown, and
     * setup stops when no web view exists yet. The container is cleared first, so it holds a
     * single web view.
     */
    public void initWebView(@NonNull FrameLayout container, @NonNull View root) {
        Context context = null;
        try {
            context = getContext();
            if (context == null) {
                return;
            }

            webView = new ZmSafeWebView(context);
        } catch (Exception e) {
            ToastUtils.showToast(AppResources.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
        }

        if (webView == null || context == null) {
            return;
        }
        container.removeAllViews();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(webView, layoutParams);
        // Settings are skipped in a layout editor preview. JavaScript is turned on because
        // onPageFinished restyles the page with a script.
        if (!root.isInEditMode()) {
            WebSettings settings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        final boolean isDarkMode = DisplayUtils.isDarkMode();
        final boolean isTablet = DisplayUtils.isTablet(context);
        // Dark mode or a tablet gets a dark view background to match the page style injected after
        // load.
        if (isDarkMode || isTablet) {
            webView.setBackgroundColor(getResources().getColor(AppResources.color.zm_v1_gray_1800));
        }
        final int linkColor = getResources().getColor(AppResources.color.zm_v2_txt_action);
        webView.getBuilderParams().setUrlHandler(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On a light-mode phone the page keeps its own colors.
                if (!isDarkMode && !isTablet) {
                    return;
                }

                String style = "body { background-color: #242424 !important; color: #FFFFFF !important; }";
                // Drops the alpha byte and prints the RGB as six hex digits, e.g. linkColor
                // 0xFF1A73E8 gives #1A73E8.
                String colorHex = String.format("#%06X", (0xFFFFFF & linkColor));

                // Invoke JavaScript to dynamically modify the style
                String javascript = "javascript:(function() {" +
                        "    var parent = document.getElementsByTagName('head').item(0);" +
                        "    var style = document.createElement('style');" +
                        "    style.type = 'text/css';" +
                        "    style.innerHTML = '" + style + "a { color: " + colorHex + " !important; }" +  "';" +
                        "    parent.appendChild(style);" +
                        "    var links = document.getElementsByTagName('a');" +
                        "    for (var i = 0; i < links.length; i++) {" +
                        "        links[i].style.color = '" + colorHex + "';" +
                        "    }" +
                        "})()";

                // The script appends a style element that forces body and link colors. It also
                // sets each existing link's inline color, so links stay readable on the dark
                // background.
                view.evaluateJavascript(javascript, null);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openUri returns true, so the web view never loads the URL itself.
                return handleUrl(ZmRTMSDisclaimerWebViewDialog.this, url);
            }
        });

        // An empty description leaves the web view blank and untracked. The same 16 is passed to
        // trackShown in onResume.
        if (disclaimerInfo != null && webView != null && !StringUtils.isEmpty(disclaimerInfo.getDescription())) {
            String descriptionData = disclaimerInfo.getDescription();
            webView.loadDataWithBaseURL(null, descriptionData, "text/html", "utf-8",
                    null);
            DisclaimerTracker.getInstance().trackContent(disclaimerInfo.getDescription(), 16);
        }
    }

    public ZmRTMSDisclaimerWebViewDialog() {
        // Back presses and outside touches cannot dismiss it, so the user closes it through its
        // buttons.
        setCancelable(false);
    }

    /**
     * Returns true whether the URI opened, failed, or no activity was attached; a failure is only
     * logged.
     */
    private boolean openUri(@NonNull final String uri) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }

        try {
            DisplayUtils.openUrl(activity, uri);
        } catch (Exception e) {
            Logger2.error(TAG, "uri parse error:" + e);
        }

        return true;
    }

    @Override
    public boolean handleUrlLoading(@NonNull WebView webView, @NonNull String uri) {
        return openUri(uri);
    }

    /**
     * Static bridge used by the anonymous WebViewClient in initWebView; it and handleUrlLoading
     * both end in openUri.
     */
    public static boolean handleUrl(ZmRTMSDisclaimerWebViewDialog from, String uri) {
        return from.openUri(uri);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity there is nothing to inflate into, so an empty dialog is returned.
        if (activity == null) {
            return createEmptyDialog();
        }

        View view = requireActivity().getLayoutInflater()
                .inflate(AppResources.layout.zm_real_time_media_stream_webview_disclamer, null);
        // Parsing must come before initWebView, which reads disclaimerInfo to load the
        // description.
        if (getArguments() != null) {
            byte[] disclaimerWebViewListenerByteArray = getArguments().getByteArray(KEY_DISCLAIMER_INFO);
            if (disclaimerWebViewListenerByteArray != null) {
                try {
                    disclaimerInfo = CmmDisclaimerInfo.parseFrom(disclaimerWebViewListenerByteArray);
                } catch (InvalidProtocolBufferException e) {
                    com.google.android.gms.internal.mlkit_common.a.w("[ZmRTMSDisclaimerWebViewDialog] InvalidProtocolBufferException");
                }
            }
        }
        FrameLayout webViewPage = view.findViewById(
                AppResources.ViewIds.media_stream_webViewPage);
        initWebView(webViewPage, view);

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        if (disclaimerInfo != null)
            builder.setTitle((CharSequence) disclaimerInfo.getTitle());
        builder.setView(view);

        // Each button is added only when its text is non-empty, so the dialog may show one, both
        // or neither button.
        if (!StringUtils.isEmpty(disclaimerInfo.getAgreeText())) {
            builder.setPositiveButton(disclaimerInfo.getAgreeText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger2.info(TAG, "[agreeRealTimeMediaStream]");
                    // Reports acceptance for this disclaimer id, then closes the dialog.
                    DisclaimerConfirmHelper.confirm(true, disclaimerInfo.getDisclaimerId());
                    dismiss();
                }
            });
        }

        if (!StringUtils.isEmpty(disclaimerInfo.getLeaveText())) {
            builder.setNegativeButton(disclaimerInfo.getLeaveText(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the refusal first. The meeting is left only when the hosting
                            // activity is a ConfActivityHost, and the dialog closes either way.
                            DisclaimerConfirmHelper.confirm(false, disclaimerInfo.getDisclaimerId());
                            if (getActivity() instanceof ConfActivityHost) {
                                ConfIntegrationHelper.leaveConference((ConfActivityHost) getActivity());
                            }
                            dismiss();
                        }
                    });
        }

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored result of trackShown means a false return is retried on the next resume,
        // while true stops further calls. Both title and id must be non-empty to register.
        if (!registered) {
            if (disclaimerInfo != null) {
                if (!StringUtils.isEmpty(disclaimerInfo.getTitle()) && !StringUtils.isEmpty(disclaimerInfo.getDisclaimerId())) {
                    registered = DisclaimerTracker.getInstance().trackShown(this, 16);
                }
            }
        }
    }
}
