/*
 * Wraps the zm_sip_transfer_suc_ac layout. Its binding exposes only the LinearLayout root and no
 * child views, so bind only checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSipTransferSucAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmSipTransferSucAcBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipTransferSucAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipTransferSucAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_transfer_suc_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipTransferSucAcBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding whose root is null. This check rejects a null
    // root up front, with the message rootView, and it is the only failure path besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ZmSipTransferSucAcBinding((LinearLayout) rootView);
  }
}
