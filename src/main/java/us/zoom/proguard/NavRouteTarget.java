/*
 * Holds one navigation bar route request: the start context, the argument bundle, the enter and
 * exit animations, the found and error callbacks, and the front-check flag. Everything is fixed at
 * construction except requestCode, which starts at -1 and changes only through setRequestCode. The
 * accessors use the plain field names, with no get prefix.
 */
package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A route of the navigation bar: the page path travels in bundle under "bridgeCore/fragmentPath". */
public class NavRouteTarget {
    @NonNull
    private final Context context;
    /**
     * May be null, so a reader of the page path key must allow for a missing bundle.
     */
    @Nullable
    private final Bundle bundle;
    private final int enterAnim;
    private final int exitAnim;
    /**
     * Both callbacks may be null, so a caller must check them before invoking.
     */
    @Nullable
    private final Function0<Unit> onFound;
    @Nullable
    private final Function1<String, Unit> onError;
    private final boolean frontCheck;
    /**
     * Stays -1 until setRequestCode is called, the same default that NavParam uses.
     */
    private int requestCode = -1;

    public NavRouteTarget(@NonNull Context context, @Nullable Bundle bundle, int enterAnim, int exitAnim,
            @Nullable Function0<Unit> onFound, @Nullable Function1<String, Unit> onError, boolean frontCheck) {
        this.context = context;
        this.bundle = bundle;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.onFound = onFound;
        this.onError = onError;
        this.frontCheck = frontCheck;
    }

    @NonNull
    public Context context() {
        return context;
    }

    @Nullable
    public Bundle bundle() {
        return bundle;
    }

    public int enterAnim() {
        return enterAnim;
    }

    public int exitAnim() {
        return exitAnim;
    }

    @Nullable
    public Function0<Unit> onFound() {
        return onFound;
    }

    @Nullable
    public Function1<String, Unit> onError() {
        return onError;
    }

    public boolean isFrontCheck() {
        return frontCheck;
    }

    public int requestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
