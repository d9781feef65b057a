/*
 * Runnable that performs one deferred action chosen by kind, on target, with arg as its only
 * parameter; each kind casts target to its own type.
 */
package cluster;

import checks.Preconditions;

import framing.MessageReader;
import framing.StreamRequester;

import handlers.IndexHandler;

import kubi.BluetoothScanner;
import kubi.KubiManagerListener;

import trace.TraceImpl;
import trace.Tracer;

import transport.UpdateScopeLambda;

import com.google.android.gms.common.api.internal.F_2;
import com.google.android.material.datepicker.p;

public final class ClusterTask implements Runnable {

  public final int kind;
  public final Object target;
  public final int arg;

  public ClusterTask(Object target, int arg, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          try {
            // Waits a random 500 to 1000 ms before building the zoom level in arg; an interrupt
            // just ends the wait early.
            Thread.sleep((long) (Math.random() * 500 + 500));
          } catch (InterruptedException ignore) {
          }
          ((ClusterManager) target).getClustersAt(arg);
          return;
        }
      case 1:
        {
          BluetoothScanner bluetoothScanner = (BluetoothScanner) target;
          KubiManagerListener kubiConnectionListener = bluetoothScanner.listener;
          if (kubiConnectionListener != null) {
            // The failure code in arg is passed on only when a listener is set.
            kubiConnectionListener.kubiManagerFailed(bluetoothScanner, arg);
          }
          return;
        }
      case 2:
        {
          UpdateScopeLambda updateScopeLambda = (UpdateScopeLambda) target;
          try {
            Tracer.begin();
            TraceImpl traceImpl;
            try {
              traceImpl = Tracer.impl;
              // These getClass calls throw NullPointerException on a null tracer or reader before
              // any work is done.
              traceImpl.getClass();
              MessageReader reader = updateScopeLambda.reader;
              int numMessagesWritten = arg;
              reader.getClass();
              // arg must be positive; zero or less throws here, and the error reaches handleError.
              Preconditions.checkArgument("numMessages must be > 0", numMessagesWritten > 0);
              if (!reader.isClosed()) {
                // Adds the newly requested count and then delivers; a closed reader ignores the
                // request.
                reader.requested += (long) numMessagesWritten;
                reader.deliver();
              }
            } catch (Throwable error) {
              // Errors from this closing step are attached as suppressed to the original error
              // rather than replacing it.
              try {
                Tracer.impl.getClass();
              } catch (Throwable closeError) {
                error.addSuppressed(closeError);
              }
              throw error;
            }
            traceImpl.getClass();
          } catch (Throwable th) {
            // Any failure, including the precondition above, goes to handleError instead of
            // escaping the thread.
            updateScopeLambda.handleError(th);
          }
          return;
        }

      case 3:
        {
          StreamRequester streamRequester = (StreamRequester) target;
          streamRequester.stream.request(arg);
          return;
        }
      case 4:
        {
          F_2 connectionHandler = (F_2) target;
          connectionHandler.h(arg);
          return;
        }
      case 5:
        {
          p calendar = (p) target;
          calendar.f3.smoothScrollToPosition(arg);
          return;
        }
      default:
        {
          // Every kind above 5 lands here.
          IndexHandler indexHandler = (IndexHandler) target;
          indexHandler.handle(arg);
          return;
        }
    }
  }
}
