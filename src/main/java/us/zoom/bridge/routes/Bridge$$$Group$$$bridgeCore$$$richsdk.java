/*
 * Route group bridgeCore: load adds seven provider entries, all under /bridgeCore/service/,
 * including InjectParserFactoryImpl and ServiceFactoryImpl, whose @ZmRoute annotations name the
 * same paths and group.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.provider.ActivityNavigationProvider;
import com.belrozo.videobox.provider.RouterExecutorServiceProvider;
import com.belrozo.videobox.provider.RouterLoggerProvider;
import com.belrozo.videobox.provider.VideoBoxNavigationProvider;
import us.zoom.bridge.core.InterceptorServiceImpl;
import us.zoom.bridge.core.factory.InjectParserFactoryImpl;
import us.zoom.bridge.core.factory.ServiceFactoryImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$bridgeCore$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Entries go in alphabetical path order; since every key differs, order has no effect, and
        // a later put with an equal key would replace the earlier one.
        map.put("/bridgeCore/service/activityNavigation", ZmRouterInfo.build(ZmRouterType.PROVIDER, ActivityNavigationProvider.class, "/bridgeCore/service/activityNavigation", "bridgeCore", null));
        map.put("/bridgeCore/service/executorService", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterExecutorServiceProvider.class, "/bridgeCore/service/executorService", "bridgeCore", null));
        // Path and group equal those in InjectParserFactoryImpl's @ZmRoute, so a change to one
        // should be made in both places.
        map.put("/bridgeCore/service/injectParserFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, InjectParserFactoryImpl.class, "/bridgeCore/service/injectParserFactory", "bridgeCore", null));
        map.put("/bridgeCore/service/interceptorServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, InterceptorServiceImpl.class, "/bridgeCore/service/interceptorServiceImpl", "bridgeCore", null));
        map.put("/bridgeCore/service/loggerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterLoggerProvider.class, "/bridgeCore/service/loggerService", "bridgeCore", null));
        map.put("/bridgeCore/service/navigationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxNavigationProvider.class, "/bridgeCore/service/navigationService", "bridgeCore", null));
        // The path is spelled "serviceFatory", as in ServiceFactoryImpl's @ZmRoute, and a lookup
        // by path must use that exact string.
        map.put("/bridgeCore/service/serviceFatory", ZmRouterInfo.build(ZmRouterType.PROVIDER, ServiceFactoryImpl.class, "/bridgeCore/service/serviceFatory", "bridgeCore", null));
    }
}
