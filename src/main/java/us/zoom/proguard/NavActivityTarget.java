/*
 * Holds one activity launch: the start context, the route and page paths, the page's extras, the
 * task flags, the request code, the result callbacks and the launch options. Every field is fixed
 * by the constructor except requestCode and options, which setters may change before the launch is
 * carried out. The extras Bundle is kept as the same object that was passed in, so the caller's
 * later changes to it are seen here.
 */
package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A page opened in an activity of its own: routePath names an activity route; when it is empty the
 * page (fragmentPath) is hosted by the simple activity with extras as its arguments.
 */
public class NavActivityTarget {
    @NonNull
    private final Context context;
    @NonNull
    private final String routePath;
    @NonNull
    private final String fragmentPath;
    @NonNull
    private final Bundle extras;
    private final int taskFlags;
    /**
     * Not final, unlike the other launch fields: setRequestCode replaces the value given to the
     * constructor.
     */
    private int requestCode;
    /**
     * Takes no argument; it may be null, so a caller must check it before invoking.
     */
    @Nullable
    private final Function0<Unit> onFound;
    /**
     * Receives an error message; it may be null like onFound.
     */
    @Nullable
    private final Function1<String, Unit> onError;
    private final boolean pageStack;
    /**
     * Starts null and is filled only by setOptions.
     */
    @Nullable
    private Bundle options;

    public NavActivityTarget(@NonNull Context context, @NonNull String routePath, @NonNull String fragmentPath,
            @NonNull Bundle extras, int taskFlags, int requestCode, @Nullable Function0<Unit> onFound,
            @Nullable Function1<String, Unit> onError, boolean pageStack) {
        this.context = context;
        this.routePath = routePath;
        this.fragmentPath = fragmentPath;
        this.extras = extras;
        this.taskFlags = taskFlags;
        this.requestCode = requestCode;
        this.onFound = onFound;
        this.onError = onError;
        this.pageStack = pageStack;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public String getRoutePath() {
        return routePath;
    }

    @NonNull
    public String getFragmentPath() {
        return fragmentPath;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    public int getTaskFlags() {
        return taskFlags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Nullable
    public Function0<Unit> getOnFound() {
        return onFound;
    }

    @Nullable
    public Function1<String, Unit> getOnError() {
        return onError;
    }

    public boolean isPageStack() {
        return pageStack;
    }

    @Nullable
    public Bundle getOptions() {
        return options;
    }

    public void setOptions(@Nullable Bundle options) {
        this.options = options;
    }
}
