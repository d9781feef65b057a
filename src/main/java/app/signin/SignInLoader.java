/*
 * Background loader over a set of API clients, plus a semaphore that starts with no permits.
 * onStartLoading resets the permits and forces a load, which then runs loadInBackground away from
 * the main thread.
 */
package app.signin;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader {

  public final Semaphore semaphore = new Semaphore(0);
  public final Set<com.google.android.gms.common.api.n> clients;

  public SignInLoader(Context context, Set<com.google.android.gms.common.api.n> clients) {
    super(context);
    this.clients = clients;
  }

  @Override
  public final Object loadInBackground() {

    Iterator<com.google.android.gms.common.api.n> iterator = this.clients.iterator();

    if (iterator.hasNext()) {

      com.google.android.gms.common.api.n client = iterator.next();
      client.getClass();

      throw new UnsupportedOperationException();
    } else {

      try {
        // An interrupt is logged and the thread's interrupt flag is set again, so later code on
        // this thread still sees it. The method returns null in either case.
        this.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {

        Log.i(
            "GACSignInLoader",
            "Unexpected InterruptedException",
            e);

        Thread.currentThread().interrupt();
      }

      return null;
    }

  }

  @Override
  public final void onStartLoading() {
    // Draining sets the permit count back to zero before forceLoad starts a new background load.
    this.semaphore.drainPermits();
    this.forceLoad();
  }
}
