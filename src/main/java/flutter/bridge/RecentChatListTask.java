/*
 * A resumable coroutine step that makes one suspending call on the builder and then finishes with
 * Unit; the reply to Dart goes only through the ChannelResultCallback handed to that call, never
 * through the return value. create copies the captured flag, builder and result into a new
 * instance bound to a new continuation, invoke runs that copy from its start, and invokeSuspend
 * uses label to tell a first run from a resumption.
 */
package flutter.bridge;

import com.norroria.api.RecentChatListBuilder;

import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of arity 2 (scope, continuation). The first set loads the recent chat list from
 * its start, a later set the next page; ChannelResultCallback answers the result.
 */
public final class RecentChatListTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean firstSet;
    public final RecentChatListBuilder builder;
    public final Result result;
    /**
     * 0 before the builder call and 1 after it; any other value reaches the default branch and
     * throws.
     */
    public int label;

    public RecentChatListTask(boolean firstSet, RecentChatListBuilder builder, Result result, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstSet = firstSet;
        this.builder = builder;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run works on its own copy, so its label starts at 0 whatever state this instance is
        // in.
        return new RecentChatListTask(this.firstSet, this.builder, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecentChatListTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // Set before the call, so that a resumption after suspending lands in case 1
                // instead of calling the builder a second time.
                this.label = 1;
                Object loaded = this.firstSet
                        ? this.builder.loadRecentChatList(new ChannelResultCallback(15, this.result), this)
                        : this.builder.nextSetOfData(new ChannelResultCallback(16, this.result), this);
                // COROUTINE_SUSPENDED means the builder will resume this object later; returning
                // it passes the suspension up to the caller.
                if (loaded == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resumption obj holds the builder call's outcome: a failure is rethrown here
                // and a success value is not used.
                kotlin.ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
