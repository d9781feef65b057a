/*
 * Runs one connection-management step against a shared BPHeadsetImpl, selected by the integer
 * task. Task 0 stops an LE scan, 1 tears down a timed-out BLE attempt, 2 handles a timed-out
 * classic attempt and may fall back to BLE, and 3 waits for the headset profile before starting a
 * classic connection; any other value disconnects. Each branch reads and writes the impl's public
 * fields, such as bleMode, modeChangePending, the connection state and cached headset values.
 * Results go out through impl.listener rather than being returned. Task 3 can occupy whatever
 * thread runs it for up to 8 seconds.
 */
package headset;

import com.rennotia.blueparrottsdk.BPHeadsetImpl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionWorker implements Runnable {
    private static final String TAG = "com.rennotia.blueparrottsdk.BPHeadsetImpl";

    /**
     * Selects the branch in run(); every value other than 0 to 3 reaches the disconnect branch.
     */
    public final int task;

    public final BPHeadsetImpl headsetImpl;

    public ConnectionWorker(BPHeadsetImpl headsetImpl, int task) {
        this.task = task;
        this.headsetImpl = headsetImpl;
    }

    @Override
    public final void run() {
        switch (this.task) {
            case 0: {
                BPHeadsetImpl impl = this.headsetImpl;
                try {
                    Log.d(TAG, "stopScan in the trycatch");
                    // A successful stop leaves impl.scanning untouched; only the
                    // IllegalStateException path clears the flag here.
                    impl.leScanner.stopScan(impl.scanCallback);
                    return;
                } catch (IllegalStateException e) {
                    Log.d(TAG, "Catch in the trycatch for stopscan");
                    impl.scanning = false;
                    return;
                }
            }
            case 1: {
                BPHeadsetImpl impl = this.headsetImpl;
                impl.setConnectedState(3);
                Log.d(TAG, "Timed out - killing operations mBLEKillOperations");
                ((ConcurrentLinkedQueue) impl.operationQueue.queue).clear();
                impl.cancelScanTimeout();
                // A pending mode change is reported as onModeUpdateFailure(3) instead of
                // onConnectFailure(10), so exactly one of the two failure callbacks is posted.
                if (impl.modeChangePending) {
                    Log.d(TAG, "calling onModeUpdateFailure");
                    impl.listener.onModeUpdateFailure(3);
                    return;
                }
                Log.d(TAG, "calling onConnectFailure");
                impl.listener.onConnectFailure(10);
                return;
            }
            case 2: {
                BPHeadsetImpl impl = this.headsetImpl;
                // This task acts only in classic mode; when bleMode is already true it returns
                // without doing anything.
                if (!impl.bleMode) {
                    Log.d(TAG, "Timed out - killing operations mClassicKillOperations");
                    // A pending mode change ends here with a mode-update failure, and no BLE
                    // fallback is attempted.
                    if (impl.modeChangePending) {
                        impl.listener.onModeUpdateFailure(3);
                        impl.cancelScanTimeout();
                        return;
                    }
                    StringBuilder message = new StringBuilder("mClassicKillOperations We are at 1 with connectMethod0  for device ");
                    BluetoothDevice bluetoothDevice = impl.device;
                    String deviceName = bluetoothDevice != null ? bluetoothDevice.getName() : null;
                    message.append(deviceName);
                    Log.d(TAG, message.toString());
                    // A null device or null name becomes "", which matches none of the substrings
                    // below, so that case always takes the BLE fallback.
                    String name = deviceName != null ? deviceName : "";
                    // Any name containing one of these model substrings gets no BLE fallback: the
                    // attempt ends in state 0 with onConnectFailure(10).
                    if (name.contains("B350-XT II") || name.contains("B450-XT II") || name.contains("C300-XT") || name.contains("B550-XT") || name.contains("M300-XT") || name.contains("B650-XT") || name.contains("S650-XT") || name.contains("Jabra Perform")) {
                        Log.d(TAG, "mClassicKillOperations 3");
                        impl.setConnectedState(0);
                        impl.listener.onConnectFailure(10);
                        impl.cancelScanTimeout();
                        return;
                    }
                    Log.d(TAG, "mClassicKillOperations 2 - calling connectBLE from mClassicKillOperations");
                    // Fall back to a BLE connection
                    Log.d(TAG, "in connectBLE");
                    // bleMode is set before the permission check, so it stays true even if the
                    // fallback then fails for lack of permission.
                    impl.bleMode = true;
                    impl.modeChangePending = false;
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean permitted;
                    // API 31 and later require both BLUETOOTH_CONNECT and BLUETOOTH_SCAN; earlier
                    // versions need only ACCESS_FINE_LOCATION.
                    if (sdkInt >= 31) {
                        Log.d(TAG, "S Bluetooth Permissions");
                        boolean canConnect = impl.hasPermission("android.permission.BLUETOOTH_CONNECT");
                        Log.d(TAG, "Connect permission " + canConnect);
                        boolean canScan = impl.hasPermission("android.permission.BLUETOOTH_SCAN");
                        Log.d(TAG, "Scan permission " + canScan);
                        permitted = canScan && canConnect;
                    } else {
                        Log.d(TAG, "Pre S Permissions" + sdkInt);
                        permitted = impl.hasPermission("android.permission.ACCESS_FINE_LOCATION");
                    }
                    if (!permitted) {
                        Log.d(TAG, "BLE Connect requires permission");
                        impl.setConnectedState(0);
                        // Code 11 marks a missing BLE permission, distinct from code 12 used for
                        // the classic path in task 3.
                        impl.listener.onConnectFailure(11);
                    } else {
                        Log.d(TAG, "Android verison ok - connect");
                        // Holding the impl's monitor keeps the progress report, state change, scan
                        // stop and proxy request together with respect to other code synchronized
                        // on the same impl.
                        synchronized (impl) {
                            impl.notifyConnectProgress(1);
                            impl.setConnectedState(1);
                            impl.stopBleScan();
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                                // Profile 1 is BluetoothProfile.HEADSET; ProfileServiceListener
                                // receives 1 here and 0 in task 3, matching the bleMode value set
                                // on each path.
                                defaultAdapter.getProfileProxy(impl.context, new ProfileServiceListener(impl, 1), 1);
                            } else {
                                impl.setConnectedState(0);
                                // Code 2 reports a missing or disabled adapter; task 3 uses the
                                // same code.
                                impl.listener.onConnectFailure(2);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 3: {
                BPHeadsetImpl impl = this.headsetImpl;
                long currentTimeMillis = System.currentTimeMillis();
                boolean headsetFound = false;
                // Wait up to 8 seconds for the headset profile to report a connection
                while (true) {
                    // The poll ends as soon as the headset profile reports connected or 8000 ms
                    // have passed, and a classic connect follows either way. Example: if the
                    // profile connects on the fourth check, about 300 ms (three 100 ms sleeps)
                    // elapse before the loop leaves.
                    if (headsetFound || System.currentTimeMillis() - currentTimeMillis >= 8000) {
                        Log.d(TAG, "Time spent waiting= " + (System.currentTimeMillis() - currentTimeMillis) + " and headset found is " + headsetFound);
                        // Clears values cached from any earlier connection, so nothing read from a
                        // previous headset survives into this one.
                        impl.enterpriseValues.clear();
                        impl.proximity = -1;
                        impl.headsetLog = "";
                        impl.firmware = "";
                        impl.deviceName = "";
                        impl.valuesRead = false;
                        impl.verbosityLevel = 0;
                        Log.d(TAG, "connect called with connectMethod 0");
                        impl.workProfileMode = false;
                        boolean hasConnectPermission = true;
                        // Only API 31 and later need a runtime permission check here; earlier
                        // versions proceed as permitted.
                        if (Build.VERSION.SDK_INT >= 31) {
                            Log.d(TAG, "S Classic Permissions");
                            hasConnectPermission = impl.hasPermission("android.permission.BLUETOOTH_CONNECT");
                            Log.d(TAG, "Connect permission " + hasConnectPermission);
                        }
                        HeadsetEventRelay headsetEventRelay = impl.listener;
                        if (hasConnectPermission) {
                            impl.cancelScanTimeout();
                            Log.d(TAG, "In connectClassic()");
                            impl.bleMode = false;
                            impl.modeChangePending = false;
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            // A missing or disabled adapter fails with code 2 and state 0, and no
                            // proxy is requested.
                            if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
                                impl.setConnectedState(0);
                                headsetEventRelay.onConnectFailure(2);
                                return;
                            } else {
                                // Profile 1 is BluetoothProfile.HEADSET; the listener gets 0,
                                // matching the bleMode false set just above.
                                defaultAdapter.getProfileProxy(impl.context, new ProfileServiceListener(impl, 0), 1);
                                return;
                            }
                        }
                        Log.d(TAG, "Classic Connect requires BLUETOOTH_CONNECT in Android 12+");
                        impl.setConnectedState(0);
                        // Code 12: BLUETOOTH_CONNECT was not granted on API 31 or later.
                        headsetEventRelay.onConnectFailure(12);
                        return;
                    } else {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter != null) {
                            // Profile 1 is HEADSET and state 2 is STATE_CONNECTED; a null adapter
                            // leaves headsetFound false, so the loop runs until the 8000 ms limit.
                            headsetFound = 2 == adapter.getProfileConnectionState(1);
                        }
                    }
                    // Sleeps only while the headset is not found, polling about ten times a
                    // second; an interrupt only cuts one sleep short and the loop continues.
                    if (!headsetFound) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            default: {
                Log.v(TAG, "Disconnecting in handler");
                BPHeadsetImpl impl = this.headsetImpl;
                // In BLE mode with an open GATT, only the disconnect is requested here;
                // onDisconnect and closing gatt are left to GattEventCallback when the state
                // change arrives.
                if (impl.bleMode) {
                    Log.d(TAG, "About to disconnect BLE");
                    impl.stopBleScan();
                    if (impl.gatt != null) {
                        Log.d(TAG, "About to disconnect Gatt");
                        impl.gatt.disconnect();
                        impl.setConnectedState(0);
                        return;
                    }
                    // Without a GATT there is no connection-state callback to wait for, so the
                    // disconnect is reported directly.
                    impl.setConnectedState(0);
                    impl.listener.onDisconnect();
                    return;
                }
                Log.d(TAG, "in BPHeadsetImpl disconnect()");
                // Classic mode only unregisters the receivers; this branch makes no state change
                // and no listener call.
                impl.unregisterClassicReceivers();
                return;
            }
        }
    }
}
