package flutter.bridge;

import com.norroria.api.TopicChatListBuilder;
import com.norroria.models.TopicChatListParams;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin suspend lambda, written in Java, that launches a Registry coroutine for topic chat lists
 * in the scope it is invoked with. invoke calls create to make a fresh copy holding that scope,
 * then runs the copy's invokeSuspend. That method rethrows a failed resume value through
 * throwOnFailure and launches Registry with an empty context and default start. The force-refresh
 * flag, parameters, builder and Flutter result pass through unchanged, and Registry receives a
 * null continuation. The Job returned by launch is the lambda's result.
 */
public final class TopicChatListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final Result result;
    public final boolean forceRefresh;
    public final TopicChatListParams params;
    public final TopicChatListBuilder builder;
    /**
     * Set only by create on the copy it returns; invokeSuspend casts it to CoroutineScope and
     * launches in it.
     */
    public Object scope;

    public TopicChatListCoroutine(boolean forceRefresh, TopicChatListParams topicChatListParams, TopicChatListBuilder topicChatListBuilder, Result result, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.forceRefresh = forceRefresh;
        this.params = topicChatListParams;
        this.builder = topicChatListBuilder;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TopicChatListCoroutine topicChatListCoroutine = new TopicChatListCoroutine(this.forceRefresh, this.params, this.builder, this.result, continuation);
        topicChatListCoroutine.scope = obj;
        return topicChatListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast to CoroutineScope and the continuation passed on, then the new copy
        // runs with Unit as its resume value.
        return ((TopicChatListCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Registry(this.forceRefresh, this.params, this.builder, this.result, null));
    }
}
