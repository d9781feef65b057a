/*
 * NetworkChangeReceiverTest registers the receiver's listeners on the Robolectric application and
 * checks that both a ConnectivityManager network callback and a broadcast receiver are in place.
 * It then drives that callback with a Robolectric network that has been given Wi-Fi link
 * properties and capabilities. Only onAvailable makes the network current; SystemApiReflection
 * then reports that network's interface name, address, mask and type. Unregistering at the end
 * must remove the callback again.
 */
package us.zoom.reflection.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;

import us.zoom.proguard.AppContextHolder;
import us.zoom.reflection.model.SystemNetworkInfo;
import us.zoom.reflection.utils.SystemApiReflection;

/** BASE-2: the network the callback reports is the one whose interface the native core reads. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void availableNetworkIsTheOneNativeReads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

        assertTrue(NetworkChangeReceiver.registerNetworkListeners(app));
        // Exactly one callback must be registered, so a second registration of the same callback
        // would fail here.
        assertEquals(1, cm.getNetworkCallbacks().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof NetworkChangeReceiver));

        Network wifi = ShadowNetwork.newInstance(101);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName("wlan0");
        // LinkAddress's (InetAddress, int) constructor is called through reflection. The prefix
        // length 24 is what later reads back as the mask 255.255.255.0.
        lp.addLinkAddress(ReflectionHelpers.callConstructor(LinkAddress.class,
                ClassParameter.from(InetAddress.class, InetAddress.getByName("192.168.1.20")),
                ClassParameter.from(int.class, 24)));
        // The shadow manager keeps these properties and capabilities for this network, so lookups
        // for it through the manager see them.
        cm.setLinkProperties(wifi, lp);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Only the Wi-Fi transport is added and no internet capability, which the
        // onCapabilitiesChanged check below relies on.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        cm.setNetworkCapabilities(wifi, caps);

        // capabilities without internet do not make a network current
        cm.getNetworkCallbacks().iterator().next().onCapabilitiesChanged(wifi, caps);
        assertNull(NetworkChangeReceiver.getNetwork());

        cm.getNetworkCallbacks().iterator().next().onAvailable(wifi);
        assertSame(wifi, NetworkChangeReceiver.getNetwork());
        // One entry is expected because one network was made available; its fields come from lp
        // and the Wi-Fi transport set above.
        SystemNetworkInfo[] infos = SystemApiReflection.getSystemNetworkInfos();
        assertEquals(1, infos.length);
        assertEquals("wlan0", infos[0].interfaceName);
        assertEquals("192.168.1.20", infos[0].interfaceAddress);
        // A /24 prefix is 24 leading one bits, which gives 255.255.255.0.
        assertEquals("255.255.255.0", infos[0].interfaceMask);
        assertEquals(SystemApiReflection.NETWORK_TYPE_WIFI, infos[0].type);

        NetworkChangeReceiver.unregisterNetworkListeners(app);
        assertTrue(cm.getNetworkCallbacks().isEmpty());
    }
}
