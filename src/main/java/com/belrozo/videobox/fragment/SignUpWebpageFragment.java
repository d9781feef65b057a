/*
 * Shows a web page inside a WebView, with a progress bar that appears while a page loads. A birth
 * date passed in the arguments is kept and forwarded when the right-hand button opens the sign-up
 * flow. The page is loaded again on every resume. The back button closes the screen.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SignUpWebpageFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "SignUpWebpageFragment";
    /**
     * Argument key for the birth date forwarded to SignupActivity.
     */
    private static final String BIRTH_KEY = "birth";

    private WebView webView;
    private View backButton;
    private View rightButton;
    private ProgressBar progressBar;
    @Nullable
    private String birthDate;

    /**
     * A null fragment shows nothing. The request code is passed so that the calling fragment can
     * receive a result from the hosted screen.
     */
    public static void showSignUpWebpage(@Nullable Fragment fragment,
                                         @Nullable String birthDate, int requestCode) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(BIRTH_KEY, birthDate);
        SimpleActivity.show(fragment, SignUpWebpageFragment.class.getName(), args, requestCode, 3, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = null;
        // The layout contains a WebView, and inflation can throw on devices where WebView cannot
        // be created. The error is logged, and the null view below then closes the screen with a
        // toast.
        try {
            view = inflater.inflate(R.layout.zm_sign_up_webpage_fragment, null);
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("inflate fail may do not have webview e:", e));
        }
        if (view == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        webView = view.findViewById(R.id.webviewPage);
        backButton = view.findViewById(R.id.btnBack);
        rightButton = view.findViewById(R.id.viewRight);
        progressBar = view.findViewById(R.id.webLoadingProgress);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);


        // Runtime WebView settings are skipped in the layout editor's preview.
        if (!view.isInEditMode()) {
            // The helper's settings are applied first, and JavaScript, zoom and automatic image
            // loading are then switched on over them.
            WebSettings webSetting = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSetting.setJavaScriptEnabled(true);
            webSetting.setSupportZoom(true);
            webSetting.setLoadsImagesAutomatically(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            // The birth date is read after the view is built, so it is set before any click on the
            // right-hand button can use it.
            birthDate = StringUtils.safeString(args.getString(BIRTH_KEY));
        }

        return view;
    }

    private void updateProgress(WebView view, int newProgress) {
        // Values of 0 or below and 100 or above reset the bar to 0. Example: 45 shows 45, and 100
        // shows 0.
        if (newProgress >= 100 || newProgress <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(newProgress);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {

            finishFragment(true);
        } else if (id == R.id.viewRight) {

            FragmentActivity activity = getActivity();
            // Sign-up is started only when the host is a ZMActivity. Otherwise the tap does
            // nothing.
            if (activity instanceof ZMActivity) {
                SignupActivity.show((ZMActivity) activity, birthDate, false, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading in onResume means that returning to this screen, for example from sign-up,
        // fetches the page again.
        if (webView != null) {
            webView.loadUrl("https://company.example/docs/ko-ko/data-collection-notice.html?onlycontent=1");
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        // The bar is reset to 0 so a new page does not start from the last page's progress.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }
}
