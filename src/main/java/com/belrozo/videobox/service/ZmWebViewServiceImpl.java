/*
 * Answers a proxy authentication request from a web view by opening the server name and password
 * dialog for the requesting host and port.
 */
package com.belrozo.videobox.service;

import android.webkit.HttpAuthHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.ServerNamePasswordDialog;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.api.IWebViewService;

@ZmRoute(path = "/videobox/IWebViewService", name = "IWebViewService", group = "videobox")
public class ZmWebViewServiceImpl implements IWebViewService {
    @Override
    public void showProxyAuthDialog(@NonNull FragmentManager fragmentManager, @NonNull String host, int port, @Nullable HttpAuthHandler httpAuthHandler) {
        // The auth handler is passed on as is, even when null, and the two boolean flags are the
        // same for every proxy request.
        ServerNamePasswordDialog.showDialog(fragmentManager, host, port, true, false, httpAuthHandler);
    }
}
