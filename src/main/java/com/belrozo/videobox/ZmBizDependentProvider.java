package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;

import us.belrozo.mdm.ZoomMdmPolicyProvider;

/**
 * What the application registers with the business layer (ZmBizManager) for the process it runs in:
 * the common dependency in every process, the conference and conference-UI ones in the meeting
 * process. Each dependency names its scope and carries the application context; the business layer
 * finds one by its type (ZmBizManager.getDependency).
 */
public class ZmBizDependentProvider {

    /** One registered dependency: its scope and the application it belongs to. */
    public static class Dependency {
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

    /** What every process of the app shares. */
    public static final class CommonDependency extends Dependency {
        CommonDependency(@NonNull Context context) {
            super("common", context);
        }
    }

    /** What the conference core of the meeting process needs from the app: its MDM policies. */
    public static final class ConfDependency extends Dependency {
        @NonNull
        private final ZoomMdmPolicyProvider mMdmPolicyProvider;

        ConfDependency(@NonNull Context context) {
            super("conf", context);
            mMdmPolicyProvider = new ZoomMdmPolicyProvider(context);
        }

        @NonNull
        public ZoomMdmPolicyProvider getZoomMdmPolicyProvider() {
            return mMdmPolicyProvider;
        }
    }

    /** What the conference screens need from the app. */
    public static final class ConfUiDependency extends Dependency {
        ConfUiDependency(@NonNull Context context) {
            super("confUi", context);
        }
    }

    @NonNull
    private final CommonDependency mCommon;
    @NonNull
    private final ConfDependency mConf;
    @NonNull
    private final ConfUiDependency mConfUi;

    public ZmBizDependentProvider(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCommon = new CommonDependency(app);
        mConf = new ConfDependency(app);
        mConfUi = new ConfUiDependency(app);
    }

    @NonNull
    public CommonDependency getCommonDependency() {
        return mCommon;
    }

    @NonNull
    public ConfDependency getConfDependency() {
        return mConf;
    }

    @NonNull
    public ConfUiDependency getConfUiDependency() {
        return mConfUi;
    }
}
