/*
 * Binds the text field label layout, a lone ZMPrismTextView. The inflate methods build it
 * unattached, attach it to the parent when asked, and let bind wrap it so that it serves as both
 * the root and tvLabel.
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

public final class ZmPrismTextFieldLabelViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  /**
   * 标签
   */
  @NonNull
  public final ZMPrismTextView tvLabel;

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_prism_text_field_label_view, parent, false);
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

  private ZmPrismTextFieldLabelViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding bind(@NonNull View rootView) {
    // With no children to search, bind only guards against a null root, which throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ZMPrismTextView. tvLabel and the
    // root are one object.
    ZMPrismTextView tvLabel = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldLabelViewBinding((ZMPrismTextView) rootView, tvLabel);
  }
}
