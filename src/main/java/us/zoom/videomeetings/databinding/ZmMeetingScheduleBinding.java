/*
 * Binds the views of the zm_meeting_schedule layout into fourteen typed fields: text views for
 * title, time, date, duration, counts and status, plus member and avatar panels, a recurring
 * ImageView and a btnAction TextView. inflate adds the layout's content straight into the given
 * parent and then binds that parent itself, so getRoot returns the parent rather than a new view.
 * bind checks the fourteen views in a fixed order and throws on the first one that is absent, so a
 * binding that is built holds all of them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingScheduleBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent inflate received or whatever view bind was
   * given; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final LinearLayout timerPanel;

  @NonNull
  public final ZMCommonTextView txtDate;

  @NonNull
  public final ConstraintLayout txtDatePanel;

  @NonNull
  public final ZMCommonTextView txtDuration;

  @NonNull
  public final ZMCommonTextView txtJoinedCount;

  @NonNull
  public final TextView txtMeetingStatus;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ZmMeetingScheduleBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ImageView recurring, @NonNull LinearLayout timerPanel,
      @NonNull ZMCommonTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMCommonTextView txtDuration, @NonNull ZMCommonTextView txtJoinedCount,
      @NonNull TextView txtMeetingStatus, @NonNull ZMCommonTextView txtMeetingTime,
      @NonNull ZMCommonTextView txtMeetingTitle, @NonNull ZMCommonTextView txtMoreCount,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recurring = recurring;
    this.timerPanel = timerPanel;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtDuration = txtDuration;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingStatus = txtMeetingStatus;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent choice. The two-argument LayoutInflater.inflate always attaches the
   * inflated content when a parent is given, and the parent, not a new view, becomes the binding's
   * root.
   */
  @NonNull
  public static ZmMeetingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a named
    // NullPointerException before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a parent supplied, inflate returns that parent, which is
    // bound next.
    inflater.inflate(AppResources.layout.zm_meeting_schedule, parent);
    // Binding the parent means lookups search every descendant of it, including any views it held
    // before this call, not only the ones just added.
    return bind(parent);
  }

  /**
   * Works on any root view, since no cast is applied to it; only the fourteen descendants must be
   * present with matching types.
   */
  @NonNull
  public static ZmMeetingScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a check breaks out it names the view just found
      // missing. For example, if btnAction and panelAvatars exist but panelMembers does not, the
      // exception names panelMembers even if later views are also absent.
      id = AppResources.ViewIds.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recurring;
      ImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timerPanel;
      LinearLayout timerPanel = ViewBindings.findChildViewById(rootView, id);
      if (timerPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      ZMCommonTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDatePanel;
      ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDuration;
      ZMCommonTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJoinedCount;
      ZMCommonTextView txtJoinedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinedCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingStatus;
      TextView txtMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMoreCount;
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ZmMeetingScheduleBinding(rootView, btnAction, panelAvatars, panelMembers, recurring,
          timerPanel, txtDate, txtDatePanel, txtDuration, txtJoinedCount, txtMeetingStatus,
          txtMeetingTime, txtMeetingTitle, txtMoreCount, txtStatus);
    }
    // Converts the failing ID to its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
