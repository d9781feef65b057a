/*
 * Wraps the upcoming-meeting item layout so callers can reach its root LinearLayout, its start
 * button and three ZMCommonTextView fields without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each required child by ID in a fixed order, then either builds the binding
 * or throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemLatestZeUpcomingMeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ZMCommonTextView txtMeetingId;

  @NonNull
  public final ZMCommonTextView txtTime;

  @NonNull
  public final ZMCommonTextView txtTopic;

  @NonNull
  public static ZmItemLatestZeUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemLatestZeUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when a parent is given, so the parent only supplies
    // layout params. bind then receives the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_item_latest_ze_upcoming_meeting_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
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

  private ZmItemLatestZeUpcomingMeetingItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ZMCommonTextView txtMeetingId,
      @NonNull ZMCommonTextView txtTime, @NonNull ZMCommonTextView txtTopic) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.txtMeetingId = txtMeetingId;
    this.txtTime = txtTime;
    this.txtTopic = txtTopic;
  }

  @NonNull
  public static ZmItemLatestZeUpcomingMeetingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out of this labeled block, id still
    // holds the missing ID.
    missingId: {
      id = AppResources.ViewIds.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingId;
      ZMCommonTextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      ZMCommonTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmItemLatestZeUpcomingMeetingItemBinding((LinearLayout) rootView, btnStart,
          txtMeetingId, txtTime, txtTopic);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
