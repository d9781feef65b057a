/*
 * Implements the headset API over two transports: a BLE GATT link and a classic headset-profile
 * link. The GATT link runs as a serial queue of HeadsetDeviceInfo records, whose version field
 * picks the action. The classic link sends vendor-specific result codes and hears replies through
 * a broadcast receiver. connect() sets the connection state and posts a ConnectionWorker to the
 * main looper. processNextOperation pops one queued step at a time and arms a 23-second watchdog
 * first, while listener callbacks on HeadsetEventRelay report progress, connection, mode, values
 * and button events. Public mutable state (connectionState, bleMode, gatt, enterpriseValues, model
 * and firmware fields) is handed to the helper objects by reference, and sendRemoteLog posts a
 * JSON snapshot of it when AnalyticsLogger.remoteLoggingEnabled is set.
 */
package com.rennotia.blueparrottsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import headset.ConnectionWorker;
import headset.GattEventCallback;
import headset.BleScanCallback;
import headset.ClassicEventReceiver;
import headset.HeadsetApi;
import headset.HeadsetDeviceInfo;
import headset.HeadsetEventRelay;
import headset.OperationQueue;


import analytics.AnalyticsLogger;

public final class BPHeadsetImpl implements HeadsetApi {

    private static final String TAG = "com.rennotia.blueparrottsdk.BPHeadsetImpl";

    public final Context context;

    public static BPHeadsetImpl instance;


    /**
     * Its queue field is replaced in the constructor by a ConcurrentLinkedQueue, and
     * processNextOperation and the direct adds below cast it to that type.
     */
    public final OperationQueue operationQueue = new OperationQueue();

    /**
     * When true, unregisterClassicReceivers skips onDisconnect and then resets this flag to false.
     */
    public boolean disconnecting = false;

    public static final String[] knownModelNames = {
            "Vxi Redline",
            "Redline",
            "VXi B350-XT ver. 1.0",
            "VXi B350-XT ver. X801p",
            "VXi B350-XT ver. 2.0",
            "VXi B350-XT ver. 2.1",
            "VXi B350-XT ver. 2.2",
            "B350v23",
            "B350v24",
            "B350v25",
            "B350v26",
            "B350v27",
            "B350v28",
            "B350v29",
    };

    public final HeadsetEventRelay listener;

    /**
     * Compared against the first 8 characters of a device address (three octets with colons) in
     * findConnectedHeadset.
     */
    public static final String[] vendorMacPrefixes = {
            "3C:68:16",
            "00:25:52"
    };

    // 0 = disconnected, 1 = connecting, 2 = connected, 3 = delayed
    public int connectionState = 0;
    /**
     * isSdkModeEnabled needs this to be 2, and sendRemoteLog sends it as a string.
     */
    public int mode;
    /**
     * Stays -1 until the first handleProximityChange, and is sent as sensor_1 in remote logs.
     */
    public int proximity = -1;
    public String model;
    /**
     * Must equal "sdk", together with mode 2, for isSdkModeEnabled to return true; null gives
     * false.
     */
    public String appMode;
    /**
     * Replaced by each handleHeadsetLogChange and sent as event_log.
     */
    public String headsetLog = "";

    /**
     * When empty or null, sendRemoteLog derives a version from the firmware field instead.
     */
    public String firmwareVersion = "";

    public int retryCount = 0;

    public String headsetUid;

    public String deviceName;

    /**
     * The headset's log verbosity, as read from its verbosity characteristic.
     */
    public int verbosityLevel;

    /**
     * Set when a managed (work) profile hides the connected headset and the classic receivers are
     * registered anyway.
     */
    public boolean workProfileMode;

    /**
     * The last vendor event accepted on the classic path ("EVENT,data"), used with lastTimestamp
     * to drop repeats.
     */
    public String lastEventKey;

    public BluetoothDevice device;
    /**
     * Must run on a thread with a Looper, because the no-argument Handler constructors here and in
     * the field initializers bind to the current thread's looper. Field initializers run before
     * this body, so the ConnectionWorkers and gattCallback already hold this instance.
     */
    public BPHeadsetImpl(Context context)
    {
        // Must be set before any operation is queued, since every poll and direct add casts to
        // ConcurrentLinkedQueue.
        operationQueue.queue = new ConcurrentLinkedQueue<>();
        Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Creating BPHeadsetImpl object 4.8.2");
        this.context = context;
        connectionState = 0;
        mainHandler=new Handler();
        bleMode=false;
        listener = new HeadsetEventRelay();

        // The same callback object must reach stopScan in stopBleScan for the platform to match
        // the running scan.
        scanCallback = new BleScanCallback(this);
    }

