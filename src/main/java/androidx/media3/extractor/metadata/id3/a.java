/*
 * Routes calls through one integer selector p, fixed at construction, so a single class can back
 * many small callbacks; it implements five interfaces and overrides three methods. The boolean
 * method a is most of the code. For most selectors it acts only when given true, checks
 * ExceptionGuard.isBlocked for a target class, and then either loads settings from
 * ProgressRunnable.getSettings or calls a load method, setting that class's static enabled flag
 * from what was loaded. Throwables inside the guarded branches go to ExceptionGuard.handle rather
 * than to the caller. apply and evaluate only forward their arguments to static methods picked by
 * p. All shared state lives in static fields of the target classes, not in this object.
 */
package androidx.media3.extractor.metadata.id3;

import app.analytics2.SampledBundleLogger;

import androidx.arch.core.util.Function;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import attribution.TriggerRegistrar;

import callbacks.ToggleCallback;

import com.facebook.FacebookSdk;

import events.ChatClickListener;
import events.ComposeLambdaWrapper;
import events.ContinuationImpl;
import events.EventUtils;
import events.ProgressRunnable;

import features.AbsDocsUIProxy;
import features.BigTextContent;
import features.Channel;
import features.ConfDocsUIProxy;
import features.FlowCollector;
import features.Importance;
import features.Notification2;

import flags.FlagHolder;

import insights.InsightsManager;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.BigPictureContent;

import modeling.ModelManager;

import monitoring.MonitorStarter;

import org.json.JSONArray;
import org.json.JSONException;

import sampling.SamplingManager;

import sdk.ApiRequest;
import sdk.RequestCallback;
import sdk.RequestMethod;
import sdk.ScopeFunctionLambda;
import sdk.ServiceBinder;

import shield.ExceptionGuard;

import startup.StartupReporter;

import support.AvailabilityCheck;

import tasks.SuccessRunnable;

import tracking.FallbackTracker;
import tracking.TrackingManager;

/**
 * An instance only behaves as intended through the methods whose switch has a case for its p, but
 * every method has a default branch, so any p runs something in each of them.
 */
public final class a implements Id3Decoder.FramePredicate, ToggleCallback, Function, ScopeFunctionLambda, ComposeLambdaWrapper {
    /**
     * Selector read by every switch below. It is final, so an instance keeps one behaviour for its
     * whole life: 0 and 1 are meant for evaluate, 2 to 5 for apply, and 8 to 28 for a.
     */
    public final int p;

    public a(int variant) {
        this.p = variant;
    }

