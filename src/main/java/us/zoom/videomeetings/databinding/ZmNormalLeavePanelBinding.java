/*
 * Binds the zm_normal_leave_panel layout, whose root is a ScrollView, and holds its buttons and
 * LinearLayout groups as final fields. inflate creates the tree and delegates to bind, which
 * checks each required id in turn and builds the binding only when all are present. The root
 * serves twice, as rootView and as leaveNormalContainer, so both fields always point at the same
 * ScrollView.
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

public final class ZmNormalLeavePanelBinding implements ViewBinding {
  /**
   * Returned from getRoot and also stored as leaveNormalContainer.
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
  public final Button btnEndWebinarForSimulive;

  @NonNull
  public final Button btnLeaveMeeting;

  @NonNull
  public final Button btnLeaveWithCall;

  @NonNull
  public final LinearLayout endMeetingLayout;

  @NonNull
  public final LinearLayout endWebinarAttendeesLayout;

  @NonNull
  public final LinearLayout endWebinarForSimuliveLayout;

  /**
   * Set from the root by bind, not found by a child search, so it is the very ScrollView getRoot
   * returns.
   */
  @NonNull
  public final ScrollView leaveNormalContainer;

  @NonNull
  public static ZmNormalLeavePanelBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached and without a parent; the returned root is not yet in any view
      // hierarchy.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalLeavePanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout's root, which bind requires; attaching
    // happens in the next step instead.
    View root = inflater.inflate(AppResources.layout.zm_normal_leave_panel, parent, false);
    // Calling this with attachToParent true and a null parent fails on the addView call.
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
   * Only bind calls this, after every lookup has succeeded.
   */
  private ZmNormalLeavePanelBinding(@NonNull ScrollView rootView, @NonNull Button btnEndMeeting,
        @NonNull Button btnEndWebinarAttendees, @NonNull Button btnEndWebinarAttendees3Times,
        @NonNull Button btnEndWebinarForSimulive, @NonNull Button btnLeaveMeeting,
        @NonNull Button btnLeaveWithCall, @NonNull LinearLayout endMeetingLayout,
        @NonNull LinearLayout endWebinarAttendeesLayout,
        @NonNull LinearLayout endWebinarForSimuliveLayout,
        @NonNull ScrollView leaveNormalContainer) {
    this.rootView = rootView;
    this.btnEndMeeting = btnEndMeeting;
    this.btnEndWebinarAttendees = btnEndWebinarAttendees;
    this.btnEndWebinarAttendees3Times = btnEndWebinarAttendees3Times;
    this.btnEndWebinarForSimulive = btnEndWebinarForSimulive;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.btnLeaveWithCall = btnLeaveWithCall;
    this.endMeetingLayout = endMeetingLayout;
    this.endWebinarAttendeesLayout = endWebinarAttendeesLayout;
    this.endWebinarForSimuliveLayout = endWebinarForSimuliveLayout;
    this.leaveNormalContainer = leaveNormalContainer;
  }

  /**
   * rootView must be a ScrollView, or the casts near the end throw ClassCastException after all
   * the lookups have passed.
   */
  @NonNull
  public static ZmNormalLeavePanelBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id was last tried.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; the first absent view ends the search, so
      // later ones are never checked.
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

      id = AppResources.ViewIds.btnEndWebinarForSimulive;
      Button btnEndWebinarForSimulive = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarForSimulive == null) {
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
      // If the view found for an id has a class other than the declared one, the assignment throws
      // ClassCastException instead of reaching the null check.
      LinearLayout endMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMeetingLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endWebinarAttendeesLayout;
      LinearLayout endWebinarAttendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (endWebinarAttendeesLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endWebinarForSimuliveLayout;
      LinearLayout endWebinarForSimuliveLayout = ViewBindings.findChildViewById(rootView, id);
      if (endWebinarForSimuliveLayout == null) {
        break missingId;
      }

      // The child search never returns the root, so this view is taken from rootView directly.
      ScrollView leaveNormalContainer = (ScrollView) rootView;

      return new ZmNormalLeavePanelBinding((ScrollView) rootView, btnEndMeeting,
          btnEndWebinarAttendees, btnEndWebinarAttendees3Times, btnEndWebinarForSimulive,
          btnLeaveMeeting, btnLeaveWithCall, endMeetingLayout, endWebinarAttendeesLayout,
          endWebinarForSimuliveLayout, leaveNormalContainer);
    }
    // getResourceName turns the int id into a readable name; for example, a missing
    // btnLeaveWithCall yields a message naming that id rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view can never produce a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
