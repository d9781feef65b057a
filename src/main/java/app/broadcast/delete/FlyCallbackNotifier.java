/*
 * Runs as a coroutine body that signals a positive outcome to a FlyCallback, with a null exception
 * and the stored map. The three modes run identical steps, so the mode only decides which mode the
 * copies made by create and invoke carry. Any value other than 0 or 1 collapses to 2. invoke
 * builds a copy bound to the caller's completion and runs its body at once.
 */
package app.broadcast.delete;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import ya.A_2;

/**
 * Reports success to a {@link FlyCallback}, passing the stored map as data.
 */
public final class FlyCallbackNotifier extends Ea.i implements Function2 {
    public final int mode;
    public final FlyCallback callback;
    /**
     * Passed to flyResponse as it is; every copy made by create and invoke shares this same map
     * instance and callback.
     */
    public final HashMap map;

    public FlyCallbackNotifier(int mode, Ca.f completion, FlyCallback callback, HashMap map) {
        super(2, completion);
        this.mode = mode;
        this.callback = callback;
        this.map = map;
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        switch (mode) {
            case 0:
                return new FlyCallbackNotifier(0, completion, this.callback, this.map);
            case 1:
                return new FlyCallbackNotifier(1, completion, this.callback, this.map);
            default:
                // Example: a notifier built with mode 5 yields a copy with mode 2, which takes the
                // default branch everywhere and does the same as modes 0 and 1.
                return new FlyCallbackNotifier(2, completion, this.callback, this.map);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completionArg) {
        Object unit;
        switch (mode) {
            case 0: {
                Ca.f completion = (Ca.f) completionArg;
                // The copy runs under the completion passed in rather than this instance's own,
                // and its body finishes before invoke returns.
                FlyCallbackNotifier notifier = new FlyCallbackNotifier(0, completion, this.callback, this.map);
                unit = A_2.a;
                notifier.invokeSuspend(unit);
                return A_2.a;
            }
            case 1: {
                Ca.f completion = (Ca.f) completionArg;
                FlyCallbackNotifier notifier = new FlyCallbackNotifier(1, completion, this.callback, this.map);
                unit = A_2.a;
                notifier.invokeSuspend(unit);
                return A_2.a;
            }
            default: {
                Ca.f completion = (Ca.f) completionArg;
                FlyCallbackNotifier notifier = new FlyCallbackNotifier(2, completion, this.callback, this.map);
                unit = A_2.a;
                notifier.invokeSuspend(unit);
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
                HashMap map = this.map;
                FlyCallback callback = this.callback;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                // The flag is true and the exception argument is null here, where
                // ContactSyncErrorJob passes false together with its exception.
                callback.flyResponse(true, null, map);
                return unit;
            }
            case 1: {
                unit = A_2.a;
                HashMap map = this.map;
                FlyCallback callback = this.callback;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                callback.flyResponse(true, null, map);
                return unit;
            }
            default: {
                unit = A_2.a;
                HashMap map = this.map;
                FlyCallback callback = this.callback;
                Da.a suspended = Da.a.COROUTINE_SUSPENDED;
                t.i(result);
                callback.flyResponse(true, null, map);
                return unit;
            }
        }
    }
}
