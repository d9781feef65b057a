/*
 * Wraps the menu divider layout, which has no child views to bind, so the binding holds only its
 * root View. inflate creates the view from its layout resource and passes it to bind, which
 * rejects null and stores the view as is.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMenuDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ZmMenuDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMenuDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMenuDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done by the conditional addView, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_menu_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMenuDividerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so a root of any View type is accepted.
    return new ZmMenuDividerBinding(rootView);
  }
}
