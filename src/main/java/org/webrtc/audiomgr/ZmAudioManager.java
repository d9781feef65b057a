/*
 * Process-wide audio controller that, once initialized, picks a route manager suited to the
 * platform level. It runs mode and route changes on TaskExecutor and reports each outcome to an
 * optional consumer. Route listeners are kept in NotifyCenter under a key, and each new listener
 * is sent the routes already available. The route manager field doubles as the ready flag: the
 * request and listen methods do nothing, or return false, while it is null. It is set only after
 * the system AudioManager was obtained, which keeps the later getMode and setMode calls from
 * meeting a null AudioManager.
 */
package org.webrtc.audiomgr;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.IAudioRouteController;
import us.zoom.proguard.IRouteManagerPolicy;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RouteListener;
import us.zoom.proguard.ServiceRegistry;
import us.zoom.proguard.TaskExecutor;

public class ZmAudioManager implements IAudioRouteController {
   private static final String TAG = "ZmAudioManager";
   @Nullable
   private AudioManager m_AudioManager = null;
   @Nullable
   private CommunicationRouteManager m_CommunicationRouteManager = null;
   /**
    * Created lazily by registerDefaultRouteListener and shared across every key it is registered
    * under; cleared only after a successful unregister.
    */
   private DefaultCommunicationRouteListener m_defaultRouteListener = null;

   /**
    * Singleton held by InstanceHolder and created when that class is first loaded.
    */
   public static ZmAudioManager getInstance() {
      return ZmAudioManager.InstanceHolder.getInstance();
   }

   private ZmAudioManager() {
   }

   /**
    * Static entry point called by the task that requestCommunicationMode submits to TaskExecutor.
    */
   public static void dispatchCommunicationMode(ZmAudioManager manager, boolean on, @Nullable Consumer consumer) {
      manager.applyCommunicationMode(on, consumer);
   }

   public static void dispatchCommunicationRoute(ZmAudioManager in_this, ICommunicationRoute route, @Nullable Consumer in_Consumer) {
      in_this.applyCommunicationRoute(route, in_Consumer);
   }

   private boolean init(Context context) {
      if (context == null) {
         Logger2.error("ZmAudioManager", "context is null, init false");
         return false;
      } else if (this.m_CommunicationRouteManager != null) {
         Logger2.error("ZmAudioManager", "audioManager is null, init false");
         return true;
      } else {
         // The route manager keeps this context, so it gets the application context rather than
         // the caller's.
         context = context.getApplicationContext();
         this.m_AudioManager = (AudioManager)context.getSystemService("audio");
         if (this.m_AudioManager == null) {
            return false;
         } else {
            IRouteManagerPolicy policy = ServiceRegistry.getInstance().get(IRouteManagerPolicy.class);
            // API 31 and later uses the PostS manager unless a registered policy asks for the
            // pre-S one; with no policy registered, the choice rests on the API level alone.
            if (Build.VERSION.SDK_INT >= 31 && (policy == null || !policy.usePreSRouteManager())) {
               Logger2.info("ZmAudioManager", "use RouteManager PostS");
               this.m_CommunicationRouteManager = new CommunicationRouteManagerPostS(context);
            } else {
               Logger2.info("ZmAudioManager", "use RouteManager PreS");
               this.m_CommunicationRouteManager = new CommunicationRouteManagerPreS(context);
            }

            return true;
         }
      }
   }

   public static boolean registerCommunicationRouteListener(@NonNull RouteListener in_routeListener, @NonNull String in_sKey) {
      // Delivers callbacks on the main thread by default.
      return registerCommunicationRouteListener(in_routeListener, new Handler(Looper.getMainLooper()), in_sKey);
   }

