package com.belrozo.videobox.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.annotation.ZmInterceptor;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.template.IZmInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.proguard.Logger2;

/**
 * Runs before every navigation (priority 256): the pages need the native core, so a mainboard that
 * is not initialized yet (a page opened straight from a link, a shortcut or a notification while the
 * launcher has not run) is initialized first.
 */
@ZmInterceptor(priority = 256)
public class LauncherInterceptor implements IZmInterceptor {

    private static final String TAG = "LauncherInterceptor";

    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && !mainboard.isInitialized()) {
            Context context = VideoBoxApplication.getNonNullInstance();
            if (context != null) {
                Logger2.info(TAG, "initializing the mainboard before navigating to %s", fiche.getPath());
                mainboard.initialize(context);
            }
        }
        callback.onContinued(fiche);
    }
}
