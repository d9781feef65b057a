package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * What the application registers with the business layer (ZmBizManager) for the process it runs in:
 * the common dependency in every process, the conference and conference-UI ones in the meeting
 * process. Each dependency names its scope and carries the application context.
 */
public class ZmBizDependentProvider {

    /** One registered dependency: its scope and the application it belongs to. */
    public static final class Dependency {
        @NonNull
        public final String scope;
        @NonNull
        public final Context context;

        Dependency(@NonNull String scope, @NonNull Context context) {
            this.scope = scope;
            this.context = context;
        }

        @NonNull
        @Override
        public String toString() {
            return "Dependency(" + scope + ")";
        }
    }

    @NonNull
    private final Dependency mCommon;
    @NonNull
    private final Dependency mConf;
    @NonNull
    private final Dependency mConfUi;

    public ZmBizDependentProvider(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCommon = new Dependency("common", app);
        mConf = new Dependency("conf", app);
        mConfUi = new Dependency("confUi", app);
    }

    @NonNull
    public Dependency getCommonDependency() {
        return mCommon;
    }

    @NonNull
    public Dependency getConfDependency() {
        return mConf;
    }

    @NonNull
    public Dependency getConfUiDependency() {
        return mConfUi;
    }
}
