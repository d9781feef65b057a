/*
 * Operation whose operation field picks the request. Value 0 sends code 102 with a type-1
 * SignInCallbacks, and any other value sends code 103 with a type-2 one. Both replies finish this
 * operation with a plain Status.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.r;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignOutOperation extends BaseSignInOperation {

  public final int operation;

  public SignOutOperation(com.google.android.gms.common.api.n googleApiClient, int resultHolder) {
    super(googleApiClient);
    this.operation = resultHolder;
  }

  @Override
  public final r createFailedResult(Status status) {

    // For every operation value, the failing Status itself is returned as the result.
    int operation = this.operation;

    switch(operation) {
      case 0:
        return status;
      default:
        return status;
    }
  }

  @Override
  public final void doExecute(com.google.android.gms.common.api.b_2 _fzWithOptions) throws RemoteException {

    ActionType fzWithOptions;
    SignInService fzWithOptions2;
    SignInCallbacks signInCallbacks;
    Parcel parcel;
    // The two branches differ only in callback type and call code. In SignInCallbacks, type 1 is
    // handled by m0 and type 2 by j0, and each sets this operation's result.
    switch(this.operation) {
      case 0: {

        fzWithOptions = (ActionType) _fzWithOptions;

        fzWithOptions2 = (SignInService) fzWithOptions.getService();
        signInCallbacks = new SignInCallbacks(this, 1);

        parcel = fzWithOptions2.zba();
        zbc.zbd(parcel, signInCallbacks);
        // Unlike SignInClient, the options come from the ActionType and not from a field of this
        // operation.
        zbc.zbc(parcel, fzWithOptions.signInOptions);

        fzWithOptions2.zbb(102, parcel);
        break;
      }
      default: {

        fzWithOptions = (ActionType) _fzWithOptions;

        fzWithOptions2 = (SignInService) fzWithOptions.getService();
        signInCallbacks = new SignInCallbacks(this, 2);

        parcel = fzWithOptions2.zba();
        zbc.zbd(parcel, signInCallbacks);
        zbc.zbc(parcel, fzWithOptions.signInOptions);

        fzWithOptions2.zbb(103, parcel);
      }
    }

  }
}
