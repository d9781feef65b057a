/*
 * Wraps an inflated layout whose root is itself the bottom tips layer and gives typed access to
 * it. Both inflate overloads end in bind. bind casts the root and stores that one object twice, so
 * getRoot and dynamicBottomTipLayer return the same instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMBottomTipsLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicBottomTipControllerBinding implements ViewBinding {
  @NonNull
  private final ZMBottomTipsLayer rootView;

  @NonNull
  public final ZMBottomTipsLayer dynamicBottomTipLayer;

  @NonNull
  public static ZmDynamicBottomTipControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicBottomTipControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. A true attachToParent with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_bottom_tip_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMBottomTipsLayer getRoot() {
    return rootView;
  }

  private ZmDynamicBottomTipControllerBinding(@NonNull ZMBottomTipsLayer rootView,
      @NonNull ZMBottomTipsLayer dynamicBottomTipLayer) {
    this.rootView = rootView;
    this.dynamicBottomTipLayer = dynamicBottomTipLayer;
  }

  @NonNull
  public static ZmDynamicBottomTipControllerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the layer is the root. A root of any other class throws
    // ClassCastException here.
    ZMBottomTipsLayer dynamicBottomTipLayer = (ZMBottomTipsLayer) rootView;

    return new ZmDynamicBottomTipControllerBinding((ZMBottomTipsLayer) rootView,
        dynamicBottomTipLayer);
  }
}
