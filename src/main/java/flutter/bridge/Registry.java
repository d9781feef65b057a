/*
 * The same resumable shape as the recent chat list step, over a TopicChatListBuilder: one
 * suspending builder call chosen by firstSet, with Unit as the coroutine's own result and the Dart
 * reply left to the callback. The four captured values are final and are carried over unchanged by
 * create, so every run started through invoke sees the same flag, params, builder and result and
 * differs only in its continuation and its label.
 */
package flutter.bridge;

import com.norroria.api.TopicChatListBuilder;
import com.norroria.models.TopicChatListParams;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of arity 2 (scope, continuation). The first set loads the topic's chat list from
 * its start, a later set the next page (the params are the ones the builder was made with); ChannelResultCallback answers the result.
 */
public final class Registry extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean firstSet;
    public final TopicChatListParams params;
    public final TopicChatListBuilder builder;
    public final Result result;
    /**
     * Resume point of invokeSuspend: 0 means the builder has not been called yet, 1 means this is
     * the resumption after it.
     */
    public int label;

    public Registry(boolean firstSet, TopicChatListParams params, TopicChatListBuilder builder, Result result, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstSet = firstSet;
        this.params = params;
        this.builder = builder;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A fresh instance per run, with label at 0, so two runs of the same body never share a
        // resume point.
        return new Registry(this.firstSet, this.params, this.builder, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Registry) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // Moved to 1 before the call, because a builder that suspends will resume this
                // same object and must not trigger the call again.
                this.label = 1;
                Object loaded = this.firstSet
                        ? this.builder.loadTopicBasedChatList(new ChannelResultCallback(17, this.result), this)
                        : this.builder.nextSetOfTopicBasedChatList(new ChannelResultCallback(18, this.result), this);
                // When the builder finished without suspending, the branch breaks and Unit is
                // returned at once.
                if (loaded == suspended) {
                    return suspended;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                break;
            default:
                // Reached only when label holds a value neither branch sets.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
