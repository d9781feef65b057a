/*
 * Handles Bluetooth profile proxy connect and disconnect events, with the mode given at
 * construction choosing how target is cast and used. Mode 0 runs a classic headset connection on a
 * BPHeadsetImpl: it finds the headset in the proxy, keeps the proxy, registers classic receivers,
 * plays a short silent clip and sends a vendor init command. Mode 1 uses the proxy only to find
 * the device, then either reuses an existing GATT connection or schedules a BLE scan filtered to
 * that device, closing the proxy in every branch. Any other mode treats target as an
 * AudioRouteController, recording the first connected headset and updating and announcing the
 * audio route. On disconnect, that mode stops SCO, closes the proxy and releases the route.
 */
package headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.util.Log;

import app.headset.AudioRouteController;

import com.rennotia.blueparrottsdk.BPHeadsetImpl;
import com.rennotia.blueparrottsdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.Logger2;

public final class ProfileServiceListener implements android.bluetooth.BluetoothProfile.ServiceListener {
    /**
     * Modes 0 and 1 expect target to be a BPHeadsetImpl. Any other value expects an
     * AudioRouteController, and a mismatch fails the cast with ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ProfileServiceListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        switch (mode) {
            case 0: {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "In onServiceConnected()");
                BPHeadsetImpl headset = (BPHeadsetImpl) target;
                // Cleared first so every failure path below leaves it null. It is set to the proxy
                // for a classic connection; when no headset is found, or it needs new firmware, the
                // proxy is closed here.
                headset.headsetProxy = null;
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "getConnectedDevices()" + proxy.getConnectedDevices().size());
                int devicesConnected = proxy.getConnectedDevices().size();
                // getDefaultAdapter returns null where there is no Bluetooth adapter.
                // isAudioConnected then stays false and the code goes straight to the proxy
                // lookup.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean isAudioConnected = false;
                if (bluetoothAdapter != null) {
                    int connectionState = bluetoothAdapter.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET);
                    // 2 is BluetoothProfile.STATE_CONNECTED, so the flag is true only when the
                    // adapter reports the HEADSET profile as connected.
                    if (2 == connectionState) {
                        isAudioConnected = true;
                    }
                }
                // An empty proxy device list while the adapter still reports HEADSET connected is
                // the only way into the work-profile check. If that check is false, nothing more
                // happens here: no callback is made and the proxy stays open, with headsetProxy
                // null.
                if (devicesConnected == 0 && isAudioConnected) {
                    android.os.Process.myUserHandle();
                    UserManager userManager = (UserManager) headset.context.getSystemService(Context.USER_SERVICE);
                    boolean isWorkProfile;
                    // isManagedProfile is called only on API 30 (R) and above. Earlier releases
                    // are always treated as not a work profile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        isWorkProfile = userManager != null && userManager.isManagedProfile();
                    } else {
                        isWorkProfile = false;
                    }
                    if (isWorkProfile) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Work Profile bug found - could not find any connected devices");
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Initialising for receipt of AT commands anyway");
                        // Receivers are registered and workProfileMode is set even though the
                        // connect is reported as failed, so AT commands can still arrive. The
                        // proxy is not closed on this path.
                        BPHeadsetImpl.registerClassicReceivers(headset);
                        headset.workProfileMode = true;
                        headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_WORK_PROFILE_COULD_NOT_CONNECT);
                        headset.setConnectedState(0);
                    }
                } else {
                    // A null result closes the proxy, sets state 0 and reports
                    // CONNECT_ERROR_NO_HEADSET_CONNECTED.
                    BluetoothDevice connected = headset.findConnectedHeadset(profile, proxy);
                    if (connected == null) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "No headset Found in Proxy");
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "connectClassic Proxy object not found");
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                        headset.setConnectedState(0);
                        headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_NO_HEADSET_CONNECTED);
                    } else {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Setting mHfpDevice to Stashed");
                        // device, headsetUid and deviceName are set before the firmware check, so
                        // they keep the found headset's values even when that check fails.
                        headset.device = connected;
                        headset.headsetUid = headset.device.getAddress();
                        headset.headsetProxy = (BluetoothHeadset) proxy;
                        headset.deviceName = connected.getName();
                        // Names listed in BPHeadsetImpl.knownModelNames get a firmware-update error instead of a
                        // classic connection.
                        if (!Arrays.asList(BPHeadsetImpl.knownModelNames).contains(headset.device.getName())) {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to connect using BT Classic");
                            headset.notifyConnectProgress(BaseHeadsetCallback.PROGRESS_USING_BT_CLASSIC);
                            BPHeadsetImpl.registerClassicReceivers(headset);
                            headset.scheduleScanTimeout();
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "vjwakeup for state/init");
                            // The silent clip plays once and the player frees itself in its
                            // completion listener. Playback is started before the vendor command
                            // is sent.
                            Context context = headset.context.getApplicationContext();
                            MediaPlayer silenceMediaPlayer = MediaPlayer.create(context, R.raw.silence750msmed);
                            silenceMediaPlayer.setLooping(false);
                            silenceMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            silenceMediaPlayer.start();
                            // sendVendorCommand's result is only logged, so a false return does
                            // not fail the connection.
                            boolean sent = headset.sendVendorCommand(headset.device, "BP,INIT");
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "VSP init Sent = " + sent);
                        } else {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Headset needs new firmware");
                            // headsetProxy, assigned just above, is cleared again before the proxy
                            // is closed, so no closed proxy stays referenced.
                            headset.headsetProxy = null;
                            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                            headset.setConnectedState(0);
                            headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_UPDATE_YOUR_FIRMWARE);
                        }
                    }
                }
                break;
            }

            // BLE path: the proxy is used only to find the device. Both failure branches fall
            // through to the close at the end.
            case 1: {
                BPHeadsetImpl headset = (BPHeadsetImpl) target;
                BluetoothDevice connected = headset.findConnectedHeadset(profile, proxy);
                if (connected == null) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "connectBLEDoIt Proxy object not found");
                    headset.setConnectedState(0);
                    headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_NO_HEADSET_CONNECTED);
                } else {
                    // As in mode 0, device is stored before the firmware check.
                    headset.device = connected;
                    if (Arrays.asList(BPHeadsetImpl.knownModelNames).contains(headset.device.getName())) {
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Headset needs new firmware");
                        headset.setConnectedState(0);
                        headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_UPDATE_YOUR_FIRMWARE);
                    } else {
                        BluetoothDevice device = headset.device;
                        // When the manager is null the reuse search is skipped and the code goes
                        // straight to scanning.
                        BluetoothManager bluetoothManager = (BluetoothManager) headset.context.getSystemService(Context.BLUETOOTH_SERVICE);
                        if (bluetoothManager != null) {
                            // Reuse an existing GATT connection to the headset if there is one
                            List devices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Devices found " + devices.size());
                            for (int i = 0; i < devices.size(); ++i) {
                                // Devices are matched by address, not name. On a match, headset.nextOperationTask
                                // is removed from headset.operationHandler. The proxy is then closed before
                                // returning, because the close at the end is skipped.
                                if (((BluetoothDevice) devices.get(i)).getAddress().equals(device.getAddress())) {
                                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Connecting to already connected device  " + ((BluetoothDevice) devices.get(i)).getName());
                                    headset.operationHandler.removeCallbacks(headset.nextOperationTask);
                                    headset.connectBle((BluetoothDevice) devices.get(i));
                                    headset.notifyConnectProgress(BaseHeadsetCallback.PROGRESS_REUSING_CONNECTION);
                                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                                    return;
                                }
                            }
                        } else {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "bm is NULL !");
                        }
                        // Otherwise scan for the headset's BLE service
                        headset.notifyConnectProgress(BaseHeadsetCallback.PROGRESS_BLE_SCANNING);
                        // headset.scanning is set before the scan is posted so BleScanCallback does not
                        // discard the first results.
                        headset.stopBleScan();
                        // Delays are in milliseconds: headset.nextOperationTask runs after 23 s, the scan after 2
                        // s and ConnectionWorker after 20 s.
                        headset.operationHandler.postDelayed(headset.nextOperationTask, 23000);
                        headset.scanning = true;
                        // Low-latency mode scans at the highest duty cycle, trading power for
                        // faster discovery.
                        ScanSettings settings = (new android.bluetooth.le.ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                        List filters = new ArrayList<>();
                        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Creating filter for device " + headset.device.getAddress());
                        // The single filter matches headset.device's address, so the scanner
                        // delivers only that device's results to scanCallback, and
                        // BleScanCallback's address check then accepts them.
                        filters.add((new ScanFilter.Builder()).setDeviceAddress(headset.device.getAddress()).build());
                        // The lambda reads headset.leScanner when it runs 2 s later, not now, so
                        // any change to that field in between decides which scanner is started.
                        headset.leScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                        final List fFilters = filters;
                        final ScanSettings fSettings = settings;
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> headset.leScanner.startScan(fFilters, fSettings, headset.scanCallback), 2000);
                        // ConnectionWorker with argument 0 runs 20 s from now: 18 s after the scan
                        // starts and 3 s before nextOperationTask.
                        new Handler(Looper.getMainLooper()).postDelayed(new ConnectionWorker(headset, 0), 20000);
                    }
                }
                // Reached on both failure branches and after the scan is scheduled. The scan
                // itself does not need the proxy.
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                break;
            }

            // The proxy is kept in headsetUtils.headset because the disconnect handler closes it
            // from there.
            default: {
                Logger2.i("HeadsetUtil", "Profile listener onServiceConnected,profile:" + profile);
                AudioRouteController headsetUtils = (AudioRouteController) this.target;
                headsetUtils.headset = (BluetoothHeadset) proxy;
                // Below Android 12 (S), no runtime permission is checked. On S and above,
                // connected devices are listed only when BLUETOOTH_CONNECT is granted.
                if (!ZmOsUtils.isAtLeastS() || PermissionUtil.hasPermission(headsetUtils.context, "android.permission.BLUETOOTH_CONNECT")) {
                    List<BluetoothDevice> list = ((BluetoothHeadset) proxy).getConnectedDevices();
                    // Only the first connected device is recorded. With none connected, device,
                    // connected and the route are left unchanged.
                    if (list.size() > 0) {
                        Logger2.i("HeadsetUtil", "Profile listener bluetooth headset connected");
                        headsetUtils.device = list.get(0);
                        headsetUtils.connected = true;
                        headsetUtils.updateRoute();
                        headsetUtils.notifyRouteChanged();
                    }
                } else if (headsetUtils.isReady()) {
                    headsetUtils.device = null;
                    headsetUtils.connected = true;
                    headsetUtils.updateRoute();
                    headsetUtils.notifyRouteChanged();
                }
            }
        }
    }

    /**
     * Modes 0 and 1 handle proxy loss the same way: state 0, then
     * CONNECT_ERROR_HEADSET_DISCONNECTED. The default mode tears down audio routing.
     */
    @Override
    public final void onServiceDisconnected(int profile) {
        switch (mode) {
            case 0: {
                BPHeadsetImpl headset = (BPHeadsetImpl) target;
                headset.setConnectedState(0);
                headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_HEADSET_DISCONNECTED);
                break;
            }
            case 1: {
                BPHeadsetImpl headset = (BPHeadsetImpl) target;
                headset.setConnectedState(0);
                headset.listener.onConnectFailure(BaseHeadsetCallback.CONNECT_ERROR_HEADSET_DISCONNECTED);
                break;
            }
            default: {
                Logger2.i("HeadsetUtil", "Profile listener onServiceDisconnected,profile:" + profile);
                final AudioRouteController headsetUtils = (AudioRouteController) this.target;

                // The null checks let teardown run even when no audio manager, adapter or proxy
                // was ever stored.
                if (headsetUtils.audioManager != null) {
                    headsetUtils.audioManager.stopBluetoothSco();
                }

                if (headsetUtils.bluetoothAdapter != null && headsetUtils.headset != null) {
                    headsetUtils.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetUtils.headset);
                    // Nulling the field after closing means a second disconnect event does not
                    // close the same proxy again.
                    headsetUtils.headset = null;
                }

                // scoActive is cleared after SCO is stopped, and the route is recomputed before
                // releaseRoute runs.
                headsetUtils.scoActive = false;
                headsetUtils.updateRoute();
                headsetUtils.releaseRoute();
            }
        }
    }
}
