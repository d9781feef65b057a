package headset;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.Log;

import com.rennotia.blueparrottsdk.BPHeadsetImpl;

import java.util.List;
import java.util.UUID;

/**
 * Scan callback that hands a device to its owner only once that device advertises the expected
 * service and matches the owner's stored device address.
 */
public final class BleScanCallback extends ScanCallback {
    public final BPHeadsetImpl owner;

    public BleScanCallback(BPHeadsetImpl owner) {
        this.owner = owner;
    }

    @Override public final void onScanResult(int callbackType, ScanResult result) {
        BPHeadsetImpl headset = owner;
        // Results arriving while headset.scanning is false are only logged; a scan can still report after
        // stopping has been requested.
        if (!headset.scanning) {
            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scanning race condition - scanning has been ordered to stop, not scanning but still get a result");
        } else {
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            // A result with no scan record or no service UUID list produces no progress and no
            // connect.
            if (scanRecord == null) {
                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Scan record is null");
            } else {
                List<ParcelUuid> serviceUids = scanRecord.getServiceUuids();
                if (serviceUids != null) {
                    Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found services" + serviceUids.size());
                    for (int i = 0; i < serviceUids.size(); ++i) {
                        UUID uuid = serviceUids.get(i).getUuid();
                        UUID serviceId = UUID.fromString("95665a00-8704-11e5-960c-0002a5d5c51b");
                        // compareTo returns 0 only for equal UUIDs. Progress is reported for any
                        // device with the service, but only an address match with headset.device goes
                        // on to connect.
                        if (uuid.compareTo(serviceId) == 0) {
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Found BPService on device  " + device.getName());
                            headset.notifyConnectProgress(BaseHeadsetCallback.PROGRESS_FOUND_BP_SERVICE);
                            if (device.getAddress().equals(headset.device.getAddress())) {
                                // Checked again before headset.stopBleScan(), so it runs only while the flag
                                // is still true.
                                if (headset.scanning) {
                                    headset.stopBleScan();
                                }
                                Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "About to bleConnect to " + device.getAddress());
                                headset.connectBle(device);
                            }
                        }
                    }
                }
            }
        }
    }
}
