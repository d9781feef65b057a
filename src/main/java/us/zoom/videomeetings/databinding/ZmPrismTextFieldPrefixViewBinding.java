/*
 * Binds the text field prefix layout, a single ZMPrismTextView. The inflate overloads create it
 * unattached, add it to the parent if asked, and pass it to bind, which wraps that one view as
 * both the root and tvPrefix.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismTextFieldPrefixViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  /**
   * 前缀
   */
  @NonNull
  public final ZMPrismTextView tvPrefix;

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_prism_text_field_prefix_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  private ZmPrismTextFieldPrefixViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvPrefix) {
    this.rootView = rootView;
    this.tvPrefix = tvPrefix;
  }

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding bind(@NonNull View rootView) {
    // The root is the prefix view itself, so no ID search takes place. A null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a view that is not a ZMPrismTextView. Afterwards
    // tvPrefix and getRoot return the same instance.
    ZMPrismTextView tvPrefix = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldPrefixViewBinding((ZMPrismTextView) rootView, tvPrefix);
  }
}
