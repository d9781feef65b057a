/*
 * Inflates the zm_normal_tip layout and binds its FrameLayout root and its single tip TextView,
 * throwing from bind if the tip view is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNormalTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public static ZmNormalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent by hand only when attachToParent is
    // true, which requires a non-null parent in that case.
    View root = inflater.inflate(AppResources.layout.zm_normal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmNormalTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @NonNull
  public static ZmNormalTipBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id set to the tip id for the error
    // message.
    missingId: {
      id = AppResources.ViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast fails if the inflated root is not a FrameLayout.
      return new ZmNormalTipBinding((FrameLayout) rootView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
