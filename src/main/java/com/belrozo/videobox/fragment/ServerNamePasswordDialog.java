package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.HttpAuthHandler;
import android.webkit.WebViewDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmProxyUserPasswordBinding;

/**
 * Asks for the user name and password a server (a web page's proxy) wants, and answers the web
 * view's auth request with them; cancelling (or a page rebuilt without its request) refuses it.
 */
public class ServerNamePasswordDialog extends ZMDialogFragment {
    private static final String TAG = "ServerNamePasswordDialog";
    private static final String ARG_HOST = "host";
    private static final String ARG_PORT = "port";
    private static final String ARG_IS_PROXY = "isProxy";
    private static final String ARG_SAVE_CREDENTIALS = "saveCredentials";

    @Nullable
    private HttpAuthHandler mHandler;
    private boolean mAnswered;

    /**
     * @param isProxy         the server is a proxy: it is named host:port
     * @param saveCredentials keep the name and password in the web views' auth store for this host
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String host, int port,
            boolean isProxy, boolean saveCredentials, @Nullable HttpAuthHandler handler) {
        ServerNamePasswordDialog dialog = new ServerNamePasswordDialog();
        Bundle args = new Bundle();
        args.putString(ARG_HOST, host);
        args.putInt(ARG_PORT, port);
        args.putBoolean(ARG_IS_PROXY, isProxy);
        args.putBoolean(ARG_SAVE_CREDENTIALS, saveCredentials);
        dialog.setArguments(args);
        dialog.mHandler = handler;
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String host = args.getString(ARG_HOST, "");
        String server = args.getBoolean(ARG_IS_PROXY) ? host + ":" + args.getInt(ARG_PORT) : host;
        ZmProxyUserPasswordBinding binding = ZmProxyUserPasswordBinding.inflate(getLayoutInflater());
        binding.txtInstructions.setText(server);
        return new AlertDialog.Builder(requireContext())
                .setTitle(server)
                .setView(binding.getRoot())
                .setPositiveButton(AppResources.string.zm_btn_ok, (d, which) -> {
                    String userName = binding.edtUserName.getText().toString();
                    String password = binding.edtPassword.getText().toString();
                    if (args.getBoolean(ARG_SAVE_CREDENTIALS)) {
                        WebViewDatabase.getInstance(requireContext())
                                .setHttpAuthUsernamePassword(host, "", userName, password);
                    }
                    answer(userName, password);
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel, (d, which) -> answer(null, null))
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        answer(null, null);
    }

    /** Answers the request once: proceed with a name and password, cancel without. */
    private void answer(@Nullable String userName, @Nullable String password) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        if (mHandler == null) {
            return;
        }
        if (userName != null && password != null) {
            mHandler.proceed(userName, password);
        } else {
            mHandler.cancel();
        }
    }
}
