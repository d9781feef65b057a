/*
 * Rebuilds ReplyParentMessage objects by passing the Parcel to their Parcel constructor, and
 * allocates null-filled ReplyParentMessage arrays of the requested size.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReplyParentMessageCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new ReplyParentMessage(parcel);
   }

   public final Object[] newArray(int i) {
      return new ReplyParentMessage[i];
   }
}
