/*
 * Coroutine body that starts SDK setup with a license key. It builds a LicenseDetailRequestModel
 * from the key plus the fly_config_encrypt_key and fly_config_encrypt_iv string resources, and
 * passes that model and the callback to FlyNetwork.initializeSDKWithLicenseKey. The caller learns
 * the outcome through that callback, not through this method's return value.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.FlyResources;
import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LicenseInitCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final String licenseKey;

    public LicenseInitCoroutine(String licenseKey, FlyCallback callback, Ca.f continuation) {
        super(2, continuation);
        this.licenseKey = licenseKey;
        this.callback = callback;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new LicenseInitCoroutine(this.licenseKey, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LicenseInitCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Both resource strings are read fresh on every run, so changing those resources changes
        // what is sent without any change to this class.
        FlyNetwork.initializeSDKWithLicenseKey(new LicenseDetailRequestModel(this.licenseKey, FlyExtensions.getString(FlyResources.string.fly_config_encrypt_key), FlyExtensions.getString(FlyResources.string.fly_config_encrypt_iv)), this.callback);
        return ya.A_2.a;
    }
}
