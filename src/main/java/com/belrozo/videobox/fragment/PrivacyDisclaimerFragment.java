package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmPrivacyDisclaimerBinding;

/**
 * A disclaimer the account customizes (its {@link CustomizeInfo}, passed in the arguments under
 * "Listener"): the title over the disclaimer's HTML text, with Agree and Cancel. A tap on either
 * button goes to {@link #onClick(View)}; the first one marks the disclaimer handled and closes the
 * page. Subclasses record the answer where the disclaimer came from.
 */
public class PrivacyDisclaimerFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String ARG_CUSTOMIZE_INFO = "Listener";

    @Nullable
    protected CustomizeInfo mCustomizeInfo;
    /** An answer was given to the disclaimer shown. */
    protected boolean mHandled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (mCustomizeInfo == null && args != null && args.getSerializable(ARG_CUSTOMIZE_INFO) instanceof CustomizeInfo) {
            mCustomizeInfo = (CustomizeInfo) args.getSerializable(ARG_CUSTOMIZE_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmPrivacyDisclaimerBinding binding = ZmPrivacyDisclaimerBinding.inflate(inflater, container, false);
        binding.btnAgree.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.txtTitle.setText(mCustomizeInfo == null ? "" : StringUtils.safeString(mCustomizeInfo.getTitle()));
        binding.webLoadingProgress.setVisibility(View.GONE);
        ZmSafeWebView webView = binding.webviewPage.getSafeWebview();
        if (webView != null) {
            binding.webviewPage.setLifecyceOwner(getViewLifecycleOwner());
            WebSettingsHelper.applySafeSettings(webView.getSettings());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    binding.webLoadingProgress.setVisibility(View.GONE);
                }
            });
            if (mCustomizeInfo != null && !StringUtils.isEmpty(mCustomizeInfo.getDescription())) {
                binding.webLoadingProgress.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseURL(null, mCustomizeInfo.getDescription(), "text/html", "utf-8", null);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(@NonNull View v) {
        if (mHandled) {
            return;
        }
        mHandled = true;
        dismiss();
    }
}
