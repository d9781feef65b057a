/*
 * Each broadcast takes one of two paths: an ACL disconnect is checked against the headset's own
 * device, and a vendor event is split into qualifier, name and lower-cased data, filtered for
 * repeats, then dispatched by name in handle. Both paths read and write fields of the shared
 * BPHeadsetImpl (device, connection state, last event key and time, the values read from the
 * headset), so the receiver keeps no state of its own. Many configuration events cancel the scan
 * timeout and schedule it again, while the closing events only cancel it.
 */
package headset;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennotia.blueparrottsdk.BPHeadsetImpl;

import java.util.Arrays;
import java.util.Locale;

/**
 * The headset's events on the classic (HFP) path: vendor-specific "+ANDROID" AT events qualified
 * "BP" (button presses, sensor state, the replies to the SDK's BP,... commands) and the ACL
 * disconnect of the headset's device. Registered by BPHeadsetImpl.registerClassicReceivers.
 */
public final class ClassicEventReceiver extends BroadcastReceiver {
    private static final String TAG = "com.rennotia.blueparrottsdk.BPHeadsetImpl";

    private final BPHeadsetImpl headset;

    public ClassicEventReceiver(BPHeadsetImpl headset) {
        this.headset = headset;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            Log.d(TAG, "ACL_DISCONNECTED doing a discconnectClassic");
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A disconnect of another device, or one arriving while the headset's device is still
            // null, is ignored; devices are matched by address.
            if (bluetoothDevice == null || headset.device == null
                    || !bluetoothDevice.getAddress().equals(headset.device.getAddress())) {
                Log.d(TAG, "ACL_DISCONNECT for incorrect device - ignore");
                return;
            }
            Log.d(TAG, "valid ACL_DISCONNECT for correct device - disconnectClassic");
            // Receivers are unregistered only outside BLE mode and with connectionState 2;
            // otherwise a valid disconnect is only logged.
            if (!headset.bleMode && headset.connectionState == 2) {
                headset.unregisterClassicReceivers();
            }
            return;
        }
        // Every other action is ignored.
        if (!"android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT".equals(action)) {
            return;
        }
        Bundle extras = intent.getExtras();
        Object[] args = extras == null ? null
                : (Object[]) extras.get("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_ARGS");
        if (args == null) {
            Log.d(TAG, "Null args for vendor specific event");
            return;
        }
        // Missing arguments become empty strings, so a short array fails the qualifier check or
        // reaches handle with an empty name or data instead of throwing.
        String qualifier = args.length >= 1 ? String.valueOf(args[0]) : "";
        String eventName = args.length >= 2 ? String.valueOf(args[1]) : "";
        // Only the data is lower-cased, so PTT values match in lower case while event names stay
        // case-sensitive.
        String data = (args.length >= 3 ? String.valueOf(args[2]) : "").toLowerCase(Locale.getDefault());
        if (!"BP".equals(qualifier)) {
            Log.w(TAG, "Unknown Qualifier :" + qualifier);
            return;
        }
        // The key joins name and data, so "PTT,p" and "PTT,r" differ and a release right after a
        // press still passes.
        String eventKey = eventName + "," + data;
        long now = System.currentTimeMillis();
        // An event whose key matches the last accepted one within 250 ms is dropped. The window is
        // measured from the last accepted event.
        if (eventKey.equals(headset.lastEventKey) && now - headset.lastTimestamp < 250) {
            Log.w(TAG, "Duplicate event ignored " + eventKey);
            return;
        }
        // Updated only for accepted events: with one key arriving at 0, 200 and 300 ms, the 200 ms
        // one is dropped and the 300 ms one accepted, since 300 - 0 is not under 250.
        headset.lastEventKey = eventKey;
        headset.lastTimestamp = now;
        Log.d(TAG, ":e/d:" + eventName + ":" + data);
        handle(eventName, data, args);
    }

    private void handle(String eventName, String data, Object[] args) {
        if ("PTT".equals(eventName)) {
            int buttonState;
            switch (data) {
                case "d": buttonState = 3; break;
                case "l": buttonState = 4; break;
                case "p": buttonState = 1; break;
                case "r": buttonState = 0; break;
                case "t": buttonState = 2; break;
                // An unrecognised PTT value is dropped.
                default: return;
            }
            headset.handleButtonEvent(buttonState);
        } else if ("S1STATE".equals(eventName)) {
            // S1STATE passes false and restarts the scan timeout around the change; S1EVENT passes
            // true and leaves the timeout alone.
            headset.cancelScanTimeout();
            // Non-numeric data makes parseInt throw out of onReceive.
            headset.handleProximityChange(Integer.parseInt(data), false);
            headset.scheduleScanTimeout();
        } else if ("S1EVENT".equals(eventName)) {
            headset.handleProximityChange(Integer.parseInt(data), true);
        } else if ("ENDINIT".equals(eventName)) {
            headset.cancelScanTimeout();
            // State 2 is set before onConnect and valuesRead before onValuesRead, so each listener
            // call sees the updated headset.
            headset.setConnectedState(2);
            Log.d(TAG, "calling onConnect for device " + (headset.device != null ? headset.device.getName() : "null"));
            headset.listener.onConnect();
            headset.valuesRead = true;
            headset.listener.onValuesRead();
        } else if ("ENDSTATE".equals(eventName)) {
            headset.cancelScanTimeout();
            headset.listener.onModeUpdate();
            headset.logEvent("pb_config");
        } else if ("ENDENTSTATE".equals(eventName)) {
            headset.cancelScanTimeout();
        } else if ("MODE".equals(eventName)) {
            // Read from the raw third argument rather than from data, so the value must arrive as
            // an Integer or the cast throws.
            headset.mode = (Integer) args[2];
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else if ("APPKEY".equals(eventName)) {
            headset.appMode = data;
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else if ("MODEL".equals(eventName)) {
            // Left-padded to four characters, keeping the last four: "27" becomes "0027".
            String paddedModel = "0000" + BPHeadsetImpl.normalizeModel(headset, data);
            headset.model = paddedModel.substring(paddedModel.length() - 4);
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else if ("FWVERSION".equals(eventName)) {
            headset.firmware = data;
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else if (eventName.startsWith("ENTKEY")) {
            headset.cancelScanTimeout();
            // "ENTKEY12" gives key 12 and "ENTKEY0x1F" gives 31.
            headset.enterpriseValues.put(Integer.decode(eventName.substring(6)), data);
            headset.scheduleScanTimeout();
        } else if ("ENDENTINIT".equals(eventName)) {
            headset.cancelScanTimeout();
            headset.listener.onEnterpriseValuesRead();
        } else if ("BP_LOG".equals(eventName)) {
            headset.headsetLog = data;
            headset.cancelScanTimeout();
            headset.listener.onHeadsetLogChange(data);
            headset.logEvent("pb_log_event_at");
        } else if ("LOG_CFG".equals(eventName)) {
            // The data is read as hex: "1f" gives 31. An invalid value turns logging off.
            try {
                headset.verbosityLevel = Integer.decode("0x" + data);
            } catch (NumberFormatException e) {
                Log.e(TAG, "INVALID VALUE SENT: " + data + " - SET VERBOSITY LEVEL TO OFF");
                headset.verbosityLevel = 0;
            }
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else if (Arrays.asList("BONDABLE", "SPEEDDIAL", "APPNAME", "PBVERSION").contains(eventName)) {
            headset.cancelScanTimeout();
            headset.scheduleScanTimeout();
        } else {
            // Any other name is logged and otherwise dropped.
            Log.d(TAG, "eventName:" + eventName);
        }
    }
}