    /**
     * Chooses the transport in requestSdkMode, enterMuteMode and setPartnerAppKey, and decides
     * whether logEvent advances the queue.
     */
    public boolean bleMode = false;
    /**
     * sendVendorCommand calls through this proxy, and unregisterClassicReceivers closes it.
     */
    public BluetoothHeadset headsetProxy = null;
    public boolean modeChangePending;
    public BluetoothGatt gatt;
    public BluetoothLeScanner leScanner;
    public ClassicEventReceiver classicReceiver = null;
    public IntentFilter intentFilter;
    /**
     * Raw ArrayMap read by getConfigValue with Integer keys, with values cast to String.
     */
    public final ArrayMap enterpriseValues = new ArrayMap();
    public boolean valuesRead = false;
    public String extendedValue = "";
    public long lastTimestamp = 0;
    /**
     * Hosts scanTimeoutTask, which also serves as the guard timeout for classic mode changes.
     */
    public final Handler timeoutHandler = new Handler();
    public boolean scanning=false;

    /**
     * Runs nextOperationTask, the watchdog re-posted 23 seconds ahead of each queued step.
     */
    public final Handler operationHandler = new Handler();
    /**
     * The integer argument selects which job the ConnectionWorker performs.
     */
    public final ConnectionWorker nextOperationTask = new ConnectionWorker(this,1);
    public final ConnectionWorker scanTimeoutTask = new ConnectionWorker(this,2);
    public final GattEventCallback gattCallback = new GattEventCallback(this);

    public String firmware;
    public BleScanCallback scanCallback=null;

