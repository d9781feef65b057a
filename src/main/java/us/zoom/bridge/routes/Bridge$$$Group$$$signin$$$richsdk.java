/*
 * Route group signin: load adds one provider entry for ZmSignInServiceImpl at
 * /zsignin/service/ZmSignInService; the path prefix zsignin differs from the group name signin.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.signin.ZmSignInServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$signin$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zsignin/service/ZmSignInService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSignInServiceImpl.class, "/zsignin/service/ZmSignInService", "signin", null));
    }
}
