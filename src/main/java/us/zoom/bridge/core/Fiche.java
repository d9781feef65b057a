package us.zoom.bridge.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.bridge.core.interfaces.NavigationCallback;
import us.zoom.model.ZmRouterInfo;

/**
 * One navigation request: the route path, the extras handed to the destination, intent flags, the
 * named interceptors to run, and (after the lookup) the route found or the error.
 */
public final class Fiche {

    @NonNull
    private String path;
    @NonNull
    private final Bundle extra = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private boolean greenChannel;
    @NonNull
    private final Set<String> customInterceptors = new LinkedHashSet<>();
    @Nullable
    private ZmRouterInfo routerInfo;
    private Throwable errTag;

    Fiche(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    void setPath(@NonNull String path) {
        this.path = path;
    }

    /** The extras the destination receives (intent extras or fragment arguments). */
    @NonNull
    public Bundle getExtra() {
        return extra;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    @NonNull
    public Set<String> getCustomInterceptors() {
        return Collections.unmodifiableSet(customInterceptors);
    }

    /** The route found for the path; null before the lookup or when none was found. */
    @Nullable
    public ZmRouterInfo getRouterInfo() {
        return routerInfo;
    }

    void setRouterInfo(@Nullable ZmRouterInfo routerInfo) {
        this.routerInfo = routerInfo;
    }

    /** Why the navigation failed; a RouteException when no route exists for the path. */
    public Throwable getErrTag() {
        return errTag == null ? new RouteException("route not resolved: " + path) : errTag;
    }

    void setErrTag(@Nullable Throwable errTag) {
        this.errTag = errTag;
    }

    // ---------------------------------------------------------------- extras

    @NonNull
    public Fiche withString(@Nullable String key, @Nullable String value) {
        extra.putString(key, value);
        return this;
    }

    @NonNull
    public Fiche withBoolean(@Nullable String key, boolean value) {
        extra.putBoolean(key, value);
        return this;
    }

    @NonNull
    public Fiche withInt(@Nullable String key, int value) {
        extra.putInt(key, value);
        return this;
    }

    @NonNull
    public Fiche withLong(@Nullable String key, long value) {
        extra.putLong(key, value);
        return this;
    }

    @NonNull
    public Fiche withBundle(@Nullable String key, @Nullable Bundle value) {
        extra.putBundle(key, value);
        return this;
    }

    @NonNull
    public Fiche withParcelable(@Nullable String key, @Nullable Parcelable value) {
        extra.putParcelable(key, value);
        return this;
    }

    @NonNull
    public Fiche withSerializable(@Nullable String key, @Nullable Serializable value) {
        extra.putSerializable(key, value);
        return this;
    }

    @NonNull
    public Fiche with(@Nullable Bundle bundle) {
        if (bundle != null) {
            extra.putAll(bundle);
        }
        return this;
    }

    // ---------------------------------------------------------------- options

    /** Intent flags for an activity route (e.g. FLAG_ACTIVITY_NEW_TASK). */
    @NonNull
    public Fiche withTaskRecordFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @NonNull
    public Fiche addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    @NonNull
    public Fiche withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Asks for the named interceptor (registered as an ICustomInterceptor) to run for this navigation. */
    @NonNull
    public Fiche withCustomInterceptor(@NonNull String name) {
        customInterceptors.add(name);
        return this;
    }

    /** Skips every interceptor. */
    @NonNull
    public Fiche greenChannel() {
        this.greenChannel = true;
        return this;
    }

    // ---------------------------------------------------------------- go

    /**
     * Resolves the path and goes there: an activity is started, a fragment is created with the
     * extras as arguments and returned, a provider's instance is returned.
     */
    @Nullable
    public Object navigate(@Nullable Context context) {
        return BridgeRouter.navigate(context, this, -1, null);
    }

    @Nullable
    public Object navigate(@Nullable Context context, @Nullable NavigationCallback callback) {
        return BridgeRouter.navigate(context, this, -1, callback);
    }

    @Nullable
    public Object navigate(@Nullable Context context, int requestCode) {
        return BridgeRouter.navigate(context, this, requestCode, null);
    }

    @Nullable
    public Object navigate(@Nullable Context context, int requestCode, @Nullable NavigationCallback callback) {
        return BridgeRouter.navigate(context, this, requestCode, callback);
    }

    @NonNull
    @Override
    public String toString() {
        return "Fiche{path='" + path + "', extra=" + extra + ", flags=" + flags + ", customInterceptors="
                + customInterceptors + '}';
    }
}