    @Override
    public void a(boolean enabled) {
        // Selectors 8 to 12 pass the flag through unchanged, false included. Every other case
        // returns without acting when enabled is false. Any p with no case, such as 0 to 7 or 13,
        // lands in default.
        switch (this.p) {
            case 8:
                FacebookSdk.f(enabled);
                return;
            case 9:
                FacebookSdk.e(enabled);
                return;
            case 10:
                FacebookSdk.a(enabled);
                return;
            case 11:
                FacebookSdk.b(enabled);
                return;
            case 12:
                FacebookSdk.g(enabled);
                return;
            case 14:
                // The blocked check comes first, so nothing touches StartupReporter once
                // ExceptionGuard reports it as blocked.
                if (enabled && !ExceptionGuard.isBlocked(StartupReporter.class)) {
                    try {
                        // There are two layers here. An Exception from getting the executor or
                        // submitting the SuccessRunnable is only logged through
                        // EventUtils.logException. Any other Throwable reaches the outer catch and
                        // is handed to ExceptionGuard.handle with StartupReporter as the owner.
                        try {
                            FacebookSdk.getExecutor().execute(new SuccessRunnable(15));
                        } catch (Exception e) {
                            EventUtils.logException("d1.a", e);
                        }
                        return;
                    } catch (Throwable t) {
                        ExceptionGuard.handle(t, StartupReporter.class);
                        return;
                    }
                }
                return;
            case 15:
                if (enabled) {
                    // reading INSTANCE initializes the class before the guard check
                    AbsDocsUIProxy instance = AbsDocsUIProxy.INSTANCE;
                    if (!ExceptionGuard.isBlocked(AbsDocsUIProxy.class)) {
                        try {
                            // The settings load at most once. After enabled turns true, later
                            // calls return straight away, while a load that leaves the set empty
                            // lets the next call with true try again.
                            if (!AbsDocsUIProxy.enabled) {
                                AbsDocsUIProxy proxy = AbsDocsUIProxy.INSTANCE;
                                if (!ExceptionGuard.isBlocked(proxy)) {
                                    try {
                                        // A null settings object skips the update, so values keeps
                                        // whatever it held before this call.
                                        ContinuationImpl settings = ProgressRunnable.getSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            JSONArray filterConfig = settings.filterConfig;
                                            boolean blocked = ExceptionGuard.isBlocked(proxy);
                                            HashSet hashSet = null;
                                            if (!blocked) {
                                                try {
                                                    HashSet values;
                                                    // A null result and a thrown Exception both become
                                                    // an empty set. A bad filterConfig therefore yields
                                                    // no filters rather than a missing set.
                                                    try {
                                                        values = EventUtils.toHashSet(filterConfig);
                                                        if (values == null) {
                                                            values = new HashSet();
                                                        }
                                                    } catch (Exception e) {
                                                        values = new HashSet();
                                                    }
                                                    hashSet = values;
                                                } catch (Throwable t) {
                                                    ExceptionGuard.handle(t, proxy);
                                                }
                                            }
                                            AbsDocsUIProxy.values = hashSet;
                                        }
                                    } catch (Throwable t) {
                                        ExceptionGuard.handle(t, proxy);
                                    }
                                }
                                // The flag follows the size of the loaded set. For example, a
                                // filterConfig with two entries gives a set of size 2 and enabled
                                // true, while an empty array gives false.
                                AbsDocsUIProxy.enabled = !AbsDocsUIProxy.values.isEmpty();
                                return;
                            }
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, AbsDocsUIProxy.class);
                            return;
                        }
                    }
                }
                return;
            case 16:
                if (enabled) {
                    TrackingManager manager = TrackingManager.INSTANCE;
                    if (!ExceptionGuard.isBlocked(TrackingManager.class)) {
                        try {
                            // When AvailabilityCheck.isAvailable is false, only
                            // FallbackTracker.start runs, and TrackingManager.active is left as it
                            // was.
                            if (!AvailabilityCheck.isAvailable()) {
                                FallbackTracker.start();
                                return;
                            }
                            TrackingManager.active.set(true);
                            TrackingManager.start();
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, TrackingManager.class);
                            return;
                        }
                    }
                }
                return;
            case 17:
                if (enabled) {
                    Notification2 instance = Notification2.INSTANCE;
                    if (!ExceptionGuard.isBlocked(Notification2.class)) {
                        try {
                            // The same load-once rule applies as above: once enabled is true, no
                            // further settings are read.
                            if (!Notification2.enabled) {
                                Notification2 notification = Notification2.INSTANCE;
                                if (!ExceptionGuard.isBlocked(notification)) {
                                    try {
                                        ContinuationImpl settings = ProgressRunnable.getSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            // load receives ruleConfig straight from the settings,
                                            // and any Throwable from it is charged to the instance
                                            // rather than to the class.
                                            notification.load(settings.ruleConfig);
                                        }
                                    } catch (Throwable t) {
                                        ExceptionGuard.handle(t, notification);
                                    }
                                }
                                // Either set being non-empty is enough. For example, rules that
                                // fill only extraValues still enable the feature.
                                Notification2.enabled = !Notification2.values.isEmpty() || !Notification2.extraValues.isEmpty();
                                return;
                            }
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, Notification2.class);
                            return;
                        }
                    }
                }
                return;
            case 18:
                if (enabled) {
                    Channel channel = Channel.INSTANCE;
                    if (!ExceptionGuard.isBlocked(Channel.class)) {
                        try {
                            // enabled is written before load runs, so it stays true even if load
                            // throws and the Throwable goes to ExceptionGuard.handle.
                            Channel.enabled = true;
                            Channel.INSTANCE.load();
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, Channel.class);
                            return;
                        }
                    }
                }
                return;
            case 19:
                // The class-level block check is made here and an instance-level check just below;
                // both must pass before settings are read.
                if (enabled && !ExceptionGuard.isBlocked(BigTextContent.class)) {
                    try {
                        BigTextContent bigTextContent = BigTextContent.INSTANCE;
                        if (!ExceptionGuard.isBlocked(bigTextContent)) {
                            try {
                                ContinuationImpl settings = ProgressRunnable.getSettings(FacebookSdk.getApplicationId(), false);
                                if (settings != null) {
                                    BigTextContent.config = settings.paramConfig;
                                }
                            } catch (Throwable t) {
                                ExceptionGuard.handle(t, bigTextContent);
                            }
                        }
                        // config keeps its earlier value when settings come back null, so a config
                        // stored by a previous call still turns the feature on.
                        if (BigTextContent.config != null) {
                            BigTextContent.enabled = true;
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        ExceptionGuard.handle(t, BigTextContent.class);
                        return;
                    }
                }
                return;
            case 20:
                if (enabled) {
                    ConfDocsUIProxy confDocsUIProxy = ConfDocsUIProxy.INSTANCE;
                    if (!ExceptionGuard.isBlocked(ConfDocsUIProxy.class)) {
                        try {
                            ConfDocsUIProxy confDocsUIProxy2 = ConfDocsUIProxy.INSTANCE;
                            if (!ExceptionGuard.isBlocked(confDocsUIProxy2)) {
                                try {
                                    ContinuationImpl settings = ProgressRunnable.getSettings(FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        // Unlike the earlier set conversion, a null result here
                                        // leaves the previous values in place, and an Exception is
                                        // not replaced by an empty set but reported to
                                        // ExceptionGuard.handle for the instance.
                                        HashSet values = EventUtils.toHashSet(settings.paramFilterConfig);
                                        if (values != null) {
                                            ConfDocsUIProxy.values = values;
                                        }
                                    }
                                } catch (Throwable t) {
                                    ExceptionGuard.handle(t, confDocsUIProxy2);
                                }
                            }
                            HashSet current = ConfDocsUIProxy.values;
                            // This requires a non-null, non-empty set. Nothing in this branch ever
                            // sets enabled back to false.
                            if (current != null && !current.isEmpty()) {
                                ConfDocsUIProxy.enabled = true;
                                return;
                            }
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, ConfDocsUIProxy.class);
                            return;
                        }
                    }
                }
                return;
            case 21:
                if (enabled) {
                    Importance importance = Importance.INSTANCE;
                    if (!ExceptionGuard.isBlocked(Importance.class)) {
                        try {
                            // load runs on every call made with true, even when enabled is already
                            // set.
                            Importance.INSTANCE.load();
                            if (!Importance.values.isEmpty()) {
                                Importance.enabled = true;
                                return;
                            }
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, Importance.class);
                            return;
                        }
                    }
                }
                return;
            case 22:
                if (enabled) {
                    FlowCollector flowCollector = FlowCollector.INSTANCE;
                    if (!ExceptionGuard.isBlocked(FlowCollector.class)) {
                        try {
                            FlowCollector.INSTANCE.load();
                            // Unlike the neighbouring cases, this one writes enabled both ways, so
                            // a reload that empties both sets turns the feature off again.
                            if (FlowCollector.values.isEmpty() && FlowCollector.extraValues.isEmpty()) {
                                FlowCollector.enabled = false;
                            } else {
                                FlowCollector.enabled = true;
                            }
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, FlowCollector.class);
                            return;
                        }
                    }
                }
                return;
            case 23:
                if (enabled) {
                    try {
                        // lets the JSONException handler below compile
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Builds a GET request for the cloudbridge_settings path under the
                        // application id, with a RequestCallback of selector 1. It logs the
                        // request under APP_EVENTS and sends it asynchronously, so this call does
                        // not wait for the reply.
                        RequestCallback callback = new RequestCallback(1);
                        ApiRequest graphRequest = new ApiRequest(null, FacebookSdk.getApplicationId() + "/cloudbridge_settings", null, RequestMethod.GET, callback);
                        BigPictureContent writer = ChatClickListener.writer;
                        ServiceBinder logTag = ServiceBinder.APP_EVENTS;
                        writer.log(logTag, "e1.e", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest);
                        graphRequest.sendAsync();
                        return;
                    } catch (JSONException e) {
                        BigPictureContent writer2 = ChatClickListener.writer;
                        ServiceBinder logTag2 = ServiceBinder.APP_EVENTS;
                        writer2.log(logTag2, "e1.e", " \n\nGraph Request Exception: \n=============\n%s\n\n ", new Object[]{com.norroria.shadow.stetho.inspector.protocol.module.o.u(e)});
                        return;
                    }
                }
                return;
            case 24:
                if (enabled) {
                    TriggerRegistrar triggerRegistrar = TriggerRegistrar.INSTANCE;
                    if (!ExceptionGuard.isBlocked(TriggerRegistrar.class)) {
                        try {
                            // The three static fields are set in order. If building the logger
                            // throws, enabled is already true while endpoint keeps its old value.
                            TriggerRegistrar.enabled = true;
                            TriggerRegistrar.logger = new SampledBundleLogger(FacebookSdk.getApplicationContext());
                            TriggerRegistrar.endpoint = "https://www." + FacebookSdk.getFacebookDomain() + "/privacy_sandbox/mobile/register/trigger";
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, TriggerRegistrar.class);
                            return;
                        }
                    }
                }
                return;
            case 25:
                if (enabled) {
                    // No ExceptionGuard check or catch wraps this call, so a throw from
                    // MonitorStarter.start reaches the caller of a.
                    MonitorStarter.start();
                    return;
                }
                return;
            case 26:
                if (enabled) {
                    AtomicBoolean flag = FlagHolder.enabled;
                    if (!ExceptionGuard.isBlocked(FlagHolder.class)) {
                        try {
                            // The shared AtomicBoolean is only ever set to true here; nothing in
                            // this switch clears it.
                            FlagHolder.enabled.set(true);
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, FlagHolder.class);
                            return;
                        }
                    }
                }
                return;
            case 27:
                if (enabled) {
                    InsightsManager insightsManager = InsightsManager.INSTANCE;
                    if (!ExceptionGuard.isBlocked(InsightsManager.class)) {
                        try {
                            // enabled is set before refresh runs, so it stays true even if refresh
                            // throws.
                            InsightsManager.enabled = true;
                            InsightsManager.INSTANCE.refresh();
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, InsightsManager.class);
                            return;
                        }
                    }
                }
                return;
            case 28:
                if (enabled) {
                    ModelManager modelManager = ModelManager.INSTANCE;
                    if (!ExceptionGuard.isBlocked(ModelManager.class)) {
                        try {
                            // The work runs as a SuccessRunnable with selector 24 inside
                            // EventUtils.runSafely. A Throwable that still escapes is recorded
                            // against ModelManager.
                            EventUtils.runSafely(new SuccessRunnable(24));
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, ModelManager.class);
                            return;
                        }
                    }
                }
                return;
            default:
                // Catches every p without its own case, including 0 to 7 and 13. An instance built
                // for apply or evaluate therefore still enables SamplingManager when a(true) is
                // called on it.
                if (enabled) {
                    SamplingManager instance = SamplingManager.INSTANCE;
                    if (!ExceptionGuard.isBlocked(SamplingManager.class)) {
                        try {
                            SamplingManager.enabled = true;
                            SamplingManager.INSTANCE.load();
                            return;
                        } catch (Throwable t) {
                            ExceptionGuard.handle(t, SamplingManager.class);
                            return;
                        }
                    }
                }
                return;
        }
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object input) {
        // Each branch casts input to the type its helper takes, so a mismatched input fails with
        // ClassCastException before any helper runs. Every p other than 2 to 5, including 0, 1 and
        // 8 and above, expects a Long.
        switch (this.p) {
            case 2:
                return Mp4Extractor.a((Track) input);
            case 3:
                // Returns the Cue's toSerializableBundle result unchanged.
                return ((Cue) input).toSerializableBundle();
            case 4:
                return CuesWithTimingSubtitle.a((CuesWithTiming) input);
            case 5:
                return WorkSpec.a((List) input);
            default:
                return PreferenceUtils.a((Long) input);
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // Passes version and the four id values through unchanged. p 0 uses Id3Decoder.a, and
        // every other p, 1 included, uses Mp3Extractor.b.
        switch (this.p) {
            case 0:
                return Id3Decoder.a(version, id0, id1, id2, id3);
            default:
                return Mp3Extractor.b(version, id0, id1, id2, id3);
        }
    }
}
