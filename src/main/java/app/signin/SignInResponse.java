/*
 * Parcelable that carries a status code, flags and an extras Bundle, written as one object with
 * numbered fields.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.CameraVersionHelper;

import app.parcelable.BaseParcel;

import app.parcelwriter.ParcelWriter;

public final class SignInResponse extends BaseParcel {

  @NonNull public static final Parcelable.Creator<SignInResponse> CREATOR = new CameraVersionHelper(11);

  public final int statusCode;
  public final int flags;
  public final Bundle extras;

  /**
   * feature is stored as statusCode and featureVersion as flags.
   */
  public SignInResponse(int feature, int featureVersion, Bundle extras) {
    this.statusCode = feature;
    this.flags = featureVersion;
    this.extras = extras;
  }

  @Override
  public final void writeToParcel(Parcel item, int parcelFlags) {

    int bundle;
    // The value returned here must be passed to finishObjectHeader to close the object. Between
    // the two calls, fields 1 and 2 are written as ints and field 3 as the bundle.
    bundle = ParcelWriter.beginObjectHeader(20293, item);

    ParcelWriter.writeHeader(item, 1, 4);
    item.writeInt(this.statusCode);
    ParcelWriter.writeHeader(item, 2, 4);
    item.writeInt(this.flags);
    ParcelWriter.writeBundle(item, 3, this.extras, false);

    ParcelWriter.finishObjectHeader(bundle, item);
  }
}
