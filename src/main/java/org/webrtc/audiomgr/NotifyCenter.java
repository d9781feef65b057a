/*
 * Process-wide registry that fans communication-route events out to RouteListener objects, each on
 * its own Handler. Registration is reference-counted by string keys: a listener stays in the map
 * until its last key is unregistered. Every notify method goes through forEachListener, which
 * posts to each live looper and wraps the call in invokeConsumer. Register and unregister lock the
 * singleton, while notification iterates the concurrent map without that lock.
 */
package org.webrtc.audiomgr;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.RouteListener;
import us.zoom.proguard.Logger2;

class NotifyCenter {

    private static final String TAG = "ZmAudioManagerNotifyCenter";

    /**
     * Concurrent so forEachListener can iterate while register and unregister change the map under
     * the lock.
     */
    private final ConcurrentHashMap<RouteListener, ListenerEntry> listeners = new ConcurrentHashMap<>();

    /**
     * refKeys is a plain HashSet; it is only read or changed inside the synchronized blocks.
     */
    public static class ListenerEntry {
        final Handler handler;
        final Set<String> refKeys;

        public ListenerEntry(@NonNull Handler handler) {
            this.handler = handler;
            this.refKeys = new HashSet<>();
        }
    }

    /**
     * INSTANCE is built once, on first use of this class, under the JVM's class-initialization
     * guarantee.
     */
    public static class InstanceHolder {

        private static final NotifyCenter INSTANCE = new NotifyCenter();

        private InstanceHolder() {

        }

        public static NotifyCenter getInstance() {
            return INSTANCE;
        }
    }

    public static NotifyCenter getInstance() {
        return InstanceHolder.getInstance();
    }

    private NotifyCenter() {

    }

    private static ListenerEntry createListenerEntry(Handler handler, RouteListener routeListener) {
        return new ListenerEntry(handler);
    }

    /**
     * Returns true only when the key is new for this listener; a handler whose looper thread is
     * dead is refused. Example: L with "a" gives true, "a" again gives false, "b" gives true.
     */
    public boolean registerListener(@NonNull RouteListener listener, @NonNull Handler handler, @NonNull String key) {
        synchronized (this) {
            if (handler.getLooper().getThread().isAlive()) {
                Logger2.info(TAG, "register Listener, key: " + key + ", start");
                final ListenerEntry listenerEntry =
                        listeners.computeIfAbsent(listener, l -> createListenerEntry(handler, l));
                if (listenerEntry.refKeys.add(key)) {
                    Logger2.info(TAG, "register Listener, key: " + key + ", success");
                    return true;
                } else {
                    Logger2.info(TAG, "Duplicate registration, key: " + key);
                }
            } else {
                Logger2.info(TAG, "register Listener, key: " + key + ", is Invalid Handler");
            }
        }
        return false;
    }

    /**
     * Returns true only when the removed key was the last one, so the listener left the map.
     * Example: L with {a, b}: removing a gives false and leaves {b}; removing b gives true;
     * removing b again gives false.
     */
    public boolean unregisterListener(@NonNull RouteListener listener, @NonNull String key) {
        synchronized (this) {
            Logger2.info(TAG, "unregister Listener, key: " + key + ", start");
            final ListenerEntry listenerEntry = listeners.get(listener);
            if (listenerEntry == null) {
                Logger2.error(TAG, "Listener not found, key: " + key);
                return false;
            }
            if (!listenerEntry.refKeys.remove(key)) {
                Logger2.info(TAG, "Key not found: " + key);
                return false;
            }
            if (listenerEntry.refKeys.isEmpty()) {
                listeners.remove(listener);
                Logger2.info(TAG, "unregister Listener, key: " + key + ", success");
            } else {
                Logger2.info(TAG, "Listener has more references, remove key: [" + key + "], remain refKeys: [" + String.join(", ", listenerEntry.refKeys) + "]");
                return false;
            }
        }
        return true;
    }

