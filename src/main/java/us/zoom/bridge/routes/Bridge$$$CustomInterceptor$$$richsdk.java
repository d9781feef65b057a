/*
 * Registers four custom interceptors into an integer-keyed map, each alone in a new MultiValue
 * holding a ZmInterceptorInfo that carries the interceptor class, the same integer as the key, a
 * string name, an empty string and a new instance.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.interceptor.CheckIMActivityForegroundInterceptor;
import com.belrozo.videobox.interceptor.CustomLauncherInterceptor;
import com.belrozo.videobox.interceptor.FinishBackgroundSimpleActivityInterceptor;
import com.belrozo.videobox.interceptor.IntegrationFrontActivityInterceptor;

import java.util.Map;

import us.zoom.annotation.AsmMarker;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.model.ZmInterceptorInfo;
import us.zoom.proguard.ICustomInterceptorLoader;
import us.zoom.proguard.MultiValue;

@AsmMarker
public class Bridge$$$CustomInterceptor$$$richsdk implements ICustomInterceptorLoader {
    @Override // us.zoom.proguard.ICustomInterceptorLoader
    public void loadOnto(Map<Integer, MultiValue<ZmInterceptorInfo<? extends ICustomInterceptor>>> map) {
        // put replaces whatever is already stored at a key, so an earlier entry at 4096, 65536,
        // 65537 or 65553 is discarded, not appended to as the group module loader does; each call
        // also builds new interceptor instances.
        map.put(4096, new MultiValue<>(new ZmInterceptorInfo<>(CustomLauncherInterceptor.class, 4096, "custom_launcher", "").setInterceptor(new CustomLauncherInterceptor())));
        map.put(65536, new MultiValue<>(new ZmInterceptorInfo<>(IntegrationFrontActivityInterceptor.class, 65536, "integration_front", "").setInterceptor(new IntegrationFrontActivityInterceptor())));
        map.put(65537, new MultiValue<>(new ZmInterceptorInfo<>(CheckIMActivityForegroundInterceptor.class, 65537, "main_interface_front_check", "").setInterceptor(new CheckIMActivityForegroundInterceptor())));
        map.put(65553, new MultiValue<>(new ZmInterceptorInfo<>(FinishBackgroundSimpleActivityInterceptor.class, 65553, "finish_background_simple_activity", "").setInterceptor(new FinishBackgroundSimpleActivityInterceptor())));
    }
}
