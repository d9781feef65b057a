/*
 * Maps an ICommunicationRoute.Type to the list CommunicationRouteManagerPreS.createRouteList
 * builds; any other argument type fails the cast.
 */
package org.webrtc.audiomgr;

import java.util.function.Function;

import org.webrtc.audiomgr.common.ICommunicationRoute;

public final class RouteTypeFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return CommunicationRouteManagerPreS.createRouteList((ICommunicationRoute.Type) obj);
    }
}
