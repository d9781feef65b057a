/*
 * Removes a stored entry in a detached background coroutine by launching TokenRemoveTask with the
 * captured key. The scope is built from CoroutineScopes.job plus CoroutineDispatchers.INSTANCE, so
 * the removal does not block the caller or belong to its scope.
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

public final class TokenRemoveLauncher extends SuspendLambda2 implements Function2 {
    public final String key;

    public TokenRemoveLauncher(final String str, final Continuation2 continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        // Each copy keeps the same key and is bound to the given continuation. The scope argument
        // is ignored.
        return new TokenRemoveLauncher(this.key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((TokenRemoveLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns what launch returns rather than Unit. The inner task gets a null continuation.
        return CoroutineLauncher.launch(CoroutineLauncher.createScope(CoroutineScopes.job.plus(CoroutineDispatchers.INSTANCE)), null, null, new TokenRemoveTask(this.key, null), 3);
    }
}
