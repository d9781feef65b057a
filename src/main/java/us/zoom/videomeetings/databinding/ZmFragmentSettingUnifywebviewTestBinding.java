/*
 * Gives typed access to a test layout whose LinearLayout root holds a FrameLayout container and a
 * top bar. The inflate overloads delegate to bind, which fails fast if either child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSettingUnifywebviewTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ZMPrismDefaultTopBar unifywebviewTestTopBar;

  private ZmFragmentSettingUnifywebviewTestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ZMPrismDefaultTopBar unifywebviewTestTopBar) {
    this.rootView = rootView;
    this.container = container;
    this.unifywebviewTestTopBar = unifywebviewTestTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSettingUnifywebviewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSettingUnifywebviewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // still returning the root itself.
    View root = inflater.inflate(AppResources.layout.zm_fragment_setting_unifywebview_test, parent, false);
    // Callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSettingUnifywebviewTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a failed lookup, id still holds the id of the missing child. A missing container
    // therefore reports container, and the top bar is never searched for.
    missingId: {
      id = AppResources.ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unifywebview_test_top_bar;
      ZMPrismDefaultTopBar unifywebviewTestTopBar = ViewBindings.findChildViewById(rootView, id);
      if (unifywebviewTestTopBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new ZmFragmentSettingUnifywebviewTestBinding((LinearLayout) rootView, container,
          unifywebviewTestTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
