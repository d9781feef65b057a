/*
 * A single OnCompleteListener type serves several callers, with a kind code choosing how the
 * completed task is handled using the payload and callback it was built with. Kinds 0, 4 and 5
 * forward to plugin or stream-handler methods, kind 3 passes the callback Intent to the payload,
 * and any other kind reports the result of an in-app review request. Kinds 1 and 2 form a two-step
 * transaction commit: kind 1 reacts to the attempt's first task by building and sending a Commit
 * request, then registers a kind 2 dispatcher that settles the attempt's result source.
 */
package app.tasks;

import app.dispatch4.PendingTransaction;
import app.dispatch4.TransactionAttempt;

import app.dispatch5.CameraVersionHelper;

import app.writes.FlowCollector;
import app.writes.ScopeFunctionLambda;

import app.muxer.Notification2;
import app.muxer.ScopeLambda;

import app.async.Importance;
import app.async.TaskExecutors;

import app.rpc.CallKind;
import app.rpc.PushResultCallback;

import app.marshalling.BigPictureContent;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.protobuf.I_2;
import com.google.protobuf.y;
import com.norroria.shadow.stetho.inspector.protocol.module.w;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.appcheck.FlutterFirebaseAppCheckPlugin;
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler;
import io.flutter.plugins.firebase.functions.FlutterFirebaseFunctionsPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.protocol.FirestoreStubs;
import app.protocol.CommitRequestMessage;
import app.protocol.WriteMessage;
import app.protocol.CommitResponseMessage;

import app.callbacks.CallbackDispatcher;
import app.dispatch3.DispatchAdapter;
import app.adapters.DispatchingCallback;

public final class TaskResultDispatcher implements OnCompleteListener {
  /**
   * The payload and callback are untyped; their runtime types depend on kind and are cast inside
   * each case.
   */
  public final Object payload;
  public final Object callback;
  public final int kind;

  public TaskResultDispatcher(int kind, Object payload, Object callback) {
    this.kind = kind;
    this.payload = payload;
    this.callback = callback;
  }

