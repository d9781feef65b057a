/*
 * Creates the object for a provider route from its ZmRouterInfo, trying the route's own
 * ServiceFactory first, then its ServiceFactory2, then a shared RouterProviderFactory given the
 * destination class.
 */
package us.zoom.bridge.core.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.IServiceFactory;
import us.zoom.model.ServiceFactory2;
import us.zoom.model.ZmRouterInfo;
import us.zoom.proguard.RouterProviderFactory;

/** Creates provider instances with the route's own factory, or by reflection when it has none. */
@ZmRoute(path = "/bridgeCore/service/serviceFatory", group = "bridgeCore", name = "IServiceFactory")
public class ServiceFactoryImpl implements IServiceFactory {

    /**
     * Used for each route that sets no ServiceFactory2; one instance serves every call on this
     * factory.
     */
    private final ServiceFactory2 fallback = new RouterProviderFactory();

    @Nullable
    @Override
    public Object create(@NonNull ZmRouterInfo info) {
        // A null destination yields null even if the route has a factory, because this check runs
        // before either factory is tried.
        if (info.getDestination() == null) {
            return null;
        }
        // When both factory kinds are set, this one is used and ServiceFactory2 is ignored; it is
        // called without the destination.
        if (info.getServiceFactory() != null) {
            return info.getServiceFactory().create();
        }
        ServiceFactory2 factory = info.getServiceFactory2() != null ? info.getServiceFactory2() : fallback;
        return factory.create(info.getDestination());
    }
}
