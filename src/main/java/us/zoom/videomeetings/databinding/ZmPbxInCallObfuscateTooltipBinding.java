/*
 * Wraps the inflated tooltip layout, whose root is itself a ZMTextView, so callers get it as that
 * type without any lookup. Both inflate paths build the view and hand it to bind, which only
 * checks for null and casts it. getRoot then returns that same instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxInCallObfuscateTooltipBinding implements ViewBinding {
  @NonNull
  private final ZMTextView rootView;

  @NonNull
  public static ZmPbxInCallObfuscateTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxInCallObfuscateTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is done separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_in_call_obfuscate_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMTextView getRoot() {
    return rootView;
  }

  private ZmPbxInCallObfuscateTooltipBinding(@NonNull ZMTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmPbxInCallObfuscateTooltipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmPbxInCallObfuscateTooltipBinding((ZMTextView) rootView);
  }
}
