package app.broadcast.delete;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.Result;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ya.A_2;

/**
 * Marks the contact sync as failed with the stored exception and passes the
 * exception and the map to the {@link FlyCallback}.
 */
public final class ContactSyncErrorJob extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final HashMap map;

    public final Exception error;

    /**
     * The arguments come in a different order from the fields: callback, then error, map and
     * completion.
     */
    public ContactSyncErrorJob(FlyCallback callback, Exception error, HashMap map, Ca.f completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
        this.map = map;
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        Exception error = this.error;
        FlyCallback callback = this.callback;
        HashMap map = this.map;
        return new ContactSyncErrorJob(callback, error, map, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completionArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Ca.f completion = (Ca.f) completionArg;
        // Unlike the sibling jobs, invoke goes through create, so the copy always carries the same
        // callback, error and map.
        ContactSyncErrorJob job = (ContactSyncErrorJob) create(coroutineScope, completion);
        Object unit = A_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The state is set before the callback runs, so a callback reading getContactSyncState
        // already sees this error.
        Result.Error error = new Result.Error(this.error);
        FlyCore.getContactSyncState().setValue(error);
        HashMap map = this.map;
        Exception cause = this.error;
        FlyCallback callback = this.callback;
        // The flag is false here, unlike the success path. Receivers also get the exception
        // argument that caused the failure.
        callback.flyResponse(false, cause, map);
        return A_2.a;
    }
}
