/*
 * Binds the text field counter layout, which is a single ZMPrismTextView with no child lookups.
 * The inflate methods create that view, optionally attach it, and pass it to bind, which exposes
 * it both as the root and as tvCounter.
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

public final class ZmPrismTextFieldCounterViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  /**
   * 计数器
   */
  @NonNull
  public final ZMPrismTextView tvCounter;

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_prism_text_field_counter_view, parent, false);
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

  private ZmPrismTextFieldCounterViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvCounter) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
  }

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding bind(@NonNull View rootView) {
    // No ID lookup is needed because the root is the counter itself. A null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other view type, and tvCounter then refers to the
    // same object as rootView.
    ZMPrismTextView tvCounter = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldCounterViewBinding((ZMPrismTextView) rootView, tvCounter);
  }
}
