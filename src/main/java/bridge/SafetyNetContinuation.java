/*
 * Supplies both steps of the token chain built in AppCheckTokenProvider.getToken, choosing the
 * step by kind. Kind 0 receives the attestation client and starts an attestation request carrying
 * the provider's apiKey. Any other kind receives the attestation response, takes its JWS string,
 * and submits an exchange request on callExecutor. The reply is then mapped to a token through
 * ServiceDispatcher. The provider's fields are only read here, never written.
 */
package bridge;

import app.dispatch4.ScopeFunctionLambda;

import base.BaseComponent2;

import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.safetynet.zzae;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import exchange.ExchangeRequest;

import safetynet.AttestationClient;
import safetynet.AttestationResponse;
import safetynet.AttestationResult;

public final class SafetyNetContinuation implements SuccessContinuation {
    public final int kind;
    public final AppCheckTokenProvider provider;

    public SafetyNetContinuation(AppCheckTokenProvider appCheckTokenProvider, int i) {
        this.kind = i;
        this.provider = appCheckTokenProvider;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // kind is fixed at construction; getToken creates one instance with 0 and one with 1, and
        // 1 is handled by the default branch.
        switch (this.kind) {
            case 0:
                k_2 client = (AttestationClient) obj;
                AppCheckTokenProvider appCheckTokenProvider = this.provider;
                appCheckTokenProvider.getClass();
                byte[] bytes = "".getBytes();
                q pendingResult = zzae.zza(client.asGoogleApiClient(), bytes, appCheckTokenProvider.apiKey);
                AttestationResponse attestationResponse = new AttestationResponse(8, false);
                return u.p(pendingResult, new v(attestationResponse));
            default:
                BaseComponent2 response = (AttestationResponse) obj;
                AppCheckTokenProvider appCheckTokenProvider2 = this.provider;
                appCheckTokenProvider2.getClass();
                u.j(response);
                // The JWS string becomes the body of the ExchangeRequest; the request is built
                // only after both the response and the string have been passed through the checks
                // above.
                String jwsResult = ((AttestationResult) response.result).getJwsResult();
                u.f(jwsResult);
                ExchangeRequest request = new ExchangeRequest(jwsResult);
                ScopeFunctionLambda scopeFunctionLambda = new ScopeFunctionLambda(6, appCheckTokenProvider2, request);
                // The network call runs on callExecutor, while the mapping from TokenResponse to
                // TokenResult runs on continuationExecutor, the same executor as the rest of the
                // chain. ServiceDispatcher's then(Object) ignores kind, so passing 0 only selects
                // that class.
                return Tasks.call(appCheckTokenProvider2.callExecutor, scopeFunctionLambda).onSuccessTask(appCheckTokenProvider2.continuationExecutor, new ServiceDispatcher(0));
        }
    }
}
