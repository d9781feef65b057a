/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as txtDirectNumber.
 * bind therefore does no child lookups and fails only on a null or non-TextView root.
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

public final class ZmSipIntergratedPhoneDirectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtDirectNumber;

  @NonNull
  public static ZmSipIntergratedPhoneDirectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIntergratedPhoneDirectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_intergrated_phone_direct_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private ZmSipIntergratedPhoneDirectItemBinding(@NonNull TextView rootView,
      @NonNull TextView txtDirectNumber) {
    this.rootView = rootView;
    this.txtDirectNumber = txtDirectNumber;
  }

  @NonNull
  public static ZmSipIntergratedPhoneDirectItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields; @NonNull alone is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same instance as rootView, so setting text here changes what getRoot shows.
    TextView txtDirectNumber = (TextView) rootView;

    return new ZmSipIntergratedPhoneDirectItemBinding((TextView) rootView, txtDirectNumber);
  }
}
