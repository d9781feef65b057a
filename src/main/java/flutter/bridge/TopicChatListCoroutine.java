package flutter.bridge;

import com.norroria.api.TopicChatListBuilder;
import com.norroria.models.TopicChatListParams;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of arity 2 (scope, continuation). It launches a Registry task with the captured
 * flag, params, builder and result.
 */
public final class TopicChatListCoroutine extends Ea.i implements Function2 {

    public final Result result;
    public final boolean forceRefresh;
    public final TopicChatListParams params;
    public final TopicChatListBuilder builder;
    public Object scope;

    public TopicChatListCoroutine(boolean z, TopicChatListParams topicChatListParams, TopicChatListBuilder topicChatListBuilder, Result result, Ca.f continuation) {
        super(2, continuation);
        this.forceRefresh = z;
        this.params = topicChatListParams;
        this.builder = topicChatListBuilder;
        this.result = result;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        // Each create call builds a fresh instance that carries every captured value. A new field
        // must be copied here too, or the launched copy loses it.
        TopicChatListCoroutine topicChatListCoroutine = new TopicChatListCoroutine(this.forceRefresh, this.params, this.builder, this.result, continuation);
        topicChatListCoroutine.scope = obj;
        return topicChatListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TopicChatListCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        t.i(obj);
        // The launch returns immediately. Registry receives result, so this body never answers the
        // call itself.
        return ec.F_2.D((CoroutineScope) this.scope, null, null, new Registry(this.forceRefresh, this.params, this.builder, this.result, null), 3);
    }
}
