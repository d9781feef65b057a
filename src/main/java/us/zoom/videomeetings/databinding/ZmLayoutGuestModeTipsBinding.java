/*
 * Wraps a guest-mode tips layout, giving typed access to its close button, message text and title
 * text under a ConstraintLayout root. Inflation builds the tree and passes its root to bind, which
 * resolves the three views by ID in a fixed order and constructs the binding. If any view is
 * absent, bind throws a NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutGuestModeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMTextButton btnClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public static ZmLayoutGuestModeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutGuestModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the inflated root itself is returned for
    // binding.
    View root = inflater.inflate(AppResources.layout.zm_layout_guest_mode_tips, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmLayoutGuestModeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMTextButton btnClose, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static ZmLayoutGuestModeTipsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // btnClose, then message, then title are checked, so if several are absent the exception names
    // only the earliest.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ZMTextButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ZmLayoutGuestModeTipsBinding((ConstraintLayout) rootView, btnClose, message,
          title);
    }
    // Reached only after a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
