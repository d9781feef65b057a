/*
 * Route group zclips: load adds one provider entry mapping /zclips/ZClipsService to
 * ZClipsServiceImpl, separate from the clips group's viewer entry.
 */
package us.zoom.bridge.routes;

import us.zoom.zclips.data.ZClipsServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zclips$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zclips/ZClipsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsServiceImpl.class, "/zclips/ZClipsService", "zclips", null));
    }
}
