/*
 * Binds a layout whose root is a FastScrollBar. That same view is exposed as both getRoot and the
 * smartScrollBar field. bind does no child lookups: it checks for null and casts the root.
 * Inflation follows the same load-then-bind path as the other bindings.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.scroller.FastScrollBar;

import us.zoom.videomeetings.AppResources;

public final class ZmDefaultSmartScrollbarBinding implements ViewBinding {
  @NonNull
  private final FastScrollBar rootView;

  /**
   * Refers to the same instance as rootView, not to a nested view.
   */
  @NonNull
  public final FastScrollBar smartScrollBar;

  @NonNull
  public static ZmDefaultSmartScrollbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDefaultSmartScrollbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_default_smart_scrollbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FastScrollBar getRoot() {
    return rootView;
  }

  private ZmDefaultSmartScrollbarBinding(@NonNull FastScrollBar rootView,
      @NonNull FastScrollBar smartScrollBar) {
    this.rootView = rootView;
    this.smartScrollBar = smartScrollBar;
  }

  @NonNull
  public static ZmDefaultSmartScrollbarBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both the local and the root argument come from this one cast. A root of any other type
    // throws ClassCastException here.
    FastScrollBar fastScrollBar = (FastScrollBar) rootView;

    return new ZmDefaultSmartScrollbarBinding((FastScrollBar) rootView, fastScrollBar);
  }
}