    /**
     * Does nothing when the state is already 2. Otherwise it disconnects and closes any earlier
     * GATT client, reports progress step 6, and opens a new client. The result arrives later in
     * gattCallback.
     */
    public final void connectBle(BluetoothDevice bluetoothDevice) {

        Log.d(TAG,"in bleConnect");
        if(connectionState==2){
            Log.d(TAG,"Kill asked to connect but already connectedin bleConnect" +
                    "  - current state is " + connectionState);
            return;
        }
        // close() releases the old client interface; opening a new connectGatt without it would
        // leave the earlier client registered.
        if(gatt!=null){
            Log.d(TAG,"kill mBluetooth gatt is not null killing");
            gatt.disconnect();
            if(gatt!=null)
                gatt.close();
        }

        notifyConnectProgress(6);

        Log.d(TAG, "About to do bluetoothGatt connect");
        Log.d(TAG, "About to do bluetoothGatt connect using API M");

        // autoConnect false requests a direct connection attempt, and TRANSPORT_LE forces the LE
        // link even on a dual-mode device.
        gatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public final void scheduleScanTimeout() {
        // Removing first keeps at most one pending copy, so a repeat call restarts the 3-second
        // window instead of stacking a second timeout.
        timeoutHandler.removeCallbacks(scanTimeoutTask);
        timeoutHandler.postDelayed(scanTimeoutTask, 3000);
    }
    public final void cancelScanTimeout() {
        timeoutHandler.removeCallbacks(scanTimeoutTask);
    }

    /**
     * Stores the proximity reported by the headset and notifies the listener when active.
     * @param active
     */
    public final void handleProximityChange(int proximity, boolean active)
    {
        Log.d(TAG, "handleProximityChangeEvent called  " + active +"  " + proximity);
        // Stored even when inactive, so remote logs still report it as sensor_1.
        this.proximity=proximity;

        if(active)
        {
            listener.onProximityChange(proximity);
        }
    }
    /**
     * Maps codes 0 to 4 to listener callbacks, each passing 1; for example, 2 calls onTap(1). Any
     * other code is only logged.
     */
    public final void handleButtonEvent(int buttonEvent) {
        Log.d(TAG, "handleButtonEvent called - status " + buttonEvent);

        switch (buttonEvent) {
            case 0: // UP
                listener.onButtonUp(1);
                break;

            case 1: // DOWN
                listener.onButtonDown(1);
                break;

            case 2: // TAP
                listener.onTap(1);
                break;

            case 3: // DOUBLETAP
                listener.onDoubleTap(1);
                break;

            case 4: // LONGPRESS
                listener.onLongPress(1);
                break;
            default:
                Log.d(TAG, "Unknown button status " + buttonEvent);
                break;
        }
   }

    public final void handleHeadsetLogChange(String eventLog) {
        Log.d(TAG, "handleHeadsetLogChangeEvent called  " + true + "  " + eventLog);
        headsetLog=eventLog;
        listener.onHeadsetLogChange(eventLog);
        // logEvent treats this event type as outside the operation queue, so it never advances the
        // queue from here.
        logEvent("pb_log_event_ble");
    }

    /**
     * Cancels any pending watchdog and polls one record: name holds the service UUID, address the
     * characteristic UUID, firmware a string value and rssi a byte value. An empty queue returns
     * with no watchdog armed. Codes 1 to 3 return after issuing an asynchronous GATT request and
     * leave the watchdog armed, so the next step waits for another call here or for
     * nextOperationTask. Codes 4, 5, 8, 9 and 6 recurse to continue the queue, while 7 stops.
     */
    public final void processNextOperation() {
        operationHandler.removeCallbacks(nextOperationTask);

        final Object candidate = ((ConcurrentLinkedQueue) operationQueue.queue).poll();
        if (candidate != null) {

            HeadsetDeviceInfo op = (HeadsetDeviceInfo) candidate;
            BluetoothGattCharacteristic ch;
            int operationCode = op.version;
            Log.d(TAG,"VXiReadWrite HandleNext found operation of type " + operationCode);

            // Armed before dispatch. Codes 6 to 9 finish synchronously and cancel it again.
            operationHandler.postDelayed(nextOperationTask, 23000);
            switch (operationCode) {
                case 1: // discover services
                    gatt.discoverServices();
                    return;
                case 2: // read characteristic
                    BluetoothGattService service1 = gatt.getService(UUID.fromString(op.name));
                    // Here the method returns without polling again, so only the watchdog posted
                    // above stays pending.
                    if (service1 == null) {
                        Log.w(TAG,"Service not found " + op.name);
                        return;
                    }

                    ch = service1.getCharacteristic(UUID.fromString(op.address));

                    // A missing characteristic skips straight to the next record by recursion.
                    if (ch == null) {
                        Log.d(TAG,"Characteristic " + op.address + " not found");
                        processNextOperation();
                        return;
                    }

                    // The read value arrives asynchronously through gattCallback.
                    if (!gatt.readCharacteristic(ch)) {
                        Log.w(TAG,"Failed to request read of characteristic " + op.address);
                    } else {
                        Log.v(TAG,"Request successful to read characteristic" + op.address);
                    }

                    return;
                case 3: // write characteristic
                    // A null string means a one-byte integer write taken from rssi; otherwise the
                    // string is written.
                    String value = op.firmware;
                    if (value == null) {
                        int rssi=op.rssi;
                        BluetoothGattService service = gatt.getService(UUID.fromString(op.name));
                        if (service == null) {
                            Log.w(TAG,"BLE Service not found " + op.name);
                        } else {
                            BluetoothGattCharacteristic modeCharacteristic = service.getCharacteristic(UUID.fromString(op.address));
                            if (modeCharacteristic == null) {
                                Log.d(TAG,"Characteristic " + op.address + " not found");
                                processNextOperation();
                                return;
                            }
                            // Writes rssi as one unsigned byte at offset 0. enterMuteMode queues 0
                            // here and setPartnerAppKey queues 2.
                            modeCharacteristic.setValue(rssi, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                            if (!gatt.writeCharacteristic(modeCharacteristic)) {
                                Log.w(TAG,"VXiReadWrite Failed  " + op.address);
                            } else {

                                Log.w(TAG,"VXiReadWrite Success characteristic" + op.address + "  " + rssi);
                            }
                        }
                    } else {

                        // Keeps at most 20 characters: "sdk" stays "sdk", while a 25-character
                        // value keeps only its first 20.
                        String firmwareSubstring = value.substring(0, Math.min(value.length(), 20));
                        BluetoothGattService service = gatt.getService(UUID.fromString(op.name));
                        if (service == null) {
                            Log.w(TAG,"BLE Service not found " + op.name);
                        } else {
                            BluetoothGattCharacteristic modeCharacteristic = service.getCharacteristic(UUID.fromString(op.address));
                            if (modeCharacteristic == null) {
                                Log.d(TAG,"Characteristic " + op.address + " not found");
                                processNextOperation();
                                return;
                            }
                            modeCharacteristic.setValue(firmwareSubstring);
                            if (!gatt.writeCharacteristic(modeCharacteristic)) {
                                Log.w(TAG,"VXiReadWrite FAILED to write mode characteristic try again " + op.address + " with value " + firmwareSubstring);
                            } else {
                                Log.w(TAG,"VXiReadWrite complete");
                            }
                        }
                    }

                    return;
                case 4: // enable notifications

                    Log.d(TAG,"Ready to askfornot " + op.address);
                    // Reuses service1 from the read case, since switch cases share one scope.
                    service1 = gatt.getService(UUID.fromString(op.name));
                    if (service1 == null) {
                        Log.w(TAG,"Custom BLE Service not found");
                        return;
                    }
                    ch = service1.getCharacteristic(UUID.fromString(op.address));

                    if (ch == null) {
                        Log.d(TAG,"Characteristic " + op.address + " not found");
                    } else {
                        // setCharacteristicNotification only changes local delivery of
                        // notifications and completes synchronously, so the queue advances
                        // straight away whether or not it succeeded.
                        if (!gatt.setCharacteristicNotification(ch, true)) {
                            Log.w(TAG,"Failed to set notification on  characteristic " + op.address);
                        } else {
                            Log.w(TAG,"Success in setting notitification on characteristic" + op.address);
                        }
                    }

                    processNextOperation();
                    return;

                case 5:

                    // For codes 5 and 10 logEvent advances the queue when remote logging is
                    // enabled and bleMode is set. With remote logging off it is advanced here.
                    logEvent("pb_config");
                    if (!AnalyticsLogger.remoteLoggingEnabled) processNextOperation();

                    return;

                case 10:

                    logEvent("ent_config");
                    if (!AnalyticsLogger.remoteLoggingEnabled) processNextOperation();

                    return;
                // Records queued after a code 7 stay in the queue until the next call, because
                // this case does not poll again.
                case 7:
                    Log.d(TAG,"should be calling onModeUpdate");

                    this.operationHandler.removeCallbacks(nextOperationTask);
                    Log.d(TAG,"BLE OPERATION COMPLETE calling l.onModeUpdate");

                    listener.onModeUpdate();
                    return;

                case 8:

                    this.operationHandler.removeCallbacks(nextOperationTask);
                    Log.d(TAG,"BLE_OPERATION_EXTENDEDVALUES_READ calling l.onExtendedValuesRead");

                    // Set before the callback so a listener querying state during onValuesRead
                    // already sees the values as read.
                    valuesRead=true;

                    listener.onValuesRead();

                    processNextOperation();
                    return;

                case 9:
                    for(Object objKey : enterpriseValues.keySet()){
                        Log.d(TAG,"Key = " + objKey);
                        Log.d(TAG,"value=" + (String)enterpriseValues.get(objKey));
                    }

                    operationHandler.removeCallbacks(nextOperationTask);
                    Log.d(TAG,"callling onEnterpriseValuesRead");

                    listener.onEnterpriseValuesRead();
                    processNextOperation();
                    return;
                // Marks the link connected before onConnect, so requestSdkMode called from the
                // listener passes its connectionState == 2 check.
                case 6:

                    setConnectedState(2);
                    operationHandler.removeCallbacks(nextOperationTask);
                    Log.d(TAG,"BLE_OPERATION_CONNECTED calling l.onConnect for  " + (device!=null?device.getName():"null"));

                    listener.onConnect();

                    processNextOperation();
                    return;

            }
        }
    }

    public final void stopBleScan() {
        // Cleared first, so the flag resets even if stopScan throws; any exception is only logged.
        scanning=false;
        try {
            if (leScanner != null) {
                Log.d(TAG, "Scanner is not null so calling stopscan");
                leScanner.stopScan(scanCallback);

            } else {

                Log.d(TAG, "Scanner was null so not calling stopscan");

            }
        } catch(Exception e) {
            Log.d(TAG,"Something went wrong doing stopBLEScan");
        }
    }
    /**
     * Checks the permission for this process's own pid and uid; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasPermission(String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        int r = context.checkPermission(permission, pid, uid);
        return r == 0;
    }

    /**
     * Bound to the constructor's thread, and runs the delayed ConnectionWorker in
     * startDelayedOperation.
     */
    public final Handler mainHandler;

    /**
     * In state 1 or 2, reports onConnectFailure with reason 4 (connecting) or 3 (connected) and
     * changes nothing. Otherwise it sets state 1 and posts ConnectionWorker job 3 to the main
     * looper 1 ms later, so the work runs on the main thread after this call returns.
     */
    public final void connect() {
        Log.d(TAG,"in Connect(int)");

        /*
         * Connect to what ever the current headset is.
         * Asynchronous.  Results in either onConnectFailure or onConnect callback being called.
         */
        if((connectionState==2)||(connectionState==1)) {
            Log.d(TAG,"Already Connected " + connectionState);
            int reason=4;
            if(connectionState==2)
                reason=3;
            listener.onConnectFailure(reason);
            return;
        }

        if (connectionState!=2)
            setConnectedState(1);

        new Handler(Looper.getMainLooper()).postDelayed(new ConnectionWorker(this,3), 1);
    }
    /**
     * Sets state 3, then runs ConnectionWorker job 4 one second later on mainHandler.
     */
    public final void startDelayedOperation() {
        setConnectedState(3);
        mainHandler.postDelayed(new ConnectionWorker(this,4),1000);
    }

    /**
     * Sends the app's package name to setPartnerAppKey. BLE needs a GATT client and state 2, and
     * classic needs only state 2; otherwise onModeUpdateFailure(1) fires. The classic path sets
     * modeChangePending even when it then fails.
     */
    public final void requestSdkMode() {
        if (bleMode) {
            if((gatt!=null) && (connectionState == 2)) {
                setPartnerAppKey(context.getApplicationContext().getPackageName());
            } else {
                listener.onModeUpdateFailure(1);
            }
        } else {
            modeChangePending=true;
            if (connectionState == 2){
                setPartnerAppKey(context.getApplicationContext().getPackageName());
            } else {
                listener.onModeUpdateFailure(1);
            }
        }
    }

    /**
     * Sends the command as the argument of the "+ANDROID" vendor result code through headsetProxy
     * and returns the platform's boolean. A null device throws, and headsetProxy must already be
     * set.
     */
    public final boolean sendVendorCommand(BluetoothDevice device, String bpCommand) {
        if (device == null)
            throw new IllegalArgumentException("Bluetooth device cannot be null");

        return headsetProxy.sendVendorSpecificResultCode(device, "+ANDROID", bpCommand);
    }

    /**
     * In BLE mode it queues these steps and starts the queue: a one-byte write of 0, a read-back
     * of the same characteristic, a code 5 logging step for "pb_config", and a code 7 onModeUpdate
     * notification. In classic mode it sends "BP,MODE,0", plays a silent clip and then asks for
     * "BP,STATE"; replies come through classicReceiver.
     */
    public final void enterMuteMode() {

        if(bleMode) {
            Integer rssi=0;
            HeadsetDeviceInfo op = new HeadsetDeviceInfo();
            op.version = 3;
            op.name = "95665a00-8704-11e5-960c-0002a5d5c51b";
            op.address = "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B";
            op.firmware = null;
            op.rssi = rssi;
            ((ConcurrentLinkedQueue) operationQueue.queue).add(op);

            operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
            operationQueue.enqueueTaggedOperation(5, null, "");
            operationQueue.enqueueCallOperation(7);
            processNextOperation();
        } else {
            Log.d(TAG, "Calling setMuteModeClassic");
            // Timeout guards against a missing callback
            modeChangePending = true;
            scheduleScanTimeout();
            sendVendorCommand(device, "BP,MODE,0");
            Log.d(TAG, "vjwakeup for state/init");

            MediaPlayer mp= MediaPlayer.create(context.getApplicationContext(), R.raw.silence750msmed);
            mp.setLooping(false);
            // Releasing on completion frees the player without keeping a reference to it.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

            sendVendorCommand(device, "BP,STATE");
        }
    }


    /**
     * Blocks on network I/O, which is why logEvent runs it on a new thread. It builds a
     * one-element JSON array from a snapshot of the instance and POSTs it. Only HTTP 200 counts as
     * success; otherwise any error body is read and logged. Every failure is only logged, and
     * nothing is returned to the caller.
     */
    public static void sendRemoteLog(BPHeadsetImpl instance, String type ) {

        Context context=instance.context;
        URL url;
        String response;
        try {
            url = new URL(AnalyticsLogger.remoteLogUrl);
        } catch (MalformedURLException e) {
            response="malformed url";

            Log.d(TAG, response);
            return;
        }
        HttpURLConnection con;
        try {
            con = (HttpURLConnection) url.openConnection();
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
        } catch (IOException e) {
            response = "could not open connection";
            Log.d(TAG, response);
            return;
        }

        con.setDoOutput(true);
        // A chunk length of 0 selects the default chunk size, so the body is streamed without a
        // Content-Length.
        con.setChunkedStreamingMode(0);
        JSONArray logArray=new JSONArray();

        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("type", type);
            jsonObject.put("event_log", "" + instance.headsetLog);
            jsonObject.put("platform", "android");
            jsonObject.put("customer_uuid","");
            jsonObject.put("client_uuid", Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID));
            jsonObject.put("model",instance.model);

            // If still empty, takes the text after the last 'v', or after the last 'V' when no
            // lowercase one exists. For example, "Headset v2.3" gives "2.3", and a string with
            // neither letter gives "".
            String firmwareVersion=(instance.firmwareVersion==null)?"":instance.firmwareVersion;
            // set firmware version from firmware if firmware version is still empty
            if(firmwareVersion.equals(""))
            {
                if(instance.firmware!=null)
                {
                    int index=instance.firmware.lastIndexOf('v');
                    if(index==-1)
                        index=instance.firmware.lastIndexOf('V');

                    if(index!=-1)
                        firmwareVersion=instance.firmware.substring(index+1);
                    else
                        firmwareVersion="";
                }
                else
                {
                    firmwareVersion="";
                }
            }

            jsonObject.put("firmware",firmwareVersion);
            jsonObject.put("headset_uid", instance.headsetUid );


            String appVersion = "";
            try {
                PackageInfo pInfo = null;
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion=pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            jsonObject.put("app_version",appVersion);
            jsonObject.put("sdk_version","4.8.2");
            jsonObject.put("mode",""+instance.mode);
            jsonObject.put("app_id",context.getApplicationContext().getPackageName());
            jsonObject.put("sensor_1",""+instance.proximity);
            // getConfigValue returns null for absent keys, and org.json's put with a null value
            // removes the key, so ent_1 to ent_3 are left out until enterprise values are read. A
            // null headset_uid or model is left out the same way.
            jsonObject.put("ent_1",instance.getConfigValue(1));
            jsonObject.put("ent_2",instance.getConfigValue(2));
            jsonObject.put("ent_3",instance.getConfigValue(3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // put returns the same array, so this reassignment keeps the one object just built.
        logArray=logArray.put(jsonObject);
        String jsonStr = logArray.toString();
        try {
            Log.d(TAG, logArray.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // try-with-resources closes the stream before getResponseCode, so the whole body is
            // sent before the response is read.
            try(OutputStream os = con.getOutputStream()) {
                byte[] input = jsonStr.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int code = con.getResponseCode();
            Log.d(TAG,"Response Code:" + code);

            switch(code) {
                case 200:
                    response="Remote log sent";
                    Log.d(TAG,response);

                    return;
                default:
                    Log.d(TAG,"Invalid response: "+code);

                    // getErrorStream is null when the server sent no error body.
                    if (con.getErrorStream() == null) return;
                    try(BufferedReader br = new BufferedReader(
                            new InputStreamReader(con.getErrorStream(), "utf-8"))) {
                        StringBuilder responseb = new StringBuilder();
                        String responseLine = null;
                        // Lines are trimmed and joined with no separator.
                        while ((responseLine = br.readLine()) != null) {
                            responseb.append(responseLine.trim());
                        }
                        response=responseb.toString();
                        Log.d(TAG, "Response:" + response);
                    }

                    return;
            }
        } catch (IOException e) {
            response = "Could not send remote log:" + e.getMessage();
            Log.d(TAG, response);
        }

    }

    /**
     * Returns "29" for "41" and any other model unchanged. model must be non-null, since equals is
     * called on it.
     */
    public static String normalizeModel(BPHeadsetImpl instance,String model) {
        Log.d("headsetmodel","headsetmodel:"+model+".");
        if (model.equals("41"))
            return "29";
        return model;
    }

    public final boolean isSdkModeEnabled() {
        if(appMode==null)
            return false;
        boolean isSdkModeEnabled = (mode==2)&&(appMode.equals("sdk"));
        Log.d(TAG, "sdkModeEnabled called - returning " + isSdkModeEnabled);
        return isSdkModeEnabled;
    }
    /**
     * In BLE mode it queues these steps and starts the queue: a one-byte write of 2 to the mode
     * characteristic, writes of "sdk" to two other characteristics, reads of all three, a code 5
     * logging step carrying partnerAppKey, and code 7. In classic mode it sends MODE 2, APPNAME
     * and APPKEY commands, plays a silent clip and asks for STATE. partnerAppKey appears only in
     * the code 5 record and the log.
     */
    public final void setPartnerAppKey(String partnerAppKey) {
        Log.d("BPHeadsetImpl","setPartnerAppKeyNamePackagesdk:sdk:"+partnerAppKey);

        if(bleMode) {
            Integer rssi=2;
            HeadsetDeviceInfo op = new HeadsetDeviceInfo();
            op.version = 3;
            op.name = "95665a00-8704-11e5-960c-0002a5d5c51b";
            op.address = "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B";
            op.firmware = null;
            op.rssi = rssi;
            ((ConcurrentLinkedQueue) operationQueue.queue).add(op);

            operationQueue.enqueueValueOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B", "sdk");
            operationQueue.enqueueValueOperation(3, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B", "sdk");
            operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "8D2EDDE0-D55A-11E5-A6C4-0002A5D5C51B");
            operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "D24B6EC0-D55A-11E5-8476-0002A5D5C51B");
            operationQueue.enqueueTaggedOperation(2, "95665a00-8704-11e5-960c-0002a5d5c51b", "C3356EE0-D55A-11E5-8C19-0002A5D5C51B");
            operationQueue.enqueueValueOperation(5, null, null, partnerAppKey);
            operationQueue.enqueueCallOperation(7);
            processNextOperation();
        } else {
            modeChangePending = true;
            scheduleScanTimeout();
            sendVendorCommand(device, "BP,MODE," + 2);
            // The substring keeps the whole literal, since "sdk" is 3 characters, under the
            // 20-character cap.
            sendVendorCommand(device, "BP,APPNAME," + "sdk".substring(0, Math.min("sdk".length(), 20)));
            sendVendorCommand(device, "BP,APPKEY," + "sdk".substring(0, Math.min("sdk".length(), 20)));
            Log.d(TAG, "vjwakeup for state/init");
            MediaPlayer mp= MediaPlayer.create(context.getApplicationContext(), R.raw.silence750msmed);
            mp.setLooping(false);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            sendVendorCommand(device, "BP,STATE");
        }
    }

    /**
     * If the receiver was not registered, the IllegalArgumentException is caught and
     * classicReceiver keeps its old value. The state still drops to 0, onDisconnect fires unless
     * disconnecting is set, and the proxy is closed.
     */
    public final void unregisterClassicReceivers() {
        Log.d(TAG, "in unRegisterClassicReceivers");
        try {
            context.unregisterReceiver(classicReceiver);
            classicReceiver=null;
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"About to disconnect from classic");

        setConnectedState(0);
        if(!disconnecting) {
            listener.onDisconnect();
        }

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
        disconnecting=false;
    }

    public static void registerClassicReceivers(BPHeadsetImpl instance) {

        Log.d(TAG,"in registerClassicReceivers");
        // Registers at most once: a second call while classicReceiver is non-null changes nothing.
        if (instance.classicReceiver==null) {

            instance.classicReceiver = new ClassicEventReceiver(instance);
            instance.intentFilter = new IntentFilter();
            // The filter takes vendor-specific headset events in the category string ending in
            // companyid.224, plus ACL disconnects.
            instance.intentFilter.addCategory("android.bluetooth.headset.intent.category.companyid.224");
            instance.intentFilter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
            instance.intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            instance.context.registerReceiver(instance.classicReceiver, instance.intentFilter);
        }
    }

    /**
     * Ranks connected devices. One with a known address prefix and "-XT" in its name is taken at
     * once. Failing that, the first prefix match wins, then the first "-XT" name, then the first
     * device. For example, with [A neither, B "-XT" only, C prefix only], A is chosen, then B,
     * then C, and C is returned. It returns null for an empty list or a profile other than
     * HEADSET.
     */
    public final BluetoothDevice findConnectedHeadset(int profile, BluetoothProfile headsetProfile) {

        BluetoothDevice foundHeadset = null;
        boolean foundVendorId = false;
        boolean foundModel = false;
        boolean firstFound = false;
        deviceLoop:
        for (BluetoothDevice dev : headsetProfile.getConnectedDevices()) {
            Log.d(TAG, "Considering device" + dev.getName() + dev.getAddress());

            switch (profile) {
                case BluetoothProfile.HEADSET:
                    // Reports progress step 2 once for each device considered.
                    notifyConnectProgress(2);
                    Log.d(TAG, "Considering headset" + dev.getName() + dev.getAddress());
                    String vendorId = dev.getAddress().substring(0, 8);
                    boolean thisVendor = Arrays.asList(vendorMacPrefixes).contains(vendorId);
                    boolean thisModel = dev.getName() != null && dev.getName().contains("-XT");
                    if(!firstFound){
                        Log.d(TAG, "Found first headset" + dev.getName() + dev.getAddress());
                        Log.d(TAG, "foundVendorId" + vendorId);
                        firstFound=true;
                        foundVendorId=thisVendor;
                        foundModel=thisModel;
                        foundHeadset=dev;
                    }
                    if(thisVendor && thisModel){
                        foundHeadset = dev;
                       Log.d(TAG, "Found best case headset" + dev.getName() + dev.getAddress());
                        break deviceLoop;
                    } else if(!foundVendorId&&thisVendor) {
                        foundHeadset = dev;
                        foundVendorId = thisVendor;
                        foundModel = thisModel;
                        Log.d(TAG, "Found BPVendor headset" + dev.getName() + dev.getAddress());

                    } else if(!foundModel&&!foundVendorId&&thisModel) {
                        Log.d(TAG, "Found -XT headset" + dev.getName() + dev.getAddress());

                        foundModel=true;
                        foundHeadset = dev;
                    }
                    break;
                default:
            }
        }
        return foundHeadset;
    }

    /**
     * synchronized serialises writers; the values are those listed at the field.
     */
    public final synchronized void setConnectedState(int i) {
        connectionState=i;
        Log.d(TAG,"setConnectedState set to" + " "+i);
    }

    /**
     * ArrayMap matches keys by equals, so only Integer keys are found, and an absent key yields
     * null.
     */
    public final String getConfigValue(Integer key){
        Log.d("getConfigValue","key:"+String.valueOf(key)+"value:"+(String)enterpriseValues.get(key));
        return (String) enterpriseValues.get(key);
    }
    public final void logEvent(String eventType) {
        Log.d(TAG, "Log:" + eventType);
        // With remote logging off this returns early, so the queue is not advanced from here. In
        // BLE mode with logging on, the queue advances right after the thread starts, without
        // waiting for it, except for headset log events, which arrive outside the queue.
        if (AnalyticsLogger.remoteLoggingEnabled) {
            Log.d(TAG,"remote logging");
            // Runs on its own thread because sendRemoteLog blocks on network I/O; its result is
            // not awaited.
            new Thread(() -> sendRemoteLog(this, eventType)).start();
        } else {
            Log.d(TAG,"remote logging off");
            return;
        }
        if(bleMode && !"pb_log_event_ble".equals(eventType))
            processNextOperation();
    }
    /**
     * Forwards raw step numbers, such as 2 for each headset considered and 6 before a GATT
     * connect.
     */
    public final void notifyConnectProgress(int step) {
        listener.onConnectProgress(step);
    }

}
