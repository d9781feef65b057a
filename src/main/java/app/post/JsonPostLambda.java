/*
 * Suspend lambda that takes a scope and a continuation. When run, it launches an AbsDocsUIProxy
 * block with the captured text, json and context, in a scope built from
 * DispatcherConstants.background plus CoroutineScopes.extraContext. create copies the three
 * captured values into a fresh instance bound to the given continuation, and invoke builds one and
 * runs its body at once. The body does not wait for the launched job; it returns what launch
 * returns.
 */
package app.post;

import app.continuation.Continuation2;

import app.coroutines.CoroutineState;

import app.dispatch.CoroutineContext2;
import app.dispatch.DispatcherConstants;

import app.launch.CoroutineScopes;

import app.scope.CoroutineDispatchers;
import app.scope.CoroutineLauncher;

import app.suspendable.SuspendLambda2;

import android.content.Context;

import com.norroria.shadow.stetho.inspector.protocol.module.t;

import coroutines.internal.ContextScope;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import result.Unit;

public final class JsonPostLambda
        extends SuspendLambda2
        implements Function2 {

    public final String text;
    public final JSONObject json;
    public final Context context;

    public JsonPostLambda(String text, JSONObject json, Context context, Continuation2 continuation2) {
        // Arity 2 matches Function2's two arguments, the scope and the continuation.
        super(2, continuation2);
        this.text = text;
        this.json = json;
        this.context = context;
    }


    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The first argument is ignored; only the captured fields and the new continuation carry
        // over.
        return new JsonPostLambda(this.text, this.json, this.context, continuation2);
    }


    @Override

    public final Object invoke(Object scope, Object continuation) {
        return ((JsonPostLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);

    }


    @Override

    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        t.i(obj);
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.defaultContext;
        // The job is started in scopeB, not in the scope passed to invoke.
        final ContextScope scopeB = CoroutineLauncher.scopeOf(DispatcherConstants.background.plus(CoroutineScopes.extraContext));
        JSONObject jsonObject = this.json;
        String str = this.text;
        Context context = this.context;
        return CoroutineLauncher.launch(scopeB, null, null, new AbsDocsUIProxy(str, jsonObject, context, null), 3);
    }
}
