/*
 * Route group aiinterpreter: load adds one provider entry mapping
 * /aiinterpreter/service/IZmAIInterpreterService to ZmAIInterpreterServiceImpl, keyed by the same
 * path it stores in the route info.
 */
package us.zoom.bridge.routes;

import us.zoom.ai.interpreter.ZmAIInterpreterServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$aiinterpreter$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/aiinterpreter/service/IZmAIInterpreterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmAIInterpreterServiceImpl.class, "/aiinterpreter/service/IZmAIInterpreterService", "aiinterpreter", null));
    }
}
