/*
 * One callback class serves three kinds of reply, and callbackType, chosen by the operation that
 * creates it, decides which override does the work. SignInClient creates type 0, and
 * SignOutOperation creates type 1 or 2. Any override called with a different type passes the call
 * on to the superclass.
 */
package app.signin;

import app.authresult.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class SignInCallbacks extends zba {

  public final int callbackType;
  public final BaseSignInOperation signInOperation;

  public SignInCallbacks(BaseSignInOperation resultHolder, int callbackType) {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    this.callbackType = callbackType;
    this.signInOperation = resultHolder;
  }

  @Override
  public void x0(GoogleSignInAccount account, Status status) {

    switch (callbackType) {
      case 0: {

        ScopeLambda scopeLambda;
        SignInClient signInClient;

        GoogleSignInOptions googleAccount;

        // Type 0 expects its owner to be a SignInClient, and the cast fails otherwise. A null
        // account skips the storing step, but the result is still set with the status.
        signInClient = (SignInClient) this.signInOperation;

        if (account != null) {

          scopeLambda = ScopeLambda.getInstance(signInClient.context);
          googleAccount = signInClient.options;

          // The storage write and the two cached fields change together under the per-context
          // ScopeLambda lock, so code holding that lock sees a matching account and options.
          synchronized (scopeLambda) {
            ((SignInStorage) scopeLambda.storage).save(account, googleAccount);

            scopeLambda.signInAccount = account;
            scopeLambda.signInOptions = googleAccount;

          }
        }

        signInClient.setResult(new SignInResult(account, status));
      }
      break;
      default: {
        super.x0(account, status);
      }
      break;
    }

  }

  @Override
  public void m0(Status status) {

    switch (callbackType) {
      // Types 1 and 2 both finish a SignOutOperation with the plain status, handled by m0 and j0
      // respectively.
      case 1: {
        ((SignOutOperation) this.signInOperation).setResult(status);
      }
      break;
      default: {
        super.m0(status);
      }
      break;
    }

  }

  @Override
  public void j0(Status status) {

    switch (callbackType) {
      case 2: {
        ((SignOutOperation) this.signInOperation).setResult(status);
      }
      break;
      default: {
        super.j0(status);
      }
      break;
    }

  }
}
