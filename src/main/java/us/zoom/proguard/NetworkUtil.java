/*
 * Reads the device's connectivity through ConnectivityManager, its addresses through
 * LinkProperties and NetworkInterface, its Wi-Fi through WifiManager and its proxies through the
 * default ProxySelector. Each public method is static, keeps no state and queries the system
 * afresh on every call. A null Context falls back to the application context from
 * AppContextHolder. Where no manager, network or address is found, the methods return a neutral
 * value (false, DATA_NONE, -1, an empty string or list, or "DIRECT").
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Connectivity state, addresses and proxies of the device. */
public final class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /** getDataNetworkType values. */
    public static final int DATA_NONE = 0;
    public static final int DATA_WIFI = 1;
    public static final int DATA_MOBILE = 2;
    /**
     * Any active transport that is neither Wi-Fi nor cellular, such as Ethernet.
     */
    public static final int DATA_OTHER = 3;

    private NetworkUtil() {
    }

    @Nullable
    private static ConnectivityManager cm(@Nullable Context context) {
        // With neither the given context nor the application-wide one, this returns null, and
        // callers then report no network.
        Context ctx = context != null ? context : AppContextHolder.getContext();
        return ctx == null ? null : (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The capabilities of the active network only; null when there is no active network or the
     * system gives no capabilities for it.
     */
    @Nullable
    private static NetworkCapabilities activeCapabilities(@Nullable Context context) {
        ConnectivityManager cm = cm(context);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** True when the active network can reach the internet. */
    @SuppressWarnings("deprecation")
    public static boolean hasDataNetwork(@Nullable Context context) {
        ConnectivityManager cm = cm(context);
        if (cm == null) {
            return false;
        }
        // Capabilities win; the deprecated NetworkInfo is read only when the active network's
        // capabilities are unavailable. NET_CAPABILITY_INTERNET means the network is set up for
        // internet access, not that access was validated.
        NetworkCapabilities caps = activeCapabilities(context);
        if (caps != null) {
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** DATA_WIFI, DATA_MOBILE, DATA_OTHER, or DATA_NONE without a network. */
    public static int getDataNetworkType(@Nullable Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        if (caps == null) {
            return DATA_NONE;
        }
        // Wi-Fi is tested before cellular, so a network reporting both transports counts as
        // DATA_WIFI.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return DATA_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return DATA_MOBILE;
        }
        return DATA_OTHER;
    }

    /** The ConnectivityManager.TYPE_* of the active network, -1 without one. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(@Nullable Context context) {
        ConnectivityManager cm = cm(context);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The result is a legacy ConnectivityManager TYPE_ constant such as TYPE_WIFI, not one of
        // the DATA_ values above.
        return info == null ? -1 : info.getType();
    }

    /** Sending the screen to a room needs the local network: Wi-Fi or Ethernet. */
    public static boolean isShareOutStatusEnabled(@Nullable Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static boolean isActivityAlive(@Nullable Activity activity) {
        // False for null, for an activity that is finishing and for one already destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---------------------------------------------------------------- addresses

    /** The first IPv4 address of the active network, else its first IPv6 address; "" without one. */
    @NonNull
    public static String getIpAddress(@Nullable Context context) {
        ConnectivityManager cm = cm(context);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
        if (lp == null) {
            return "";
        }
        // Keeps the first usable IPv6 address while the loop goes on looking for IPv4, which wins
        // wherever it appears in the list.
        String v6 = "";
        for (LinkAddress la : lp.getLinkAddresses()) {
            InetAddress address = la.getAddress();
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
            // Link-local IPv6 is skipped; a kept address loses its zone suffix, so 2001:db8::5%2
            // becomes 2001:db8::5.
            if (v6.isEmpty() && address instanceof Inet6Address && !address.isLinkLocalAddress()) {
                v6 = stripScope(address.getHostAddress());
            }
        }
        return v6;
    }

    /** Every non-loopback, non-link-local address of the interfaces that are up. */
    @NonNull
    public static List<String> getIpv4Ipv6Addresses() {
        List<String> result = new ArrayList<>();
        try {
            // Down or loopback interfaces are skipped whole; on the others, loopback and
            // link-local addresses are dropped. IPv4 and IPv6 results come in interface order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        result.add(stripScope(address.getHostAddress()));
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // After a failure, the method returns whatever was collected up to that point,
            // possibly an empty list.
            Logger2.warn(TAG, "getIpv4Ipv6Addresses: %s", e.toString());
        }
        return result;
    }

    public static boolean isValidIpv6Address(@Nullable String address) {
        // A colon is required first, so IPv4 text and plain host names return false without
        // parsing.
        if (address == null || address.isEmpty() || !address.contains(":")) {
            return false;
        }
        String plain = stripScope(address);
        // Only hex digits, colons and dots reach the parser; a bracketed or spaced address returns
        // false here.
        if (!plain.matches("[0-9a-fA-F:.]+")) {
            return false;
        }
        try {
            // The parse must yield an Inet6Address; any parse error counts as invalid.
            return InetAddress.getByName(plain) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    private static String stripScope(@NonNull String address) {
        // Cuts the zone id after '%', so fe80::1%wlan0 becomes fe80::1; text without '%' comes
        // back unchanged.
        int percent = address.indexOf('%');
        return percent < 0 ? address : address.substring(0, percent);
    }

    // ---------------------------------------------------------------- Wi-Fi

    @Nullable
    @SuppressWarnings("deprecation")
    private static WifiInfo wifiInfo(@Nullable Context context) {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        // WifiManager is always taken from the application context, whichever context was passed.
        WifiManager wm = ctx == null ? null : (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The BSSID of the connected Wi-Fi access point, "" when unknown. */
    @NonNull
    public static String getWifiBssid(@Nullable Context context) {
        WifiInfo info = wifiInfo(context);
        String bssid = info == null ? null : info.getBSSID();
        // A null BSSID, the UNKNOWN_SSID text and the fixed address 02:00:00:00:00:00 all become
        // "", so callers need test only for empty.
        return bssid == null || WifiManager.UNKNOWN_SSID.equals(bssid) || "02:00:00:00:00:00".equals(bssid) ? "" : bssid;
    }

    /** The SSID of the connected Wi-Fi without its quotes, "" when unknown. */
    @NonNull
    public static String getWifiSsid(@Nullable Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // "Office" in quotes becomes Office; an unquoted SSID, or a lone quote character, comes
        // back as is.
        return ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    // ---------------------------------------------------------------- proxies

    /**
     * The proxies for uri in PAC form: "PROXY host:port" / "SOCKS host:port" entries joined by
     * "; ", or "DIRECT".
     */
    @NonNull
    public static String getProxyConfigsStringForUri(@Nullable Context context, @Nullable String uri) {
        // A null or empty uri returns DIRECT before the selector is asked.
        if (uri == null || uri.isEmpty()) {
            return "DIRECT";
        }
        List<Proxy> proxies;
        try {
            // URI.create throws IllegalArgumentException on malformed text, which also yields
            // DIRECT.
            proxies = ProxySelector.getDefault().select(URI.create(uri));
        } catch (IllegalArgumentException e) {
            return "DIRECT";
        }
        StringBuilder sb = new StringBuilder();
        for (Proxy proxy : proxies) {
            // Skipped entries add nothing, so a list holding only DIRECT or non-socket proxies
            // ends as DIRECT.
            if (proxy.type() == Proxy.Type.DIRECT || !(proxy.address() instanceof InetSocketAddress)) {
                continue;
            }
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(proxy.type() == Proxy.Type.SOCKS ? "SOCKS " : "PROXY ")
                    .append(address.getHostString()).append(':').append(address.getPort());
        }
        return sb.length() == 0 ? "DIRECT" : sb.toString();
    }
}
