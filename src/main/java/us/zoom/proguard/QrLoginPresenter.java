package us.zoom.proguard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Sign-in by QR code: another device (a browser or a desktop client) shows a QR code, this signed-in
 * phone scanned it, and the screen asks whether to sign that device in with this account. Confirm
 * sends the code's URL to the server through the core; cancel or back tells the server no.
 */
public class QrLoginPresenter {
    private static final String TAG = "QrLoginPresenter";
    public static final String URL_KEY = "key_url";

    @NonNull
    private final ZMDialogFragment mFragment;
    @Nullable
    private String mUrl;
    private boolean mAnswered = false;

    public QrLoginPresenter(@NonNull ZMDialogFragment fragment) {
        mFragment = fragment;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = mFragment.getArguments();
        mUrl = args == null ? null : args.getString(URL_KEY);
        if (savedInstanceState != null) {
            mAnswered = savedInstanceState.getBoolean("answered", false);
        }
    }

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_qr_login, container, false);
        TextView message = view.findViewById(R.id.txtMessage);
        message.setText(mFragment.getString(R.string.zm_qr_login_message, hostOf(mUrl)));
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> onbackpressed());
        view.findViewById(R.id.btnBack).setOnClickListener(v -> onbackpressed());
        return view;
    }

    @NonNull
    static String hostOf(@Nullable String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? url : host;
    }

    /** Signs the other device in; a code that is not a sign-in code of our service is refused. */
    void confirm() {
        if (mAnswered) {
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp == null || StringUtils.isEmpty(mUrl)) {
            ToastUtils.showToast(R.string.zm_qr_error_invalid_541811);
            return;
        }
        mAnswered = true;
        boolean sent = loginApp.confirmQRCodeLogin(mUrl, true);
        ToastUtils.showToast(sent ? R.string.zm_qr_login_success : R.string.zm_qr_login_failed);
        finish();
    }

    /** Back or cancel: the server is told the user declined, then the screen closes. */
    public boolean onbackpressed() {
        if (!mAnswered) {
            mAnswered = true;
            LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
            if (loginApp != null && !StringUtils.isEmpty(mUrl)) {
                loginApp.confirmQRCodeLogin(mUrl, false);
            }
        }
        finish();
        return true;
    }

    private void finish() {
        FragmentActivity activity = mFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** A new scan handed back to this screen replaces the code to confirm. */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1010 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String url = data.getStringExtra("ARG_RESULT_URL");
            if (!StringUtils.isEmpty(url)) {
                mUrl = url;
                mAnswered = false;
                View view = mFragment.getView();
                if (view != null) {
                    TextView message = view.findViewById(R.id.txtMessage);
                    message.setText(mFragment.getString(R.string.zm_qr_login_message, hostOf(mUrl)));
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger2.info(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onResume() {
        if (StringUtils.isEmpty(mUrl)) {
            ToastUtils.showToast(R.string.zm_qr_error_invalid_541811);
            finish();
        }
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
