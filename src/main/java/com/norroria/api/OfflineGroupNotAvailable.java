/*
 * Fails a request for an offline group that is not available. It builds a message from the
 * localized not-available text, a space and the group JID. That message is added to params and
 * also used as the text of a FlyException with code 808 sent to the callback.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.FlyResources;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineGroupNotAvailable extends Ea.i implements Function2 {
    public OfflineGroupNotAvailable(HashMap params, String groupJid, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.params = params;
        this.groupJid = groupJid;
        this.callback = callback;
    }
    public final HashMap params;
    public final String groupJid;
    public final FlyCallback callback;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new OfflineGroupNotAvailable(params, groupJid, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfflineGroupNotAvailable)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // For example, with groupJid g1 the added text is the resource string, one space, then g1.
        // The string is fetched once here and again for the exception on the next line.
        FlyExtensions.addMessage(this.params, ChatManager.INSTANCE.getApplicationContext().getString(FlyResources.string.fly_offline_group_not_available) + ' ' + this.groupJid);
        // params already holds the message when the callback fires, so the callback sees the same
        // text in the map and in the exception.
        this.callback.flyResponse(false, new FlyException(ChatManager.INSTANCE.getApplicationContext().getString(FlyResources.string.fly_offline_group_not_available) + ' ' + this.groupJid, 808), this.params);
        return ya.A_2.a;
    }
}
