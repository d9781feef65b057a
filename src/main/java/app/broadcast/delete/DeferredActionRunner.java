/*
 * Runs as a coroutine body whose mode picks how the payload is used, and the payload's type has to
 * match that mode because every branch casts it without a check. Both create and invoke build a
 * fresh runner that carries the same payload under the caller's completion: the mode is copied for
 * 0, 1 and 2 and pinned to 3 otherwise. invoke then runs that copy's invokeSuspend directly and
 * returns A_2.a, so the work is done before invoke returns.
 */
package app.broadcast.delete;

import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ya.A_2;

/**
 * One-shot coroutine body: modes 0 to 2 run the wrapped {@link Function0}, any
 * other mode deletes the broadcast given by the wrapped string through the XMPP
 * controller.
 */
public final class DeferredActionRunner extends Ea.i implements Function2 {
    /**
     * Drives the switch in create, invoke and invokeSuspend; any value outside 0 to 2 takes the
     * same default path as 3.
     */
    public final int mode;
    /**
     * Holds a Function0 for modes 0 to 2 and a broadcast id string for any other mode; a mismatch
     * throws ClassCastException when the runner is used.
     */
    public final Object payload;

    public DeferredActionRunner(Object payload, Ca.f completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        // Example: a runner built with mode 7 and a string payload comes back from here with mode
        // 3, which takes the default branch again later.
        switch (mode) {
            case 0: {
                Function0 action = (Function0) payload;
                return new DeferredActionRunner(action, completion, 0);
            }
            case 1: {
                Function0 action = (Function0) payload;
                return new DeferredActionRunner(action, completion, 1);
            }
            case 2: {
                Function0 action = (Function0) payload;
                return new DeferredActionRunner(action, completion, 2);
            }
            default: {
                String broadcastId = (String) payload;
                return new DeferredActionRunner(broadcastId, completion, 3);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completionArg) {
        Object unit;
        switch (mode) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Ca.f completion = (Ca.f) completionArg;
                // The copy shares this payload but runs under the completion passed in, not the
                // one this instance was built with.
                DeferredActionRunner runner = new DeferredActionRunner((Function0) payload, completion, 0);
                unit = A_2.a;
                // invokeSuspend returns A_2.a in every branch, the same value invoke returns here.
                runner.invokeSuspend(unit);
                return A_2.a;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Ca.f completion = (Ca.f) completionArg;
                DeferredActionRunner runner = new DeferredActionRunner((Function0) payload, completion, 1);
                unit = A_2.a;
                runner.invokeSuspend(unit);
                return A_2.a;
            }
            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Ca.f completion = (Ca.f) completionArg;
                DeferredActionRunner runner = new DeferredActionRunner((Function0) payload, completion, 2);
                unit = A_2.a;
                runner.invokeSuspend(unit);
                return A_2.a;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Ca.f completion = (Ca.f) completionArg;
                DeferredActionRunner runner = new DeferredActionRunner((String) payload, completion, 3);
                unit = A_2.a;
                runner.invokeSuspend(unit);
                return A_2.a;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit;
        switch (mode) {
            case 0: {
                unit = A_2.a;
                Object action = this.payload;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                ((Function0) action).invoke();
                return unit;
            }
            case 1: {
                unit = A_2.a;
                Object action = this.payload;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                ((Function0) action).invoke();
                return unit;
            }
            case 2: {
                unit = A_2.a;
                Object action = this.payload;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                ((Function0) action).invoke();
                return unit;
            }
            default: {
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                // The payload string is passed unchanged as the broadcast id, and an exception
                // from this call also propagates to the caller.
                FlyXMPP.getXMPPController().deleteBroadcast((String) payload);
                return A_2.a;
            }
        }
    }
}
