/*
 * Binds the views of the zm_meeting_schedule_for_old_card layout into sixteen typed fields, in the
 * same way as ZmMeetingScheduleBinding. inflate adds the layout to a required parent and binds
 * that parent, and bind resolves each view by ID in order, throwing on the first one that is
 * absent. Compared with that class it also requires ivChatWithEveryone, rlChatBtn and
 * unreadBubble, and it does not look up txtMeetingStatus. A view tree therefore satisfies both
 * bindings only if it contains the IDs of both.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingScheduleForOldCardBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivChatWithEveryone;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final RelativeLayout rlChatBtn;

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
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final ImageView unreadBubble;

  /**
   * Private; only bind calls it, and only after all sixteen views have been found non-null.
   */
  private ZmMeetingScheduleForOldCardBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivChatWithEveryone, @NonNull LinearLayout panelAvatars,
      @NonNull LinearLayout panelMembers, @NonNull ImageView recurring,
      @NonNull RelativeLayout rlChatBtn, @NonNull LinearLayout timerPanel,
      @NonNull ZMCommonTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMCommonTextView txtDuration, @NonNull ZMCommonTextView txtJoinedCount,
      @NonNull ZMCommonTextView txtMeetingTime, @NonNull ZMCommonTextView txtMeetingTitle,
      @NonNull ZMCommonTextView txtMoreCount, @NonNull TextView txtStatus,
      @NonNull ImageView unreadBubble) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivChatWithEveryone = ivChatWithEveryone;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recurring = recurring;
    this.rlChatBtn = rlChatBtn;
    this.timerPanel = timerPanel;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtDuration = txtDuration;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument inflate, which always attaches the new content to parent, so parent
   * becomes the root of the binding.
   */
  @NonNull
  public static ZmMeetingScheduleForOldCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so this check gives a clear NullPointerException
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // On return the inflated views are already inside the parent's hierarchy, which is why bind
    // can be run on parent next.
    inflater.inflate(AppResources.layout.zm_meeting_schedule_for_old_card, parent);
    // Calling inflate twice on the same parent adds a second copy of the content, and bind then
    // takes whichever match comes first among the parent's children.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view type works as long as all sixteen required
   * descendants exist with the expected classes.
   */
  @NonNull
  public static ZmMeetingScheduleForOldCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it on the view just missed. For
      // example, a tree with btnAction but no ivChatWithEveryone fails at the second check and the
      // message names ivChatWithEveryone, whatever else is absent.
      id = AppResources.ViewIds.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivChatWithEveryone;
      ImageView ivChatWithEveryone = ViewBindings.findChildViewById(rootView, id);
      if (ivChatWithEveryone == null) {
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

      id = AppResources.ViewIds.rlChatBtn;
      RelativeLayout rlChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBtn == null) {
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

      // unreadBubble is checked last, so its absence is reported only when every earlier view was
      // found.
      id = AppResources.ViewIds.unreadBubble;
      ImageView unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share a type, such as
      // the ZMCommonTextView ones, so swapping two of them would still compile but bind the wrong
      // views to those fields.
      return new ZmMeetingScheduleForOldCardBinding(rootView, btnAction, ivChatWithEveryone,
          panelAvatars, panelMembers, recurring, rlChatBtn, timerPanel, txtDate, txtDatePanel,
          txtDuration, txtJoinedCount, txtMeetingTime, txtMeetingTitle, txtMoreCount, txtStatus,
          unreadBubble);
    }
    // Only a break reaches here, so id names the first missing view; the name is used in the
    // message, and no partly built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
