/*
 * Carries one network interface's description in public fields: a type code, the interface name,
 * IPv4 and IPv6 addresses and masks, and whether it is the default route. The string fields start
 * empty but are marked nullable, and toString prints each of them in quotes.
 */
package us.zoom.reflection.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class SystemNetworkInfo {

  public int type;

  @Nullable
  public String interfaceName = "";
  @Nullable
  public String interfaceAddress = "";
  @Nullable
  public String interface6Address = "";
  @Nullable
  public String interfaceMask = "";
  @Nullable
  public String interface6Mask = "";

  public boolean isDefaultRoute;

  @Override
  public String toString() {
    return "SystemNetworkInfo{" +
        "type=" + type +
        ", interfaceName='" + interfaceName + '\'' +
        ", interfaceAddress='" + interfaceAddress + '\'' +
        ", interface6Address='" + interface6Address + '\'' +
        ", interfaceMask='" + interfaceMask + '\'' +
        ", interface6Mask='" + interface6Mask + '\'' +
        ", isDefaultRoute=" + isDefaultRoute +
        '}';
  }
}