   public static boolean registerCommunicationRouteListener(@NonNull RouteListener in_routeListener, @NonNull Handler in_Handler, @NonNull String in_SKey) {
      // If NotifyCenter refuses the registration, no routes are sent and false is returned.
      if (!NotifyCenter.getInstance().registerListener(in_routeListener, in_Handler, in_SKey)) {
         return false;
      } else {
         CommunicationRouteManager routeManager = getInstance().m_CommunicationRouteManager;
         // With no route manager the listener stays registered but receives no initial routes.
         if (routeManager != null) {
            ArrayList<ICommunicationRoute> routes = routeManager.getAvailableRoutes();
            // Tell the new listener about the routes that already exist
            if (routes != null && !routes.isEmpty()) {
               NotifyCenter.getInstance().postRoutesAdded(in_routeListener, in_Handler, routes);
            }
         }
         return true;
      }
   }

   public static boolean unregisterCommunicationRouteListener(@NonNull RouteListener in_RouteListener, @NonNull String in_key) {
      return NotifyCenter.getInstance().unregisterListener(in_RouteListener, in_key);
   }

   /**
    * When reached through requestCommunicationMode this runs inside the TaskExecutor task, and the
    * consumer receives the boolean outcome of the mode change.
    */
   private void applyCommunicationMode(boolean in_bOn, @Nullable Consumer in_Consumer) {
      boolean result = this.setCommunicationMode(in_bOn);
      if (in_Consumer != null) {
         in_Consumer.accept(result);
      }

   }

   private void applyCommunicationRoute(ICommunicationRoute in_ICommunicationRoute, @Nullable Consumer in_Consumer) {
      boolean result = this.setCommunicationRoute(in_ICommunicationRoute);
      if (in_Consumer != null) {
         in_Consumer.accept(result);
      }

   }

   private boolean registerDefaultRouteListener(@NonNull String in_sKey) {
      // Locks on this, so concurrent calls cannot create two default listeners.
      synchronized(this) {
         Logger2.info("ZmAudioManager", "registerDefaultRouteListener, key: " + in_sKey);
         if (this.m_defaultRouteListener == null) {
            this.m_defaultRouteListener = new DefaultCommunicationRouteListener();
         }

         boolean registered = registerCommunicationRouteListener(this.m_defaultRouteListener, in_sKey);
         return registered;
      }
   }

   private boolean setCommunicationMode(boolean in_bOn) {
      Logger2.info("ZmAudioManager", "setCommunicationMode:" + in_bOn + ", start");
      int mode = this.m_AudioManager.getMode();
      // Mode 3 is MODE_IN_COMMUNICATION, mode 0 is MODE_NORMAL
      if (mode == 3 != in_bOn) {
         // Reached only when (mode == 3) != in_bOn. With mode 0 and in_bOn true, false differs
         // from true, so mode 3 is set. With mode 3 and in_bOn true, the mode is left alone and
         // only the route manager is told.
         this.m_AudioManager.setMode(in_bOn ? 3 : 0);
         // Reading the mode back is the only success check; an unchanged value means the change
         // did not take, and the route manager is not called.
         if (this.m_AudioManager.getMode() == mode) {
            boolean currentMode = !in_bOn;
            Logger2.info("ZmAudioManager", "setCommunicationMode fail, current mode is:" + currentMode);
            return false;
         }

         Logger2.info("ZmAudioManager", "setCommunicationMode success, current mode is:" + in_bOn);
      }

      // A null route manager counts as success here.
      return this.m_CommunicationRouteManager == null || this.m_CommunicationRouteManager.setCommunicationMode(in_bOn);
   }

