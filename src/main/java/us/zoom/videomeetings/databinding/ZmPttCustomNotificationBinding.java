/*
 * Wraps the notification layout that shows a title, a speaker name and a disconnect control,
 * giving typed access to its LinearLayout root and three TextViews. Both inflate overloads build
 * the view tree and pass it to bind, which finds each child by id and then calls the private
 * constructor. bind also accepts a tree inflated elsewhere.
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

public final class ZmPttCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disconnectBtn;

  @NonNull
  public final TextView speakerName;

  @NonNull
  public final TextView titleName;

  @NonNull
  public static ZmPttCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The view is added below at
    // most once, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.zm_ptt_custom_notification, parent, false);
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

  private ZmPttCustomNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disconnectBtn, @NonNull TextView speakerName, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.disconnectBtn = disconnectBtn;
    this.speakerName = speakerName;
    this.titleName = titleName;
  }

  @NonNull
  public static ZmPttCustomNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so a tree lacking both speakerName and titleName is reported
      // as missing speakerName.
      id = AppResources.ViewIds.disconnectBtn;
      TextView disconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (disconnectBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.speakerName;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ZmPttCustomNotificationBinding((LinearLayout) rootView, disconnectBtn, speakerName,
          titleName);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
