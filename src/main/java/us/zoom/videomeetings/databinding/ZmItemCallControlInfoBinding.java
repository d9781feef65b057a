/*
 * Binds a layout whose root is itself a single ZMCommonTextView with no children to look up, so
 * bind only checks for null and casts, and both inflate overloads end there.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemCallControlInfoBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  private ZmItemCallControlInfoBinding(@NonNull ZMCommonTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZMCommonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemCallControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCallControlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the view its layout params; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(AppResources.layout.zm_item_call_control_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemCallControlInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ZMCommonTextView.
    return new ZmItemCallControlInfoBinding((ZMCommonTextView) rootView);
  }
}
