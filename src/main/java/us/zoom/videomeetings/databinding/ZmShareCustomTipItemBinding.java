/*
 * Binds the zm_share_custom_tip_item layout, a LinearLayout root with one ZMCommonTextView, to a
 * typed object. The inflate overloads produce the root, and bind looks up the text view by the
 * share_custom id, throwing if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmShareCustomTipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView shareCustom;

  private ZmShareCustomTipItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView shareCustom) {
    this.rootView = rootView;
    this.shareCustom = shareCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareCustomTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and inflated without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareCustomTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_share_custom_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmShareCustomTipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.share_custom;
      // The found view must be a ZMCommonTextView or a subclass; another view class under this id
      // throws ClassCastException at this assignment instead of breaking out.
      ZMCommonTextView shareCustom = ViewBindings.findChildViewById(rootView, id);
      if (shareCustom == null) {
        break missingId;
      }

      return new ZmShareCustomTipItemBinding((LinearLayout) rootView, shareCustom);
    }
    // Names the missing share_custom id through its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
