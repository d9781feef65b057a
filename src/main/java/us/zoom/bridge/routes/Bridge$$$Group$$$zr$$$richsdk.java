/*
 * Puts a single "zr" group route into the map that load receives: the path /zr/ZmZRService maps to
 * ZmZRService as a PROVIDER entry.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.zr.ZmZRService;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zr$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zr/ZmZRService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZRService.class, "/zr/ZmZRService", "zr", null));
    }
}
