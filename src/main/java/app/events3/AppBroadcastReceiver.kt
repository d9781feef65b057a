/*
 * Bundles many unrelated broadcast handlers into one BroadcastReceiver class, picking the
 * behaviour from the integer type fixed at construction and acting on the object held in target.
 * onReceive switches on type and casts target to the class that case expects, so each type must be
 * paired with a matching target: a Context for 0, an EventSink for 1, a ClientHolder for 4 and 8,
 * a NetworkStateTracker for 5, and so on. registerReceiver2 subscribes the connectivity-sync
 * variants, and onReceive cases 4 and 8 later unregister them and clear target. finalize only
 * undoes the type 0 LocalBroadcastManager registration. The companion exposes one shared instance
 * through getInstance.
 */
package app.events3

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics3.HandlerHolder
import app.appevents.InternalEventLogger
import app.bluetooth.BluetoothDeviceInfo
import app.bluetooth.BluetoothScanner
import app.crashshield.CrashShieldHandler
import app.lifecycle.EventSink
import app.lifecycle.TaskRunnable
import app.logging.AnalyticsLogger
import app.measurement.MeasurementFlags
import app.measurement.MeasurementLogger
import app.measurement.MeasurementService
import app.measurement.TaskExecutor2
import app.network.AndroidVersion
import app.network.NetworkStateTracker
import app.network.PhoneStateCallback
import app.sync.ClientHolder
import com.rennotia.blueparrottsdk.BPHeadsetImpl
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.facebook.FacebookSdk
import com.google.android.gms.internal.measurement.zzpn
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.o
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class AppBroadcastReceiver : BroadcastReceiver {

    // Selects which receiver behaviour this instance provides
    @JvmField
    val type: Int

    /**
     * Object each onReceive case casts to its own expected class; a wrong class for the chosen
     * type fails with ClassCastException at the cast. Cases 4 and 8 set it back to null after
     * their first connected sync, so any later broadcast to them does nothing.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so any type whose case casts target needs the field assigned before a
     * broadcast arrives.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Stores both the handler type and the object that handler acts on.
     */
    constructor(type: Int, target: Any?, isDuringCreate: Boolean) {
        this.type = type
        this.target = target
    }

    /**
     * Same result as the three-argument form, with the arguments in the other order.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 0 and keeps the application context rather than the passed one; finalize and
     * onReceive case 0 both cast target back to Context.
     */
    constructor(context: Context) {
        this.type = 0
        this.target = context.applicationContext
    }

    /**
     * Registers this receiver to listen for changes in network connectivity.
     */
    fun registerReceiver2() {
        // Type 4 registers on ClientHolder.appContext(); every other type registers on the c of
        // the holder's owner cast to FirebaseMessaging, which matches the unregister call in
        // onReceive case 8. onReceive cases 4 and 8 each unregister from that same context, so a
        // registration made here is dropped after the first connected broadcast.
        when (type) {
            4 -> {
                if (android.util.Log.isLoggable("FirebaseInstanceId", 3)) {
                    android.util.Log.d("FirebaseInstanceId", "Connectivity change received registered")
                }
                // Same connectivity action in both branches; only the context receiving the
                // registration differs.
                val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                (target as ClientHolder).appContext().registerReceiver(this, intentFilter)
            }
            else -> {
                if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
                    android.util.Log.d("FirebaseMessaging", "Connectivity change received registered")
                }

                val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                ((target as ClientHolder).owner as FirebaseMessaging).c.registerReceiver(this, intentFilter)
            }
        }
    }

    /**
     * Only type 0 has cleanup: it unregisters from the LocalBroadcastManager of the Context in
     * target. The step is skipped when CrashShieldHandler already marks this object as crashing,
     * and any Throwable is passed to handleThrowable instead of escaping finalize.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (type) {
            0 -> {
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return
                }
                try {
                    LocalBroadcastManager.getInstance(target as Context)
                        .unregisterReceiver(this)
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            else -> {
                // Object.finalize() has nothing to release
            }
        }
    }

    /**
     * Dispatches on type; each branch reads only the intent extras and target class it needs, and
     * the final else branch covers every type above 10.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return
                }
                try {
                    // Case 0 re-logs a broadcast app event as an implicit event named "bf_" plus
                    // the event_name extra; a missing extra makes the name "bf_null", since
                    // StringBuilder appends null as that text.
                    val logger: InternalEventLogger = InternalEventLogger(context, null as String?)
                    val stringBuilder = StringBuilder()
                    stringBuilder.append("bf_")
                    stringBuilder.append(intent?.getStringExtra("event_name"))
                    val name: String = stringBuilder.toString()
                    val bundle: Bundle? = intent?.getBundleExtra("event_args")
                    val bundle2 = Bundle()
                    val keys: Set<String>? = bundle?.keySet()
                    if (keys != null) {
                        // Each key is cleaned in three regex passes: disallowed characters become
                        // "-", then leading and then trailing spaces and hyphens are stripped.
                        // Example: "my key!" becomes "my key-", then "my key". Two keys that clean
                        // to the same text leave only the later value in bundle2.
                        for (key in keys) {
                            val sanitized: String = Pattern.compile("[^0-9a-zA-Z _-]")
                                .matcher(key)
                                .replaceAll("-")
                            val trimmedStart: String = Pattern.compile("^[ -]*")
                                .matcher(sanitized)
                                .replaceAll("")
                            // Each value is cast to String, so a non-string value throws, the
                            // outer catch passes it to CrashShieldHandler, and the whole event is
                            // dropped.
                            bundle2.putString(
                                Pattern.compile("[ -]*$")
                                    .matcher(trimmedStart)
                                    .replaceAll(""),
                                bundle!!.get(key) as String?
                            )
                        }
                    }
                    // The event is logged only while FacebookSdk reports automatic app event
                    // logging enabled; otherwise the cleaned bundle is discarded.
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        logger.logImplicitEvent(bundle2, name)
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            // Case 1 copies every event_args entry into a JSON object and tracks it on the
            // EventSink under "$" plus event_name. A null intent fails at intent!!.
            1 -> {
                val jsonObject: JSONObject = JSONObject()
                val bundleExtra: Bundle? = intent!!.getBundleExtra("event_args")
                if (bundleExtra != null) {
                    for (key: String in bundleExtra.keySet()) {
                        try {
                            // A key JSONObject rejects is logged and skipped; the remaining keys
                            // are still copied and the event is still tracked.
                            jsonObject.put(key, bundleExtra.get(key))
                        } catch (e: JSONException) {
                            AnalyticsLogger.log(
                                "MixpanelAPI.AL",
                                "failed to add key \"$key\" to properties for tracking bolts event",
                                e
                            )
                        }
                    }
                }
                (target as EventSink).track(
                    "$" + intent.getStringExtra("event_name"),
                    jsonObject
                )
            }
            2 -> {
                val action: String? = intent!!.action
                // Case 2 handles only discovery results. Devices are deduplicated by address, so
                // each address is examined at most once per BluetoothScanner.
                if (BluetoothDevice.ACTION_FOUND == action) {
                    val bluetoothDeviceExtra: BluetoothDevice? = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE
                    )
                    // A missing RSSI reads as Short.MIN_VALUE, which can never pass the -80 check
                    // below.
                    val rssi: Short = intent.getShortExtra(
                        BluetoothDevice.EXTRA_RSSI,
                        Short.MIN_VALUE
                    )
                    if (bluetoothDeviceExtra != null) {
                        (target as BluetoothScanner).apply {
                            if (seenAddresses.contains(bluetoothDeviceExtra.address)) {
                                return@apply
                            }
                            // The address is recorded before the name check, so a device rejected
                            // below is not examined again.
                            seenAddresses.add(bluetoothDeviceExtra.address)
                            try {
                                // A name shorter than four characters, or a null name, throws
                                // here; the catch swallows it and the device is not added.
                                val substring: String =
                                    bluetoothDeviceExtra.name.substring(0, 4)
                                if (substring == "kubi" || substring == "Rev-") {
                                    foundDevices.add(
                                        BluetoothDeviceInfo(
                                            bluetoothDeviceExtra,
                                            rssi
                                        )
                                    )
                                    // Only in scanMode 2 does a strong enough signal restart
                                    // scanRunnable. Example: rssi -60 reposts it, -85 does not.
                                    // Removing first leaves only one pending post.
                                    if (scanMode == 2 && rssi > -80) {
                                        handler.removeCallbacks(scanRunnable)
                                        handler.post(scanRunnable)
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED == action
            }
            // Case 3 logs a warning for a null intent, a null action or any action other than
            // TRIGGERS_AVAILABLE; only that action can schedule work.
            3 -> {
                val appMeasurementService: MeasurementService = target as MeasurementService
                if (intent == null) {
                    val logger: MeasurementLogger = appMeasurementService.logger
                    // ensureInitialized runs on the logger before every use, and on the scheduler
                    // below before posting.
                    MeasurementService.ensureInitialized(logger)
                    logger.warningLog.log("App receiver called with null intent")
                    return
                }
                val action: String? = intent.action
                if (action == null) {
                    val logger: MeasurementLogger = appMeasurementService.logger
                    MeasurementService.ensureInitialized(logger)
                    logger.warningLog.log("App receiver called with null action")
                } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                    val logger: MeasurementLogger = appMeasurementService.logger
                    MeasurementService.ensureInitialized(logger)
                    logger.warningLog.log("App receiver called with unknown action")
                } else {
                    // Work is scheduled only when both zzpn.zza() and the trigger-notification
                    // flag are true; otherwise the broadcast is dropped silently.
                    if (zzpn.zza() && appMeasurementService.config.isFeatureEnabled(null as String?, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                        val logger: MeasurementLogger = appMeasurementService.logger
                        MeasurementService.ensureInitialized(logger)
                        logger.verboseLog.log("App receiver notified triggers are available")
                        val scheduler: TaskExecutor2 = appMeasurementService.scheduler
                        MeasurementService.ensureInitialized(scheduler)
                        // TaskRunnable(5) carries the service as payload and runs later on the
                        // worker scheduler, not inside onReceive.
                        val task = TaskRunnable(5)
                        task.payload = appMeasurementService
                        scheduler.postWorkerTask(task)
                    }
                }
            }
            // Case 4 acts only when an active network exists and is connected; a broadcast for a
            // lost connection leaves the receiver registered.
            4 -> {
                val clientHolder: ClientHolder? = target as ClientHolder?
                if (clientHolder != null) {
                    val connectivityManager: ConnectivityManager? =
                        clientHolder.appContext().getSystemService("connectivity") as ConnectivityManager?
                    val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        if (android.util.Log.isLoggable("FirebaseInstanceId", 3)) {
                            android.util.Log.d(
                                "FirebaseInstanceId",
                                "Connectivity changed. Starting background sync."
                            )
                        }
                        // FirebaseInstanceId.e runs with 0L and the holder, then the receiver
                        // unregisters itself. Unregistering must come before target is cleared,
                        // because it reads the context from target.
                        val syncHolder: ClientHolder = target as ClientHolder
                        FirebaseInstanceId.e(0L, syncHolder)
                        (target as ClientHolder).appContext()
                            .unregisterReceiver(this)
                        target = null
                    }
                }
            }
            // Case 5 computes a network type code for the tracker; 0 is used when there is no
            // ConnectivityManager or a SecurityException occurs, and 1 when there is no connected
            // active network.
            5 -> {
                // Classifies the active network into the tracker's network type codes
                val connectivityManager: ConnectivityManager? =
                    context!!.getSystemService("connectivity") as ConnectivityManager?
                var networkType = 0
                if (connectivityManager != null) {
                    try {
                        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                        networkType = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            when (activeNetworkInfo.type) {
                                // Network types 0, 4 and 5 are split further by subtype. Example:
                                // type 0 with subtype 13 gives 5, subtype 1 gives 3, and an
                                // unlisted subtype gives 6.
                                0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    // Subtype 20 yields 9 only when AndroidVersion.sdkInt is at
                                    // least 29, and 0 on older releases.
                                    20 -> if (AndroidVersion.sdkInt >= 29) {
                                        9
                                    } else {
                                        0
                                    }
                                    else -> 6
                                }
                                // Outside the subtype split: type 1 gives 2, type 6 gives 5, type
                                // 9 gives 7, and any other type gives 8.
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        } else {
                            1
                        }
                    } catch (ignored: SecurityException) {
                        networkType = 0
                    }
                }
                val sdkInt: Int = AndroidVersion.sdkInt
                val tracker: NetworkStateTracker? = target as NetworkStateTracker?
                if (sdkInt >= 29 && networkType == 5) {
                    try {
                        val telephonyManager: TelephonyManager =
                            context.getSystemService("phone") as TelephonyManager
                        val callback = PhoneStateCallback(tracker)
                        // The listen mask depends on sdkInt: 1 below 31, 1048576 from 31 on.
                        if (sdkInt < 31) {
                            telephonyManager.listen(callback, 1)
                        } else {
                            telephonyManager.listen(callback, 1048576)
                        }
                        // listen is called again with mask 0 straight after registering, before
                        // returning.
                        telephonyManager.listen(callback, 0)
                        return
                    } catch (ignored: RuntimeException) {
                    }
                }
                // Reached for every code except 5 on sdkInt 29 or later, and also for that case
                // when the telephony calls throw a RuntimeException, so the tracker still gets 5.
                NetworkStateTracker.updateNetworkType(tracker, networkType)
            }
            // Case 6 only finishes the CustomTabActivity held in target.
            6 -> (target as CustomTabActivity).finish()
            // Case 7 restarts CustomTabMainActivity with the refresh action, forwarding the
            // extra_url value from the received intent; a null intent fails at intent!!.
            7 -> {
                val customTabMainActivity: CustomTabMainActivity = target as CustomTabMainActivity
                val refreshIntent: Intent = Intent(
                    customTabMainActivity,
                    CustomTabMainActivity::class.java
                )
                refreshIntent.action = "CustomTabMainActivity.action_refresh"
                refreshIntent.putExtra(
                    "CustomTabMainActivity.extra_url",
                    intent!!.getStringExtra("CustomTabMainActivity.extra_url")
                )
                // Fixed flag mask applied to the refresh intent before startActivity.
                refreshIntent.addFlags(603979776)
                customTabMainActivity.startActivity(refreshIntent)
            }
            // Case 8 mirrors case 4 but asks ClientHolder.isConnected(), syncs through
            // FirebaseMessaging.c and unregisters from the owner's context, the one
            // registerReceiver2 used.
            8 -> {
                val clientHolder: ClientHolder? = target as ClientHolder?
                if (clientHolder != null && clientHolder.isConnected()) {
                    if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
                        android.util.Log.d(
                            "FirebaseMessaging",
                            "Connectivity changed. Starting background sync."
                        )
                    }
                    val syncHolder: ClientHolder = target as ClientHolder
                    FirebaseMessaging.c(0L, syncHolder)
                    ((target as ClientHolder).owner as FirebaseMessaging).c.unregisterReceiver(
                        this
                    )
                    // Clearing target makes any later broadcast to this case do nothing until
                    // target is assigned again.
                    target = null
                }
            }
            // Case 9 turns two system broadcasts into messages on the Handler h of the o in
            // target; any other action is ignored.
            9 -> {
                if (intent == null) {
                    return
                }
                val action: String? = intent.action
                if (Intent.ACTION_AIRPLANE_MODE_CHANGED == action) {
                    // An airplane-mode broadcast without a state extra is dropped; otherwise
                    // message 10 carries 1 in arg1 when state is true and 0 when false.
                    if (!intent.hasExtra("state")) {
                        return
                    }
                    val handler: Handler = (target as o).h
                    handler.sendMessage(
                        handler.obtainMessage(
                            10,
                            if (intent.getBooleanExtra("state", false)) 1 else 0,
                            0
                        )
                    )
                } else if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                    // Message 9 carries the active NetworkInfo as obj, which is null when no
                    // network is active.
                    val connectivityManager: ConnectivityManager =
                        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                    val handler: Handler = (target as o).h
                    handler.sendMessage(
                        handler.obtainMessage(9, activeNetworkInfo)
                    )
                }
            }
            // Case 10 posts an a built from the holder and 24 onto the holder's handler, so that
            // work runs on the handler's thread after onReceive returns.
            10 -> {
                val handlerHolder: HandlerHolder = target as HandlerHolder
                handlerHolder.handler.post(com.norroria.shadow.xmpp.smackx.commands.a(handlerHolder, 24))
            }
            else -> {
                // Every type above 10 handles the headset's ACL disconnects and vendor-specific
                // headset events. A null intent fails at intent!!.
                val action: String? = intent!!.action
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                    Log.d(
                        "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                        "ACL_DISCONNECTED doing a discconnectClassic"
                    )
                    val bluetoothDevice: BluetoothDevice? = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE
                    )
                    Log.d(
                        "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                        if (bluetoothDevice != null) "ACL_DISCONNECTED btd " + bluetoothDevice.name + bluetoothDevice.address else "ACL_DISCONNECTED btd null "
                    )
                    // A disconnect is acted on only when its device address equals the address of
                    // y on the BPHeadsetImpl; a missing device or a different address is ignored.
                    if (bluetoothDevice == null || bluetoothDevice.address != (target as BPHeadsetImpl).y.address) {
                        Log.d(
                            "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                            "ACL_DISCONNECT for incorrect device - ignore"
                        )
                        return
                    }
                    Log.d(
                        "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                        "valid ACL_DISCONNECT for correct device - disconnectClassic"
                    )
                    // p() is called only while m is false and a_4 equals 2; otherwise a matching
                    // disconnect is only logged.
                    if (!(target as BPHeadsetImpl).m && (target as BPHeadsetImpl).a_4 == 2) {
                        (target as BPHeadsetImpl).p()
                    }
                } else if ("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT" != action) {
                } else {
                    // extras must be present, or extras!! throws. The args array is read
                    // positionally: qualifier, event name, then data.
                    val extras: Bundle? = intent.extras
                    val os: Array<Any?>? =
                        extras!!["android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_ARGS"] as Array<Any?>?
                    if (os != null) {
                        // Missing positions become empty strings, so a short array still yields
                        // all three values.
                        val qualifier: String =
                            if (os.size >= 1) "${os[0]}" else ""
                        val eventName: String =
                            if (os.size >= 2) "${os[1]}" else ""
                        // Data is lowercased with the default locale, so the matches below such as
                        // "d" or "p" also accept upper-case input.
                        val data: String = (if (os.size >= 3) "${os[2]}" else "").lowercase(Locale.getDefault())
                        // Only events whose qualifier is "BP" are handled; any other qualifier is
                        // logged as a warning and dropped.
                        if (qualifier != "BP") {
                            Log.w(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "Unknown Qualifier :$qualifier"
                            )
                            return
                        }
                        // The duplicate-check key is built by s.l from the event name, a comma and
                        // the data.
                        val eventKey: String = androidx.camera.core.s.l(eventName, ",", data)
                        val currentTimeMillis: Long = System.currentTimeMillis()
                        (target as BPHeadsetImpl).apply {
                            // An event with the same key as the last accepted one within 250 ms is
                            // dropped. Example: accepted at 1000, repeated at 1200 (200 ms) is
                            // dropped; a repeat at 1260 passes, because v is updated only when an
                            // event is accepted.
                            if (u != null && u == eventKey && currentTimeMillis - v < 250) {
                                Log.w("com.rennotia.blueparrottsdk.BPHeadsetImpl", "Duplicate event ignored $eventKey")
                                return
                            }
                        }

                        (target as BPHeadsetImpl).u = eventKey
                        (target as BPHeadsetImpl).v = currentTimeMillis
                        Log.d(
                            "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                            ":e/d:$eventName:$data"
                        )
                        // PTT data maps to a button state, d 3, l 4, p 1, r 0, t 2; any other
                        // value returns without calling g.
                        if (eventName == "PTT") {
                            val buttonState: Int = when (data) {
                                "d" -> 3
                                "l" -> 4
                                "p" -> 1
                                "r" -> 0
                                "t" -> 2
                                else -> return
                            }
                            (target as BPHeadsetImpl).g(buttonState)
                        } else if (eventName == "S1STATE") {
                            // S1STATE and S1EVENT both pass data to a() as an int; the boolean is
                            // false for state and true for event. Data must be a decimal integer,
                            // or parseInt throws out of onReceive.
                            Log.d("S1State", data)
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).a(
                                Integer.parseInt(data),
                                false
                            )
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "S1EVENT") {
                            Log.d(
                                "S1EVENT",
                                "S1EVENT$data"
                            )
                            (target as BPHeadsetImpl).a(
                                Integer.parseInt(data),
                                true
                            )
                        } else if (eventName == "ENDINIT") {
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).k(
                                2
                            )
                            // ENDINIT calls j() and k(2), then calls onConnect on t, sets s to
                            // true, and only after that calls onValuesRead.
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "calling onConnect for device " + ((target as BPHeadsetImpl).y?.name ?: "null")
                            )
                            (target as BPHeadsetImpl).t.onConnect()
                            (target as BPHeadsetImpl).s =
                                true
                            (target as BPHeadsetImpl).t
                                .onValuesRead()
                        } else if (eventName == "ENDSTATE") {
                            // ENDSTATE calls j(), then onModeUpdate on t, then r("pb_config").
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "ENDSTATE RECEIVED"
                            )
                            (target as BPHeadsetImpl).j()
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "ENDSTATE received and not enterprise update so calling onModeUpdate()"
                            )
                            (target as BPHeadsetImpl).t
                                .onModeUpdate()
                            (target as BPHeadsetImpl).r("pb_config")
                        } else if (eventName == "ENDENTSTATE") {
                            (target as BPHeadsetImpl).j()
                            // ENDENTSTATE calls only j(); onModeUpdate is not called for it.
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "ENDENTSTATE received but is not an enterprise update - not calling onModeUpdate()"
                            )
                        } else if (eventName == "MODE") {
                            (target as BPHeadsetImpl).d = os[2] as Int
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "BONDABLE") {
                            val intValue: Int = os[2] as Int
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "SPEEDDIAL" || eventName == "APPNAME") {
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "APPKEY") {
                            (target as BPHeadsetImpl).h = data
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "MODEL") {
                            // The string from i gets "0000" prepended and only its last four
                            // characters are kept. Example: "12" becomes "000012", then "0012";
                            // "12345" becomes "2345".
                            val paddedModel: String = "0000" + BPHeadsetImpl.i(target as BPHeadsetImpl, data)
                            (target as BPHeadsetImpl).i = paddedModel
                            (target as BPHeadsetImpl).i = paddedModel.substring(paddedModel.length - 4)
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "PBVERSION") {
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "FWVERSION") {
                            (target as BPHeadsetImpl).g = data
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else if (eventName.startsWith("ENTKEY")) {
                            (target as BPHeadsetImpl).j()
                            // The number after the six-character "ENTKEY" prefix is parsed by
                            // Integer.decode, so "ENTKEY12" gives 12 and "ENTKEY0x1F" gives 31;
                            // data is stored under that key in r. A bare "ENTKEY" makes decode
                            // throw.
                            val entryKey: Int = Integer.decode(eventName.substring(6, eventName.length))
                            (target as BPHeadsetImpl).r.put(entryKey, data)
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "eventName:$eventName")
                            Log.d("com.rennotia.blueparrottsdk.BPHeadsetImpl", "data:$data")
                            "after getting $eventName"
                            (target as BPHeadsetImpl).f()
                        } else if (eventName == "ENDENTINIT") {
                            (target as BPHeadsetImpl).j()
                            // ENDENTINIT calls j() and then onEnterpriseValuesRead on t, with no
                            // call to f().
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "ENDENTINIT received and calling l.onEnterpriseValuesRead()"
                            )
                            (target as BPHeadsetImpl).t
                                .onEnterpriseValuesRead()
                        } else if (eventName == "BP_LOG") {
                            (target as BPHeadsetImpl).f = data
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).t
                                .onHeadsetLogChange(data)
                            (target as BPHeadsetImpl).r("pb_log_event_at")
                        } else if (eventName == "LOG_CFG") {
                            // Data is read as hexadecimal by prefixing "0x": "1f" sets l to 31.
                            // Empty or non-hex data sets l to 0, and j() and f() run in both
                            // cases.
                            try {
                                (target as BPHeadsetImpl).l =
                                    Integer.decode("0x$data")
                                Log.d(
                                    "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                    "VERBOSITY LEVEL (onReceive): " + (target as BPHeadsetImpl).l
                                )
                            } catch (e2: Exception) {
                                Log.e(
                                    "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                    "INVALID VALUE SENT: $data - SET VERBOSITY LEVEL TO OFF"
                                )
                                (target as BPHeadsetImpl).l = 0
                            }
                            (target as BPHeadsetImpl).j()
                            (target as BPHeadsetImpl).f()
                        } else {
                            // Any other event name is only logged and has no other effect.
                            Log.d(
                                "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                                "eventName:$eventName"
                            )
                        }
                    } else {
                        // A vendor event whose args array is absent is logged and otherwise
                        // ignored.
                        Log.d(
                            "com.rennotia.blueparrottsdk.BPHeadsetImpl",
                            "Null args for vendor specific event"
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds a single shared receiver in a public field that any code may assign or read.
     */
    companion object {
        @JvmField
        var instance: AppBroadcastReceiver? = null

        @JvmStatic
        fun getInstance(): AppBroadcastReceiver? {
            // getInstance returns null while CrashShieldHandler marks this class as crashing; any
            // Throwable while reading is handed to handleThrowable, and null is returned.
            if (CrashShieldHandler.isObjectCrashing(AppBroadcastReceiver::class.java)) {
                return null
            }
            try {
                return instance
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppBroadcastReceiver::class.java)
                return null
            }
        }
    }
}
