/*
 * Rebuilds Roster objects from a Parcel and allocates null-filled Roster arrays for Android's
 * Parcelable mechanism.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RosterCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel in) {
      return new Roster(in);
   }

   public final Object[] newArray(int size) {
      return new Roster[size];
   }
}
