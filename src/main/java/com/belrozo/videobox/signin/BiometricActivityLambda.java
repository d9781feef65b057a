/*
 * Wraps one of four BiometricActivity callbacks as a Kotlin no-argument function. The index given
 * at construction picks the callback, so one class can stand in for several lambdas.
 */
package com.belrozo.videobox.signin;

import kotlin.jvm.functions.Function0;

public final class BiometricActivityLambda implements Function0 {
    public final int classId;
    public final BiometricActivity activity;

    public BiometricActivityLambda(BiometricActivity biometricActivity, int i) {
        this.classId = i;
        this.activity = biometricActivity;
    }

    @Override
    public final Object invoke() {
        // Index 0, 1 and 2 each pick their own callback, and any other value, not only 3, runs the
        // fallback logout.
        switch (this.classId) {
            case 0:
                return BiometricActivity.restartWithPrompt(this.activity);
            case 1:
                return BiometricActivity.logoutOnResumeError(this.activity);
            case 2:
                return BiometricActivity.onResumeOpenSecuritySettings(this.activity);
            default:
                return BiometricActivity.logoutOnResumeFallback(this.activity);
        }
    }
}
