/*
 * Passes the server's WebAuthn JSON to the androidx.credentials CredentialManager and back, for
 * both sign-in and passkey creation. Each flow takes the options JSON out of a proto and fails at
 * once through the caller's callback if it is empty. Otherwise it hands the JSON to an
 * asynchronous platform call. The platform's reply arrives on the activity's main thread, is
 * checked for the expected credential or response type, and its JSON is wrapped in a new proto for
 * the caller. Platform failures are logged by type and forwarded unchanged. The class keeps no
 * state, and each call creates its own CredentialManager.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialException;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Passkeys through the platform's credential manager (androidx.credentials): the server's WebAuthn
 * options JSON goes to the platform, which asks the user and returns the signed response JSON
 * that goes back to the server.
 */
public class PasskeyManager {
    private static final String TAG = "PasskeyManager";

    /** Result of a passkey sign-in prompt. */
    public interface PasskeyCallback {
        /**
         * Called only from the platform callback, so on the main thread, with the assertion JSON
         * ready to go to the server.
         */
        void onSuccess(@NonNull PTAppProtos.PasskeySigninParamsProto signinParams);

        /**
         * Receives IllegalArgumentException for empty options, IllegalStateException for a
         * non-passkey credential, or the platform's GetCredentialException as is. The first is
         * delivered synchronously, before authenticateWithPasskey returns.
         */
        void onError(@NonNull Exception error);
    }

    /** Result of a passkey creation prompt. */
    public interface CreatePasskeyCallback {
        void onSuccess(@NonNull PTAppProtos.EnrollPasskeyParamsProto enrollParams);

        /**
         * Every failure in the creation flow is a CreateCredentialException, so the local checks
         * wrap their messages in CreateCredentialUnknownException.
         */
        void onError(@NonNull CreateCredentialException error);
    }

    /** Signs in with a passkey for the server's assertion options. */
    public void authenticateWithPasskey(@NonNull Activity activity,
            @NonNull PTAppProtos.PasskeyAssertionResultProto options, @NonNull CancellationSignal cancellationSignal,
            @NonNull PasskeyCallback callback) {
        String requestJson = options.getOptionsJson();
        // Empty options fail fast without any platform UI being shown.
        if (StringUtils.isEmpty(requestJson)) {
            callback.onError(new IllegalArgumentException("no passkey assertion options"));
            return;
        }
        // The request carries a single public-key option built from the server JSON unchanged. The
        // JSON is not parsed here.
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(new GetPublicKeyCredentialOption(requestJson))
                .build();
        // The activity serves both as the manager's context and as the host for the prompt. The
        // main executor puts both callback methods on the UI thread.
        CredentialManager.create(activity).getCredentialAsync(activity, request, cancellationSignal,
                ContextCompat.getMainExecutor(activity),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        Credential credential = response.getCredential();
                        // Any credential that is not a PublicKeyCredential becomes an error here
                        // rather than a failed cast.
                        if (credential instanceof PublicKeyCredential) {
                            callback.onSuccess(PTAppProtos.PasskeySigninParamsProto.newBuilder()
                                    .setCredentialJson(((PublicKeyCredential) credential).getAuthenticationResponseJson())
                                    .build());
                        } else {
                            callback.onError(new IllegalStateException("unexpected credential " + credential.getType()));
                        }
                    }

                    @Override
                    public void onError(@NonNull GetCredentialException e) {
                        // Only the exception type is logged, not its message.
                        Logger2.warn(TAG, "authenticateWithPasskey: " + e.getType());
                        callback.onError(e);
                    }
                });
    }

    /** Creates a passkey for the server's creation options. */
    public void createPasskey(@NonNull Activity activity,
            @NonNull PTAppProtos.CredentialCreationOptionsResultProto options,
            @NonNull CancellationSignal cancellationSignal, @NonNull CreatePasskeyCallback callback) {
        String requestJson = options.getOptionsJson();
        // As in sign-in, empty options are rejected before any platform call, and onError runs
        // before this method returns.
        if (StringUtils.isEmpty(requestJson)) {
            callback.onError(new CreateCredentialUnknownException("no passkey creation options"));
            return;
        }
        // The creation JSON goes to the platform exactly as the server sent it.
        CreatePublicKeyCredentialRequest request = new CreatePublicKeyCredentialRequest(requestJson);
        CredentialManager.create(activity).createCredentialAsync(activity, request, cancellationSignal,
                ContextCompat.getMainExecutor(activity),
                new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
                    @Override
                    public void onResult(CreateCredentialResponse response) {
                        // A response of any other class becomes a
                        // CreateCredentialUnknownException, which keeps onError's declared type.
                        if (response instanceof CreatePublicKeyCredentialResponse) {
                            callback.onSuccess(PTAppProtos.EnrollPasskeyParamsProto.newBuilder()
                                    .setCredentialJson(((CreatePublicKeyCredentialResponse) response).getRegistrationResponseJson())
                                    .build());
                        } else {
                            callback.onError(new CreateCredentialUnknownException("unexpected response " + response.getType()));
                        }
                    }

                    @Override
                    public void onError(@NonNull CreateCredentialException e) {
                        Logger2.warn(TAG, "createPasskey: " + e.getType());
                        callback.onError(e);
                    }
                });
    }
}
