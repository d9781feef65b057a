/*
 * Wraps the zm_sip_contact_pbx_number_item layout, whose root view is itself a TextView. Because
 * of that, rootView and txtNumber hold the same object, and bind needs no child lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSipContactPbxNumberItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public static ZmSipContactPbxNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipContactPbxNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params here. Attaching is
    // done by hand below, and if attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_sip_contact_pbx_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ZmSipContactPbxNumberItemBinding(@NonNull TextView rootView,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public static ZmSipContactPbxNumberItemBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds, so without it a null root would be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so one object fills both constructor arguments. A root of any
    // other class fails this cast with a ClassCastException.
    TextView txtNumber = (TextView) rootView;

    return new ZmSipContactPbxNumberItemBinding((TextView) rootView, txtNumber);
  }
}
