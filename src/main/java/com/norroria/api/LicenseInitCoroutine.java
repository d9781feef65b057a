package com.norroria.api;

import com.norroria.R;

import com.norroria.FlyExtensions;
import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts SDK initialization with the license key; the network layer reports the outcome to the
 * callback.
 */
public final class LicenseInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final String licenseKey;

    public LicenseInitCoroutine(String licenseKey, FlyCallback callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.licenseKey = licenseKey;
        this.callback = callback;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LicenseInitCoroutine(this.licenseKey, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LicenseInitCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The request pairs the license key with the config encrypt key and IV, read from string
        // resources at call time.
        FlyNetwork.initializeSDKWithLicenseKey(new LicenseDetailRequestModel(this.licenseKey, FlyExtensions.getString(R.string.fly_config_encrypt_key), FlyExtensions.getString(R.string.fly_config_encrypt_iv)), this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
