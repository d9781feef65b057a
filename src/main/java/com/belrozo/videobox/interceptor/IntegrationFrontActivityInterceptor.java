package com.belrozo.videobox.interceptor;

import androidx.annotation.NonNull;

import com.belrozo.videobox.IntegrationActivity;

import us.zoom.annotation.ZmInterceptor;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * "integration_front": a page opened from the integration entry (IntegrationActivity, the screen other
 * apps start) replaces that entry: the entry in front is finished before the page opens.
 */
@ZmInterceptor(name = "integration_front", priority = 65536)
public class IntegrationFrontActivityInterceptor implements ICustomInterceptor {

    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        ZMActivity front = ZMActivity.getFrontActivity();
        if (front instanceof IntegrationActivity && !front.isFinishing()) {
            front.finish();
        }
        callback.onContinued(fiche);
    }
}
