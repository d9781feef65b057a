package us.zoom.component.support.other.ipc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ProviderOptions;
import us.zoom.proguard.ReflectiveService;
import us.zoom.xbinder.ServiceRegistry;
import us.zoom.xbinder.XBinderConfig;

/**
 * Job CORE-3: creating the PT process's IPC provider installs the process's IPC config (app logger,
 * service finder), after which a served class is created on its first remote lookup and then kept.
 */
@RunWith(RobolectricTestRunner.class)
public class PTxBinderProviderTest {

    private static final Object[] NONE = new Object[0];

    public static class EchoService implements ReflectiveService {
    }

    public static class NotServed {
    }

    @Test
    public void providerInstallsConfigAndServesReflectiveServices() {
        Robolectric.buildContentProvider(PTxBinderContentProvider.class).create("test.ptxbinder");

        assertSame(ProviderOptions.INSTANCE, XBinderConfig.logger());
        Object first = ServiceRegistry.getService(EchoService.class.getName(), NONE, NONE);
        assertTrue(first instanceof EchoService);
        assertSame(first, ServiceRegistry.getService(EchoService.class.getName(), NONE, NONE));
        assertNull(ServiceRegistry.getService(NotServed.class.getName(), NONE, NONE));
    }
}
