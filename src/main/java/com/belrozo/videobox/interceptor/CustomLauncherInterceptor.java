package com.belrozo.videobox.interceptor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.annotation.ZmInterceptor;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.proguard.LoginApp;

/**
 * "custom_launcher": a page that needs a signed-in user. Without one the navigation stops and the
 * launcher opens instead (it leads to the welcome or sign-in screen).
 */
@ZmInterceptor(name = "custom_launcher", priority = 4096)
public class CustomLauncherInterceptor implements ICustomInterceptor {

    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        if (LoginApp.getInstance().isWebSignedOn()) {
            callback.onContinued(fiche);
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        if (context != null) {
            Intent intent = new Intent(context, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        callback.onInterrupt(new IllegalStateException("not signed in: " + fiche.getPath()));
    }
}
