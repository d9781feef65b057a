/*
 * Base for the operations below; each one passes AuthApis.SIGN_IN_API and its client to the
 * superclass constructor.
 */
package app.signin;

import app.auth.AuthApis;

public abstract class BaseSignInOperation extends com.google.android.gms.common.api.internal.e_2 {

  public BaseSignInOperation(com.google.android.gms.common.api.n googleApiClient) {
    super(AuthApis.SIGN_IN_API, googleApiClient);
  }
}
