/*
 * Binds a reminder dialog layout whose ConstraintLayout root holds a single FrameLayout container.
 * Callers inflate or bind an existing root, and bind constructs the holder only once that
 * container is found, so livestreamWebViewPage is non-null in every instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLivestreamReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout livestreamWebViewPage;

  @NonNull
  public static ZmLivestreamReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLivestreamReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new layout rather than the parent.
    // Attachment, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_livestream_reminder_dialog, parent, false);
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

  private ZmLivestreamReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout livestreamWebViewPage) {
    this.rootView = rootView;
    this.livestreamWebViewPage = livestreamWebViewPage;
  }

  @NonNull
  public static ZmLivestreamReminderDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.livestream_webViewPage;
      FrameLayout livestreamWebViewPage = ViewBindings.findChildViewById(rootView, id);
      if (livestreamWebViewPage == null) {
        break missingId;
      }

      return new ZmLivestreamReminderDialogBinding((ConstraintLayout) rootView, livestreamWebViewPage);
    }
    // Only reached through the break, so id is the container's id and the exception message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
