/*
 * Wraps a layout whose whole content is one ZMPrismChipTabLayout root. There are no child fields,
 * so bind only rejects null, casts the root and stores it. Callers reach the tab layout through
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Exposes nothing beyond getRoot, because the layout has no separately bound children.
 */
public final class ZmImTabBarViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismChipTabLayout rootView;

  private ZmImTabBarViewBinding(@NonNull ZMPrismChipTabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZMPrismChipTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImTabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImTabBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_im_tab_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImTabBarViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view to be a ZMPrismChipTabLayout; any other view throws
    // ClassCastException.
    return new ZmImTabBarViewBinding((ZMPrismChipTabLayout) rootView);
  }
}
