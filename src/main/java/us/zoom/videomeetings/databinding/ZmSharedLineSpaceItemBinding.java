/*
 * Binds a spacer list row whose only required child is a bottom divider view beneath a
 * ConstraintLayout root. inflate creates the row and bind checks for the divider, returning the
 * holder or throwing with the divider's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedLineSpaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public static ZmSharedLineSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the returned root is the row itself; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_space_item, parent, false);
    // parent is used directly here, so it must be present when attachToParent is true.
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

  private ZmSharedLineSpaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismView bottomDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ZmSharedLineSpaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup; once it succeeds the holder can be built at once.
      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ZmSharedLineSpaceItemBinding((ConstraintLayout) rootView, bottomDivider);
    }
    // Reached only when the divider is missing, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
