/*
 * Binds the verify-code item layout, whose root is itself a TextView, so bind wraps that one view
 * without any ID lookups.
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

public final class ZmItemVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public static ZmItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_verify_code, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ZmItemVerifyCodeBinding(@NonNull TextView rootView, @NonNull TextView code) {
    this.rootView = rootView;
    this.code = code;
  }

  @NonNull
  public static ZmItemVerifyCodeBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView before
    // the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // code and rootView are the same object; the cast throws ClassCastException if the root is not
    // a TextView.
    TextView code = (TextView) rootView;

    return new ZmItemVerifyCodeBinding((TextView) rootView, code);
  }
}
