/*
 * Registers two interceptors, a LauncherInterceptor at 256 and a CheckSupportNavigationInterceptor
 * at 65537, each alone in a new MultiValue; put replaces any value already stored at those keys.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.interceptor.LauncherInterceptor;

import java.util.Map;

import us.zoom.annotation.AsmMarker;
import us.zoom.bridge.template.IZmInterceptor;
import us.zoom.proguard.IInterceptorLoader;
import us.zoom.proguard.MultiValue;
import us.zoom.zimmsg.interceptor.CheckSupportNavigationInterceptor;

@AsmMarker
public class Bridge$$$Interceptor$$$richsdk implements IInterceptorLoader {
    @Override // us.zoom.proguard.IInterceptorLoader
    public void loadOnto(Map<Integer, MultiValue<? extends IZmInterceptor>> map) {
        map.put(256, new MultiValue<>(new LauncherInterceptor()));
        map.put(65537, new MultiValue<>(new CheckSupportNavigationInterceptor()));
    }
}
