/*
 * Static helpers over NetworkUtil that use the context from ClipboardContextProvider. They cover
 * the connectivity service, the device's IPv4 and IPv6 addresses, IPv6 validation and proxy
 * settings for a URI; only getProxyConfigsStringForUri is public.
 */
package us.zoom.reflection.utils;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.NetworkUtil;

/**
 * (private static) getConnectivityManager
 * (private static) getIpv4Ipv6Address
 * (private static) isValidIpv6Address
 * (public static) getProxyConfigsStringForUri
 */
@Keep
public class NetworkReflection {

  private static final String TAG = "NetworkReflection";

  @Nullable
  private static Object getConnectivityManager() {
    Context context = ClipboardContextProvider.getContext();
    // Returns null when the provider has no context, so a caller must handle a null manager.
    if (context == null) {
      return null;
    }
    return context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }


  @NonNull
  private static List<String> getIpv4Ipv6Address() {
    return NetworkUtil.getIpv4Ipv6Addresses();
  }

  private static boolean isValidIpv6Address(@Nullable String ipAddress) {
    return NetworkUtil.isValidIpv6Address(ipAddress);
  }

  @NonNull
  public static String getProxyConfigsStringForUri(String uriString) {
    // The provider's context is passed as it is, with no null check here, together with the raw
    // URI string.
    return NetworkUtil.getProxyConfigsStringForUri(ClipboardContextProvider.getContext(), uriString);
  }
}
