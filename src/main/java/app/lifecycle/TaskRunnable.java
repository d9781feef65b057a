/*
 * Runs deferred jobs, each picked by an integer kind. Run casts the stored payload to the type
 * that kind expects, so a payload of the wrong type fails with a ClassCastException. The jobs
 * cover session analytics, map callback registration, measurement-service start-up and
 * backgrounding, RPC channel and transport upkeep, wake-lock timeouts, animation result delivery,
 * socket teardown, media buffer release, disconnects and document disposal. Kind 0 is posted by
 * SessionLifecycleCallbacks on pause and shares that class's resumed and paused flags and its
 * static start time. Kind 28 and any kind not listed end by throwing.
 */
package app.lifecycle;

import analytics.PeopleUpdater;

import animation.AnimationResult;
import animation.AnimationTask;
import animation.ResultListener;

import app.measurement.ActivityStateTracker;
import app.measurement.AppMeasurementService;
import app.measurement.BackgroundEvent;
import app.measurement.ConfigComponent;
import app.measurement.EventHelper;
import app.measurement.FieldValue;
import app.measurement.FlagSpec;
import app.measurement.FriendsListSuccessCoroutine;
import app.measurement.LimitIncrease;
import app.measurement.LongPreference;
import app.measurement.ManifestFlags;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementService;
import app.measurement.Registry;
import app.measurement.RequestContext;
import app.measurement.ServiceAdapter;
import app.measurement.ServiceContext;
import app.measurement.ServiceRunnable;
import app.measurement.ServiceSettings;
import app.measurement.ServiceTask;
import app.measurement.ServiceTrigger;
import app.measurement.StartupOptions;
import app.measurement.TriggerManager;
import app.measurement.UploadScheduler;

import app.muxer.MuxerConnection;
import app.muxer.MuxerState;

import bytestream.DataBuffer;
import bytestream.DataSink;

import common.ConnectionStatus;
import common.ObjectHolder;

import holder.TrackerHolder;

import locator.ServiceLocator;

import logging.LogUtils;

import mapsdk.CameraIdleCallbackStub;
import mapsdk.CameraMoveCallbackStub;
import mapsdk.CameraMoveCanceledCallbackStub;
import mapsdk.MapHandle;
import mapsdk.RenderCallbackStub;
import mapsdk.StyleChangeCallbackStub;

import mapview.MapHolder;

import media.SessionHandle;

import playback.SessionTimer;
import playback.TrackBuffer;
import playback.TrackSource;

import resources.ReleasableResource;

import rpc.AdjustableLimit;
import rpc.ChannelTask;
import rpc.ContextRunner;
import rpc.ManagedTransport;
import rpc.NetworkClient;
import rpc.ReadyNotifier;
import rpc.RetryScheduler;
import rpc.RpcChannel;
import rpc.ScheduledRetry;
import rpc.StreamEvent;
import rpc.StreamHandler;
import rpc.StreamMessage;
import rpc.Subchannel;
import rpc.SubchannelRunnable;
import rpc.SubchannelShutdownTask;
import rpc.SubchannelTask;

import rpcapi.CallContext;
import rpcapi.CallStatus;
import rpcapi.StreamKey;

import signin.SignOutTask;

import transport.BufferedSocketSink;
import transport.TransportHandler;

