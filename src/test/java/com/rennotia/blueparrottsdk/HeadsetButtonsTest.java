/*
 * Drives BPHeadsetImpl through Robolectric's GATT shadows: a connect with one discoverable
 * service, then characteristic changes fed straight into its gattCallback, with the events seen by
 * a recording listener. The remote log cases start a JDK HttpServer on loopback, point the static
 * AnalyticsLogger URL at it and read the posted body from a queue. Static logger settings are
 * saved first and restored in finally blocks, so they do not carry over to later tests in the JVM.
 */
package com.rennotia.blueparrottsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import analytics.AnalyticsLogger;

import com.sun.net.httpserver.HttpServer;

import headset.BaseHeadsetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SDK-28: a BLE headset connects through the SDK's GATT sequence and its button presses reach the
 * host app's listener; with remote logging on, the headset's event log goes to the logging host,
 * a setting (AnalyticsLogger.remoteLogUrl, system property headset.log.url) pointed at this machine.
 * The headset SDK's example: mvn -q test -Dtest=com.rennotia.blueparrottsdk.HeadsetButtonsTest
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetButtonsTest {
    /**
     * UUID.fromString ignores letter case, so the mixed upper and lower case forms of these
     * constants parse alike.
     */
    private static final String VXI_SERVICE = "95665a00-8704-11e5-960c-0002a5d5c51b";
    private static final String BUTTON = "66339E60-D55A-11E5-B7CB-0002A5D5C51B";
    private static final String EVENT_LOG = "996edf36-7677-844c-ad5c-b46a11568732";
    private static final String MODE = "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B";

    /** Records the events a host app receives. */
    static final class Recorder extends BaseHeadsetCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onButtonDown(int i) { events.add("down"); }
        @Override public void onButtonUp(int i) { events.add("up"); }
        @Override public void onConnect() { events.add("connect"); }
        @Override public void onConnectFailure(int i) { events.add("failure " + i); }
        /**
         * Progress is not recorded, so the expected event lists stay the same however many
         * progress steps the connect sequence reports.
         */
        @Override public void onConnectProgress(int i) { }
        @Override public void onDisconnect() { events.add("disconnect"); }
        @Override public void onDoubleTap(int i) { events.add("doubletap"); }
        @Override public void onLongPress(int i) { events.add("longpress"); }
        @Override public void onModeUpdate() { events.add("mode"); }
        @Override public void onModeUpdateFailure(int i) { events.add("mode failure " + i); }
        @Override public void onTap(int i) { events.add("tap"); }
        @Override public void onValuesRead() { events.add("values"); }
    }

    @Test
    public void buttonPressesOfAConnectedBleHeadsetReachTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BPHeadsetImpl headset = new BPHeadsetImpl(app);
        Recorder recorder = new Recorder();
        // The recorder is added to the listener's list directly, before connecting, so it also
        // sees the connect events.
        headset.listener.listeners.add(recorder);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("3C:68:16:00:00:01");
        // connectBle must run first, since it sets headset.gatt, which the shadow calls below work
        // on.
        headset.connectBle(device);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(VXI_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic button = new BluetoothGattCharacteristic(UUID.fromString(BUTTON),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(button);
        // The service is added before the connection is reported, so the discovery that follows
        // the connection finds it.
        shadowOf(headset.gatt).addDiscoverableService(service);
        shadowOf(headset.gatt).notifyConnection(device.getAddress());
        // Drains the main looper so the connect sequence's posted steps run before the button
        // changes are fed in.
        shadowOf(Looper.getMainLooper()).idle();

        // The headset reports a tap and then a long press on its button characteristic.
        button.setValue(new byte[] {2});
        // The callback is called directly, as the Bluetooth stack would call it on a notification;
        // the characteristic does not need to be read or subscribed first.
        headset.gattCallback.onCharacteristicChanged(headset.gatt, button);
        button.setValue(new byte[] {4});
        headset.gattCallback.onCharacteristicChanged(headset.gatt, button);
        shadowOf(Looper.getMainLooper()).idle();

        // The state is compared with the raw value 2 that the field holds after this sequence.
        assertEquals(2, headset.connectionState);
        // The list holds "connect" and "values" from the connect sequence, then only tap and
        // longpress; no down or up events are recorded for these two values.
        assertEquals(List.of("connect", "values", "tap", "longpress"), recorder.events);

        // The host turns remote logging on; the logging host is a receiver on localhost.
        BlockingQueue<String> logs = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer logHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        logHost.createContext("/headsetlogv1", exchange -> {
            logs.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        logHost.start();
        // The URL is saved before anything changes, so the finally block can put back the value
        // that other tests expect.
        String defaultUrl = AnalyticsLogger.remoteLogUrl;
        try {
            // The URL is built from the port actually bound, since port 0 was requested.
            AnalyticsLogger.remoteLogUrl = "http://localhost:" + logHost.getAddress().getPort() + "/headsetlogv1";
            AnalyticsLogger.remoteLoggingEnabled = true;
            BluetoothGattCharacteristic log = new BluetoothGattCharacteristic(UUID.fromString(EVENT_LOG),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            log.setValue("tap,longpress");
            // The log characteristic belongs to no discovered service; it is delivered through the
            // callback alone.
            headset.gattCallback.onCharacteristicChanged(headset.gatt, log);
            // poll returns null after 10 seconds with no request; String.valueOf then makes the
            // failure message read "null".
            String sent = logs.poll(10, TimeUnit.SECONDS);
            // The JSON body is checked as text for two fields, so field order and any other fields
            // do not matter.
            assertTrue(String.valueOf(sent), sent != null && sent.contains("\"type\":\"pb_log_event_ble\"")
                    && sent.contains("\"event_log\":\"tap,longpress\""));
        } finally {
            AnalyticsLogger.remoteLoggingEnabled = false;
            AnalyticsLogger.remoteLogUrl = defaultUrl;
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            logHost.stop(0);
        }
    }

    /** A logging host that answers with an error status and no body: the log is sent and the error is only logged. */
    @Test
    public void aLogHostErrorWithoutBodyIsOnlyLogged() throws Exception {
        // No connect is needed here: sendRemoteLog is called directly with a headset that never
        // connected, and remote logging is not switched on.
        BPHeadsetImpl headset = new BPHeadsetImpl(RuntimeEnvironment.getApplication());
        BlockingQueue<String> logs = new LinkedBlockingQueue<>();
        HttpServer logHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        logHost.createContext("/headsetlogv1", exchange -> {
            logs.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A 503 status with no body exercises the path where the reply carries nothing to
            // read.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        logHost.start();
        String defaultUrl = AnalyticsLogger.remoteLogUrl;
        try {
            AnalyticsLogger.remoteLogUrl = "http://localhost:" + logHost.getAddress().getPort() + "/headsetlogv1";
            // logEvent runs this on a thread of its own; here it runs on the test's thread
            BPHeadsetImpl.sendRemoteLog(headset, "pb_config");
            // A body arriving shows the request went out; reaching this line at all shows
            // sendRemoteLog returned without throwing on the error status.
            String sent = logs.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(sent), sent != null && sent.contains("\"type\":\"pb_config\""));
        } finally {
            AnalyticsLogger.remoteLogUrl = defaultUrl;
            logHost.stop(0);
        }
    }

    @Test
    public void headsetThatFailsAReadStillConnects() {
        Application app = RuntimeEnvironment.getApplication();
        BPHeadsetImpl headset = new BPHeadsetImpl(app);
        Recorder recorder = new Recorder();
        headset.listener.listeners.add(recorder);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("3C:68:16:00:00:02");
        headset.connectBle(device);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(VXI_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The mode is the first characteristic the connect sequence reads.
        BluetoothGattCharacteristic mode = new BluetoothGattCharacteristic(UUID.fromString(MODE),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // Only the mode characteristic is offered, so the read answered with an error below is the
        // first and only read.
        service.addCharacteristic(mode);
        shadowOf(headset.gatt).addDiscoverableService(service);
        shadowOf(headset.gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();

        // The headset answers that read with an error; the sequence goes on to the connect.
        headset.gattCallback.onCharacteristicRead(headset.gatt, mode, BluetoothGatt.GATT_FAILURE);
        // Drains the main looper so the steps that follow the failed read run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, headset.connectionState);
        // The failed read produces no "failure" entry: the sequence still reports connect and
        // values.
        assertEquals(List.of("connect", "values"), recorder.events);
    }
}
