package com.belrozo.videobox.interceptor;

import androidx.annotation.NonNull;

import com.belrozo.videobox.IMActivity;

import us.zoom.annotation.ZmInterceptor;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * "main_interface_front_check": the home navigation (a tab of the main screen, or a page opened from
 * it) brings the main screen (IMActivity) to the front first: the screens stacked above it are
 * finished. Without a main screen in the stack the route itself opens it.
 */
@ZmInterceptor(name = "main_interface_front_check", priority = 65537)
public class CheckIMActivityForegroundInterceptor implements ICustomInterceptor {

    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        int count = ZMActivity.getInProcessActivityCountInStack();
        int mainIndex = -1;
        for (int i = count - 1; i >= 0; i--) {
            if (ZMActivity.getInProcessActivityInStackAt(i) instanceof IMActivity) {
                mainIndex = i;
                break;
            }
        }
        if (mainIndex >= 0) {
            // From the top down, so the lower indices stay valid while entries leave the stack.
            for (int i = count - 1; i > mainIndex; i--) {
                ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        callback.onContinued(fiche);
    }
}
