/*
 * Adapts five BiometricActivity composable content functions to the Kotlin two-argument function
 * type. The index fixed at construction picks which one runs, and the stored activity and int
 * argument are passed along to it.
 */
package com.belrozo.videobox.signin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BiometricComposeLambda implements Function2 {
    public final int classId;
    public final BiometricActivity activity;
    public final int arg;

    public BiometricComposeLambda(BiometricActivity activity, int arg, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument is cast to Composer and the second is unboxed from Integer. Other
        // types throw ClassCastException, and a null second argument throws NullPointerException.
        switch (this.classId) {
            case 0:
                return BiometricActivity.retryScreenDarkContent(this.activity, this.arg, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BiometricActivity.setupScreenDarkContent(this.activity, this.arg, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return BiometricActivity.retryScreenContent(this.activity, this.arg, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return BiometricActivity.biometricPromptScreenLambda(this.activity, this.arg, (Composer) composer, ((Integer) changed).intValue());
            // Index 4 and any unmatched index both render the setup screen content.
            default:
                return BiometricActivity.setupScreenContent(this.activity, this.arg, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
