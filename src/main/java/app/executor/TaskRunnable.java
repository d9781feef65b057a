/*
 * Packs many small jobs into one Runnable: the constructor fixes an integer kind, and run()
 * switches on it, casting the untyped target and payload fields to whatever that branch needs and
 * acting on them. Branches cover a thread-factory job wrapper, file-picker result handling, GL
 * renderer teardown and frame presentation, future callbacks, measurement and consent work,
 * network monitor cleanup, ML task completion, and socket emits and acknowledgements. Kind 9 runs
 * the long private initialize(), which brings up a MeasurementService's components in a fixed
 * order and then settles app identity, consent and stored ids before starting collection.
 * toString() describes kind 6 through its callback and falls back to Object's form for every other
 * kind. A caller must pair each kind with a target and payload of the types its branch casts to,
 * or run() fails with ClassCastException.
 */
package app.executor;

import A0.AppHost;

import A3.Notification2;
import A3.ParcelWriter;

import A6.ListenerRegistry;

import B0.TimeKeeper;

import E4.Checks;
import E4.ScopeFunctionLambda;

import Hc.FrameBuffers;
import Hc.PoolEntry;
import Hc.ReadTask;
import Hc.RenderSurface;
import Hc.RendererState;
import Hc.ResourcePool;
import Hc.ResourcePoolImpl;

import J8.BluetoothDeviceInfo;
import J8.BluetoothScanner;
import J8.ScanListener;

import K4.FutureCallback;
import K4.PendingFuture;

import L4.LocalFuture;

import M0.ConnectivityCallback;

import M4.TokenProvider;

import Mb.InstanceIdTag;

import N3.AppIdentity;
import N3.AppMeasurementService;
import N3.AppRecord;
import N3.ComposeLambdaWrapper;
import N3.ConsentManager;
import N3.ConsentState;
import N3.ConsentStatus;
import N3.ConsentType;
import N3.DelayedRunnable;
import N3.DmaConsentSettings;
import N3.EventInterceptor;
import N3.EventStore;
import N3.FirstOpenStore;
import N3.FriendsListSuccessCoroutine;
import N3.LogSink;
import N3.LogValue;
import N3.ManifestFlags;
import N3.MeasurementClient;
import N3.MeasurementFlags;
import N3.MeasurementLogger;
import N3.MeasurementPrefs;
import N3.MeasurementService;
import N3.PackageNames;
import N3.PackedRecord;
import N3.PeriodicTask;
import N3.ReferrerHolder;
import N3.ReferrerRequest;
import N3.ScheduledTasks;
import N3.ScreenInfo;
import N3.ServiceContext;
import N3.ServiceEvent;
import N3.ServiceHolder;
import N3.ServiceProvider;
import N3.ServiceTask;
import N3.TaskExecutor2;
import N3.TcfChangeHandler;
import N3.TcfListener;
import N3.ThrowingEmitter;

import N5.ConnectivityReceiver;

import P6.MultiRoleHelper;

import R6.UpdateScopeLambda;

import S5.LazyWrapper;

import U9.NetworkMonitor;

import W6.ModelResource;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import bc.CoroutineSupport;

import com.google.android.gms.common.internal.u;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.norroria.shadow.socket.client.D_2;
import com.norroria.shadow.socket.client.Socket;
import com.norroria.shadow.socket.hasbinary.HasBinary;
import com.norroria.shadow.socket.parser.Packet;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.shadow.stetho.inspector.protocol.module.v;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import app.signin.ScopeLambda;

import n6.StorageListener;

import org.json.JSONArray;

import app.events3.AppBroadcastReceiver;

import y3.InstantApps;
import y3.PackageManagerWrapper;

