/*
 * Rebuilds Message objects from a Parcel and allocates empty Message arrays for Android's
 * Parcelable mechanism.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel in) {
      return new Message(in);
   }

   public final Object[] newArray(int size) {
      return new Message[size];
   }
}
