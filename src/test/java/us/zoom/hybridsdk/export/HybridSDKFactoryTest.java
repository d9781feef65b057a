/*
 * Creates a type 2 hybrid SDK through the factory, binds a recording message service to it and
 * checks what is sent and what is torn down. A frame sent before setMessageService is not
 * delivered, so only the second frame reaches the service. Destroying the SDK twice must
 * unregister the callback exactly once and leave node 1 unavailable in the SDK's UI message
 * router.
 */
package us.zoom.hybridsdk.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.internal.ZMHybridSDK;
import us.zoom.proguard.MessageService;
import us.zoom.proguard.ServiceCallback;

/** WEBAPPS-13: the PT-side hybrid SDK sends its IPC frames through the conference process's message service. */
@RunWith(RobolectricTestRunner.class)
public class HybridSDKFactoryTest {

    /**
     * A fake message service that keeps every sent frame and every unregistered callback in call
     * order. Registration and receiving do nothing beyond returning.
     */
    private static class RecordingService extends MessageService.Stub {
        final List<byte[]> sent = new ArrayList<>();
        final List<ServiceCallback> unregistered = new ArrayList<>();

        @Override
        public boolean receiveMessage(boolean isClient, byte[] data) {
            // Always reports success, so the SDK never sees a failure from this service.
            return true;
        }

        @Override
        public boolean sendMessage(boolean isClient, byte[] message) {
            sent.add(message);
            return true;
        }

        @Override
        public void registerCallback(ServiceCallback callback) {
        }

        @Override
        public void unregisterCallback(ServiceCallback callback) {
            unregistered.add(callback);
        }
    }

    @Test
    public void sendsThroughTheBoundServiceAndUnregistersOnDestroy() {
        IZMHybridSDK sdk = HybridSDKFactory.createHybridSDK(2);
        RecordingService service = new RecordingService();
        ServiceCallback callback = new ServiceCallback.Stub() {
            @Override
            public void onMessage(boolean isClient, byte[] message) {
            }
        };
        ZMHybridSDK hybridSdk = (ZMHybridSDK) sdk;
        assertEquals(2, hybridSdk.getSdkType());
        // Sent with no service bound. The size check below shows it is not sent later when a
        // service is bound.
        hybridSdk.sendIpcMessage(false, new byte[] {1});
        hybridSdk.setMessageService(service, callback);
        // The array must arrive unchanged: the check below compares content, not length only.
        hybridSdk.sendIpcMessage(false, new byte[] {2});

        assertEquals(1, service.sent.size());
        assertArrayEquals(new byte[] {2}, service.sent.get(0));

        HybridSDKFactory.destroyHybridSDK(sdk);
        // The second destroy must not reach the service again, so the unregister list still holds
        // one entry.
        HybridSDKFactory.destroyHybridSDK(sdk);
        assertEquals(1, service.unregistered.size());
        assertSame(callback, service.unregistered.get(0));
        assertFalse(hybridSdk.getConfMgr().getUIMessageRouter().isNodeAvailable(1));
    }
}
