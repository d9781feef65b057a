/*
 * Starts FynoContextReset on a detached background scope. The scope is built from
 * CoroutineScopes.job plus CoroutineDispatchers.INSTANCE, so the reset does not run in the
 * caller's scope. invoke binds a fresh copy to the caller's continuation and runs it at once.
 */
package app.garrevex;

import app.coroutines.CoroutineState;

import launch.CoroutineDispatchers;

import continuations.Continuation2;

import lambdas.SuspendLambda2;

import builders.CoroutineLauncher;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.launch.CoroutineScopes;

import com.norroria.shadow.stetho.inspector.protocol.module.ResultKt;

import result.Unit;

public final class FynoContextResetLauncher extends SuspendLambda2 implements Function2 {
    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        // Carries no state, so each copy is just a new instance bound to the given continuation.
        return new FynoContextResetLauncher(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((FynoContextResetLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns the result of launch instead of Unit. The reset task gets a null continuation
        // and no captured values.
        return CoroutineLauncher.launch(CoroutineLauncher.createScope(CoroutineScopes.job.plus(CoroutineDispatchers.INSTANCE)), null, null, new FynoContextReset(2, null), 3);
    }

    public FynoContextResetLauncher(final int arity, final Continuation2 continuation) {
        super(arity, continuation);
    }
}
