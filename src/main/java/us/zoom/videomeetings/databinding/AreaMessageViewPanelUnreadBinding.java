/*
 * Binds the area_message_view_panel_unread layout, whose root is a single ImageView with no
 * children to look up. The inflate methods build that root and pass it to bind, which wraps it, so
 * vsPanel and getRoot return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewPanelUnreadBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView vsPanel;

  private AreaMessageViewPanelUnreadBinding(@NonNull ImageView rootView,
      @NonNull ImageView vsPanel) {
    this.rootView = rootView;
    this.vsPanel = vsPanel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewPanelUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewPanelUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_panel_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewPanelUnreadBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because no child lookup runs first that would fail. A null root
    // raises NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    ImageView vsPanel = (ImageView) rootView;

    return new AreaMessageViewPanelUnreadBinding((ImageView) rootView, vsPanel);
  }
}
