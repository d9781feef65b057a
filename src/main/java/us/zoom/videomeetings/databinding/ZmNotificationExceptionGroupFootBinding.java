/*
 * Gives typed access to the root and the single required reset-all pane of one inflated layout.
 * The inflate overloads build the tree and delegate to bind, which looks up the pane and
 * constructs the binding only if it is present; otherwise it throws with the pane's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNotificationExceptionGroupFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout paneResetAll;

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the root get layout parameters for that parent
    // while the add below attaches it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_notification_exception_group_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNotificationExceptionGroupFootBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout paneResetAll) {
    this.rootView = rootView;
    this.paneResetAll = paneResetAll;
  }

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.paneResetAll;
      RelativeLayout paneResetAll = ViewBindings.findChildViewById(rootView, id);
      if (paneResetAll == null) {
        break missingId;
      }

      // Only reached once the pane was found; the root itself must be a LinearLayout or this cast
      // throws.
      return new ZmNotificationExceptionGroupFootBinding((LinearLayout) rootView, paneResetAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
