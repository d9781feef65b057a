/*
 * Adapts one object to many callback interfaces at once: each instance holds a target and a kind
 * number, and whichever interface method a caller invokes casts the target to the type that
 * callback needs and forwards the call. Methods that switch on kind (both then overloads, the
 * one-argument invoke, apply and accept) pick a branch by that number, and any unlisted value
 * falls through to the default branch; the other methods ignore kind. The task continuations cover
 * token fetching and refresh scheduling, building database snapshots and parsing registration
 * replies, while send posts a gzip-compressed JSON batch over HTTP and maps the outcome to a
 * TransportResponse. A target of the wrong type for the method called fails with
 * ClassCastException at the cast.
 */
package app.dispatch6;

import completion.Completion;

import subtitle.CueListener;

import app.dispatch4.ScopeFunctionLambda;
import app.dispatch4.SessionConfig2;

import backends.TransportResponse;

import callbacks.ResultCallback;

import camera.CameraProviderCallback;

import cct.HttpRequest;
import cct.UploadRequest;

import components.AnnotationCollector;

import encoding.EncoderWrapper;

import exchange.TokenFetcher;
import exchange.TokenRequest;

import json.JsonEncoderConfig;
import json.JsonWriterContext;

import listeners.TokenListenerCallback;

import model.DocumentRecord;

import properties.BigPictureContent;

import refresh.ActionType;
import refresh.Importance;
import refresh.RetryPolicy;
import refresh.TokenRefreshEvent;
import refresh.UpdateScopeLambda;

import payload.BatchRequest;
import payload.ResponseParser;

import app.tasks2.CameraVersionHelper;

import runnables.MediaTaskRunnable;

import tokens.TokenListener;
import tokens.TokenResult;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.cache.B_2;
import com.google.common.reflect.A_2;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.StorageRegistrar;
import com.norroria.shadow.okhttp3.Call;
import com.norroria.shadow.okhttp3.EventListener;
import com.norroria.shadow.okhttp3.internal.Util;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.shadow.stetho.inspector.protocol.module.w;
import com.norroria.shadow.xmpp.smack.c2s.ModularXmppClientToServerConnection;
import com.norroria.shadow.xmpp.smack.util.EqualsUtil;
import com.norroria.shadow.xmpp.smack.util.Supplier;
import com.norroria.shadow.xmpp.smackx.jingle.JingleSession;

import io.flutter.plugins.firebase.appcheck.TokenChannelStreamHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMSpacesTaskItem;
import us.zoom.zspaces.model.ZMSpacesTaskMaxRetriesExceededCallback;

