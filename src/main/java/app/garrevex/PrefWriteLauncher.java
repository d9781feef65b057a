/*
 * Writes a key/value pair in a detached background coroutine by launching PrefSaver. The pair is
 * captured in the constructor, copied by create, and passed unchanged to PrefSaver on a scope
 * built from CoroutineScopes.job plus CoroutineDispatchers.INSTANCE. The caller does not wait for
 * the write.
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

public final class PrefWriteLauncher extends SuspendLambda2 implements Function2 {
    public final String key;
    public final String value;

    /**
     * Both strings are stored exactly as given, with no null or empty check at this point.
     */
    public PrefWriteLauncher(final String str, final String str2, final Continuation2 continuation) {
        super(2, continuation);
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        return new PrefWriteLauncher(this.key, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((PrefWriteLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns what launch returns instead of Unit. PrefSaver gets a null continuation.
        return CoroutineLauncher.launch(CoroutineLauncher.createScope(CoroutineScopes.job.plus(CoroutineDispatchers.INSTANCE)), null, null, new PrefSaver(this.key, this.value, null), 3);
    }
}