   private boolean setCommunicationRoute(ICommunicationRoute in_ICommunicationRoute) {
      Logger2.info("ZmAudioManager", "setCommunicationRoute:" + in_ICommunicationRoute.getName() + ", start");
      boolean result;
      if (this.m_CommunicationRouteManager == null) {
         Logger2.error("ZmAudioManager", "CommunicationRouteManager Init Fail");
         result = false;
      } else {
         // If the requested route is already current, the manager is not asked again and the call
         // succeeds at once.
         ICommunicationRoute currentRoute = this.m_CommunicationRouteManager.getCommunicationRoute();
         if (currentRoute != null && currentRoute.equals(in_ICommunicationRoute)) {
            Logger2.info("ZmAudioManager", "setCommunicationRoute:" + in_ICommunicationRoute.getName() + ", success");
            if (!in_ICommunicationRoute.isDefault()) {
               NotifyCenter.getInstance().notifyRouteRemoved(in_ICommunicationRoute);
            }

            return true;
         }

         // A route refused by the manager ends the call with false and no notification.
         if (!this.m_CommunicationRouteManager.setCommunicationRoute(in_ICommunicationRoute)) {
            Logger2.info("ZmAudioManager", "setCommunicationRoute:" + in_ICommunicationRoute.getName() + ", fail");
            return false;
         }

         Logger2.info("ZmAudioManager", "setCommunicationRoute:" + in_ICommunicationRoute.getName() + ", success");
         if (!in_ICommunicationRoute.isDefault()) {
            NotifyCenter.getInstance().notifyRouteRemoved(in_ICommunicationRoute);
            return true;
         }

         result = true;
      }

      return result;
   }

   private boolean unregisterDefaultRouteListener(@NonNull String in_SKey) {
      synchronized(this) {
         Logger2.info("ZmAudioManager", "unregisterDefaultRouteListener, key: " + in_SKey);
         boolean result;
         if (this.m_defaultRouteListener == null) {
            result = true;
         } else {
            // On a failed unregister the listener is kept, so a later call can try again.
            if (!unregisterCommunicationRouteListener(this.m_defaultRouteListener, in_SKey)) {
               return false;
            }

            this.m_defaultRouteListener = null;
            result = true;
         }

         return result;
      }
   }

   @Override
   public void requestCommunicationMode(boolean in_bOn, @Nullable Consumer<Boolean> in_Consumer) {
      // Without a route manager the request is dropped and the consumer is never called.
      if (this.m_CommunicationRouteManager == null) {
         Logger2.error("ZmAudioManager", "Fun:[requestCommunicationMode], Init fail");
      } else {
         TaskExecutor.getInstance().execute(() -> dispatchCommunicationMode(this, in_bOn, in_Consumer));
      }
   }

   @Override
   public void requestCommunicationRoute(ICommunicationRoute in_ICommunicationRoute, @Nullable Consumer<Boolean> in_Consumer) {
      if (this.m_CommunicationRouteManager == null) {
         Logger2.error("ZmAudioManager", "Fun:[requestCommunicationRoute], Init fail");
      } else {
         // The route change runs later on TaskExecutor, so this returns before the consumer hears
         // the result.
         TaskExecutor.getInstance().execute(() -> dispatchCommunicationRoute(this, in_ICommunicationRoute, in_Consumer));
      }
   }

   @Override
   public boolean startCommunicationRouteSystemListen() {
      Logger2.info("ZmAudioManager", "startCommunicationRouteSystemListen");
      // Returns false before init; otherwise returns whatever the system listener reports.
      if (this.m_CommunicationRouteManager == null) {
         Logger2.error("ZmAudioManager", "Fun:[startCommunicationRouteSystemListen], Init fail");
         return false;
      } else {
         return this.m_CommunicationRouteManager.startSystemListen();
      }
   }

   @Override
   public boolean stopCommunicationRouteSystemListen() {
      Logger2.info("ZmAudioManager", "stopCommunicationRouteSystemListen");
      if (this.m_CommunicationRouteManager == null) {
         Logger2.error("ZmAudioManager", "Fun:[stopCommunicationRouteSystemListen], Init fail");
         return false;
      } else {
         return this.m_CommunicationRouteManager.stopSystemListen();
      }
   }

   /**
    * Called by InstanceHolder; the argument is ignored and the private constructor runs.
    */
   public ZmAudioManager(int ignored) {
      this();
   }

   public static class InstanceHolder {
      private static final ZmAudioManager INSTANCE = new ZmAudioManager(0);

      private InstanceHolder() {
      }

      public static ZmAudioManager getInstance() {
         return INSTANCE;
      }
   }
}