  @Override
  public final void onComplete(Task task) {
    switch (kind) {
      case 0:
        FlutterFirebaseFunctionsPlugin.b((FlutterFirebaseFunctionsPlugin) payload, (MethodChannel.Result) callback, task);
        break;
      case 1:
        TransactionAttempt attempt = (TransactionAttempt) payload;
        PendingTransaction transaction = (PendingTransaction) callback;
        attempt.getClass();
        Task commitTask;
        // A failed first task skips the commit entirely and goes straight to the attempt's failure
        // handling.
        if (!task.isSuccessful()) {

           attempt.handleFailure(task);
        } else {
          w.k(
              !transaction.committed,
              "A transaction object cannot be used after its update callback has been invoked.");
          // An error stored earlier in the transaction turns the commit into an already-failed
          // task, so no request is sent.
          if (transaction.lastError != null) {

             commitTask = Tasks.forException(transaction.lastError);
          } else {
            // Keys that were read but not written get a verify-only mutation.
            HashSet unwrittenKeys = new HashSet(transaction.readVersions.keySet());
             // Example: if A and B were read and only A has a mutation, the set ends as {B}, and B
             // gets one ScopeFunctionLambda built from its precondition.
             Iterator mutationIterator = transaction.mutations.iterator();
             while (mutationIterator.hasNext()) {
              unwrittenKeys.remove(((FlowCollector) mutationIterator.next()).key);
             }

             Iterator keyIterator = unwrittenKeys.iterator();
             while (keyIterator.hasNext()) {
              app.documents.DocumentId documentId = (app.documents.DocumentId) keyIterator.next();
              transaction.mutations.add(new ScopeFunctionLambda(documentId, transaction.precondition(documentId)));
             }
            // The transaction is marked committed before the request is built, so the committed
            // check above sees true on any later pass.
            transaction.committed = true;
             Notification2 datastore = transaction.datastore;
             ArrayList mutations = transaction.mutations;
            datastore.getClass();
             I_2 requestBuilder = CommitRequestMessage.newBuilder();
             String databaseName = (String) datastore.serializer.databaseName;
             requestBuilder.c();
             CommitRequestMessage.setDatabase((CommitRequestMessage) requestBuilder.B, databaseName);
             Iterator writeIterator = mutations.iterator();
             while (writeIterator.hasNext()) {
               // Writes are encoded in list order, so the verify mutations appended above follow
               // the caller's own writes.
               WriteMessage write = datastore.serializer.encodeMutation((FlowCollector) writeIterator.next());
               requestBuilder.c();
               CommitRequestMessage.addWrites((CommitRequestMessage) requestBuilder.B, write);
             }
             app.muxer.ScopeFunctionLambda channel = datastore.channel;
             // Lazily builds the shared descriptor of the unary Commit call.
             PushResultCallback commitMethod = FirestoreStubs.commitMethod;
             // Double-checked locking: the unlocked read is the fast path, and the second read
             // under the class lock stops two threads from both building and storing a descriptor.
             if (commitMethod == null) {
              synchronized (FirestoreStubs.class) {
                commitMethod = FirestoreStubs.commitMethod;
                 if (commitMethod == null) {
                   CameraVersionHelper builder = PushResultCallback.newBuilder();
                   builder.type = CallKind.UNARY;
                   builder.fullMethodName = PushResultCallback.generateFullMethodName("google.firestore.v1.Firestore", "Commit");
                   builder.sampledToLocalTracing = true;
                   CommitRequestMessage defaultRequest = CommitRequestMessage.getDefaultInstance();
                   y extensionRegistry = BigPictureContent.extensionRegistry;
                   builder.requestMarshaller = new app.marshalling.MessageMarshaller(defaultRequest);
                  CommitResponseMessage defaultResponse = CommitResponseMessage.getDefaultInstance();
                   builder.responseMarshaller = new app.marshalling.MessageMarshaller(defaultResponse);

                  commitMethod = builder.build();
                   FirestoreStubs.commitMethod = commitMethod;
                }
              }
            }
             CommitRequestMessage request = (CommitRequestMessage) requestBuilder.a();
             channel.getClass();

            // The RPC outcome arrives through this source. The call starts only after the channel
            // task completes on the provider's queue executor, and ScopeLambda with code 2
            // receives the source and the request.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
             app.rpccalls.AnnotationCollector callProvider = channel.callProvider;
             ((Task) callProvider.channelTask).continueWithTask(((Importance) callProvider.queue).executor, new DispatchAdapter(8, callProvider, commitMethod)).addOnCompleteListener(channel.workerQueue.executor, new ScopeLambda(channel, taskCompletionSource, request, 2));

            // The result is passed on the datastore's worker executor through CallbackDispatcher
            // with code 25, then continued on the direct executor through DispatchingCallback with
            // code 7.
            commitTask =taskCompletionSource.getTask().continueWith(datastore.workerQueue.executor, new CallbackDispatcher(datastore, 25)).continueWithTask(TaskExecutors.DIRECT, new DispatchingCallback(7));
          }
          // Both branches meet here. The kind 2 dispatcher runs on the attempt's queue executor
          // with the attempt as payload and the first task as callback, so a successful commit
          // yields the first task's result, not the commit's.
          commitTask.addOnCompleteListener(((Importance) attempt.queue).executor, new TaskResultDispatcher(2, attempt, task));
        }
        return;
      case 2:
        TransactionAttempt finishedAttempt = (TransactionAttempt) payload;

         finishedAttempt.getClass();
         if (task.isSuccessful()) {

          ((TaskCompletionSource) finishedAttempt.resultSource).setResult(((Task) callback).getResult());
        } else {

          // A failed commit, including one caused by a stored transaction error, takes the same
          // failure path as a failed first task.
          finishedAttempt.handleFailure(task);
        }
        return;
      case 3:
        ((com.google.firebase.messaging.h) payload).a((Intent) callback);
        break;
      case 4:
        FlutterFirebaseAppCheckPlugin.d((FlutterFirebaseAppCheckPlugin) payload, (MethodChannel.Result) callback, task);
        break;
      case 5:
        TransactionStreamHandler.d((TransactionStreamHandler) payload, (EventChannel.EventSink) callback, task);
        return;
      default:
        // Any kind not listed, such as 6, is treated as a review flow request; the payload must be
        // the review plugin and the callback a MethodChannel.Result.
        app.review.ReviewFlowPlugin reviewPlugin = (app.review.ReviewFlowPlugin) payload;

         reviewPlugin.getClass();
         // Only a successful request stores its ReviewInfo. In both cases the Flutter result
         // succeeds, with true or false, so no error reaches the caller.
         if (task.isSuccessful()) {

          Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
            reviewPlugin.reviewInfo = (ReviewInfo) task.getResult();
            ((MethodChannel.Result) callback).success(true);
        } else {

          Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
            ((MethodChannel.Result) callback).success(false);
        }
        return;
    }
  }
}