    /**
     * Delivery is asynchronous: this returns before listeners run, and every listener gets the
     * same list object.
     */
    public void notifyRoutesAdded(@NonNull ArrayList<ICommunicationRoute> routes) {
        forEachListener(listener -> listener.onRoutesAdded(routes));
    }

    public void notifyRouteAdded(@NonNull ICommunicationRoute route) {
        forEachListener(listener -> listener.onRouteAdded(route));
    }

    public void notifyRoutesRemoved(@NonNull ArrayList<ICommunicationRoute> removedRoutes) {
        forEachListener(listener -> listener.onRoutesRemoved(removedRoutes));
    }

    public void notifyRouteRemoved(@NonNull ICommunicationRoute removedRoute) {
        forEachListener(listener -> listener.onRouteRemoved(removedRoute));
    }

    /**
     * Bypasses the registry: posts when a handler is given, otherwise calls the listener on the
     * caller's thread, with no exception catching.
     */
    public void postRoutesAdded(RouteListener listener, Handler handler, @NonNull ArrayList<ICommunicationRoute> routes) {
        if (handler != null) {
            handler.post(() -> listener.onRoutesAdded(routes));
        } else {
            listener.onRoutesAdded(routes);
        }
    }

    /**
     * The iteration is weakly consistent, so a listener added during the loop may or may not be
     * notified. Entries on dead threads are logged and skipped but stay registered.
     */
    private void forEachListener(@NonNull Consumer<RouteListener> action) {
        for (Map.Entry<RouteListener, ListenerEntry> entry : listeners.entrySet()) {
            Handler handler = entry.getValue().handler;
            Looper looper = handler.getLooper();
            if (looper.getThread().isAlive()) {
                RouteListener listener = entry.getKey();
                handler.post(() -> invokeConsumer(action, listener));
            } else {
                Logger2.error(TAG, "Thread Id:" + looper.getThread().getId() + " not alive");
            }
        }
    }

    /**
     * Catches Exception, not Error, so a listener failure is logged instead of escaping onto the
     * handler's thread.
     */
    private static void invokeConsumer(Consumer<RouteListener> action, RouteListener listener) {
        try {
            action.accept(listener);
        } catch (Exception e) {
            Logger2.error(TAG, "Exception in post: " + e.getMessage());
        }
    }

    /**
     * These static forwarders call the listener directly on the current thread and let exceptions
     * propagate.
     */
    public static void dispatchRouteRemoved(ICommunicationRoute route, RouteListener listener) {
        deliverRouteRemoved(route, listener);
    }

    private static void deliverRouteRemoved(ICommunicationRoute route, RouteListener listener) {
        listener.onRouteRemoved(route);
    }

    public static void dispatchRoutesRemoved(ArrayList list, RouteListener listener) {
        deliverRoutesRemoved(list, listener);
    }

    private static void deliverRoutesRemoved(ArrayList list, RouteListener listener) {
        listener.onRoutesRemoved(list);
    }

    public static void dispatchRoutesAddedSync(ArrayList list, RouteListener listener) {
        deliverRoutesAddedSync(listener, list);
    }

    private static void deliverRoutesAddedSync(RouteListener listener, ArrayList list) {
        listener.onRoutesAdded(list);
    }

    public static void dispatchRouteAdded(ICommunicationRoute route, RouteListener listener) {
        deliverRouteAdded(route, listener);
    }

    private static void deliverRouteAdded(ICommunicationRoute route, RouteListener listener) {
        listener.onRouteAdded(route);
    }

    public static void dispatchRoutesAdded(ArrayList list, RouteListener listener) {
        deliverRoutesAdded(list, listener);
    }

    private static void deliverRoutesAdded(ArrayList list, RouteListener listener) {
        listener.onRoutesAdded(list);
    }

    /**
     * Unlike the other forwarders, this one logs exceptions instead of throwing.
     */
    public static void dispatchConsumer(Consumer action, RouteListener listener) {
        invokeConsumer(action, listener);
    }
}
