/*
 * Operation that, when executed, writes a type-0 SignInCallbacks and its GoogleSignInOptions into
 * a parcel and passes it to the service with code 101. The result later arrives through that
 * callback as a SignInResult. A failed result carries no account.
 */
package app.signin;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import app.authresult.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.r;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInClient extends BaseSignInOperation {

  public final Context context;
  public final GoogleSignInOptions options;

  public SignInClient(com.google.android.gms.common.api.n googleApiClient, Context context, GoogleSignInOptions options) {
    super(googleApiClient);
    this.context = context;
    this.options = options;
  }

  @Override
  public final void doExecute(com.google.android.gms.common.api.b_2 _fzWithOptions) throws RemoteException {

    SignInService service;
    SignInCallbacks signInCallbacks;
    Parcel parcel;
    ActionType fzWithOptions;

    fzWithOptions = (ActionType) _fzWithOptions;
    service = (SignInService) fzWithOptions.getService();
    // The callback keeps a reference to this client, so its type-0 handler can read context and
    // options and set the result here.
    signInCallbacks = new SignInCallbacks(this, 0);

    parcel = service.zba();
    // The callbacks are written before the options, and a Parcel is read back in the order it was
    // written. Code 101 is used here, while SignOutOperation uses 102 and 103.
    zbc.zbd(parcel, signInCallbacks);

    zbc.zbc(parcel, this.options);
    service.zbb(101, parcel);
  }

  @Override
  public final r createFailedResult(Status status) {
    return new SignInResult(null, status);
  }
}
