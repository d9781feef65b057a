/*
 * Backs a notice fragment with a web view. create reads the page URL from the fragment's
 * arguments; createView inflates the layout, ties the progress bar to page start and finish, and
 * loads the URL; destroy tears down the web view. The calls must come in that order, since
 * createView reads the URL that create stored. buildFullScreenIntent packs the same argument keys
 * for a full-screen notice shown through SimpleActivity.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeFullScreenFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmOfflineWebviewBinding;

/**
 * The body of a marketing notice (dialog, bottom sheet or full screen): the campaign's web page,
 * named by the "market_notice_url" argument, with a progress bar while it loads.
 */
public class MarketNoticeDelegate {
    private static final String TAG = "MarketNoticeDelegate";
    /**
     * These keys are read by create and written by buildFullScreenIntent, so the two must match.
     */
    public static final String ARG_URL = "market_notice_url";
    public static final String ARG_CAMPAIGN_ID = "market_notice_campaign_id";

    @NonNull
    private final ZMDialogFragment mFragment;
    @Nullable
    private String mUrl;
    /**
     * Kept only so destroy can reach the web view. It is null before createView and after destroy.
     */
    @Nullable
    private ZmOfflineWebviewBinding mBinding;

    public MarketNoticeDelegate(@NonNull ZMDialogFragment fragment) {
        mFragment = fragment;
    }

    /** The intent that shows a notice full screen (a marketing push's tap). */
    @NonNull
    public static Intent buildFullScreenIntent(@NonNull Context context, @NonNull String url, @Nullable String campaignId) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_CAMPAIGN_ID, campaignId);
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, MarketNoticeFullScreenFragment.class.getName());
        intent.putExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS, args);
        // The flag is needed because the context may not be an activity, as when a notification
        // starts the notice.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void create(@Nullable Bundle savedInstanceState) {
        Bundle args = mFragment.getArguments();
        mUrl = args == null ? null : args.getString(ARG_URL);
        // An empty URL is only logged; createView then loads nothing.
        if (StringUtils.isEmpty(mUrl)) {
            Logger2.warn(TAG, "notice without a page");
        }
    }

    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmOfflineWebviewBinding binding = ZmOfflineWebviewBinding.inflate(inflater, container, false);
        mBinding = binding;
        WebView web = binding.marketNoticeWebviewPage;
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.marketNoticeWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.marketNoticeWebProgress.setVisibility(View.GONE);
            }
        });
        // With no page there is no onPageFinished call to hide the progress bar, so it is hidden
        // here.
        if (StringUtils.isEmpty(mUrl)) {
            binding.marketNoticeWebProgress.setVisibility(View.GONE);
        } else {
            web.loadUrl(mUrl);
        }
        return binding.getRoot();
    }

    public void destroy() {
        // Clearing the binding makes a second destroy do nothing.
        if (mBinding != null) {
            mBinding.marketNoticeWebviewPage.destroy();
            mBinding = null;
        }
    }
}
