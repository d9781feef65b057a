/*
 * Starts a detached background coroutine that runs BigPictureContent with a context, two push
 * tokens, a key and an integration id. The five values are captured once in the constructor,
 * copied by create into each new instance, and passed unchanged to BigPictureContent when
 * invokeSuspend runs.
 */
package app.garrevex;

import android.content.Context;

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

public final class ContextTokenLauncher extends SuspendLambda2 implements Function2 {
    public final Context context;
    public final String fcmToken;
    public final String miToken;
    public final String fynoKey;
    public final String integrationId;

    public ContextTokenLauncher(final Context context, final String fcmToken, final String miToken, final String fynoKey, final String integrationId, final Continuation2 continuation) {
        super(2, continuation);
        this.context = context;
        this.fcmToken = fcmToken;
        this.miToken = miToken;
        this.fynoKey = fynoKey;
        this.integrationId = integrationId;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        // Returns a fresh copy holding the same five values, bound to the given continuation. The
        // first argument is ignored, so the scope plays no part in the copy.
        return new ContextTokenLauncher(this.context, this.fcmToken, this.miToken, this.fynoKey, this.integrationId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        // Runs a copy bound to the caller's continuation at once, with Unit as the resumed value.
        return ((ContextTokenLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Launches on a new scope built from CoroutineScopes.job plus
        // CoroutineDispatchers.INSTANCE rather than the caller's scope, and returns what launch
        // returns instead of Unit.
        return CoroutineLauncher.launch(CoroutineLauncher.createScope(CoroutineScopes.job.plus(CoroutineDispatchers.INSTANCE)), null, null, new BigPictureContent(this.context, this.fcmToken, this.miToken, this.fynoKey, this.integrationId, null), 3);
    }
}
