/*
 * Binds a meeting row layout whose LinearLayout root holds four TextView children, exposing them
 * and the root as typed final fields. inflate builds the tree from its layout resource and passes
 * it to bind. bind casts the root once for llMeeting, then looks up the four text views by ID in a
 * fixed order. A missing text view stops binding with a NullPointerException naming its resource.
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

public final class ZmMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout llMeeting;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvMeetingDate;

  @NonNull
  public final TextView tvMeetingNow;

  @NonNull
  public final TextView tvMeetingTime;

  private ZmMeetingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMeeting,
      @NonNull TextView tvMeeting, @NonNull TextView tvMeetingDate, @NonNull TextView tvMeetingNow,
      @NonNull TextView tvMeetingTime) {
    this.rootView = rootView;
    this.llMeeting = llMeeting;
    this.tvMeeting = tvMeeting;
    this.tvMeetingDate = tvMeetingDate;
    this.tvMeetingNow = tvMeetingNow;
    this.tvMeetingTime = tvMeetingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(AppResources.layout.zm_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID is set or checked for this view because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout llMeeting = (LinearLayout) rootView;

      // From here on each lookup sets id first, so the error path after the block can name
      // whichever text view was missing.
      id = AppResources.ViewIds.tv_meeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_meeting_date;
      TextView tvMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_meeting_now;
      TextView tvMeetingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_meeting_time;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      return new ZmMeetingsBinding((LinearLayout) rootView, llMeeting, tvMeeting, tvMeetingDate,
          tvMeetingNow, tvMeetingTime);
    }
    // Only a break reaches this point, and each break follows an assignment to id, so the reported
    // name matches the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
