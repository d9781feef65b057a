/*
 * Holds typed references to the views of the tablet meeting top bar layout, whose root is a
 * ZmTabletMeetingTopToolbarControlLayout. The inflate overloads expand that layout and pass the
 * result to bind. bind looks up each required child by id, stops at the first one that is absent,
 * and otherwise fills every public field through the private constructor. Callers reach the
 * widgets through these fields and the root through getRoot. The binding keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.topbar.ZmTabletMeetingTopToolbarControlLayout;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * Instances come only from bind, so every field refers to a view that was found in the inflated
 * tree, and none is null once an instance exists.
 */
public final class ZmConfControlViewTopbarTabletBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to the toolbar layout type; getRoot returns it.
   */
  @NonNull
  private final ZmTabletMeetingTopToolbarControlLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnQA;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  @NonNull
  public final ImageView imgAudioSource;

  @NonNull
  public final ImageView imgMinimize;

  @NonNull
  public final ImageView imgPairRoom;

  @NonNull
  public final LinearLayout left;

  /**
   * A ConstraintLayout helper rather than a drawn widget, but it is looked up and required like
   * the others, so its id must exist in the layout as well.
   */
  @NonNull
  public final Barrier leftButtonsBarrier;

  @NonNull
  public final LinearLayout meetingTitle;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final FrameLayout rlQa;

  /**
   * The same object as rootView, not a child: bind assigns it from a cast of the root instead of a
   * lookup.
   */
  @NonNull
  public final ZmTabletMeetingTopToolbarControlLayout topToolbar;

  @NonNull
  public final ZMCommonTextView txtCountdown;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtQAOpenNumber;

  @NonNull
  public final ZMCommonTextView txtTimer;

  /**
   * Only stores references. All presence checks happen in bind before this is called, and the
   * argument order here must match the call in bind exactly, since several parameters share a type
   * and a swap would still compile.
   */
  private ZmConfControlViewTopbarTabletBinding(
      @NonNull ZmTabletMeetingTopToolbarControlLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnQA, @NonNull LinearLayout center, @NonNull ImageView dropDown,
      @NonNull ImageView encryption, @NonNull ImageView imgAudioSource,
      @NonNull ImageView imgMinimize, @NonNull ImageView imgPairRoom, @NonNull LinearLayout left,
      @NonNull Barrier leftButtonsBarrier, @NonNull LinearLayout meetingTitle,
      @NonNull LinearLayout right, @NonNull FrameLayout rlQa,
      @NonNull ZmTabletMeetingTopToolbarControlLayout topToolbar,
      @NonNull ZMCommonTextView txtCountdown, @NonNull ZMCommonTextView txtMeetingNumber,
      @NonNull ZMCommonTextView txtQAOpenNumber, @NonNull ZMCommonTextView txtTimer) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnQA = btnQA;
    this.center = center;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.imgAudioSource = imgAudioSource;
    this.imgMinimize = imgMinimize;
    this.imgPairRoom = imgPairRoom;
    this.left = left;
    this.leftButtonsBarrier = leftButtonsBarrier;
    this.meetingTitle = meetingTitle;
    this.right = right;
    this.rlQa = rlQa;
    this.topToolbar = topToolbar;
    this.txtCountdown = txtCountdown;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtQAOpenNumber = txtQAOpenNumber;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ZmTabletMeetingTopToolbarControlLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ZmConfControlViewTopbarTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root separately. A non-null parent still supplies
   * layout params for the root, and bind always receives the layout's own root rather than the
   * parent. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ZmConfControlViewTopbarTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_control_view_topbar_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and fails on the first absent one. If all lookups before the
   * cast succeed but the root is another type, the cast fails with ClassCastException instead.
   */
  @NonNull
  public static ZmConfControlViewTopbarTabletBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below. Reaching the
    // end of the block means every required view was found.
    missingId: {
      id = ViewIds.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = ViewIds.btnQA;
      Button btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = ViewIds.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = ViewIds.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = ViewIds.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = ViewIds.imgAudioSource;
      ImageView imgAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSource == null) {
        break missingId;
      }

      id = ViewIds.imgMinimize;
      ImageView imgMinimize = ViewBindings.findChildViewById(rootView, id);
      if (imgMinimize == null) {
        break missingId;
      }

      id = ViewIds.imgPairRoom;
      ImageView imgPairRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgPairRoom == null) {
        break missingId;
      }

      id = ViewIds.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ViewIds.leftButtonsBarrier;
      Barrier leftButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonsBarrier == null) {
        break missingId;
      }

      id = ViewIds.meetingTitle;
      LinearLayout meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = ViewIds.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ViewIds.rlQa;
      FrameLayout rlQa = ViewBindings.findChildViewById(rootView, id);
      if (rlQa == null) {
        break missingId;
      }

      // The root is the toolbar itself, so it is cast rather than searched for. findChildViewById
      // looks only below the root and would not return it.
      ZmTabletMeetingTopToolbarControlLayout topToolbar = (ZmTabletMeetingTopToolbarControlLayout) rootView;

      id = ViewIds.txtCountdown;
      ZMCommonTextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = ViewIds.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = ViewIds.txtQAOpenNumber;
      ZMCommonTextView txtQAOpenNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQAOpenNumber == null) {
        break missingId;
      }

      id = ViewIds.txtTimer;
      ZMCommonTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Both rootView and topToolbar receive the same object.
      return new ZmConfControlViewTopbarTabletBinding((ZmTabletMeetingTopToolbarControlLayout) rootView,
          btnLeave, btnQA, center, dropDown, encryption, imgAudioSource, imgMinimize, imgPairRoom,
          left, leftButtonsBarrier, meetingTitle, right, rlQa, topToolbar, txtCountdown,
          txtMeetingNumber, txtQAOpenNumber, txtTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // txtTimer is absent, id still holds ViewIds.txtTimer here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch surfaces as an unchecked exception, so callers need no throws clause, but a
    // layout that lacks any required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
