/*
 * Rebuilds Vcard objects by passing the Parcel to Vcard's Parcel constructor, and allocates
 * null-filled Vcard arrays.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VcardCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel in) {
      return new Vcard(in);
   }

   public final Object[] newArray(int size) {
      return new Vcard[size];
   }
}
