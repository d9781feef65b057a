package com.belrozo.videobox.signin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * One class serves five two-argument callbacks; classId picks the BiometricActivity method, and
 * any id other than 0 to 3 runs setupScreenContent.
 */
public final class BiometricComposeLambda implements Function2 {
    public final int classId;
    public final BiometricActivity activity;
    public final int arg;

    public BiometricComposeLambda(BiometricActivity biometricActivity, int i, int i2) {
        this.classId = i2;
        this.activity = biometricActivity;
        this.arg = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The second argument must be an Integer, or the unboxing cast throws.
                return BiometricActivity.retryScreenDarkContent(this.activity, this.arg, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BiometricActivity.setupScreenDarkContent(this.activity, this.arg, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BiometricActivity.retryScreenContent(this.activity, this.arg, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return BiometricActivity.biometricPromptScreenLambda(this.activity, this.arg, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return BiometricActivity.setupScreenContent(this.activity, this.arg, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
