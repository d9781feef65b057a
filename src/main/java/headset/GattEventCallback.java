/*
 * Receives GATT events for one BPHeadsetImpl and drives its BLE session. A connection clears
 * impl.operationQueue, queues a first call operation and starts it. Service discovery then fills
 * the queue with per-characteristic entries for the enterprise and VXI services, and each read or
 * write completion calls processNextOperation so the next entry can start. Reads and change
 * notifications are routed by characteristic UUID into the impl's fields or its button, proximity
 * and log handlers. A disconnect, unless its status is 133, resets the state, notifies the
 * listener, and closes and clears impl.gatt.
 */
package headset;

import com.rennotia.blueparrottsdk.BPHeadsetImpl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.math.BigInteger;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class GattEventCallback extends BluetoothGattCallback {
    private static final String TAG = "com.rennotia.blueparrottsdk.BPHeadsetImpl";

    /**
     * Shared headset state that every callback reads and mutates; set once by the constructor.
     */
    public final BPHeadsetImpl headsetImpl;

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // compareTo == 0 tests equality of the 128-bit UUID values whatever letter case the
        // literal uses. Only these three characteristics are handled, and notifications from any
        // other UUID are ignored.
        int compareTo = bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("66339E60-D55A-11E5-B7CB-0002A5D5C51B"));
        BPHeadsetImpl headsetImpl = this.headsetImpl;
        if (compareTo == 0) {
            // 17 is FORMAT_UINT8, so the button event is the first byte read as 0 to 255.
            headsetImpl.handleButtonEvent(bluetoothGattCharacteristic.getIntValue(17, 0));
        } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("BAC38178-55ED-446B-8180-7442F7FAC51B")) == 0) {
            // 33 is FORMAT_SINT8, the signed first byte; true marks this as a notification, while
            // the read path passes false.
            headsetImpl.handleProximityChange(bluetoothGattCharacteristic.getIntValue(33, 0), true);
        } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("996edf36-7677-844c-ad5c-b46a11568732")) == 0) {
            headsetImpl.handleHeadsetLogChange(bluetoothGattCharacteristic.getStringValue(0));
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        StringBuilder message = new StringBuilder("***In onCharacteristic read with status ").append(status).append("  characteristic:");
        message.append(bluetoothGattCharacteristic.getUuid().toString());
        message.append("data:");
        // A null value is logged as length 0 instead of throwing.
        message.append(bluetoothGattCharacteristic.getValue() != null ? bluetoothGattCharacteristic.getValue().length : 0);
        Log.d(TAG, message.toString());
        // Only status 0 (GATT_SUCCESS) is parsed. Any other status goes straight to h().
        if (status == 0) {
            byte[] value = bluetoothGattCharacteristic.getValue();
            BPHeadsetImpl headsetImpl = this.headsetImpl;
            // Null or empty values skip all parsing but still fall through to processNextOperation
            // below.
            if (value != null && value.length > 0) {
                String text = new String(value);
                // Enterprise values are stored in addition to the UUID checks that follow, because
                // the next if is not part of an else chain.
                if (bluetoothGattCharacteristic.getService().getUuid().toString().equals("088dfe09-e428-4dc4-aba5-13113a281300")) {
                    // Enterprise values are keyed by the last two hex digits of the characteristic UUID
                    String uuid = bluetoothGattCharacteristic.getUuid().toString();
                    if (uuid.length() > 2) {
                        // Example: a UUID string ending in "28130c" yields "0c", and
                        // Integer.decode("0x0c") gives key 12. UUID.toString() produces lowercase
                        // hex, so decode always receives hex digits.
                        uuid = uuid.substring(uuid.length() - 2, uuid.length());
                    }
                    // A repeated key overwrites the earlier string.
                    headsetImpl.enterpriseValues.put(Integer.decode("0x" + uuid), bluetoothGattCharacteristic.getStringValue(0));
                }
                if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B")) == 0) {
                    // mode receives the raw first byte, so bytes above 127 are stored as negative
                    // values.
                    headsetImpl.mode = value[0];
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("8009CE56-8D89-481D-9FE8-B92A38852501")) == 0) {
                    byte b = value[0];
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("A984E520-D55A-11E5-94DE-0002A5D5C51B")) == 0) {
                    // Nothing is stored for this characteristic
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("D24B6EC0-D55A-11E5-8476-0002A5D5C51B")) == 0) {
                    headsetImpl.appMode = text;
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("C3356EE0-D55A-11E5-8C19-0002A5D5C51B")) == 0) {
                    // Nothing is stored for this characteristic
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("E068B6C0-D55A-11E5-B756-0002A5D5C51B")) == 0) {
                    Log.d(TAG, "***Read the model ".concat(text));
                    // The model text is passed through normalizeModel, and its result replaces
                    // model.
                    headsetImpl.model = BPHeadsetImpl.normalizeModel(headsetImpl, text);
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("4A2B5193-640D-4398-8D4A-491EB95DC51B")) == 0) {
                    Log.d(TAG, "***Read the firmware version ".concat(text));
                    headsetImpl.firmware = text;
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("BAC38178-55ED-446B-8180-7442F7FAC51B")) == 0) {
                    Log.d(TAG, "***Read the proximity status event ".concat(text));
                    // The read path passes the raw signed first byte, the same value FORMAT_SINT8
                    // yields in onCharacteristicChanged, with the flag false.
                    headsetImpl.handleProximityChange(value[0], false);
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("996edf36-7677-844c-ad5c-b46a11568732")) == 0) {
                    Log.d(TAG, "***Read the headset log event ".concat(text));
                    // A read caches the log on the impl and also passes it to the handler, while
                    // the notification path only calls the handler.
                    headsetImpl.headsetLog = text;
                    headsetImpl.handleHeadsetLogChange(text);
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("886EDF36-7677-844C-AD5C-B46A11568732")) == 0) {
                    // BigInteger reads the bytes as a big-endian two's-complement number: {0x01,
                    // 0x02} gives 258, {0xFF} gives -1, and intValue keeps only the low 32 bits of
                    // longer arrays.
                    int intValue = new BigInteger(value).intValue();
                    Log.d(TAG, "***Read verbosity level " + intValue);
                    headsetImpl.verbosityLevel = intValue;
                } else if (bluetoothGattCharacteristic.getUuid().compareTo(UUID.fromString("F3F8A600-D55A-11E5-89FD-0002A5D5C51B")) == 0) {
                    // Any text that does not begin with "2" rejects the headset with
                    // onConnectFailure(8) followed by a disconnect.
                    if (!text.startsWith("2")) {
                        headsetImpl.listener.onConnectFailure(8);
                        headsetImpl.gatt.disconnect();
                        // Returning here skips processNextOperation, so no further queued entry is
                        // started after a rejection.
                        return;
                    }
                }
            }
        }
        // Reached on every other outcome, including a non-zero status and empty values, so the
        // queue keeps moving.
        this.headsetImpl.processNextOperation();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        // The queue advances whatever the write status is.
        this.headsetImpl.processNextOperation();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        Log.i(TAG, "onConnectionStateChange newState is " + newState);
        BPHeadsetImpl headsetImpl = this.headsetImpl;
        // 2 is BluetoothProfile.STATE_CONNECTED.
        if (newState == 2) {
            headsetImpl.bleMode = true;
            Log.i(TAG, "Connected to GATT server. with status " + status);
            headsetImpl.headsetUid = bluetoothGatt.getDevice().getAddress();
            headsetImpl.deviceName = bluetoothGatt.getDevice().getName();
            headsetImpl.notifyConnectProgress(7);
            ((ConcurrentLinkedQueue) headsetImpl.operationQueue.queue).clear();
            headsetImpl.operationQueue.enqueueCallOperation(1);
            headsetImpl.processNextOperation();
            return;
        }
        // 0 is BluetoothProfile.STATE_DISCONNECTED.
        if (newState == 0) {
            // A disconnect with status 133 is dropped entirely: the state, the listener and gatt
            // are all left as they were.
            if (status == 133) {
                Log.d(TAG, "Status 133 - Ignoring Disconnect");
                return;
            }
            Log.i(TAG, "Disconnected from GATT server. with status " + status);
            headsetImpl.setConnectedState(0);
            headsetImpl.listener.onDisconnect();
            Log.d(TAG, "Closing mbluetoothgatt");
            // gatt is closed and set to null after the listener is notified; ConnectionWorker's
            // disconnect branch tests this field for null.
            headsetImpl.gatt.close();
            headsetImpl.gatt = null;
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        BPHeadsetImpl headsetImpl = this.headsetImpl;
        // 0 is GATT_SUCCESS. On failure only the connected state is reset, and no listener
        // callback is made.
        if (status == 0) {
            Log.d(TAG, "onServicesDiscovered - " + bluetoothGatt.getServices().size());
            // Services are handled in the order getServices() returns them, which decides whether
            // enterprise or VXI entries are queued first.
            for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                String uuid = ((BluetoothGattService) bluetoothGatt.getServices().get(i)).getUuid().toString();
                BluetoothGattService bluetoothGattService = (BluetoothGattService) bluetoothGatt.getServices().get(i);
                Log.d(TAG, "service " + uuid);
                if (uuid.equals("088dfe09-e428-4dc4-aba5-13113a281300")) {
                    Log.d(TAG, "enterprise service found");
                    for (int j = 0; j < bluetoothGattService.getCharacteristics().size(); j++) {
                        // Queues one type-2 entry for each characteristic of the enterprise
                        // service, tagged with the service UUID, followed by call operation 9.
                        headsetImpl.operationQueue.enqueueTaggedOperation(2, "088dfe09-e428-4dc4-aba5-13113a281300", ((BluetoothGattCharacteristic) bluetoothGattService.getCharacteristics().get(j)).getUuid().toString());
                    }
                    headsetImpl.operationQueue.enqueueCallOperation(9);
                }
                if (uuid.equals("95665a00-8704-11e5-960c-0002a5d5c51b")) {
                    Log.d(TAG, "VXI service found");
                    // The VXI sequence is a type-2 entry for the mode characteristic, then type-4
                    // entries for the proximity, button, log and verbosity characteristics, then
                    // call operation 6. It continues with type-2 entries for the characteristics
                    // parsed in onCharacteristicRead and ends with call operation 8.
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "BAC38178-55ED-446B-8180-7442F7FAC51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "66339E60-D55A-11E5-B7CB-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "996edf36-7677-844c-ad5c-b46a11568732");
                    headsetImpl.operationQueue.enqueueTaggedOperation(4, "95665a00-8704-11e5-960c-0002a5d5c51b", "886EDF36-7677-844C-AD5C-B46A11568732");
                    headsetImpl.operationQueue.enqueueCallOperation(6);
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "A984E520-D55A-11E5-94DE-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "E068B6C0-D55A-11E5-B756-0002A5D5C51B");
                    // This characteristic is queued before the proximity and firmware entries, so
                    // a rejection in onCharacteristicRead halts the queue before those are
                    // reached.
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "F3F8A600-D55A-11E5-89FD-0002A5D5C51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "BAC38178-55ED-446B-8180-7442F7FAC51B");
                    headsetImpl.operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "4A2B5193-640D-4398-8D4A-491EB95DC51B");
                    headsetImpl.operationQueue.enqueueCallOperation(8);
                }
            }
            // Processing starts only after every discovered service has been queued; if neither
            // service is present, no new entries are queued.
            headsetImpl.processNextOperation();
            return;
        }
        headsetImpl.setConnectedState(0);
        Log.w(TAG, "onServicesDiscovered received: " + status);
    }

    public GattEventCallback(BPHeadsetImpl headsetImpl) {
        this.headsetImpl = headsetImpl;
    }
}