import wakelock.WakeLockWrapper;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.internal.F_2;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.norroria.shadow.stetho.inspector.elements.Document;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Runs one of several deferred tasks, selected by {@code kind}, on {@code payload}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run. Values 0 through 28 have their own branch, and any other
     * value reaches the default, which rethrows the payload.
     */
    public final int kind;
    /**
     * The payload is public and not final, so it can be set or replaced after construction. Its
     * type must match what the branch for kind casts it to.
     */
    public Object payload;

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Always uses kind 4, which initializes the service context. The options argument is not
     * stored.
     */
    public TaskRunnable(ServiceContext serviceContext, StartupOptions options) {
        this.kind = 4;
        this.payload = serviceContext;
    }

    /**
     * Always uses kind 2, which starts processing on the trigger's service. The boolean argument
     * is not stored.
     */
    public TaskRunnable(ServiceTrigger trigger, boolean flag) {
        this.kind = 2;
        this.payload = trigger;
    }

    /**
     * The payload is left null here, so it must be assigned before run if the chosen branch reads
     * it.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only the kind-23 branch uses this, as its loop index over the track buffers.
        int index = 0;
        switch (kind) {
            case 0: {
                SessionLifecycleCallbacks lifecycle_callback_obj = (SessionLifecycleCallbacks) payload;
                boolean resumed = lifecycle_callback_obj.resumed;
                ScopeFunctionLambda analytics = lifecycle_callback_obj.analytics;
                // The session ends only if one was started and no resume has come since the pause
                // that posted this runnable. Clearing resumed makes the next onActivityResumed
                // start a fresh session.
                if (resumed && lifecycle_callback_obj.paused) {
                    lifecycle_callback_obj.resumed = false;
                    try {
                        // Elapsed milliseconds since the shared start time, which the last
                        // new-session resume set or, failing that, the first constructor call.
                        double sessionDuration = System.currentTimeMillis() - SessionLifecycleCallbacks.sessionStartTime;
                        ScopeLambda config = lifecycle_callback_obj.config;
                        // Lengths below the minimum or at or above the timeout are not reported,
                        // and neither is any session when automatic events are off. The flush
                        // below still runs in those cases.
                        if (sessionDuration >= config.minimumSessionDuration && sessionDuration < config.sessionTimeoutDuration && analytics.automaticEventsEnabled) {
                            // Converts milliseconds to seconds rounded to one decimal place. For
                            // 12,345 ms: 12.345 times 10 is 123.45, which rounds to 123 and
                            // divides to 12.3 seconds.
                            double sessionLength = Math.round(sessionDuration / 1000.0 * 10.0) / 10.0;
                            JSONObject propertiesObj3 = new JSONObject();
                            propertiesObj3.put("$ae_session_length", sessionLength);
                            PeopleUpdater people = analytics.people;
                            // The opt-out check is repeated before each of the two increments
                            // below. A user who has opted out gets neither counter changed, while
                            // the session event is still passed to track.
                            if (!((ScopeFunctionLambda) people.owner).hasOptedOut()) {
                                HashMap map = new HashMap<>();
                                // Adds one session to the running count of app sessions.
                                map.put("$ae_total_app_sessions", 1.0);
                                people.increment(map);
                            }
                            PeopleUpdater people2 = analytics.people;
                            if (!((ScopeFunctionLambda) people2.owner).hasOptedOut()) {
                                HashMap map = new HashMap<>();
                                map.put("$ae_total_app_session_length", sessionLength);
                                people2.increment(map);
                            }
                            // Sends the session event with the rounded length as its only
                            // property.
                            analytics.track(propertiesObj3, "$ae_session", true);
                        }
                    } catch (JSONException e_obj) {
                        e_obj.printStackTrace();
                    }

                    // Runs whenever a session ends, whether or not the event was tracked or the
                    // JSON step threw.
                    if (analytics.config.flushOnBackground) {
                        analytics.flush();
                    }
                }
                break;
            }

            case 1: {
                MapHolder mapHolder = (MapHolder) payload;
                MapHandle map = mapHolder.map;
                // No map is bound yet, so no callbacks are registered.
                if (map == null) {
                    break;
                }

                // Each block below writes one callback stub into a fresh parcel and sends it
                // through the delegate under its own transaction code. A RemoteException is
                // rethrown unchecked, so the first failure skips the remaining registrations.
                zza delegate = map.delegate;
                try {
                    RenderCallbackStub onRenderCallback = new RenderCallbackStub(mapHolder);
                    Parcel data = delegate.zza();
                    zzc.zzg(data, onRenderCallback);
                    delegate.zzc(32, data);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                try {
                    StyleChangeCallbackStub onStyleChangeCallback = new StyleChangeCallbackStub(mapHolder);
                    Parcel data = delegate.zza();
                    zzc.zzg(data, onStyleChangeCallback);
                    delegate.zzc(84, data);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                try {
                    CameraIdleCallbackStub onCameraIdleCallback = new CameraIdleCallbackStub(mapHolder);
                    Parcel data = delegate.zza();
                    zzc.zzg(data, onCameraIdleCallback);
                    delegate.zzc(30, data);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                try {
                    CameraMoveCanceledCallbackStub onCameraMoveCanceledCallback = new CameraMoveCanceledCallbackStub(mapHolder);
                    Parcel data = delegate.zza();
                    zzc.zzg(data, onCameraMoveCanceledCallback);
                    delegate.zzc(31, data);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                try {
                    CameraMoveCallbackStub onCameraMoveCallback = new CameraMoveCallbackStub(mapHolder);
                    Parcel data = delegate.zza();
                    zzc.zzg(data, onCameraMoveCallback);
                    delegate.zzc(33, data);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                break;
            }

            case 2: {
                ServiceTrigger trigger = (ServiceTrigger) payload;
                ServiceContext service = trigger.service;
                // Only starts processing on the trigger's service. Its set-up is done in kind 4.
                service.startProcessing();
                break;
            }

            case 3: {
                BackgroundEvent event = (BackgroundEvent) payload;
                TrackerHolder trackerHolder = event.holder;
                ((ActivityStateTracker) trackerHolder.tracker).checkOnWorkerThread();
                ActivityStateTracker tracker = (ActivityStateTracker) trackerHolder.tracker;
                tracker.zzj().debug.log("Application going to the background");
                tracker.getPreferences().backgroundFlag.set(true);
                tracker.checkOnWorkerThread();
                tracker.isBackgrounded = true;
                MeasurementService measurementService = (MeasurementService) tracker.service;
                // Engagement time is recorded here only when screen reporting is off. The
                // RECORD_ENGAGEMENT_FIRST flag decides whether the timer records before or after
                // its callback is applied.
                if (!measurementService.flags.isScreenReportingEnabled()) {
                    boolean recordFirst = measurementService.flags.parseBooleanFlag(null, MeasurementFlags.RECORD_ENGAGEMENT_FIRST);
                    long elapsedTime = event.elapsedTime;
                    SessionTimer sessionTimer = tracker.sessionTimer;
                    if (recordFirst) {
                        sessionTimer.record(elapsedTime, false, false);
                        ((FieldValue) sessionTimer.callback).apply();
                    } else {
                        ((FieldValue) sessionTimer.callback).apply();
                        sessionTimer.record(elapsedTime, false, false);
                    }
                }
                MeasurementLogger logger = tracker.zzj();
                Long timestamp = event.timestampMillis;
                logger.info.logValue("Application backgrounded at: timestamp_millis", timestamp);
                ManifestFlags flags = measurementService.flags;
                FlagSpec backgroundSync = MeasurementFlags.BACKGROUND_SYNC;
                // The background-sync flag is checked twice, once on this tracker's service flags
                // and again on the trigger manager's service, and both must be on.
                if (flags.parseBooleanFlag(null, backgroundSync)) {
                    TriggerManager triggerManager = tracker.getTriggerManager();
                    triggerManager.checkOnWorkerThread();
                    triggerManager.ensureInitialized();
                    MeasurementService triggerService = (MeasurementService) triggerManager.service;
                    if (triggerService.flags.parseBooleanFlag(null, backgroundSync)) {
                        AppMeasurementService appService = ServiceLocator.get(triggerService);
                        // Only proceed when running locally or against a recent enough remote service.
                        if (!appService.usesRemoteService() || appService.getServiceInfo().getServiceVersion() >= 242600) {
                            AppMeasurementService targetService = ServiceLocator.get(triggerService);
                            RequestContext request = targetService.buildRequest(true);
                            // Queues a ServiceTask of kind 2 carrying a request built with true on
                            // the located service.
                            targetService.enqueue(new ServiceTask(targetService, request, 2));
                        }
                    }
                }
                break;
            }

            case 4: {
                ServiceContext service = (ServiceContext) payload;
                // Initialization must run on the worker thread. Each component below is
                // constructed, initialized and only then stored on the service, so no field ever
                // holds an uninitialized component.
                service.zzl().checkOnWorkerThread();
                service.adapter = new ServiceAdapter(service);
                MeasurementDatabase database = new MeasurementDatabase(service);
                database.initialize();
                service.database = database;
                ManifestFlags flags = service.getFlags();
                Registry registry = service.registry;
                // The registry is passed through this check before the flags start using it for
                // lookups.
                com.google.android.gms.common.internal.u.j(registry);
                flags.lookup = registry;
                ServiceSettings settings = new ServiceSettings(service);
                settings.initialize();
                service.settings = settings;
                EventHelper eventHelper = new EventHelper(service);
                eventHelper.initialize();
                service.eventHelper = eventHelper;
                ConfigComponent configComponent = new ConfigComponent(service);
                configComponent.initialize();
                service.configComponent = configComponent;
                UploadScheduler uploadScheduler = new UploadScheduler(service);
                uploadScheduler.initialize();
                service.uploadScheduler = uploadScheduler;
                service.trigger = new ServiceTrigger(service);
                // A mismatch in initialized components is only logged. Start-up continues and the
                // service is still marked initialized.
                if (service.componentsInitialized != service.componentsExpected) {
                    MeasurementLogger logger = service.zzj();
                    Integer initializedCount = service.componentsInitialized;
                    Integer expectedCount = service.componentsExpected;
                    logger.error.logValues("Not all upload components initialized", initializedCount, expectedCount);
                }
                service.initialized = true;

                service.zzl().checkOnWorkerThread();
                MeasurementDatabase store = service.database;
                ServiceContext.checkRegistered(store);
                store.performMaintenance();
                MeasurementDatabase triggerStore = service.database;
                ServiceContext.checkRegistered(triggerStore);
                triggerStore.checkOnWorkerThread();
                triggerStore.ensureInitialized();
                // Stale trigger URIs are pruned only when the database exists and the configured
                // maximum age is not zero.
                if (triggerStore.databaseExists()) {
                    FlagSpec maxAge = MeasurementFlags.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = triggerStore.getDatabase();
                        // Because the difference is taken with abs, rows too far in the future are
                        // removed as well. For example, with now at 10,000, a maximum age of 5,000
                        // and a timestamp of 2,000, the gap of 8,000 exceeds 5,000 and the row is
                        // deleted.
                        int deleted = sqLiteDatabase.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            MeasurementLogger logger = triggerStore.zzj();
                            Integer rowsDeleted = deleted;
                            logger.verbose.logValue("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                // Zero means no first-run time has been stored, so the current time is written
                // only on the first start.
                if (service.settings.firstRunTime.get() == 0L) {
                    LongPreference firstRunTime = service.settings.firstRunTime;
                    firstRunTime.set(System.currentTimeMillis());
                }

                // Processing starts only after every component and the cleanup above are done.
                service.startProcessing();
                break;
            }

            case 5: {
                MeasurementService measurementService = (MeasurementService) payload;
                FriendsListSuccessCoroutine eligibility = measurementService.eligibility;
                MeasurementService.checkComponent(eligibility);
                eligibility.checkOnWorkerThread();
                // Only an eligibility of 1 registers the trigger. The work runs on a new thread as
                // a ServiceRunnable of kind 3 aimed at the trigger manager.
                if (eligibility.getEligibility() == 1L) {
                    TriggerManager triggerManager = measurementService.triggerManager;
                    MeasurementService.checkTriggerManager(triggerManager);
                    ServiceRunnable runnable = new ServiceRunnable(3);
                    runnable.target = triggerManager;
                    new Thread(runnable).start();
                } else {
                    MeasurementLogger logger = measurementService.logger;
                    MeasurementService.checkLogger(logger);
                    logger.warning.log("registerTrigger called but app not eligible");
                }
                break;
            }
            case 6: {
                MuxerConnection connection = (MuxerConnection) payload;
                // Only an active connection is moved back to the initial state, with an OK status.
                if (connection.isActive()) {
                    connection.moveTo(MuxerState.Initial, CallStatus.OK);
                }
                break;
            }
            case 7: {
                WakeLockWrapper wakeLock = (WakeLockWrapper) payload;
                Object lock = wakeLock.lock;
                // Runs on timeout under the wrapper's lock so it cannot interleave with acquire or
                // release. If one forced release leaves the lock still held, the count is set to 1
                // so one more release brings it to zero.
                synchronized (lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                break;
            }
            case 8: {
                NetworkClient client = (NetworkClient) payload;
                // Starts the client's pending call.
                client.call.start();
                break;
            }
            case 9: {
                ReadyNotifier notifier = (ReadyNotifier) payload;
                notifier.listener.onReady();
                break;
            }
            case 10: {
                SubchannelTask task = (SubchannelTask) payload;
                Subchannel subchannel = (Subchannel) task.owner;
                // The transport is read into a local before the fields are cleared, so the old
                // transport is the one shut down while the subchannel no longer refers to it.
                ManagedTransport transport = subchannel.pendingTransport;
                subchannel.pendingAddresses = null;
                subchannel.pendingTransport = null;
                CallStatus status = CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change");
                transport.shutdown(status);
                break;
            }
            case 11: {
                ObjectHolder holder = (ObjectHolder) payload;
                RpcChannel channel = (RpcChannel) holder.value;
                channel.refresh();
                break;
            }
            case 12: {
                ChannelTask task = (ChannelTask) payload;
                RpcChannel channel = task.channel;
                // Pending executor work is drained first, and only then does a shutting-down
                // channel run its termination handler.
                channel.executor.drain();
                if (channel.shuttingDown) {
                    channel.terminationHandler.handle();
                }
                break;
            }
            case 13: {
                SubchannelShutdownTask task = (SubchannelShutdownTask) payload;
                Subchannel subchannel = task.subchannel;
                CallStatus status = RpcChannel.SHUTDOWN_STATUS;
                // The shutdown is not done inline but handed to the subchannel's own executor as a
                // SubchannelRunnable of kind 0 with the channel's shutdown status.
                SubchannelRunnable runnable = new SubchannelRunnable(subchannel, status, 0);
                subchannel.executor.execute(runnable);
                break;
            }
            case 14: {
                RetryScheduler scheduler = (RetryScheduler) payload;
                // The finished future is cleared before the backoff is checked, so reschedule sees
                // no pending retry. Nothing is rescheduled once the backoff is inactive.
                scheduler.pendingFuture = null;
                if (scheduler.backoff.isActive()) {
                    scheduler.reschedule();
                }
                break;
            }
            case 15: {
                CallContext context = (CallContext) ((ContextRunner) payload).context;
                context.execute();
                break;
            }
            case 16: {
                StreamHandler handler = (StreamHandler) payload;
                // A cancelled handler does not get the ready notification.
                if (!handler.cancelled) {
                    handler.listener.onReady();
                }
                break;
            }
            case 17: {
                StreamEvent event = (StreamEvent) payload;
                StreamHandler handler = (StreamHandler) event.owner.stream;
                StreamMessage message = event.message;
                StreamKey key = StreamHandler.KEY;
                // The event's message is passed to the stream handler that owns the event.
                handler.handle(message);
                break;
            }
            case 18: {
                ScheduledRetry retry = (ScheduledRetry) payload;
                retry.fire();
                break;
            }
            case 19: {
                AnimationTask task = (AnimationTask) payload;
                // Without a result nothing is delivered. A non-null value goes to the success
                // listeners, and otherwise the result's exception goes to the failure listeners.
                if (task.result != null) {
                    AnimationResult result = task.result;
                    Object value = result.value;
                    if (value != null) {
                        synchronized (task) {
                            LinkedHashSet successListeners = task.successListeners;
                            // The listeners are iterated over a copy, so a listener that adds or
                            // removes listeners during the callback does not break the loop. The
                            // task lock stays held for the whole delivery.
                            for (Object listener : new ArrayList<>(successListeners)) {
                                ((ResultListener) listener).onResult(value);
                            }
                        }
                    } else {
                        Throwable exception = result.exception;
                        synchronized (task) {
                            LinkedHashSet failureListeners = task.failureListeners;
                            ArrayList list = new ArrayList<>(failureListeners);
                            // With no failure listener registered, the exception is only logged as
                            // a warning and not thrown.
                            if (list.isEmpty()) {
                                LogUtils.warning("Lottie encountered an error but no failure listener was added:", exception);
                            } else {
                                for (Object listener : list) {
                                    ((ResultListener) listener).onResult(exception);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 20: {
                // Flush whatever is buffered, then close the sink and the socket.
                BufferedSocketSink socketSink = (BufferedSocketSink) payload;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    DataSink sink = socketSink.sink;
                    // Buffered bytes are written only when a sink exists and the buffer is not
                    // empty. Each of the three steps, flush, sink close and socket close, catches
                    // its own IOException and reports it to the handler, so a failed flush still
                    // closes the sink and the socket.
                    if (sink != null) {
                        DataBuffer pending = socketSink.buffer;
                        long size = pending.size;
                        if (size > 0L) {
                            sink.write(pending, size);
                        }
                    }
                } catch (IOException e) {
                    socketSink.handler.onException(e);
                }
                DataBuffer pending = socketSink.buffer;
                TransportHandler handler = socketSink.handler;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    DataSink sink = socketSink.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    handler.onException(e);
                }
                try {
                    Socket socket = socketSink.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    handler.onException(e);
                }
                break;
            }

            case 21: {
                LimitIncrease increase = (LimitIncrease) payload;
                long current = increase.current;
                // Doubles the limit, so a current value of 100 gives 200. If doubling overflows to
                // a negative number, max keeps the current value.
                long max = Math.max(2L * current, current);
                AdjustableLimit limit = (AdjustableLimit) increase.target;
                // The limit changes only if it still equals the value captured in the increase, so
                // a concurrent change wins and nothing is logged.
                if (limit.value.compareAndSet(current, max)) {
                    Logger logger = AdjustableLimit.logger;
                    Level level = Level.WARNING;
                    Object[] args = new Object[2];
                    Long increased = max;
                    args[0] = limit.name;
                    args[1] = increased;
                    logger.log(level, "Increased {0} to {1}", args);
                }
                break;
            }

            case 22: {
                TransportHandler handler = (TransportHandler) payload;
                // The pending task is handed to the executor first. Then, under the handler's
                // lock, the stream limit is lifted to Integer.MAX_VALUE and pending work is
                // processed with it.
                handler.executor.execute(handler.pendingTask);
                synchronized (((TransportHandler) payload).lock) {
                    TransportHandler lockedHandler = (TransportHandler) payload;
                    lockedHandler.streamLimit = Integer.MAX_VALUE;
                    lockedHandler.processPending();
                }
                break;
            }
            case 23: {
                TrackSource source = (TrackSource) payload;
                TrackBuffer[] buffers = source.buffers;
                int length = buffers.length;
                // Each track buffer is reset, then any session handle it holds is released with
                // the buffer's key. Both handle references are cleared so a second release cannot
                // happen.
                for (; index < length; index++) {
                    TrackBuffer trackBuffer = buffers[index];
                    trackBuffer.reset(true);
                    SessionHandle handle = trackBuffer.handle;
                    if (handle != null) {
                        handle.release(trackBuffer.handleKey);
                        trackBuffer.handle = null;
                        trackBuffer.handleSource = null;
                    }
                }
                com.google.common.reflect.D_2 releaseHolder = source.releaseHolder;
                ReleasableResource resourceHolder = (ReleasableResource) releaseHolder.G;
                // The resource stored in G is released at most once, because G is nulled after the
                // release. H is cleared whether or not a resource was present.
                if (resourceHolder != null) {
                    resourceHolder.release();
                    releaseHolder.G = null;
                }
                releaseHolder.H = null;
                break;
            }
            case 24:
                ((F_2) payload).g();
                break;
            case 25: {
                com.google.android.gms.common.api.g_2 client = ((F_2) ((SignOutTask) payload).manager).j;
                // The disconnect reason is the client's class name followed by a fixed signed-out
                // message.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }
            case 26:
                ((zact) payload).o.p(new ConnectionStatus(4));
                break;
            case 27: {
                Document document = (Document) payload;
                // The listener is detached before the provider is disposed, and the provider
                // reference is dropped only after dispose returns.
                document.mDocumentProvider.setListener(null);
                document.mShadowDocument = null;
                document.mObjectIdMapper.clear();
                document.mDocumentProvider.dispose();
                document.mDocumentProvider = null;
                break;
            }
            case 28: {
                // Rethrows the collected message as a NullPointerException on the thread that runs
                // this task.
                String message = ((StringBuilder) payload).toString();
                throw new NullPointerException(message);
            }
            default: {
                // Any kind without its own branch treats the payload as an exception and rethrows
                // it wrapped in an unchecked RuntimeException.
                Exception exception = (Exception) payload;
                throw new RuntimeException(exception);
            }
        }
    }
}
