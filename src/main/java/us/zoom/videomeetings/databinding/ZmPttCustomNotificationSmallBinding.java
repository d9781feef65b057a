/*
 * Wraps the compact notification layout, a LinearLayout root with a single titleName TextView. It
 * follows the same inflate-then-bind path as the full notification binding: the inflate overloads
 * create the tree, and bind looks up the one child and builds the instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPttCustomNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public static ZmPttCustomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttCustomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout parameters without adding the view.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_ptt_custom_notification_small, parent, false);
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

  private ZmPttCustomNotificationSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @NonNull
  public static ZmPttCustomNotificationSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // With a single lookup, the labelled block either returns the binding or breaks out with id
    // set to titleName, so the error message can only name titleName.
    missingId: {
      id = AppResources.ViewIds.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmPttCustomNotificationSmallBinding((LinearLayout) rootView, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
