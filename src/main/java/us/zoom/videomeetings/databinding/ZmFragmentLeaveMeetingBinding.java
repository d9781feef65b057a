/*
 * Inflates one fixed layout whose root is a ScrollView and keeps typed, non-null references to
 * five buttons and two LinearLayouts inside it. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and either builds the binding through the private constructor
 * or throws naming the first id it could not find. The references are final and set once, so a
 * binding stays tied to the view tree it was built from, and inflating again yields a new tree and
 * a new binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentLeaveMeetingBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView, so the layout's root must be of that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEndMeeting;

  @NonNull
  public final Button btnEndWebinarAttendees;

  @NonNull
  public final Button btnEndWebinarAttendees3Times;

  @NonNull
  public final Button btnLeaveMeeting;

  @NonNull
  public final Button btnLeaveWithCall;

  @NonNull
  public final LinearLayout endMeetingLayout;

  @NonNull
  public final LinearLayout endWebinarAttendeesLayout;

  /**
   * Passes no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ZmFragmentLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while parent still supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_leave_meeting, parent, false);
    // With attachToParent true the parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ZmFragmentLeaveMeetingBinding(@NonNull ScrollView rootView, @NonNull Button btnEndMeeting,
      @NonNull Button btnEndWebinarAttendees, @NonNull Button btnEndWebinarAttendees3Times,
      @NonNull Button btnLeaveMeeting, @NonNull Button btnLeaveWithCall,
      @NonNull LinearLayout endMeetingLayout, @NonNull LinearLayout endWebinarAttendeesLayout) {
    this.rootView = rootView;
    this.btnEndMeeting = btnEndMeeting;
    this.btnEndWebinarAttendees = btnEndWebinarAttendees;
    this.btnEndWebinarAttendees3Times = btnEndWebinarAttendees3Times;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.btnLeaveWithCall = btnLeaveWithCall;
    this.endMeetingLayout = endMeetingLayout;
    this.endWebinarAttendeesLayout = endWebinarAttendeesLayout;
  }

  @NonNull
  public static ZmFragmentLeaveMeetingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order; if both btnLeaveMeeting and endMeetingLayout are absent, the
    // block is left at btnLeaveMeeting and only that id is reported.
    missingId: {
      id = AppResources.ViewIds.btnEndMeeting;
      Button btnEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnEndMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndWebinarAttendees;
      Button btnEndWebinarAttendees = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarAttendees == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndWebinarAttendees3Times;
      Button btnEndWebinarAttendees3Times = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarAttendees3Times == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveMeeting;
      Button btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveWithCall;
      Button btnLeaveWithCall = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveWithCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endMeetingLayout;
      LinearLayout endMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMeetingLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endWebinarAttendeesLayout;
      LinearLayout endWebinarAttendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (endWebinarAttendeesLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new ZmFragmentLeaveMeetingBinding((ScrollView) rootView, btnEndMeeting,
          btnEndWebinarAttendees, btnEndWebinarAttendees3Times, btnLeaveMeeting, btnLeaveWithCall,
          endMeetingLayout, endWebinarAttendeesLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
