/*
 * Binds the zm_app_widget layout, whose LinearLayout root holds an account-type image, a ListView
 * of meetings and three TextViews: the meeting label, the empty-list message and the sign-in text.
 * Construction runs only through bind, which the inflate overloads also call. bind checks the five
 * children in a fixed order and stops at the first one missing, so every field of a returned
 * binding is non-null. Callers either inflate here or pass an existing root to bind; either way
 * the root must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ListView meetingsListView;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvNoMeetings;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public static ZmAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so root is the layout's own top
    // view. The parent only provides layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.zm_app_widget, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws
    // NullPointerException.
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

  private ZmAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAccountType,
      @NonNull ListView meetingsListView, @NonNull TextView tvMeeting,
      @NonNull TextView tvNoMeetings, @NonNull TextView tvSignin) {
    this.rootView = rootView;
    this.imgAccountType = imgAccountType;
    this.meetingsListView = meetingsListView;
    this.tvMeeting = tvMeeting;
    this.tvNoMeetings = tvNoMeetings;
    this.tvSignin = tvSignin;
  }

  @NonNull
  public static ZmAppWidgetBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.imgAccountType;
    ImageView imgAccountType = ViewBindings.findChildViewById(view, id);
    // Each nested check runs only if the previous view was found. Lookup order is imgAccountType,
    // meetingsListView, tv_meeting, tv_no_meetings, tv_signin, and the later lookups are skipped
    // once one fails.
    if (imgAccountType != null) {
      id = R.id.meetingsListView;
      ListView meetingsListView = ViewBindings.findChildViewById(view, id);
      if (meetingsListView != null) {
        id = R.id.tv_meeting;
        TextView tvMeeting = ViewBindings.findChildViewById(view, id);
        if (tvMeeting != null) {
          id = R.id.tv_no_meetings;
          TextView tvNoMeetings = ViewBindings.findChildViewById(view, id);
          if (tvNoMeetings != null) {
            id = R.id.tv_signin;
            TextView tvSignin = ViewBindings.findChildViewById(view, id);
            if (tvSignin != null) {
              // All five children are found at this point; the cast fails with ClassCastException
              // if the root is not a LinearLayout.
              return new ZmAppWidgetBinding((LinearLayout) view, imgAccountType, meetingsListView,
                  tvMeeting, tvNoMeetings, tvSignin);
            }
          }
        }
      }
    }
    // Example: if tv_meeting is absent, id was set to R.id.tv_meeting just before its lookup. The
    // message then names tv_meeting, and tv_no_meetings and tv_signin are never searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
