/*
 * Reacts to route notifications by asking ZmAudioManager for a communication route chosen by a
 * fixed type priority. It keeps a set of every route seen in added batches. After an add it picks
 * the best of the newly added routes only; after a removal it picks the best of the routes left in
 * the set. Single-route add and remove notifications are only logged.
 */
package org.webrtc.audiomgr;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.RouteListener;

class DefaultCommunicationRouteListener implements RouteListener {
    private static final String TAG = "DefaultCommunicationRouteListener";
    // Lower index means higher priority.
    static ICommunicationRoute.Type[] routePriority = new ICommunicationRoute.Type[]{
            ICommunicationRoute.Type.USB_HEADSET,
            ICommunicationRoute.Type.WIRED_HEADSET,
            ICommunicationRoute.Type.BLUETOOTH_SCO,
            ICommunicationRoute.Type.BLUETOOTH_AID,
            ICommunicationRoute.Type.BLUETOOTH_LE,
            ICommunicationRoute.Type.SPEAKER_PHONE,
            ICommunicationRoute.Type.EARPIECE,
            ICommunicationRoute.Type.UNKNOWN,
    };

    /**
     * Routes from all added batches minus removed ones; membership depends on the routes' equals
     * and hashCode.
     */
    HashSet<ICommunicationRoute> routes = new HashSet<>();

    /**
     * Returns the index in routePriority; a type missing from the array gets routePriority.length,
     * ranking below UNKNOWN.
     */
    private static int getPriority(ICommunicationRoute.Type type) {
        for (int i = 0; i < routePriority.length; i++) {
            if (routePriority[i] == type) {
                return i;
            }
        }
        return routePriority.length;
    }

    @Override
    public void onRoutesAdded(ArrayList<ICommunicationRoute> routes) {
        Logger2.info(TAG, "Add Route");
        if (routes.isEmpty()) {
            Logger2.error(TAG, "Why is an Add notification sent when there is no route?");
            return;
        }
        this.routes.addAll(routes);
        // Selection covers only this batch, so a higher-priority route already in the set is not
        // reconsidered. Example: [SPEAKER_PHONE, WIRED_HEADSET] gives priorities 5 and 1, so the
        // wired headset is requested; on ties the earlier entry wins because the test is strict.
        ICommunicationRoute newRoute = routes.get(0);
        int priority = getPriority(newRoute.getType());
        for (int i = 1; i < routes.size(); i++) {
            int routePriority = getPriority(routes.get(i).getType());
            if (routePriority < priority) {
                newRoute = routes.get(i);
                priority = routePriority;
            }
        }
        // newRoute is reassigned above, so the lambda captures this effectively final copy
        // instead.
        ICommunicationRoute selectedRoute = newRoute;
        ZmAudioManager.getInstance().requestCommunicationRoute(newRoute, result -> logAddResult(selectedRoute, result));
    }

    private static void logAddResult(ICommunicationRoute newRoute, Boolean aBoolean) {
        if (aBoolean) {
            Logger2.info(TAG, "After add the device, set the route:" + newRoute.getName() + "Success");
        } else {
            Logger2.error(TAG, "After add the device, set the route:" + newRoute.getName() + "Fail");
        }
    }

    @Override
    public void onRoutesRemoved(ArrayList<ICommunicationRoute> routes) {
        Logger2.info(TAG, "Remove Device");
        if (routes.isEmpty()) {
            Logger2.error(TAG, "Why is an Remove notification sent when there is no route?");
            return;
        }
        routes.forEach(this.routes::remove);
        if (this.routes.isEmpty()) {
            Logger2.error(TAG, "No routes available");
            return;
        }
        // HashSet iteration order is unspecified, so among remaining routes of equal priority the
        // one requested depends on that order.
        ICommunicationRoute newRoute = this.routes.iterator().next();
        int priority = getPriority(newRoute.getType());
        for (ICommunicationRoute route : this.routes) {
            int routePriority = getPriority(route.getType());
            if (routePriority < priority) {
                newRoute = route;
                priority = routePriority;
            }
        }
        ICommunicationRoute selectedRoute = newRoute;
        ZmAudioManager.getInstance().requestCommunicationRoute(newRoute, result -> logRemoveResult(selectedRoute, result));
    }

    private static void logRemoveResult(ICommunicationRoute newRoute, Boolean aBoolean) {
        if (aBoolean) {
            Logger2.info(TAG, "After remove the device, set the route:" + newRoute.getName() + "Success");
        } else {
            Logger2.error(TAG, "After remove the device, set the route:" + newRoute.getName() + "Fail");
        }
    }

    @Override
    public void onRouteRemoved(@NonNull ICommunicationRoute route) {
        Logger2.info(TAG, "Bluetooth SCO disconnect, " + route.getName());
    }

    @Override
    public void onRouteAdded(@NonNull ICommunicationRoute route) {
        // Neither branch requests a route; supported and unsupported routes are only logged.
        if (!route.isSupported()) {
            Logger2.error(TAG, "Notified of an invalid routing connection");
            return;
        }
        Logger2.info(TAG, "Successfully connected to the route, " + route.getName());
    }
}