/**
 * Runnable that dispatches to one of several unrelated tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken by run() and toString(); it is final, so one instance always
     * performs the same job however often it runs.
     */
    public final int kind;
    /**
     * Untyped argument for the chosen branch, such as a Runnable, Intent, latch, future or
     * argument array; each branch casts it to the type it expects, so the wrong type only shows up
     * when run() executes.
     */
    public Object payload;
    /**
     * Untyped receiver for the branch, usually the object acted on; like payload it is not final,
     * so it can be assigned after construction, and it is read when run() or toString() executes.
     */
    public Object target;

    /**
     * Leaves target and payload null; both must be assigned before run() for any branch that reads
     * them.
     */
    public TaskRunnable(int actionType) {
        this.kind = actionType;
    }

    /**
     * Parameter order here is target before payload, the reverse of the four-argument constructor,
     * so arguments must be passed in this exact order.
     */
    public TaskRunnable(int actionType, Object target, Object payload) {
        this.kind = actionType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload before target, the reverse of the three-argument constructor.
     */
    public TaskRunnable(int actionType, Object payload, boolean z, Object target) {
        this.kind = actionType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind to 8, the install-referrer branch of run(), keeping the first request as target
     * and the zzbz value as payload.
     */
    public TaskRunnable(ReferrerRequest referrerRequest, zzbz zzbz, ReferrerRequest referrerRequest2) {
        this.kind = 8;
        this.payload = zzbz;
        this.target = referrerRequest;
    }

    /**
     * Brings up the MeasurementService in target using the ThrowingEmitter in payload; run() calls
     * it for kind 9. Components are built and initialized in a fixed order, and the
     * friendsService, prefs and identity steps each increment initCounter, which is later compared
     * with expectedComponents. Afterwards it logs startup hints, settles default and DMA consent
     * from the manifest or init parameters, reconciles stored app ids, and, when upload is
     * possible and some app id exists, starts collection and queues initial service work.
     */
    private final void initialize() {
        MeasurementService measurementService = (MeasurementService) this.target;
        TaskExecutor2 taskExecutor2 = measurementService.taskExecutor;
        // The task executor is checked and initialized before any component is built, and the same
        // check is repeated later before the consent steps.
        MeasurementService.checkReady(taskExecutor2);
        taskExecutor2.ensureInitialized();
        ComposeLambdaWrapper composeLambdaWrapper = new ComposeLambdaWrapper(measurementService);
        composeLambdaWrapper.start();
        measurementService.wrapper = composeLambdaWrapper;
        ThrowingEmitter throwingEmitter = (ThrowingEmitter) this.payload;
        // The emitter's time becomes the identity's creation time, and cachedAt and cachedId are
        // cleared so nothing cached carries into the new identity.
        long createdAt = throwingEmitter.time;
        AppIdentity appIdentity = new AppIdentity(measurementService);
        appIdentity.cachedAt = 0L;
        appIdentity.cachedId = null;
        appIdentity.createdAt = createdAt;
        appIdentity.initialize();
        measurementService.appIdentity = appIdentity;
        // The event store and service client are created and initialized before the friendsService
        // step, each stored on the service as soon as it is ready.
        EventStore eventStore = new EventStore(measurementService);
        eventStore.initialize();
        measurementService.eventStore = eventStore;
        AppMeasurementService appMeasurementService = new AppMeasurementService(measurementService);
        appMeasurementService.initialize();
        measurementService.appMeasurementService = appMeasurementService;
        FriendsListSuccessCoroutine friendsListSuccessCoroutine = measurementService.friendsService;
        // Each component keeps its own initialized flag, so a second kind 9 run on the same
        // service throws here instead of overwriting state that is already live.
        if (friendsListSuccessCoroutine.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        friendsListSuccessCoroutine.ensureInitialized();
        // A zero value from SecureRandom is retried once; a second zero only logs a warning.
        Random secureRandom = new SecureRandom();
        long nextLong = secureRandom.nextLong();
        if (nextLong == 0L) {
            nextLong = secureRandom.nextLong();
            if (nextLong == 0L) {
                friendsListSuccessCoroutine.zzj().warning.log("Utils falling back to Random for random id");
            }
        }
        // The seed goes into an atomic holder, then initCounter records this component before its
        // flag is set, the pattern the prefs and identity steps repeat.
        friendsListSuccessCoroutine.randomSeed.set(nextLong);
        ((MeasurementService) friendsListSuccessCoroutine.host).initCounter.incrementAndGet();
        friendsListSuccessCoroutine.initialized = true;
        MeasurementPrefs measurementPrefs = measurementService.prefs;
        if (measurementPrefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Prefs live in a private (mode 0) SharedPreferences file named after the measurement
        // library, read through the host service's context.
        SharedPreferences sharedPreferences = ((MeasurementService) measurementPrefs.host).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        measurementPrefs.preferences = sharedPreferences;
        // has_been_opened is read before being written, so hasBeenOpened is false only on the
        // first start with no stored key; the true value is then saved asynchronously with
        // apply().
        boolean hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
        measurementPrefs.hasBeenOpened = hasBeenOpened;
        if (!hasBeenOpened) {
            SharedPreferences.Editor edit = measurementPrefs.preferences.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // A negative flag value is clamped to 0 before the TimeKeeper is built, for example -5
        // becomes 0 while 3600 stays 3600.
        long max = Math.max(0L, ((Long) MeasurementFlags.maxFlag.get(null)).longValue());
        measurementPrefs.timeKeeper = new TimeKeeper(measurementPrefs, max);
        ((MeasurementService) measurementPrefs.host).initCounter.incrementAndGet();
        measurementPrefs.initialized = true;
        AppIdentity appIdentity2 = measurementService.appIdentity;
        // Throws if this identity is already marked initialized; the flag is only set at the very
        // end of the identity block.
        if (appIdentity2.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Identity details come from the service's context and optional resourcePackage; context
        // and context2 are the same field read twice.
        MeasurementService measurementService2 = (MeasurementService) appIdentity2.host;
        Context context = measurementService2.context;
        String resourcePackage = measurementService2.resourcePackage;
        String packageName = context.getPackageName();
        Context context2 = measurementService2.context;
        PackageManager packageManager2 = context2.getPackageManager();
        // Defaults kept when lookups fail: versionName "Unknown" and versionCode Integer.MIN_VALUE
        // remain unless package info is found.
        String emptyId = "";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        String installer;
        // Without a PackageManager the installer becomes "unknown", the version defaults stay, and
        // an error is logged with the wrapped package name.
        if (packageManager2 == null) {
            MeasurementLogger zzj = appIdentity2.zzj();
            installer = "unknown";
            LogValue appIdValue = MeasurementLogger.wrapAppId(packageName);
            zzj.error.log("PackageManager is null, app identity information might be inaccurate. appId", appIdValue);
        } else {
            try {
                installer = packageManager2.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                MeasurementLogger zzj2 = appIdentity2.zzj();
                LogValue appIdValue = MeasurementLogger.wrapAppId(packageName);
                zzj2.error.log("Error retrieving app installer package name. appId", appIdValue);
                installer = "unknown";
            }
            // Installer normalisation: null becomes "manual_install", com.android.vending becomes
            // an empty string, and any other installer name is kept as returned.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            // appName is used only in the error log below; it is never stored on the identity.
            String appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager2.getPackageInfo(context2.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager2.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    // versionName and versionCode are replaced only when getPackageInfo returns
                    // info, so a null result keeps both defaults.
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException unused2) {
                MeasurementLogger zzj3 = appIdentity2.zzj();
                LogValue appIdValue = MeasurementLogger.wrapAppId(packageName);
                zzj3.error.log("Error retrieving package info. appId, appName", appIdValue, appName);
            }
        }
        // Results are written only after all lookups, so a failed lookup leaves its default in
        // place.
        appIdentity2.packageName = packageName;
        appIdentity2.installerPackage = installer;
        appIdentity2.versionName = versionName;
        appIdentity2.versionCode = versionCode;
        appIdentity2.buildTimestamp = 0L;
        String presetAppId = measurementService2.presetAppId;
        // A preset app id is honoured only when the service origin is "am"; it then seeds
        // admobAppId before resources are read.
        boolean usePresetAppId = !TextUtils.isEmpty(presetAppId) && "am".equals(measurementService2.origin);
        // collectionState() decides only what is logged here and whether collection counts as
        // enabled, which is state 0 alone; values outside 0 to 8 log both a generic and a severe
        // message.
        int collectionState = measurementService2.collectionState();
        switch (collectionState) {
            case 0:
                appIdentity2.zzj().verbose.log("App measurement collection enabled");
                break;
            case 1:
                appIdentity2.zzj().info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                appIdentity2.zzj().verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                appIdentity2.zzj().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                appIdentity2.zzj().info.log("App measurement disabled via the manifest");
                break;
            case 5:
                appIdentity2.zzj().verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                appIdentity2.zzj().notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                appIdentity2.zzj().info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                appIdentity2.zzj().info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                appIdentity2.zzj().info.log("App measurement disabled");
                appIdentity2.zzj().severe.log("Invalid scion state in identity");
                break;
        }
        boolean collectionEnabled = collectionState == 0;
        // If google_app_id is found below, admobAppId is replaced by the admob_app_id resource
        // even when that lookup yields null, so a preset id survives only when no google_app_id
        // exists.
        appIdentity2.googleAppId = "";
        appIdentity2.admobAppId = "";
        if (usePresetAppId) {
            appIdentity2.admobAppId = presetAppId;
        }
        try {
            Resources resources = context2.getResources();
            // The resource package falls back to PackageNames.resolvePackageName when none is
            // configured; an identifier of 0 means the string resource is absent and the id
            // becomes null.
            int identifier = resources.getIdentifier("google_app_id", "string",
                    !TextUtils.isEmpty(resourcePackage) ? resourcePackage : PackageNames.resolvePackageName(context2));
            String googleAppId;
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier);
                } catch (Resources.NotFoundException unused3) {
                    googleAppId = null;
                }
            } else {
                googleAppId = null;
            }
            // A missing or empty google_app_id is stored as emptyId, never as null.
            appIdentity2.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyId;
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources resources2 = context2.getResources();
                int identifier2 = resources2.getIdentifier("admob_app_id", "string",
                        TextUtils.isEmpty(resourcePackage) ? PackageNames.resolvePackageName(context2) : resourcePackage);
                String admobAppId;
                if (identifier2 != 0) {
                    try {
                        admobAppId = resources2.getString(identifier2);
                    } catch (Resources.NotFoundException unused4) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                appIdentity2.admobAppId = admobAppId;
            }
            // The log shows googleAppId, or admobAppId when googleAppId is empty.
            if (collectionEnabled) {
                appIdentity2.zzj().verbose.log("App measurement enabled for app package, google app id", appIdentity2.packageName,
                        TextUtils.isEmpty(appIdentity2.googleAppId) ? appIdentity2.admobAppId : appIdentity2.googleAppId);
            }
        } catch (IllegalStateException e) {
            MeasurementLogger zzj4 = appIdentity2.zzj();
            LogValue appIdValue = MeasurementLogger.wrapAppId(packageName);
            zzj4.error.log("Fetching Google App Id failed with exception. appId", appIdValue, e);
        }
        // Safelisted events come from a meta-data key holding a string-array resource id; a
        // missing bundle, key or resource each leave the list null.
        appIdentity2.safelistedEvents = null;
        ManifestFlags identityFlags = measurementService2.manifestFlags;
        u.f("analytics.safelisted_events");
        BaseBundle metaData = identityFlags.getMetaData();
        Integer safelistedEventsResId;
        if (metaData == null) {
            identityFlags.zzj().error.log("Failed to load metadata: Metadata bundle is null");
            safelistedEventsResId = null;
        } else if (metaData.containsKey("analytics.safelisted_events")) {
            safelistedEventsResId = metaData.getInt("analytics.safelisted_events");
        } else {
            safelistedEventsResId = null;
        }
        List<String> safelistedEvents;
        if (safelistedEventsResId != null) {
            try {
                String[] stringArray = ((MeasurementService) identityFlags.host).context.getResources().getStringArray(safelistedEventsResId);
                if (stringArray != null) {
                    safelistedEvents = Arrays.asList(stringArray);
                } else {
                    safelistedEvents = null;
                }
            } catch (Resources.NotFoundException e2) {
                identityFlags.zzj().error.log("Failed to load string array from metadata: resource not found", e2);
                safelistedEvents = null;
            }
        } else {
            safelistedEvents = null;
        }
        // A present but empty list is ignored with a notice and the field stays null; a null list
        // is stored as null, and one failing name discards the whole list.
        if (safelistedEvents != null && safelistedEvents.isEmpty()) {
            appIdentity2.zzj().notice.log("Safelisted event list is empty. Ignoring");
        } else {
            // The list is only kept when every entry is a valid event name.
            boolean allValid = true;
            if (safelistedEvents != null) {
                for (String eventName : safelistedEvents) {
                    if (!appIdentity2.utils().validateName("safelisted event", eventName)) {
                        allValid = false;
                        break;
                    }
                }
            }
            if (allValid) {
                appIdentity2.safelistedEvents = safelistedEvents;
            }
        }
        // instantApp is 1 only when a PackageManager exists and InstantApps reports an instant
        // app; every other case stores 0.
        if (packageManager2 != null) {
            appIdentity2.instantApp = InstantApps.isInstantApp(context2) ? 1 : 0;
        } else {
            appIdentity2.instantApp = 0;
        }
        // The identity counts itself toward initCounter just before its flag is set, matching the
        // friendsService and prefs steps.
        measurementService2.initCounter.incrementAndGet();
        appIdentity2.initialized = true;
        MeasurementLogger measurementLogger2 = measurementService.logger;
        MeasurementService.checkReady(measurementLogger2);
        Long version = 106000L;
        LogSink infoSink = measurementLogger2.info;
        infoSink.log("App measurement initialized, version", version);
        MeasurementService.checkReady(measurementLogger2);
        infoSink.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        // debugPackageName is read from the identity created at the top, the same object stored as
        // measurementService.appIdentity.
        String debugPackageName = appIdentity.debugPackageName();
        boolean noPresetAppId = TextUtils.isEmpty(measurementService.presetAppId);
        ManifestFlags manifestFlags = measurementService.manifestFlags;
        // Debug-mode hints are logged only when there is no preset app id; matchesDebugApp, given
        // debugPackageName and the manifest's debugPackage, picks which of the two hints appears.
        if (noPresetAppId) {
            if (friendsListSuccessCoroutine.matchesDebugApp(debugPackageName, manifestFlags.debugPackage)) {
                MeasurementService.checkReady(measurementLogger2);
                infoSink.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                MeasurementService.checkReady(measurementLogger2);
                infoSink.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + debugPackageName);
            }
        }
        MeasurementService.checkReady(measurementLogger2);
        measurementLogger2.debug.log("Debug-level message logging enabled");
        int expectedComponents = measurementService.expectedComponents;
        AtomicInteger initCounter = measurementService.initCounter;
        // Checks that every expected component counted itself; a mismatch, for example 5 expected
        // and 4 counted, is logged as an error and startup carries on.
        if (expectedComponents != initCounter.get()) {
            MeasurementService.checkReady(measurementLogger2);
            Integer expectedCount = expectedComponents;
            Integer initializedCount = initCounter.get();
            measurementLogger2.error.log("Not all components initialized", expectedCount, initializedCount);
        }
        // The service is marked initialized here, ahead of the consent, app-id and collection
        // steps that follow.
        measurementService.initialized = true;
        zzdw zzdw = throwingEmitter.initParams;
        TaskExecutor2 taskExecutor22 = measurementService.taskExecutor;
        MeasurementService.checkReady(taskExecutor22);
        taskExecutor22.ensureInitialized();
        // The trigger receiver is registered only when zzpn.zza() and the dynamic flag both hold
        // and registrationState() is 1; the same condition is checked again at the end of the
        // method.
        if (zzpn.zza() && manifestFlags.isEnabled(null, MeasurementFlags.dynamicFlag)) {
            MeasurementService.checkService(friendsListSuccessCoroutine);
            friendsListSuccessCoroutine.ensureInitialized();
            if (friendsListSuccessCoroutine.registrationState() == 1L) {
                friendsListSuccessCoroutine.ensureInitialized();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementService measurementService3 = (MeasurementService) friendsListSuccessCoroutine.host;
                AppBroadcastReceiver appBroadcastReceiver = new AppBroadcastReceiver(3, measurementService3, false);
                ContextCompat.registerReceiver(measurementService3.context, appBroadcastReceiver, intentFilter, 2);
                friendsListSuccessCoroutine.zzj().debug.log("Registered app receiver");
            }
        }
        MeasurementService.checkService(measurementPrefs);
        // Default consent starts from the stored state; manifest ad and analytics storage defaults
        // win when at least one is set and source -10 may override the stored consent_source,
        // which reads as 100 when absent.
        ConsentState consentState = measurementPrefs.getConsentState();
        ConsentStatus adStorage = manifestFlags.readConsent("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = manifestFlags.readConsent("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
        long startTime = measurementService.startTime;
        ConsentManager consentManager = measurementService.consentManager;
        ConsentState newConsent = null;
        if (adStorage == consentStatus && analyticsStorage == consentStatus
                || !ConsentState.canOverride(-10, measurementPrefs.getPreferences().getInt("consent_source", 100))) {
            // Otherwise, with a GMP app id and a stored source among the listed values, consent is
            // reset to a fresh ConsentState at source -10 and saved without the true flag; failing
            // that, with no GMP app id, init-parameter consent at source 30 is considered if it
            // may override the stored source.
            boolean handled = false;
            if (!TextUtils.isEmpty(measurementService.identity().getGmpAppId())) {
                int source = consentState.source;
                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                    MeasurementService.checkManager(consentManager);
                    consentManager.setConsent(new ConsentState(-10), startTime, false);
                    handled = true;
                }
            }
            if (!handled && TextUtils.isEmpty(measurementService.identity().getGmpAppId()) && zzdw != null && zzdw.zzg != null
                    && ConsentState.canOverride(30, measurementPrefs.getPreferences().getInt("consent_source", 100))) {
                ConsentState paramsConsent = ConsentState.fromBundle(30, zzdw.zzg);
                // Only use the init parameters when at least one status is set.
                for (Object status : paramsConsent.map.values()) {
                    if ((ConsentStatus) status != ConsentStatus.UNINITIALIZED) {
                        newConsent = paramsConsent;
                        break;
                    }
                }
            }
        } else {
            // Manifest defaults put both statuses into one map at source -10, even when one of
            // them is UNINITIALIZED.
            EnumMap enumMap = new EnumMap<>(ConsentType.class);
            enumMap.put(ConsentType.AD_STORAGE, adStorage);
            enumMap.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
            newConsent = new ConsentState(enumMap, -10);
        }
        // Only a newly chosen state is saved with the true flag and replaces consentState;
        // applyConsent then runs with either the stored or the new state.
        if (newConsent != null) {
            MeasurementService.checkManager(consentManager);
            consentManager.setConsent(newConsent, startTime, true);
            consentState = newConsent;
        }
        MeasurementService.checkManager(consentManager);
        consentManager.applyConsent(consentState);
        measurementPrefs.ensureInitialized();
        // DMA consent precedence uses the source parsed from the stored dma_consent_settings
        // string, which may be null when nothing was saved.
        int dmaSource = DmaConsentSettings.parse(measurementPrefs.getPreferences().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalization = manifestFlags.readConsent("google_analytics_default_allow_ad_personalization_signals", true);
        // The ad personalization default is only logged here; nothing in this method applies it.
        if (adPersonalization != consentStatus) {
            MeasurementService.checkReady(measurementLogger2);
            measurementLogger2.verbose.log("Default ad personalization consent from Manifest", adPersonalization);
        }
        ConsentStatus adUserData = manifestFlags.readConsent("google_analytics_default_allow_ad_user_data", true);
        MeasurementService consentHost = (MeasurementService) consentManager.host;
        // Three-way choice: a manifest ad_user_data value that may override the stored source
        // wins; else, with a GMP app id and stored source 0 or 30, an all-null setting at -10 is
        // saved; else init parameters may supply DMA consent and the allow_personalized_ads user
        // property.
        if (adUserData != consentStatus && ConsentState.canOverride(-10, dmaSource)) {
            MeasurementService.checkManager(consentManager);
            EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
            enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
            consentManager.setDmaConsent(new DmaConsentSettings(enumMap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(measurementService.identity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementService.checkManager(consentManager);
            consentManager.setDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
            if (TextUtils.isEmpty(measurementService.identity().getGmpAppId()) && zzdw != null && zzdw.zzg != null
                    && ConsentState.canOverride(30, dmaSource)) {
                DmaConsentSettings paramsDma = DmaConsentSettings.fromBundle(30, zzdw.zzg);
                for (Object status : paramsDma.map.values()) {
                    if ((ConsentStatus) status != ConsentStatus.UNINITIALIZED) {
                        MeasurementService.checkManager(consentManager);
                        consentManager.setDmaConsent(paramsDma, true);
                        break;
                    }
                }
            }
            // allow_personalized_ads is set only when personalizedAdsPref holds no value yet and
            // the init bundle yields a non-null Boolean, written in its string form such as
            // "true".
            if (TextUtils.isEmpty(measurementService.identity().getGmpAppId()) && zzdw != null && zzdw.zzg != null
                    && measurementPrefs.personalizedAdsPref.read() == null) {
                Boolean personalizedAds = DmaConsentSettings.personalizedAds(zzdw.zzg);
                if (personalizedAds != null) {
                    MeasurementService.checkManager(consentManager);
                    String origin = zzdw.zze;
                    String value = personalizedAds.toString();
                    // The user property uses the init parameters' zze as origin and the current
                    // wall-clock time.
                    consentManager.setUserProperty(origin, "allow_personalized_ads", value, false, System.currentTimeMillis());
                }
            }
        }
        // TCF handling defaults to on: a missing manifest flag counts as enabled, and only an
        // explicit false skips this block.
        Boolean tcfEnabled = manifestFlags.readBoolean("google_analytics_tcf_data_enabled");
        if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
            MeasurementService.checkReady(measurementLogger2);
            measurementLogger2.debug.log("TCF client enabled.");
            MeasurementService.checkManager(consentManager);
            consentManager.ensureInitialized();
            consentManager.zzj().debug.log("Register tcfPrefChangeListener.");
            // The handler and listener are created once and reused, so a later setup registers the
            // same listener object again rather than a second one.
            if (consentManager.tcfListener == null) {
                consentManager.tcfHandler = new TcfChangeHandler(consentManager, consentHost, 1);
                TcfListener tcfListener = new TcfListener();
                tcfListener.owner = consentManager;
                consentManager.tcfListener = tcfListener;
            }
            // The listener is attached to the default SharedPreferences, and refreshTcf() runs
            // once right after registration instead of waiting for the first change.
            consentManager.prefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
            MeasurementService.checkManager(consentManager);
            consentManager.refreshTcf();
        }
        FirstOpenStore firstOpenStore = measurementPrefs.firstOpen;
        // First open is stored only when the stored value is 0, using the service's startTime.
        if (firstOpenStore.get() == 0L) {
            MeasurementService.checkReady(measurementLogger2);
            Long firstOpen = startTime;
            measurementLogger2.verbose.log("Persisting first open", firstOpen);
            firstOpenStore.set(startTime);
        }
        MeasurementService.checkManager(consentManager);
        ReferrerHolder referrerHolder = consentManager.referrerHolder;
        // A stored referrer that is available but expired is cleared from prefs.
        if (referrerHolder.isAvailable() && referrerHolder.isExpired()) {
            MeasurementPrefs measurementPrefs2 = referrerHolder.service.prefs;
            MeasurementService.checkService(measurementPrefs2);
            measurementPrefs2.referrerPref.write(null);
        }
        // When upload is impossible but measurement is enabled, only diagnostics are logged and
        // nothing is started; receiver and service checks are skipped for instant-app callers or
        // when skipChecks() is set.
        if (!measurementService.canUpload()) {
            if (measurementService.isEnabled()) {
                MeasurementService.checkService(friendsListSuccessCoroutine);
                // The two permissions are checked independently, so both can be reported in one
                // start.
                if (!friendsListSuccessCoroutine.hasPermission("android.permission.INTERNET")) {
                    MeasurementService.checkReady(measurementLogger2);
                    measurementLogger2.error.log("App is missing INTERNET permission");
                }
                if (!friendsListSuccessCoroutine.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementService.checkReady(measurementLogger2);
                    measurementLogger2.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context serviceContext = measurementService.context;
                if (!PackageManagerWrapper.get(serviceContext).isCallerInstantApp() && !manifestFlags.skipChecks()) {
                    if (!FriendsListSuccessCoroutine.isReceiverEnabled(serviceContext)) {
                        MeasurementService.checkReady(measurementLogger2);
                        measurementLogger2.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!FriendsListSuccessCoroutine.isServiceEnabled(serviceContext)) {
                        MeasurementService.checkReady(measurementLogger2);
                        measurementLogger2.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementService.checkReady(measurementLogger2);
                measurementLogger2.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // hasAppId is false only when both the GMP app id and the admob app id are empty.
            boolean noGmpAppId = TextUtils.isEmpty(measurementService.identity().getGmpAppId());
            ScopeFunctionLambda instanceIdPref = measurementPrefs.instanceIdPref;
            boolean hasAppId = true;
            if (noGmpAppId) {
                AppIdentity identity = measurementService.identity();
                identity.ensureStarted();
                if (TextUtils.isEmpty(identity.admobAppId)) {
                    hasAppId = false;
                }
            }
            if (hasAppId) {
                measurementService.checkInitialized();
                String gmpAppId = measurementService.identity().getGmpAppId();
                measurementPrefs.ensureInitialized();
                String storedGmpAppId = measurementPrefs.getPreferences().getString("gmp_app_id", null);
                AppIdentity identity2 = measurementService.identity();
                identity2.ensureStarted();
                String admobAppId = identity2.admobAppId;
                measurementPrefs.ensureInitialized();
                // When appIdChanged reports a difference from the stored ids, all prefs are wiped
                // except measurement_enabled, then stored data is cleared, the service client
                // reset and reconnected, first open re-stamped with startTime and the instance id
                // erased.
                if (FriendsListSuccessCoroutine.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, measurementPrefs.getPreferences().getString("admob_app_id", null))) {
                    MeasurementService.checkReady(measurementLogger2);
                    measurementLogger2.info.log("Rechecking which service to use due to a GMP App Id change");
                    measurementPrefs.ensureInitialized();
                    measurementPrefs.ensureInitialized();
                    Boolean measurementEnabled;
                    // measurement_enabled is captured only if present, so a missing key stays
                    // missing after the wipe rather than being written as true.
                    if (measurementPrefs.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = measurementPrefs.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor edit2 = measurementPrefs.getPreferences().edit();
                    edit2.clear();
                    edit2.apply();
                    if (measurementEnabled != null) {
                        measurementPrefs.ensureInitialized();
                        SharedPreferences.Editor edit3 = measurementPrefs.getPreferences().edit();
                        edit3.putBoolean("measurement_enabled", measurementEnabled);
                        edit3.apply();
                    }
                    measurementService.store().clearData();
                    measurementService.appMeasurementService.resetState();
                    measurementService.appMeasurementService.connectIfNeeded();
                    firstOpenStore.set(startTime);
                    instanceIdPref.write(null);
                }
                // The current ids are stored so the next start compares against them; a null admob
                // id passed to putString removes that key.
                String currentGmpAppId = measurementService.identity().getGmpAppId();
                measurementPrefs.ensureInitialized();
                SharedPreferences.Editor edit4 = measurementPrefs.getPreferences().edit();
                edit4.putString("gmp_app_id", currentGmpAppId);
                edit4.apply();
                AppIdentity identity3 = measurementService.identity();
                identity3.ensureStarted();
                String currentAdmobAppId = identity3.admobAppId;
                measurementPrefs.ensureInitialized();
                SharedPreferences.Editor edit5 = measurementPrefs.getPreferences().edit();
                edit5.putString("admob_app_id", currentAdmobAppId);
                edit5.apply();
            }
            // Without analytics storage consent the stored instance id is erased before being read
            // back for setInstanceId.
            if (!measurementPrefs.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                instanceIdPref.write(null);
            }
            MeasurementService.checkManager(consentManager);
            consentManager.setInstanceId(instanceIdPref.read());
            MeasurementService.checkService(friendsListSuccessCoroutine);
            boolean hasRemoteConfig = false;
            // Remote Config presence is probed by loading its class through the app's class
            // loader.
            try {
                ((MeasurementService) friendsListSuccessCoroutine.host).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                hasRemoteConfig = true;
            } catch (ClassNotFoundException unused5) {
                // Remote Config is not part of the app.
            }
            // Without Remote Config, any stored rollouts are cleared with a warning.
            if (!hasRemoteConfig) {
                ScopeFunctionLambda rolloutsPref = measurementPrefs.rolloutsPref;
                if (!TextUtils.isEmpty(rolloutsPref.read())) {
                    MeasurementService.checkReady(measurementLogger2);
                    measurementLogger2.warning.log("Remote config removed with active feature rollouts");
                    rolloutsPref.write(null);
                }
            }
            // Same test as hasAppId: collection work is skipped when both app ids are empty.
            boolean canCollect = true;
            if (TextUtils.isEmpty(measurementService.identity().getGmpAppId())) {
                AppIdentity identity4 = measurementService.identity();
                identity4.ensureStarted();
                if (TextUtils.isEmpty(identity4.admobAppId)) {
                    canCollect = false;
                }
            }
            if (canCollect) {
                boolean enabled = measurementService.isEnabled();
                SharedPreferences sharedPreferences2 = measurementPrefs.preferences;
                // deferred_analytics_collection is written only when prefs are null or lack the
                // key and the manifest does not deactivate collection; it stores the inverse of
                // isEnabled(), so disabled collection stores true.
                if (sharedPreferences2 == null ? true : !sharedPreferences2.contains("deferred_analytics_collection")) {
                    Boolean deactivated = manifestFlags.readBoolean("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        measurementPrefs.setDeferredCollection(!enabled);
                    }
                }
                if (enabled) {
                    MeasurementService.checkManager(consentManager);
                    consentManager.startCollection();
                }
                // The upload timer is reset, an app instance id fetch is started into a fresh
                // AtomicReference, and a ReadTask built from the pending params bundle is queued.
                ScheduledTasks scheduledTasks = measurementService.scheduledTasks;
                MeasurementService.checkService(scheduledTasks);
                scheduledTasks.uploadTimer.reset();
                measurementService.serviceClient().fetchAppInstanceId(new AtomicReference<>());
                AppMeasurementService client = measurementService.serviceClient();
                Bundle bundle = measurementPrefs.pendingParams.toBundle();
                client.ensureInitialized();
                client.ensureStarted();
                AppRecord appRecord = client.buildRecord(false);
                // The client is initialized and started before buildRecord, and the ReadTask
                // receives 8 as its last argument.
                client.enqueue(new ReadTask(client, appRecord, bundle, 8));
            }
        }
        // The trigger condition is checked again here; when it holds, a DelayedRunnable built with
        // 0 and targeting the consent manager runs on a new thread.
        if (zzpn.zza() && manifestFlags.isEnabled(null, MeasurementFlags.dynamicFlag)) {
            MeasurementService.checkService(friendsListSuccessCoroutine);
            friendsListSuccessCoroutine.ensureInitialized();
            if (friendsListSuccessCoroutine.registrationState() == 1L) {
                MeasurementService.checkManager(consentManager);
                DelayedRunnable delayedRunnable = new DelayedRunnable(0);
                delayedRunnable.target = consentManager;
                new Thread(delayedRunnable).start();
            }
        }
        // The startup flag is set last, after every branch above has run.
        measurementPrefs.startupFlag.set(true);
    }

    /**
     * Dispatches on kind; every branch returns or throws, and any kind outside 0 to 28 falls into
     * the default socket acknowledgement branch.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 wraps a thread factory's job; daemon factories add a StrictMode policy with
            // penaltyDeath, so any network call on such a thread crashes it.
            case 0: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                boolean isDaemon = namedThreadFactory.daemon;
                if (isDaemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    // A failing job is logged only when the tag is loggable at error level 6 and
                    // is never rethrown, so the worker thread keeps running.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            }
            // Kind 1 turns a file-picker result Intent into one reply on the delegate: clip data
            // means several files, getData() one file or a directory, extras a selectedItems list;
            // a null Intent or none of these reports unknown_activity.
            case 1: {
                H8.PickerDelegate pickerDelegate = (H8.PickerDelegate) this.target;
                Intent intent = (Intent) this.payload;
                if (intent != null) {
                    ArrayList arrayList = new ArrayList<>();
                    if (intent.getClipData() != null) {
                        int itemCount = intent.getClipData().getItemCount();
                        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                            Uri uri = intent.getClipData().getItemAt(itemIndex).getUri();
                            Activity activity = pickerDelegate.activity;
                            if (Objects.equals(pickerDelegate.mimeType, "image/*") && pickerDelegate.compressImage && pickerDelegate.maxSize > 0) {
                                uri = Ec.MathUtils.resizeImage(uri, pickerDelegate.maxSize, activity.getApplicationContext());
                            }
                            H8.PickedFile resolveFile = Ec.MathUtils.resolveFile(activity, uri, pickerDelegate.copyToCache);
                            // Files that fail to resolve are skipped, so success may receive a
                            // shorter or even empty list.
                            if (resolveFile != null) {
                                arrayList.add(resolveFile);
                                Log.d("FilePickerDelegate", "[MultiFilePick] File #" + itemIndex + " - URI: " + uri.getPath());
                            }
                        }
                        // success is called once with the whole list after the loop, not once per
                        // item.
                        pickerDelegate.success(arrayList);
                    } else if (intent.getData() != null) {
                        Uri data = intent.getData();
                        Activity activity = pickerDelegate.activity;
                        if (Objects.equals(pickerDelegate.mimeType, "image/*") && pickerDelegate.compressImage && pickerDelegate.maxSize > 0) {
                            data = Ec.MathUtils.resizeImage(data, pickerDelegate.maxSize, activity.getApplicationContext());
                        }
                        // A "dir" pick turns the tree URI into a filesystem path, choosing between
                        // two strategies by API level and provider authority.
                        if (pickerDelegate.mimeType.equals("dir")) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(data, DocumentsContract.getTreeDocumentId(data));
                            Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + buildDocumentUriUsingTree.toString());
                            String directoryPath = null;
                            // Below API 30 the Downloads provider is mapped by document id:
                            // "downloads" gives the public Downloads directory, msd: and msf: ids
                            // build a path under it, and raw: ids keep the text after the first
                            // colon, e.g. raw:/storage/x gives /storage/x; other ids leave the
                            // path null.
                            if (sdkInt < 30 && "com.android.providers.downloads.documents".equals(buildDocumentUriUsingTree.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(buildDocumentUriUsingTree);
                                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                                if (documentId.equals("downloads")) {
                                    directoryPath = path;
                                } else if (documentId.matches("^ms[df]\\:.*")) {
                                    directoryPath = androidx.camera.core.s.l(path, "/", Ec.MathUtils.getDocumentPath(activity, buildDocumentUriUsingTree));
                                } else if (documentId.startsWith("raw:")) {
                                    directoryPath = documentId.split(":")[1];
                                }
                            } else {
                                // Other trees use ids of the form volume:relative; the part before
                                // the first colon selects the storage volume.
                                String[] split = DocumentsContract.getTreeDocumentId(buildDocumentUriUsingTree).split(":");
                                String volumeId;
                                if (split.length > 0) {
                                    volumeId = split[0];
                                } else {
                                    volumeId = null;
                                }
                                // Look up the storage volume root through the hidden StorageVolume API.
                                String volumePath = null;
                                try {
                                    StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
                                    Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                                    Method method = storageManager.getClass().getMethod("getVolumeList", new Class[0]);
                                    Method method2 = cls.getMethod("getUuid", new Class[0]);
                                    Method method3 = cls.getMethod("isPrimary", new Class[0]);
                                    Object invoke = method.invoke(storageManager, new Object[0]);
                                    if (invoke != null) {
                                        int length = Array.getLength(invoke);
                                        for (int volumeIndex = 0; volumeIndex < length; volumeIndex++) {
                                            Object storageVolume = Array.get(invoke, volumeIndex);
                                            String uuid = (String) method2.invoke(storageVolume, new Object[0]);
                                            // The primary test comes first; a volume that fails it
                                            // can still match by UUID, and the first match ends
                                            // the search.
                                            if (Boolean.TRUE.equals(method3.invoke(storageVolume, new Object[0])) && "primary".equals(volumeId)) {
                                                volumePath = Ec.MathUtils.getStorageVolumePath(cls, storageVolume);
                                                break;
                                            }
                                            if (uuid != null && uuid.equals(volumeId)) {
                                                volumePath = Ec.MathUtils.getStorageVolumePath(cls, storageVolume);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception unused) {
                                    volumePath = null;
                                }
                                // When no volume matches, the path falls back to the root
                                // separator, which still counts as success.
                                if (volumePath == null) {
                                    directoryPath = File.separator;
                                } else {
                                    String separator = File.separator;
                                    if (volumePath.endsWith(separator)) {
                                        volumePath = androidx.core.content.a.f(1, 0, volumePath);
                                    }
                                    directoryPath = volumePath;
                                    String[] split2 = DocumentsContract.getTreeDocumentId(buildDocumentUriUsingTree).split(":");
                                    String relativePath;
                                    // A tree id with no relative part after the colon is treated
                                    // as the bare separator.
                                    if (split2.length < 2 || (relativePath = split2[1]) == null) {
                                        relativePath = separator;
                                    }
                                    if (relativePath.endsWith(separator)) {
                                        relativePath = androidx.core.content.a.f(1, 0, relativePath);
                                    }
                                    // An empty relative part leaves the volume path alone; one
                                    // that starts with the separator is joined directly, otherwise
                                    // the separator is passed between the two parts.
                                    if (relativePath.length() > 0) {
                                        if (relativePath.startsWith(separator)) {
                                            directoryPath = androidx.appcompat.widget.a.l(volumePath, relativePath);
                                        } else {
                                            directoryPath = androidx.camera.core.s.l(volumePath, separator, relativePath);
                                        }
                                    }
                                }
                            }
                            if (directoryPath != null) {
                                // Any non-null path is reported as success, including the
                                // separator fallback.
                                pickerDelegate.success(directoryPath);
                            } else {
                                pickerDelegate.error("unknown_path", "Failed to retrieve directory path.");
                            }
                        } else {
                            H8.PickedFile resolveFile2 = Ec.MathUtils.resolveFile(activity, data, pickerDelegate.copyToCache);
                            if (resolveFile2 != null) {
                                arrayList.add(resolveFile2);
                            }
                            // A single file that fails to resolve is reported as unknown_path
                            // rather than as an empty success.
                            if (!arrayList.isEmpty()) {
                                Log.d("FilePickerDelegate", "File path:" + arrayList.toString());
                                pickerDelegate.success(arrayList);
                            } else {
                                pickerDelegate.error("unknown_path", "Failed to retrieve path.");
                            }
                        }
                    } else if (intent.getExtras() != null) {
                        Bundle extras = intent.getExtras();
                        // API 33 and later read selectedItems through SelectionHelper, older
                        // releases through getParcelableArrayList; non-Uri entries are skipped but
                        // still advance itemIndex, so logged numbers keep their list positions.
                        if (extras.keySet().contains("selectedItems")) {
                            ArrayList selectedItems;
                            if (Build.VERSION.SDK_INT >= 33) {
                                selectedItems = H8.SelectionHelper.getSelectedItems(extras);
                            } else {
                                selectedItems = extras.getParcelableArrayList("selectedItems");
                            }
                            if (selectedItems != null) {
                                int itemIndex = 0;
                                for (Parcelable next : (ArrayList<Parcelable>) selectedItems) {
                                    if (next instanceof Uri) {
                                        Uri uri2 = (Uri) next;
                                        H8.PickedFile resolveFile3 = Ec.MathUtils.resolveFile(pickerDelegate.activity, uri2, pickerDelegate.copyToCache);
                                        if (resolveFile3 != null) {
                                            arrayList.add(resolveFile3);
                                            Log.d("FilePickerDelegate", "[MultiFilePick] File #" + itemIndex + " - URI: " + uri2.getPath());
                                        }
                                    }
                                    itemIndex++;
                                }
                            }
                            // A null selectedItems list still yields success with an empty list.
                            pickerDelegate.success(arrayList);
                        } else {
                            pickerDelegate.error("unknown_path", "Failed to retrieve path from bundle.");
                        }
                    } else {
                        pickerDelegate.error("unknown_activity", "Unknown activity error, please fill an issue.");
                    }
                } else {
                    pickerDelegate.error("unknown_activity", "Unknown activity error, please fill an issue.");
                }
                return;
            }
            // Kind 2 tears a renderer down: pooled resources are released and the pool dropped,
            // the texture set and output texture deleted, then the surface released.
            case 2: {
                RendererState rendererState = (RendererState) this.target;
                ResourcePool resourcePool = rendererState.resourcePool;
                if (resourcePool != null) {
                    IdentityHashMap identityHashMap = ((ResourcePoolImpl) resourcePool).entries;
                    for (PoolEntry poolEntry : (Collection<PoolEntry>) identityHashMap.values()) {
                        poolEntry.resource.release();
                    }
                    identityHashMap.clear();
                    rendererState.resourcePool = null;
                }
                FrameBuffers frameBuffers = rendererState.frameBuffers;
                LazyWrapper lazyWrapper = frameBuffers.textureSet;
                // The texture set is detached from its owner, and its ids array is set to null
                // after deletion so a second teardown skips the delete.
                lazyWrapper.owner = null;
                int[] textureIds = (int[]) lazyWrapper.textureIds;
                if (textureIds != null) {
                    // Deletes exactly three texture names starting at index 0 of the array.
                    GLES20.glDeleteTextures(3, textureIds, 0);
                    lazyWrapper.textureIds = null;
                }
                frameBuffers.frame = null;
                Notification2 notification2 = frameBuffers.outputTexture;
                int textureId = notification2.textureId;
                // A texture id of 0 is never a GL texture name, so nothing is deleted for it.
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                }
                RenderSurface renderSurface = rendererState.surface;
                if (renderSurface != null) {
                    // makeCurrent() runs before release(), and the field is cleared afterwards so
                    // kinds 2 and 4 later find no surface.
                    renderSurface.makeCurrent();
                    rendererState.surface.release();
                    rendererState.surface = null;
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            }
            // Kind 3 stops the Looper in payload; quit() ends its loop without handling the
            // remaining queued messages.
            case 3:
                ((Looper) this.payload).quit();
                return;
            // Kind 4 presents a frame when a surface exists, then always runs the payload
            // callback, even without a surface.
            case 4: {
                RendererState rendererState2 = (RendererState) this.target;
                RenderSurface renderSurface2 = rendererState2.surface;
                if (renderSurface2 != null) {
                    renderSurface2.makeCurrent();
                    rendererState2.surface.swapBuffers();
                }
                ((Runnable) this.payload).run();
                return;
            }
            // Kind 5 forwards a found device to the scanner's listener and drops it when no
            // listener is set.
            case 5: {
                BluetoothScanner bluetoothScanner = (BluetoothScanner) this.target;
                ScanListener scanListener = bluetoothScanner.listener;
                if (scanListener != null) {
                    scanListener.kubiDeviceFound(bluetoothScanner, (BluetoothDeviceInfo) this.payload);
                }
                return;
            }
            // Kind 6 reports a finished future to its callback: a LocalFuture's failure is used
            // first; otherwise the value is read after checkState with isDone(), an
            // ExecutionException is unwrapped to its cause, and any other Throwable goes to
            // onFailure.
            case 6: {
                Future pendingFuture = (PendingFuture) this.payload;
                boolean isLocalFuture = pendingFuture instanceof LocalFuture;
                FutureCallback futureCallback = (FutureCallback) this.target;
                if (isLocalFuture) {
                    // The failure is taken without reading the value; a null failure falls through
                    // to the normal read.
                    Throwable failure = ((LocalFuture) pendingFuture).tryGetFailure();
                    if (failure != null) {
                        futureCallback.onFailure(failure);
                        return;
                    }
                }
                Object unchecked;
                try {
                    Checks.checkState(pendingFuture, "Future was expected to be done: %s", pendingFuture.isDone());
                    unchecked = ParcelWriter.getUnchecked(pendingFuture);
                } catch (ExecutionException e) {
                    // The callback receives the ExecutionException's cause, not the wrapper.
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable th2) {
                    futureCallback.onFailure(th2);
                    return;
                }
                futureCallback.onSuccess(unchecked);
                return;
            }
            // Kind 7: on the main thread the same runnable is reposted through zzl() and does
            // nothing now; off it, scheduledAt is cleared and execute() runs only if it was
            // non-zero, so a task whose scheduledAt is already 0 does nothing.
            case 7: {
                ((ServiceProvider) this.payload).zzd();
                if (MultiRoleHelper.isMainThread()) {
                    ((ServiceProvider) this.payload).zzl().post(this);
                } else {
                    boolean wasScheduled = ((PeriodicTask) this.target).scheduledAt != 0L;
                    ((PeriodicTask) this.target).scheduledAt = 0L;
                    if (wasScheduled) {
                        ((PeriodicTask) this.target).execute();
                    }
                }
                return;
            }
            // Kind 8 passes a bundle holding the request's package name to zzbz.zza, logging a
            // null result or any exception, then rechecks the executor and throws
            // IllegalStateException.
            case 8: {
                ReferrerRequest referrerRequest = (ReferrerRequest) this.target;
                ReferrerHolder referrerHolder = (ReferrerHolder) referrerRequest.holder;
                MeasurementService measurementService = referrerHolder.service;
                TaskExecutor2 taskExecutor2 = measurementService.taskExecutor;
                MeasurementService.checkReady(taskExecutor2);
                taskExecutor2.ensureInitialized();
                zzbz zzbz = (zzbz) this.payload;
                MeasurementLogger measurementLogger = measurementService.logger;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) referrerRequest.packageName);
                try {
                    if (zzbz.zza(bundle) == null) {
                        MeasurementService.checkReady(measurementLogger);
                        measurementLogger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e3) {
                    MeasurementService.checkReady(measurementLogger);
                    String message = e3.getMessage();
                    measurementLogger.error.log("Exception occurred while retrieving the Install Referrer", message);
                }
                TaskExecutor2 taskExecutor22 = referrerHolder.service.taskExecutor;
                MeasurementService.checkReady(taskExecutor22);
                taskExecutor22.ensureInitialized();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Kind 9 runs the whole startup sequence in initialize().
            case 9:
                initialize();
                return;
            // Kind 10 routes a service event by whether its value carries data; both paths look
            // the app up by appId and do nothing when no record exists.
            case 10: {
                zzic zzic5 = (zzic) this.target;
                zzic5.i.checkInitialized();
                ServiceEvent serviceEvent = (ServiceEvent) this.payload;
                Object eventData = serviceEvent.value.getData();
                ServiceContext serviceContext = zzic5.i;
                if (eventData == null) {
                    String appId = serviceEvent.appId;
                    u.j(appId);
                    AppRecord appRecord = serviceContext.findApp(appId);
                    if (appRecord != null) {
                        serviceContext.handleMissing(serviceEvent, appRecord);
                    }
                } else {
                    String appId = serviceEvent.appId;
                    u.j(appId);
                    AppRecord appRecord2 = serviceContext.findApp(appId);
                    if (appRecord2 != null) {
                        serviceContext.handleEvent(serviceEvent, appRecord2);
                    }
                }
                return;
            }
            // Kind 11 runs only on API 30 and later; processTriggers is called even when no record
            // was added.
            case 11: {
                ConsentManager consentManager = (ConsentManager) this.payload;
                consentManager.ensureInitialized();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray triggerTimestamps = consentManager.prefs().getTriggerTimestamps();
                    for (PackedRecord packedRecord : (List<PackedRecord>) this.target) {
                        // A record is skipped only when its id has a stored timestamp at least as
                        // recent, e.g. stored 500 skips a record at 400 or 500 and queues one at
                        // 600.
                        if (triggerTimestamps.contains(packedRecord.id) && (Long) triggerTimestamps.get(packedRecord.id) >= packedRecord.timestamp) {
                            continue;
                        }
                        consentManager.pendingTriggers().add(packedRecord);
                    }
                    consentManager.processTriggers();
                }
                return;
            }
            // Kind 12 stores the new id and resets the identity only when a previous id existed
            // and differs; a first id, where the cached one is null, or an equal id causes no
            // reset.
            case 12: {
                MeasurementService measurementService3 = (MeasurementService) ((ConsentManager) this.payload).host;
                AppIdentity identity = measurementService3.identity();
                String cachedId = identity.cachedId;
                String newId = (String) this.target;
                boolean idChanged = cachedId != null && !cachedId.equals(newId);
                identity.cachedId = newId;
                if (idChanged) {
                    measurementService3.identity().reset();
                }
                return;
            }
            // Kind 13 answers a session-id request: null without analytics storage consent, null
            // when the session has expired or the stored id is 0, otherwise the stored id via
            // returnLong.
            case 13: {
                ConsentManager consentManager2 = (ConsentManager) this.target;
                AppHost session = consentManager2.session();
                Long sessionId;
                if (!session.prefs().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    session.zzj().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPrefs sessionPrefs = session.prefs();
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && session.prefs().sessionIdPref.get() != 0L) {
                        sessionId = session.prefs().sessionIdPref.get();
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementService measurementService4 = (MeasurementService) consentManager2.host;
                zzdo zzdo = (zzdo) this.payload;
                if (sessionId != null) {
                    FriendsListSuccessCoroutine friendsListSuccessCoroutine = measurementService4.friendsService;
                    MeasurementService.checkService(friendsListSuccessCoroutine);
                    friendsListSuccessCoroutine.returnLong(zzdo, sessionId);
                } else {
                    // A null answer goes straight to zzdo.zza(null), and a RemoteException there
                    // is only logged.
                    try {
                        zzdo.zza(null);
                    } catch (RemoteException e4) {
                        MeasurementLogger measurementLogger2 = measurementService4.logger;
                        MeasurementService.checkReady(measurementLogger2);
                        measurementLogger2.error.log("getSessionId failed with exception", e4);
                    }
                }
                return;
            }
            case 14:
                ((ConsentManager) this.target).setEnabled((Boolean) this.payload, true);
                return;
            // Kind 15 saves proposed DMA consent only when its source may override the stored one;
            // the service is then notified through a queued ServiceTask when isRemote() is false
            // or clientVersion() is at least 241200, and by sendConsent(false) otherwise.
            case 15: {
                AppHost appHost = (ConsentManager) this.target;
                MeasurementPrefs measurementPrefs = appHost.prefs();
                measurementPrefs.ensureInitialized();
                measurementPrefs.ensureInitialized();
                DmaConsentSettings storedSettings = DmaConsentSettings.parse(measurementPrefs.getPreferences().getString("dma_consent_settings", null));
                DmaConsentSettings dmaConsentSettings = (DmaConsentSettings) this.payload;
                int storedSource = storedSettings.source;
                int proposedSource = dmaConsentSettings.source;
                // canOverride takes the proposed source first and the stored one second, the same
                // order initialize() uses; a refused proposal is only logged.
                if (ConsentState.canOverride(proposedSource, storedSource)) {
                    SharedPreferences.Editor edit6 = measurementPrefs.getPreferences().edit();
                    edit6.putString("dma_consent_settings", dmaConsentSettings.value);
                    edit6.apply();
                    appHost.zzj().verbose.log("Setting DMA consent(FE)", dmaConsentSettings);
                    MeasurementService measurementService5 = (MeasurementService) appHost.host;
                    AppMeasurementService appMeasurementService = ListenerRegistry.clientOf(measurementService5);
                    if (!appMeasurementService.isRemote() || appMeasurementService.utils().clientVersion() >= 241200) {
                        AppMeasurementService appMeasurementService2 = ListenerRegistry.clientOf(measurementService5);
                        ServiceTask serviceTask = new ServiceTask(1);
                        serviceTask.target = appMeasurementService2;
                        appMeasurementService2.enqueue(serviceTask);
                    } else {
                        measurementService5.serviceClient().sendConsent(false);
                    }
                } else {
                    MeasurementLogger zzj5 = appHost.zzj();
                    Integer proposedSourceValue = proposedSource;
                    zzj5.info.log("Lower precedence consent source ignored, proposed source", proposedSourceValue);
                }
                return;
            }
            // Kind 16 installs an event interceptor: when the new tag differs from the current
            // one, u.m receives whether the current one is null together with an "already set"
            // message, and the tag is then stored.
            case 16: {
                ConsentManager consentManager4 = ((AppMeasurementDynamiteService) this.target).i.consentManager;
                MeasurementService.checkManager(consentManager4);
                InstanceIdTag instanceIdTag = (InstanceIdTag) this.payload;
                consentManager4.ensureInitialized();
                consentManager4.ensureStarted();
                EventInterceptor eventInterceptor = consentManager4.eventInterceptor;
                if (instanceIdTag != eventInterceptor) {
                    u.m(eventInterceptor == null, "EventInterceptor already set.");
                }
                consentManager4.eventInterceptor = instanceIdTag;
                return;
            }
            // Kind 17 sends the current screen to the remote client; a null ScreenInfo sends id 0
            // with null names, and updateActivity() runs only after a send that did not throw.
            case 17: {
                AppMeasurementService appMeasurementService3 = (AppMeasurementService) this.target;
                MeasurementClient measurementClient = appMeasurementService3.remoteClient;
                if (measurementClient == null) {
                    appMeasurementService3.zzj().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) this.payload;
                        if (screenInfo == null) {
                            // Either form sends the package name of the host service's context.
                            measurementClient.sendScreen(0L, null, null, ((MeasurementService) appMeasurementService3.host).context.getPackageName());
                        } else {
                            measurementClient.sendScreen(screenInfo.id, screenInfo.name, screenInfo.className, ((MeasurementService) appMeasurementService3.host).context.getPackageName());
                        }
                        appMeasurementService3.updateActivity();
                    } catch (RemoteException e5) {
                        appMeasurementService3.zzj().error.log("Failed to send current screen to the service", e5);
                    }
                }
                return;
            }
            // Kind 18 handles a disconnect only when a client is present: it drops the client,
            // logs the component name and calls connectIfNeeded(); a repeated disconnect does
            // nothing.
            case 18: {
                AppMeasurementService appMeasurementService4 = ((ServiceHolder) this.target).service;
                appMeasurementService4.ensureInitialized();
                if (appMeasurementService4.remoteClient != null) {
                    appMeasurementService4.remoteClient = null;
                    appMeasurementService4.zzj().verbose.log("Disconnected from device MeasurementService", (ComponentName) this.payload);
                    appMeasurementService4.ensureInitialized();
                    appMeasurementService4.connectIfNeeded();
                }
                return;
            }
            // Kind 19 lazily creates the pending list, appends the payload runnable and drains the
            // list right away.
            case 19: {
                ServiceContext serviceContext3 = (ServiceContext) this.target;
                serviceContext3.checkInitialized();
                serviceContext3.zzl().ensureInitialized();
                if (serviceContext3.pendingTasks == null) {
                    serviceContext3.pendingTasks = new ArrayList<>();
                }
                serviceContext3.pendingTasks.add((Runnable) this.payload);
                serviceContext3.drain();
                return;
            }
            // Kind 20 blocks on the reference queue until the tracked set is empty; a reference is
            // cleared only if removing it from its registry succeeds, otherwise it is skipped.
            case 20: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                while (!((Set) this.target).isEmpty()) {
                    try {
                        UpdateScopeLambda updateScopeLambda = (UpdateScopeLambda) referenceQueue.remove();
                        if (!updateScopeLambda.registry.remove(updateScopeLambda)) {
                            continue;
                        }
                        updateScopeLambda.clear();
                    } catch (InterruptedException unused2) {
                        // Keep draining until the set is empty.
                    }
                }
                return;
            }
            // Kind 21 completes the task with the callable's result; an MlKitException passes
            // through unchanged, and any other Exception is wrapped in a new MlKitException with
            // an internal-error message.
            case 21: {
                Callable callable = (Callable) this.payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitException e6) {
                    taskCompletionSource.setException(e6);
                    return;
                } catch (Exception e7) {
                    taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e7));
                    return;
                }
                taskCompletionSource.setResult(result);
                return;
            }
            // Kind 22 releases one use of a model resource; u.l receives whether the count is
            // still non-negative, and only the call that reaches 0 runs the delegate's zzc() under
            // the resource lock and clears running; the task is always completed with null.
            case 22: {
                ModelResource modelResource = (ModelResource) this.payload;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.target;
                int decrementAndGet = ((AtomicInteger) modelResource.pendingCount).decrementAndGet();
                u.l(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    synchronized (modelResource) {
                        // closed is a static field, so setting it changes state shared by every
                        // ModelResource, not just this one.
                        ModelResource.closed = true;
                        modelResource.delegate.zzc();
                    }
                    ((AtomicBoolean) modelResource.running).set(false);
                }
                zzrr.zza();
                taskCompletionSource2.setResult(null);
                return;
            }
            // Kind 23 runs payload while the slot holds the current thread, and u.l receives
            // whether the slot was empty before; the slot is reset and zzc() called whether the
            // runnable returns or throws.
            case 23: {
                ScopeFunctionLambda scopeFunctionLambda = (ScopeFunctionLambda) this.target;
                u.l(((AtomicReference) scopeFunctionLambda.slot).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) this.payload;
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        ((AtomicReference) scopeFunctionLambda.slot).set(null);
                        scopeFunctionLambda.zzc();
                    } catch (Throwable th2) {
                        // A failure during cleanup is attached to the original error as suppressed
                        // instead of replacing it.
                        th.addSuppressed(th2);
                    }
                    // The original Throwable is rethrown after cleanup, so the caller still sees
                    // the failure.
                    throw th;
                }
                ((AtomicReference) scopeFunctionLambda.slot).set(null);
                scopeFunctionLambda.zzc();
                return;
            }
            // Kind 24 unregisters the monitor's network callback given in payload.
            case 24:
                ((NetworkMonitor) this.target).connectivityManager.unregisterNetworkCallback((ConnectivityCallback) this.payload);
                return;
            // Kind 25 unregisters the monitor's broadcast receiver given in payload.
            case 25:
                ((NetworkMonitor) this.target).context.unregisterReceiver((ConnectivityReceiver) this.payload);
                return;
            // Kind 26 collects authToken and appCheckToken from the storage task and hands them,
            // with the provider's app id, to the listener once checkValid() has run on the
            // provider.
            case 26: {
                com.google.firebase.storage.C_2 storageTask = (com.google.firebase.storage.C_2) this.target;
                String authToken = v.j(storageTask.q);
                String appCheckToken = v.i(storageTask.r);
                TokenProvider tokenProvider = storageTask.l.B.a;
                tokenProvider.checkValid();
                ((StorageListener) this.payload).onTokens(tokenProvider.appId, authToken, appCheckToken);
                return;
            }
            // Kind 27 resumes the continuation for payload with a result built by t.a from the
            // Throwable in target.
            case 27:
                CoroutineSupport.continuationOf((com.norroria.shadow.retrofit2.q) this.payload).resumeWith(t.a((Throwable) this.target));
                return;
            // Kind 28 emits the argument array as a "message" event on the socket in target.
            case 28: {
                Object[] args = (Object[]) this.payload;
                ((Socket) this.target).emit("message", args);
                return;
            }
            // The default branch sends a socket acknowledgement once: args go into a JSON array,
            // the packet type is 6 when the array holds binary data and 3 otherwise, its id comes
            // from ack.b, and the packet goes to ack.c.packet().
            default: {
                D_2 ack = (D_2) this.target;
                boolean[] sent = ack.a;
                // An acknowledgement is sent at most once.
                if (!sent[0]) {
                    // The flag is set before the packet is built, so even a failed send cannot be
                    // repeated through this path.
                    sent[0] = true;
                    Logger logger = Socket.logger;
                    Object[] args = (Object[]) this.payload;
                    Object[] loggedArgs = null;
                    // An empty argument array is logged as null rather than as an empty array.
                    if (args.length != 0) {
                        loggedArgs = args;
                    }
                    logger.fine(String.format("sending ack %s", loggedArgs));
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < args.length; i++) {
                        jsonArray.put(args[i]);
                    }
                    int packetType = HasBinary.hasBinary(jsonArray) ? 6 : 3;
                    Packet packet = new Packet<>(packetType, jsonArray);
                    packet.id = ack.b;
                    ack.c.packet(packet);
                }
                return;
            }
        }
    }

    /**
     * For kind 6 a ScopeLambda holding the callback is chained onto the helper from
     * Checks.captureContinuation, so the callback appears in the text; all other kinds use
     * Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6: {
                ScopeFunctionLambda helper = Checks.captureContinuation(this);
                ScopeLambda scopeLambda = new ScopeLambda(2);
                ((ScopeLambda) helper.slot).next = scopeLambda;
                helper.slot = scopeLambda;
                scopeLambda.value = (FutureCallback) this.target;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}
