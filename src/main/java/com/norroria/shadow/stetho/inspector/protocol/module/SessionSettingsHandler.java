/*
 * Groups several small, unrelated interface implementations in one class: a reflective lookup of
 * the billing SkuDetailsParams builder, a parser that turns settings JSON into Settings with
 * defaults, a wrapper for registrar components, a concurrent-map factory, a fragment-manager
 * accessor and a boot-time clock. The kind field affects only toString. None of the methods read
 * shared instance state, so they can be called in any order.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import android.app.Activity;
import android.os.SystemClock;

import com.google.firebase.components.ComponentRegistrar;
import com.norroria.shadow.stetho.common.android.FragmentActivityAccessor;
import action.Action;
import core.reflect.ReflectiveInvoker;
import clock.Clock;
import components.RegistrarProcessor;
import components.TraceRunnable;
import env.Environment;
import factory.InstanceFactory;
import guard.ExceptionGuard;
import app.util2.EnumEntriesHelper;
import session.SessionSettings;
import settings.FeatureFlags;
import settings.Settings;
import settings.SettingsJsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionSettingsHandler implements Clock, FragmentActivityAccessor, RegistrarProcessor, SettingsJsonParser, InstanceFactory, Action {
    /**
     * Only toString reads this: 3 makes it report EmptyAction, and any other value falls back to
     * Object's default text.
     */
    public final int kind;

    public SessionSettingsHandler(int kind) {
        this.kind = kind;
    }

    public static ReflectiveInvoker loadSkuDetailsBuilder() {
        Class<?> paramsClass = EnumEntriesHelper.findClass("com.android.billingclient.api.SkuDetailsParams");
        Class<?> builderClass = EnumEntriesHelper.findClass("com.android.billingclient.api.SkuDetailsParams$Builder");
        // A null from either class lookup makes the method return null.
        if (paramsClass != null && builderClass != null) {
            Method newBuilderMethod = EnumEntriesHelper.findMethod(paramsClass, "newBuilder");
            Method setTypeMethod = EnumEntriesHelper.findMethod(builderClass, "setType", String.class);
            Method setSkusListMethod = EnumEntriesHelper.findMethod(builderClass, "setSkusList", List.class);
            Method buildMethod = EnumEntriesHelper.findMethod(builderClass, "build");
            // setType must take a String and setSkusList a List; if any of the four lookups gives
            // null, the method returns null.
            if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                ReflectiveInvoker reflectiveInvoker = new ReflectiveInvoker(paramsClass, builderClass, newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod);
                // The invoker is cached in the static instance field, and each successful call
                // replaces it with a new one.
                if (!ExceptionGuard.isBlocked(ReflectiveInvoker.class)) {
                    try {
                        ReflectiveInvoker.instance = reflectiveInvoker;
                    } catch (Throwable throwable) {
                        ExceptionGuard.handleThrowable(throwable, ReflectiveInvoker.class);
                    }
                }
                // Returns the cached static value rather than the local; if the guard blocks the
                // class, or reading it throws, the method returns null.
                if (!ExceptionGuard.isBlocked(ReflectiveInvoker.class)) {
                    try {
                        return ReflectiveInvoker.instance;
                    } catch (Throwable throwable) {
                        ExceptionGuard.handleThrowable(throwable, ReflectiveInvoker.class);
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override // settings.SettingsJsonParser
    public Settings parseSettings(Environment environment, JSONObject settingsJson) throws JSONException {
        // settings_version is read, but its value is discarded.
        settingsJson.optInt("settings_version", 0);
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        double uploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepDuration = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object, the empty JSONObject makes optInt return the default of 8.
        SessionSettings sessionSettings = settingsJson.has("session") ? new SessionSettings(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        // features is required: getJSONObject throws JSONException if the key is missing or is not
        // an object.
        JSONObject featuresJson = settingsJson.getJSONObject("features");
        // Defaults: reports are collected, but ANRs and build IDs are not.
        FeatureFlags featureFlags = new FeatureFlags(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false));
        // An explicit expires_at wins. Otherwise the expiry is now plus cache_duration seconds, so
        // the default 3600 gives now + 3,600,000 ms. Multiplying by 1000L widens to long before
        // the add, which avoids int overflow.
        return new Settings(settingsJson.has("expires_at") ? settingsJson.optLong("expires_at") : (cacheDuration * 1000L) + System.currentTimeMillis(), sessionSettings, featureFlags, uploadRate, backoffBase, backoffStepDuration);
    }

    @Override // components.RegistrarProcessor
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList wrapped = new ArrayList();
        for (TraceRunnable traceRunnable : (List<TraceRunnable>) componentRegistrar.getComponents()) {
            String name = traceRunnable.name;
            if (name != null) {
                com.google.firebase.firestore.e_2 wrappedFactory = new com.google.firebase.firestore.e_2(26, name, traceRunnable);
                Set providedInterfaces = traceRunnable.providedInterfaces;
                Set dependencies = traceRunnable.dependencies;
                int instantiation = traceRunnable.instantiation;
                int type = traceRunnable.type;
                Set publishedEvents = traceRunnable.publishedEvents;
                // A new TraceRunnable is built rather than the old one being changed, so this
                // method leaves the registrar's own components untouched.
                traceRunnable = new TraceRunnable(name, providedInterfaces, dependencies, instantiation, type, wrappedFactory, publishedEvents);
            }
            wrapped.add(traceRunnable);
        }
        return wrapped;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    @Override // factory.InstanceFactory
    public Object newConcurrentMap() {
        return new ConcurrentHashMap();
    }

    @Override // com.norroria.shadow.stetho.common.android.FragmentActivityAccessor
    public Object getFragmentManager(Activity activity) {
        return activity.getFragmentManager();
    }

    @Override // clock.Clock
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
