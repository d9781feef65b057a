package flutter.bridge;

import com.norroria.api.RecentChatListBuilder;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin suspend lambda, written in Java, that starts a RecentChatListTask coroutine in the scope
 * it is invoked with. invoke makes a fresh copy through create, which stores the scope, then runs
 * its invokeSuspend. That method rethrows a failed resume value through throwOnFailure and
 * launches the task with an empty context and default start. The force-refresh flag, builder and
 * Flutter result are passed to the task unchanged, and the Job that launch returns is the lambda's
 * result.
 */
public final class RecentChatListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final Result result;
    public final boolean forceRefresh;
    public final RecentChatListBuilder builder;
    /**
     * Set only by create on the new copy; invokeSuspend casts it to CoroutineScope and launches in
     * it.
     */
    public Object scope;

    public RecentChatListCoroutine(boolean forceRefresh, RecentChatListBuilder recentChatListBuilder, Result result, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.forceRefresh = forceRefresh;
        this.builder = recentChatListBuilder;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RecentChatListCoroutine recentChatListCoroutine = new RecentChatListCoroutine(this.forceRefresh, this.builder, this.result, continuation);
        recentChatListCoroutine.scope = obj;
        return recentChatListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance, so this instance's own scope field is never used by
        // invoke.
        return ((RecentChatListCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecentChatListTask(this.forceRefresh, this.builder, this.result, null));
    }
}
