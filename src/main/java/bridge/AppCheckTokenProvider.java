/*
 * Produces an attestation-backed token by chaining tasks. The constructor starts a job on
 * clientExecutor and keeps the resulting task as clientTask. getToken attaches two
 * SafetyNetContinuation steps to that task, both on continuationExecutor. The first step runs an
 * attestation carrying the stored apiKey, and the second exchanges the result through
 * callExecutor. Every getToken call reuses the same clientTask, so that job runs once per
 * provider.
 */
package bridge;

import app.config.FetchConfig;

import availability.ApiAvailability;

import client.AppClient;

import core.AppInstance;

import androidx.media3.exoplayer.audio.f;

import com.google.android.gms.common.internal.u;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

import provider.TokenSource;

public final class AppCheckTokenProvider implements TokenSource {
    public final String apiKey;
    public final Executor continuationExecutor;
    public final Executor callExecutor;
    public final Task clientTask;
    public final AppClient appClient;
    public final FetchConfig fetchConfig;

    /**
     * ensureActive is called before app.options is read and again before app.context is handed to
     * the background job, so the app is checked before each use.
     */
    public AppCheckTokenProvider(AppInstance app, Executor continuationExecutor, Executor clientExecutor, Executor callExecutor) {
        AppClient appClient = new AppClient(app);
        Object instance = ApiAvailability.instance;
        u.j(clientExecutor);
        app.ensureActive();
        this.apiKey = app.options.apiKey;
        this.continuationExecutor = continuationExecutor;
        this.callExecutor = callExecutor;
        app.ensureActive();
        // clientTask comes from this completion source, which is passed to the job on
        // clientExecutor; continuations added in getToken wait on it.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        clientExecutor.execute(new f(app.context, taskCompletionSource));
        this.clientTask = taskCompletionSource.getTask();
        this.appClient = appClient;
        this.fetchConfig = new FetchConfig(1);
    }

    @Override
    public final Task getToken() {
        // Kind 0 turns the client into an attestation response, and kind 1 turns that response
        // into the exchanged token. onSuccessTask runs a step only when the previous task
        // succeeded, so a failure at any stage skips the later steps and fails the returned task.
        SafetyNetContinuation safetyNetContinuation = new SafetyNetContinuation(this, 0);
        Task task = this.clientTask;
        Executor executor = this.continuationExecutor;
        return task.onSuccessTask(executor, safetyNetContinuation).onSuccessTask(executor, new SafetyNetContinuation(this, 1));
    }
}
