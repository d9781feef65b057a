/*
 * Watches for network changes through two channels, a ConnectivityManager callback and a broadcast
 * receiver for connectivity, Wi-Fi and phone-state intents. Every relevant event goes into one
 * Throttle, and its handler calls SystemApiReflection.notifyNetworkStateChanged. All state is
 * static: the single receiver, the single callback and the last network the callback reported.
 * Registration therefore applies to the whole process, and a repeat registration only logs a
 * warning. Unregistering clears both fields so that a later register starts over.
 */
package us.zoom.reflection.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.ReceiverRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.AppPermissions;
import us.zoom.proguard.Throttle;
import us.zoom.reflection.utils.SystemApiReflection;

public class NetworkChangeReceiver extends BroadcastReceiver {

  private static final String TAG = "NetworkChangeReceiver";

  /**
   * Set only while the broadcast receiver is registered, and also serves as the "already
   * registered" flag.
   */
  private static NetworkChangeReceiver receiver;

  /**
   * Set only while the callback is registered, and also serves as the "already registered" flag
   * for registerNetworkCallback.
   */
  private static NetworkCallback networkCallback;

  /**
   * Last network reported by onAvailable, or by onCapabilitiesChanged when it has internet
   * capability; read through getNetwork.
   */
  private static Network network;

  /**
   * Every dispatch submits true, and the handler ignores the value, so only the submission itself
   * matters; the throttle is built with 2000L.
   */
  @NonNull
  private static final Throttle<Boolean> networkChangeThrottle = new Throttle<>(2000L, new Throttle.Callback<Boolean>(){

    @Override
    public void handler(Boolean param) {
     
      SystemApiReflection.notifyNetworkStateChanged();
    }
    
  });

  public static void setNetwork(Network network) {
    NetworkChangeReceiver.network = network;
  }

  /**
   * Registers the callback first, then the receiver; the returned value comes from
   * registerReceiver alone.
   */
  public static boolean registerNetworkListeners(@NonNull Context context) {
    registerNetworkCallback(context);
    return registerReceiver(context);
  }

  public static void onNetworkChanged() {
    dispatchNetworkChange();
  }

  /**
   * Returns true both on a new registration and when a callback already exists, and false only
   * when the ConnectivityManager service is unavailable.
   */
  private static boolean registerNetworkCallback(@NonNull Context context) {
    if (networkCallback != null) {
      Logger2.warn(TAG, "[registerNetworkCallback] already registered");
      return true;
    }
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      Logger2.warn(TAG, "[registerNetworkCallback] ConnectivityManager is  null");
      return false;
    }
    networkCallback = new NetworkCallback() {
      @Override
      public void onAvailable(@NonNull Network network) {

        Logger2.debug(TAG, "[onAvailable]: $network" + network);
        NetworkChangeReceiver.setNetwork(network);
        NetworkChangeReceiver.onNetworkChanged();
      }

      @Override
      public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        // skip
      }

      // Updates the stored network without dispatching, so a capability change alone never
      // triggers notifyNetworkStateChanged.
      @Override
      public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        boolean hasInternetCapabilities = networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (hasInternetCapabilities) {
          NetworkChangeReceiver.setNetwork(network);
        }
      }

      // Dispatches but leaves the stored network as it is, so getNetwork keeps returning the lost
      // network until onAvailable or a capability update replaces it.
      @Override
      public void onLost(@NonNull Network network) {

        Logger2.debug(TAG, "[onLost]: $network" + network);

        NetworkChangeReceiver.onNetworkChanged();
      }
    };
    // When isAtLeastN() holds, the callback follows the system default network; otherwise it
    // matches networks with internet and validated capabilities, plus foreground when isAtLeastP()
    // holds.
    if (ZmOsUtils.isAtLeastN()) {
      manager.registerDefaultNetworkCallback(networkCallback);
    } else {
      NetworkRequest.Builder builder = new NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      if (ZmOsUtils.isAtLeastP()) {
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND);
      }
      manager.registerNetworkCallback(builder.build(), networkCallback);
    }
    return true;
  }

  private static boolean registerReceiver(@NonNull Context context) {
    if (receiver != null) {
      Logger2.warn(TAG, "[registerReceiver] already registered");
      return true;
    }

    // The instance is stored before registration so that a second call sees it and returns early.
    receiver = new NetworkChangeReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    intentFilter.addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
    intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

    ReceiverRegistrar.registerReceiver(context, receiver, intentFilter, AppPermissions.BROADCAST_PERMISSION, null);

    return true;
  }

  /**
   * The callback and the receiver both end here, so every event source shares one throttle.
   */
  private static void dispatchNetworkChange() {
    networkChangeThrottle.submit(true);
  }

  public static Network getNetwork() {
    return network;
  }

  /**
   * Unregisters the same callback object that was registered, then clears the field so
   * registerNetworkCallback can create a fresh one.
   */
  private static void unregisterNetworkCallback2(@NonNull Context context) {
    if (networkCallback == null) {
      Logger2.warn(TAG, "[unregisterNetworkCallback] not registered");
      return;
    }

    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    connectivityManager.unregisterNetworkCallback(networkCallback);

    networkCallback = null;
  }

  /**
   * Removes the receiver first, then the callback; each step only logs a warning when its part was
   * never registered.
   */
  public static void unregisterNetworkListeners(@NonNull Context context) {
    unregisterReceiver(context);
    unregisterNetworkCallback2(context);
  }

  private static void unregisterReceiver(@NonNull Context context) {
    if (receiver == null) {
      Logger2.warn(TAG, "[unregisterReceiver] not registered");
      return;
    }
    context.unregisterReceiver(receiver);
    // Clearing the field lets a later registerReceiver create and register a new instance.
    receiver = null;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }

    String action = intent.getAction();
    // The check repeats the filter's actions, so any intent with another action is ignored.
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
        || ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED.equals(action)
        || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)
        || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)
        || WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(action)
        || TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

      Logger2.info(TAG, "[onReceive] called, action=" + action);
      dispatchNetworkChange();
    }
  }
}
