/*
 * Collects device state for native callers and forwards network-change notices to native code. The
 * battery reading combines the sticky battery broadcast with PowerManager's power-save flag. The
 * network reading picks one network, NetworkChangeReceiver's if it has one, else the active one.
 * It reads that network's link properties and capabilities, then turns them into one
 * SystemNetworkInfo, using typeOf for the transport and ipv4Mask for the IPv4 mask. Both readers
 * get their Context from ClipboardContextProvider and return empty results when it is missing.
 */
package us.zoom.reflection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.Logger2;
import us.zoom.reflection.listener.NetworkChangeReceiver;
import us.zoom.reflection.model.BatteryInfo;
import us.zoom.reflection.model.SystemNetworkInfo;

/**
 * Device state the native core reads through reflection (battery, the interfaces of the current
 * network) and the call that tells it the network changed.
 */
@Keep
public class SystemApiReflection {

    private static final String TAG = "SystemApiReflection";

    /** SystemNetworkInfo.type values. */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_CELLULAR = 2;
    public static final int NETWORK_TYPE_ETHERNET = 3;
    public static final int NETWORK_TYPE_VPN = 4;

    /** Tells the native core that the network changed; it then reads the new state. */
    public static void notifyNetworkStateChanged() {
        Logger2.info(TAG, "[notifyNetworkStateChanged]");
        nativeNotifyNetworkStateChanged();
    }

    private static native void nativeNotifyNetworkStateChanged();

    /** Charge level (percent), charging and power-save state; all 0/false when unknown. */
    @NonNull
    public static BatteryInfo getBatteryInfo() {
        BatteryInfo info = new BatteryInfo();
        Context context = ClipboardContextProvider.getContext();
        if (context == null) {
            return info;
        }
        // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
        // intent, or null if there has been none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // The -1 defaults mark missing extras, and the range check below then rejects them.
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // Integer division rounds down: level 45 of scale 50 gives 90, and level 1 of
                // scale 3 gives 33.
                info.percentage = level * 100 / scale;
            }
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging too, so a plugged-in full device reports true.
            info.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        info.isPowerSaveMode = pm != null && pm.isPowerSaveMode();
        return info;
    }

    /**
     * The interface of the current network (the one NetworkChangeReceiver saw last, else the
     * active one) with its first IPv4 and IPv6 address and masks; empty when there is none.
     */
    @NonNull
    public static SystemNetworkInfo[] getSystemNetworkInfos() {
        Context context = ClipboardContextProvider.getContext();
        // A missing context and a missing service both give the same empty array as a network with
        // no link properties.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return new SystemNetworkInfo[0];
        }
        Network network = NetworkChangeReceiver.getNetwork();
        if (network == null) {
            network = cm.getActiveNetwork();
        }
        // The chosen network may already be gone, and then getLinkProperties returns null.
        LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
        if (lp == null) {
            return new SystemNetworkInfo[0];
        }
        SystemNetworkInfo info = new SystemNetworkInfo();
        info.type = typeOf(cm.getNetworkCapabilities(network));
        info.interfaceName = lp.getInterfaceName() == null ? "" : lp.getInterfaceName();
        for (LinkAddress la : lp.getLinkAddresses()) {
            InetAddress address = la.getAddress();
            // The isEmpty checks keep only the first IPv4 and the first IPv6 address. Later
            // addresses of the same family are skipped.
            if (address instanceof Inet4Address && info.interfaceAddress.isEmpty()) {
                info.interfaceAddress = address.getHostAddress();
                info.interfaceMask = ipv4Mask(la.getPrefixLength());
            } else if (address instanceof Inet6Address && info.interface6Address.isEmpty()) {
                info.interface6Address = address.getHostAddress();
                // The IPv6 mask stays a bare prefix length such as "64", while the IPv4 mask is
                // dotted.
                info.interface6Mask = String.valueOf(la.getPrefixLength());
            }
        }
        // One default route is enough; the loop stops at the first one.
        for (RouteInfo route : lp.getRoutes()) {
            if (route.isDefaultRoute()) {
                info.isDefaultRoute = true;
                break;
            }
        }
        // The array holds exactly one entry on this path.
        List<SystemNetworkInfo> list = new ArrayList<>();
        list.add(info);
        return list.toArray(new SystemNetworkInfo[0]);
    }

    private static int typeOf(NetworkCapabilities caps) {
        if (caps == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        // VPN is tested first, so a network with both VPN and Wi-Fi transports reports VPN. Wi-Fi
        // is tested before cellular.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return NETWORK_TYPE_VPN;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NETWORK_TYPE_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NETWORK_TYPE_CELLULAR;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NETWORK_TYPE_ETHERNET;
        }
        return NETWORK_TYPE_UNKNOWN;
    }

    /** A prefix length as a dotted mask: 24 gives 255.255.255.0. */
    @NonNull
    static String ipv4Mask(int prefixLength) {
        int bits = prefixLength <= 0 ? 0 : prefixLength >= 32 ? -1 : -1 << (32 - prefixLength);
        // The unsigned shifts, together with the 0xff mask, turn each octet into a value from 0 to
        // 255.
        return ((bits >>> 24) & 0xff) + "." + ((bits >>> 16) & 0xff) + "." + ((bits >>> 8) & 0xff) + "." + (bits & 0xff);
    }
}
