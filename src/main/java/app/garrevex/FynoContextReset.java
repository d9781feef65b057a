/*
 * Replaces the stored identity with a freshly generated "fytp:" id and registers it with any saved
 * push tokens, but only while a context and the SQL helper are both available. invokeSuspend logs
 * the state of both, checks them, and does nothing more if the current distinct id already has the
 * prefix. Otherwise it builds a push list, a token record and a profile for the new id and hands
 * all of them to a RegistrationRequest run through CoroutineLauncher.execute.
 */
package app.garrevex;

import app.launch.FynoStore;
import app.launch.RegistrationRequest;

import android.content.Context;
import android.util.Log;

import text.StringUtils2;

import com.norroria.shadow.stetho.inspector.protocol.module.BaseQuery;
import com.norroria.shadow.stetho.inspector.protocol.module.ResultKt;

import builders.CoroutineLauncher;

import java.lang.ref.Reference;
import java.util.UUID;

import continuations.Continuation2;

import lambdas.SuspendLambda2;

import logging.AppLogger;

import store.TokenStore;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import app.coroutines.CoroutineState;

import result.Unit;

public final class FynoContextReset extends SuspendLambda2 implements Function2 {
    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        return new FynoContextReset(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((FynoContextReset) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        try {
            final CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            final StringBuilder sb = new StringBuilder("Is Fyno context initialized: ");
            final Reference reference = BaseQuery.contextReference;
            Log.d("FYNO_CONTEXT_CREATOR",
                    sb.append(reference != null ? (Context) reference.get() : null)
                    .append(" & Is SQLDataHelper initialized ").append(BaseQuery.sqlDataHelper).toString());
            final Reference contextReference = BaseQuery.contextReference;
            // The context counts as present only when the reference exists and get() still returns
            // a non-null Context; if either check fails, the only effect is the log line in the
            // else branch.
            if ((contextReference != null ? (Context) contextReference.get() : null) != null && BaseQuery.sqlDataHelper != null) {
                // Reset only when the current id is not already a generated "fytp:" id
                if (!StringUtils2.startsWith(FynoStore.getDistinctId(), "fytp:", false)) {
                    // A random UUID string is 36 characters, so the new id is 41 characters long.
                    // Because it carries the prefix, a second run finds it and skips the reset.
                    final String distinctId = "fytp:" + UUID.randomUUID();
                    final JSONObject payload = new JSONObject();
                    final JSONArray pushTokens = new JSONArray();
                    final JSONObject tokenInfo = new JSONObject();
                    final String fcmToken = FynoStore.getString("fcm_token");
                    final String miToken = FynoStore.getString("mi_token");
                    // Null and empty tokens are both skipped. With neither token saved, the
                    // payload has no push key and tokenInfo stays empty.
                    if (fcmToken != null && fcmToken.length() != 0) {
                        pushTokens.put("fcm_token:".concat(fcmToken));
                        tokenInfo.put("token", "fcm_token:".concat(fcmToken)).put("integration_id", FynoStore.getIntegrationId())
                                .put("status", TokenStore.isPushEnabled() ? 1 : 0);
                    }
                    if (miToken != null && miToken.length() != 0) {
                        pushTokens.put("mi_token:".concat(miToken));
                        // When both tokens exist, put overwrites the fcm values in tokenInfo with
                        // the mi ones, while pushTokens keeps both entries in fcm-then-mi order.
                        tokenInfo.put("token", "mi_token:" + miToken).put("integration_id", FynoStore.getIntegrationId())
                                .put("status", TokenStore.isPushEnabled() ? 1 : 0);
                    }
                    // The push key is left out rather than sent as an empty array.
                    if (pushTokens.length() > 0) {
                        payload.put("push", pushTokens);
                    }
                    final JSONObject profile = TokenStore.createProfilePayload(distinctId, null);
                    // tokenInfo is passed even when empty, and the request gets the same
                    // distinctId that was put into the profile.
                    CoroutineLauncher.execute(new RegistrationRequest(payload, tokenInfo, profile, distinctId, null));
                }
            } else {
                AppLogger.log("FynoSDK", "Fyno context not initialized - reset rejected/failed");
            }
            return Unit.INSTANCE;
        } catch (final Throwable throwable) {
            // Every failure reaches the caller as the original throwable. The throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Both create and FynoContextResetLauncher pass 2 as the arity.
     */
    public FynoContextReset(final int arity, final Continuation2 continuation) {
        super(arity, continuation);
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
