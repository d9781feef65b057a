/*
 * Binds a small layout with a ConstraintLayout root and one required ImageButton. inflate builds
 * the tree, adds it to a parent only on request, then calls bind. bind finds the button by id
 * beneath the root, or throws NullPointerException naming that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * A view binding which corresponds to zm_conf_widget_view_container layout file.
 */
public final class ZmConfWidgetViewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRotate;

  @NonNull
  public static ZmConfWidgetViewContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmConfWidgetViewContainerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = layoutInflater.inflate(AppResources.layout.zm_conf_widget_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmConfWidgetViewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRotate) {
    this.rootView = rootView;
    this.btnRotate = btnRotate;
  }

  @NonNull
  public static ZmConfWidgetViewContainerBinding bind(@NonNull View rootView) {
    // id holds the view id that was being looked up when a lookup fails
    int id;
    // With a single lookup, a break can only mean btnRotate was not found, so the exception always
    // names that id.
    missingId: {
      id = AppResources.ViewIds.btnRotate;
      ImageButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ZmConfWidgetViewContainerBinding((ConstraintLayout) rootView, btnRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
