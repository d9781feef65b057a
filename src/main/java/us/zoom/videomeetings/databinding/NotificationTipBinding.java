/*
 * Binds the notification tip layout: a LinearLayout root with accept and decline text views and
 * two text views for a call's action and name. inflate loads the layout and hands the root to
 * bind. bind checks the four views in order and throws a NullPointerException naming the first one
 * missing. The fields are typed as TextView, so any more specific class used in the layout is not
 * visible through them.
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

public final class NotificationTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final TextView callAction;

  @NonNull
  public final TextView callName;

  private NotificationTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnDecline, @NonNull TextView callAction, @NonNull TextView callName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.callAction = callAction;
    this.callName = callName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind receives the LinearLayout root rather than a parent.
    View root = inflater.inflate(AppResources.layout.notification_tip, parent, false);
    // attachToParent must only be true with a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break reports the right view. With btnDecline and
      // call_name both absent, only btnDecline is named.
      id = AppResources.ViewIds.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDecline;
      TextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.call_action;
      TextView callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.call_name;
      TextView callName = ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a LinearLayout; it
      // runs only after all four lookups succeed.
      return new NotificationTipBinding((LinearLayout) rootView, btnAccept, btnDecline, callAction,
          callName);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