public final class CallbackDispatcher implements
        ZMSpacesTaskMaxRetriesExceededCallback,
        SuccessContinuation, EventListener.Factory, Function,
        CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener,
        BigPictureContent, ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter, Completion, Consumer,
        SupportSQLiteOpenHelper.Factory, Continuation, ResultCallback, Supplier, EqualsUtil.EqualsComperator {
    // Selects which of the callbacks this instance performs.
    public final int kind;
    // The object the selected callback works on.
    public final Object target;

    /**
     * Neither argument is checked here; a target of the wrong type only shows up when a callback
     * method casts it.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The target must be a Context for this factory method.
        return WorkDatabase.Companion.a((Context) target, configuration);
    }

    @Override
    public void onMaxRetriesExceeded(ZMSpacesTaskItem zMSpacesTaskItem) {
        ZMSpacesZRMgr.handleMaxRetriesExceeded((ZMSpacesZRMgr)target, zMSpacesTaskItem);
    }

    @Override
    public Task then(Object object) {
        // Kind 1 starts a token fetch from a string; any other kind treats the result as a fresh
        // token and runs the refresh bookkeeping before passing it on.
        switch (this.kind) {
            case 1:
                String string = (String)object;
                TokenFetcher tokenFetcher = (TokenFetcher)this.target;
                TokenRequest tokenRequest = new TokenRequest(string, 0);
                ScopeFunctionLambda callable = new ScopeFunctionLambda(2, tokenFetcher, tokenRequest);
                // The fetch runs on the fetcher's own executor, and the returned Task completes
                // with whatever the callable produces, so the chain waits on it.
                return Tasks.call(tokenFetcher.executor, callable);
            default:
                ActionType actionType = (ActionType)this.target;
                TokenResult tokenResult = (TokenResult)object;
                // The token is handed straight to the runnable rather than read back from
                // currentToken, so the runnable does not depend on the assignment that follows.
                actionType.executor.execute(new MediaTaskRunnable(9, actionType, tokenResult));
                // Later reads of the current token get this one.
                actionType.currentToken = tokenResult;
                UpdateScopeLambda scheduler = actionType.refresher;
                RetryPolicy policy;
                // A result that already is a RetryPolicy supplies the timing fields directly;
                // otherwise a policy is built from its token.
                if (tokenResult instanceof RetryPolicy) {
                    policy = (RetryPolicy)tokenResult;
                } else {
                    policy = RetryPolicy.create(((RetryPolicy)tokenResult).token);
                }
                // Refresh halfway through the lifetime plus five minutes, but no later than a minute before expiry.
                scheduler.nextRefreshMillis = policy.receivedAtMillis + (long) (policy.expiresInMillis * 0.5) + 300000L;
                // Example: received at 0 with a one-hour life (3600000 ms) gives 0 + 1800000 +
                // 300000 = 2100000, inside the life, so it stands; a five-minute life (300000)
                // gives 450000, past expiry, so the check below resets it to 300000 - 60000 =
                // 240000.
                long nextRefreshMillis = scheduler.nextRefreshMillis;
                long receivedAtMillis = policy.receivedAtMillis;
                long expiresInMillis = policy.expiresInMillis;
                if (nextRefreshMillis > receivedAtMillis + expiresInMillis) {
                    scheduler.nextRefreshMillis = receivedAtMillis + expiresInMillis - 60000L;
                }
                // Only a refresh that is already scheduled is moved; the delay is the time left
                // until nextRefreshMillis and is zero or negative if that moment has already
                // passed.
                if (scheduler.isScheduled()) {
                    Importance importance = scheduler.refreshTask;
                    long j3 = scheduler.nextRefreshMillis;
                    importance.scheduleAfter(j3 - System.currentTimeMillis());
                }
                // Two lists are told in order: first the token listeners with the raw result, then
                // the callbacks with an event built from it.
                for (TokenListener listener : (ArrayList<TokenListener>) actionType.tokenListeners) {
                    TokenChannelStreamHandler.a(((io.flutter.plugins.firebase.appcheck.b_2) listener).a, tokenResult);
                }
                // One event object is built once and shared by every callback in the list.
                TokenRefreshEvent tokenRefreshEvent = TokenRefreshEvent.from(tokenResult);

                for (TokenListenerCallback tokenListenerCallback : (ArrayList<TokenListenerCallback>) actionType.tokenCallbacks) {
                    tokenListenerCallback.onTokenRefresh(tokenRefreshEvent);
                }
                // The chain continues with the same token as an already-completed Task.
                return Tasks.forResult(tokenResult);
        }
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener)this.target, call);
    }

    @Override
    public void invoke(Object object, FlagSet flagSet) {
        // The target must be the player; the listener arrives as the event argument together with
        // the flag set.
        SimpleBasePlayer.s((SimpleBasePlayer)this.target, (Player.Listener)object, flagSet);
    }

    @Override
    public void invoke(Object object) {
        // Kind 11 treats the target as Tracks; every other kind treats it as MediaMetadata, and
        // both forward to the listener passed in.
        switch (this.kind) {
            case 11:
                SimpleBasePlayer.d((Tracks)this.target, (Player.Listener)object);
                return;
            default:
                SimpleBasePlayer.F((MediaMetadata)this.target, (Player.Listener)object);
                return;
        }
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters)this.target, i, trackGroup, iArr);
    }

    @Override
    public Object then(Task task) {
        // Checked exceptions thrown in any branch are caught at the end and rethrown unchanged,
        // since this override cannot declare them.
        try {
            switch (this.kind) {
                case 23: {
                    DocumentReference documentReference = (DocumentReference) this.target;
                    DocumentRecord document = (DocumentRecord) task.getResult();
                    // A null record counts as having no pending writes, and the snapshot is then
                    // built with a null record.
                    boolean hasPendingWrites = document != null && document.hasPendingWrites();
                    // The fourth argument is true here and false in both snapshots built by kind
                    // 25.
                    return new DocumentSnapshot(documentReference.b, documentReference.a, document, true, hasPendingWrites);
                }
                case 24: {
                    Query query = ((Query)this.target);
                    // The task result is cast to SessionConfig2 and combined with a fresh Query
                    // built from the target's a_4 and b fields; b is passed again as the
                    // snapshot's third argument.
                    return new QuerySnapshot(new Query(query.a_4, query.b), (SessionConfig2)task.getResult(), query.b);
                }
                case 25: {
                    Transaction transaction = (Transaction) this.target;
                    // A failed lookup rethrows the task's own exception instead of reading a
                    // result.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    List documents = (List) task.getResult();
                    // Exactly one record is expected per lookup; zero or several end this read
                    // with an exception.
                    if (documents.size() != 1) {
                        w.h("Mismatch in docs returned from document lookup.");
                        throw null;
                    }
                    DocumentRecord document = (DocumentRecord) documents.get(0);
                    boolean found = document.isFound();
                    FirebaseFirestore firestore = transaction.b;
                    // A found record yields a snapshot with data, a missing one yields a snapshot
                    // with null data under the same key, and any other kind of record ends with an
                    // exception.
                    if (found) {
                        return new DocumentSnapshot(firestore, document.key, document, false, false);
                    }
                    if (!document.isMissing()) {
                        w.h("BatchGetDocumentsRequest returned unexpected document type: "
                                + DocumentRecord.class.getCanonicalName());
                        throw null;
                    }
                    return new DocumentSnapshot(firestore, document.key, null, false, false);
                }
                default: {
                    // getResult(IOException.class) rethrows an IOException failure of the task as
                    // is, so it reaches the caller unchanged.
                    Bundle result = (Bundle) task.getResult(IOException.class);
                    if (result == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Reply keys are checked in order: registration_id wins, an unregistered value
                    // is returned in its place, and only when both are absent is the error key
                    // examined.
                    String registrationId = result.getString("registration_id");
                    if (registrationId == null) {
                        registrationId = result.getString("unregistered");
                        if (registrationId == null) {
                            String error = result.getString("error");
                            // The error "RST" maps to INSTANCE_ID_RESET, any other error text
                            // becomes the exception message as is, and a bundle with none of the
                            // three keys is logged and reported as SERVICE_NOT_AVAILABLE.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return registrationId;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only gives the method a complete
            // return path.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object object) {
        // Kinds 6, 7, 17 and 21 each pick their own target type; any other kind treats the target
        // as an A_2 and the argument as a reflected Type.
        switch (this.kind) {
            case 6:
                return LifecycleCameraProvider.Companion.b((CameraProviderCallback) this.target, object);
            case 7:
                return ProcessCameraProvider.Companion.a((androidx.camera.lifecycle.b_2) this.target, object);
            case 17:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) object);
            case 21:
                ((B_2) this.target).B.k(object);
                // Kind 21 hands the argument to the target's B field and then returns the same
                // object unchanged.
                return object;
            default:
                return ((A_2)this.target).typeName((Type) object);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be an AudioSource; the completer lets it finish the future built around
        // this resolver.
        return AudioSource.a((AudioSource)this.target, completer);
    }

    /**
     * Not an interface method: it is called directly, and a null display is taken to mean the
     * refresh rate is unknown.
     */
    public void updateFrameRate(Display display) {
        CameraVersionHelper helper = (CameraVersionHelper) this.target;
        // Example: a 60 Hz display gives 1000000000 / 60 = 16666666 ns per frame (truncated by the
        // long cast) and an offset of 16666666 * 80 / 100 = 13333332 ns; multiplying before
        // dividing keeps more precision than 16666666 / 100 * 80 = 13333280.
        if (display != null) {
            // Vsync offset is 80% of the frame duration.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get the same marker value in place of real timings.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View)this.target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // Converts a time in microseconds to a sample number through the stream metadata, so the
        // seeker searches in samples.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public void accept(Object obj) {
        // Kind 18 forwards cues to the extractor's handler; any other kind sends them straight to
        // the target's onCues.
        switch (this.kind) {
            case 18:
                SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) obj);
                return;
            default:
                ((CueListener) target).onCues((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // Both the target and the compared object must be JingleSession; the builder accumulates
        // the comparison.
        JingleSession.a((JingleSession) this.target, builder, (JingleSession) obj);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public Object collect(AnnotationCollector container) {
        return StorageRegistrar.a((StorageRegistrar)this.target, container);
    }

    @Override
    public Object get() {
        return ModularXmppClientToServerConnection.k((ModularXmppClientToServerConnection) this.target);
    }

    /**
     * The argument must be an UploadRequest and the target an HttpRequest, which supplies the read
     * timeout and the JSON encoder.
     */
    public TransportResponse send(Object object) throws IOException {
        UploadRequest request = (UploadRequest)object;
        HttpRequest backend = (HttpRequest)this.target;
        URL url = request.url;
        String str = "TRuntime." + "CctTransportBackend";
        // The URL is logged only when this tag is enabled at level 4, which is Log.INFO.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the code below and
        // are returned with their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
        // The body goes out as gzip-compressed JSON, and a gzip reply is accepted.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = request.apiKey;
        // The API key header is added only when the request carries a key.
        if (str2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        try {
            // The nested try blocks close the gzip stream and then the raw stream on every path,
            // attaching any close failure to the first exception as suppressed.
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    EncoderWrapper encoder = backend.encoder;
                    BatchRequest body = request.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonEncoderConfig config = (JsonEncoderConfig)encoder.wrapped;
                    JsonWriterContext context = new JsonWriterContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    // The whole batch is encoded as one JSON value; finish and flush push it into
                    // the gzip stream before that stream is closed, and closing it writes the gzip
                    // trailer.
                    context.add(body);
                    context.finish();
                    context.writer.flush();
                } catch (Throwable th6) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th7) {
                        th6.addSuppressed(th7);
                    }
                    throw th6;
                }
                gZIPOutputStream.close();
            } catch (Throwable th8) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th9) {
                        th8.addSuppressed(th9);
                    }
                }
                throw th8;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so this catch must come
            // first for them to map to 500 rather than 400; either way no exception leaves the
            // writing stage.
            t.c(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new TransportResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            t.c(e2, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new TransportResponse(400, null, 0L);
        }
        // Reading the status can itself throw IOException, which propagates to the caller since it
        // is outside the try.
        int responseCode = httpURLConnection.getResponseCode();
        Integer num = responseCode;
        String str3 = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", num));
        }
        // Both reply headers are logged only for diagnosis and do not change the flow, except that
        // Content-Encoding is read again below.
        t.b(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        t.b(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // Redirect codes return the Location URL with no body, any other non-200 code returns just
        // the code, and only 200 reads the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            TransportResponse response;
            try {
                // The reply is gunzipped only when the server marks it gzip; otherwise the raw
                // stream is read.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only waitMillis from the parsed reply is kept, as the third argument; every
                    // other response built here passes 0 there.
                    response = new TransportResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis);
                } catch (Throwable th2) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th3) {
                            th2.addSuppressed(th3);
                        }
                    }
                    throw th2;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable th4) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th5) {
                        th4.addSuppressed(th5);
                    }
                }
                throw th4;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        } else {
            String headerField = httpURLConnection.getHeaderField("Location");
            // The redirect target is built from the Location header of the reply.
            return new TransportResponse(responseCode, new URL(headerField), 0L);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type lets this throw compile without a throws clause;
        // at run time the original throwable is thrown as is, with no wrapping.
        throw (T) thrown;
    }
}
