package flutter.bridge;

import com.norroria.api.RecentChatListBuilder;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of arity 2 (scope, continuation). It only launches RecentChatListTask in the
 * scope it receives.
 */
public final class RecentChatListCoroutine extends Ea.i implements Function2 {

    public final Result result;
    public final boolean forceRefresh;
    public final RecentChatListBuilder builder;
    public Object scope;

    public RecentChatListCoroutine(boolean z, RecentChatListBuilder recentChatListBuilder, Result result, Ca.f continuation) {
        super(2, continuation);
        this.forceRefresh = z;
        this.builder = recentChatListBuilder;
        this.result = result;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        // Each invocation runs on a fresh instance, so every captured value must be copied here,
        // and scope is set after construction.
        RecentChatListCoroutine recentChatListCoroutine = new RecentChatListCoroutine(this.forceRefresh, this.builder, this.result, continuation);
        recentChatListCoroutine.scope = obj;
        return recentChatListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecentChatListCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        t.i(obj);
        // The launch returns at once and result is passed on to RecentChatListTask, so this body
        // never answers it itself.
        return ec.F_2.D((CoroutineScope) this.scope, null, null, new RecentChatListTask(this.forceRefresh, this.builder, this.result, null), 3);
    }
}
