/*
 * Binds the subgroup more-list layout, whose FrameLayout root must contain one keyboard detector
 * view. inflate inflates the layout and calls bind, which looks up that single child and either
 * constructs the binding or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupMoreListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public static ZmSubgroupMoreListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupMoreListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because the root is added to it by
    // hand after an unattached inflate.
    View root = inflater.inflate(AppResources.layout.zm_subgroup_more_list_view, parent, false);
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

  private ZmSubgroupMoreListViewBinding(@NonNull FrameLayout rootView,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.keyboardDetector = keyboardDetector;
  }

  @NonNull
  public static ZmSubgroupMoreListViewBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: the missing-view exception is thrown
    // at once and names keyboardDetector through getResourceName.
    int id = AppResources.ViewIds.keyboardDetector;
    ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
    if (keyboardDetector == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast happens only after the lookup succeeds, so a missing detector is reported before a
    // wrong root type.
    return new ZmSubgroupMoreListViewBinding((FrameLayout) rootView, keyboardDetector);
  }
}
