/*
 * Declares one service call that shows a proxy authentication dialog through a FragmentManager,
 * for a model and request id.
 */
package us.zoom.module.api;

import android.webkit.HttpAuthHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.IBaseService;

public interface IWebViewService extends IBaseService {
    void showProxyAuthDialog(@NonNull FragmentManager fm, @NonNull String modelId, int requestId, @Nullable HttpAuthHandler handler);
}
