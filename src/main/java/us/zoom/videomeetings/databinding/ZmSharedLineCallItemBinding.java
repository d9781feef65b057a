/*
 * Exposes the children of an inflated layout whose root is a ZMPrismConstraintLayout as typed
 * final fields. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the root to bind. bind looks up 20 children by id in a fixed order, reuses the root
 * itself as layoutLine, and builds the instance through the private constructor. The first missing
 * child stops binding with a NullPointerException naming its resource, so an instance never holds
 * a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedLineCallItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnHangUp;

  /**
   * This is a ConstraintLayout Group: changing its visibility changes the views it references.
   * Those references are set in the layout, not in this class.
   */
  @NonNull
  public final Group groupMonitors;

  @NonNull
  public final ZMPrismButton ivAction1;

  @NonNull
  public final ZMPrismButton ivAction2;

  @NonNull
  public final ZMPrismImageView ivCallLocked;

  @NonNull
  public final ZMPrismButton ivCallOnJoin;

  @NonNull
  public final ZMPrismButton ivCallStatus;

  @NonNull
  public final ZMPrismButton ivCallStatus2;

  @NonNull
  public final ZMPrismImageView ivE2ee;

  @NonNull
  public final ZMPrismButton ivMoreOptions;

  /**
   * This view is not found by id. bind assigns the root itself here, so getRoot() and layoutLine
   * are always the same object.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutLine;

  @NonNull
  public final ZMPrismView lineVerticalDivider;

  /**
   * This is a ConstraintLayout Barrier, which positions itself against the views listed in the
   * layout. It is looked up and checked like any other child.
   */
  @NonNull
  public final Barrier rightActions;

  @NonNull
  public final ZMPrismTextView tvCalleeUserName;

  @NonNull
  public final ZMPrismTextView tvCallerUserName;

  @NonNull
  public final ZMPrismTextView tvDivider;

  @NonNull
  public final ZMPrismTextView tvDividerMonitor;

  /**
   * This is declared as a Chronometer, unlike the other tv fields, so it has base and start/stop
   * methods. If the view with id tv_duration is of another class, bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final ZMPrismTextView tvMonitors;

  /**
   * The constructor is private and called only from bind, after every argument has been checked
   * for null. It stores the root twice, once as rootView and once as layoutLine.
   */
  private ZmSharedLineCallItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismView bottomDivider, @NonNull Button btnAccept, @NonNull Button btnHangUp,
      @NonNull Group groupMonitors, @NonNull ZMPrismButton ivAction1,
      @NonNull ZMPrismButton ivAction2, @NonNull ZMPrismImageView ivCallLocked,
      @NonNull ZMPrismButton ivCallOnJoin, @NonNull ZMPrismButton ivCallStatus,
      @NonNull ZMPrismButton ivCallStatus2, @NonNull ZMPrismImageView ivE2ee,
      @NonNull ZMPrismButton ivMoreOptions, @NonNull ZMPrismConstraintLayout layoutLine,
      @NonNull ZMPrismView lineVerticalDivider, @NonNull Barrier rightActions,
      @NonNull ZMPrismTextView tvCalleeUserName, @NonNull ZMPrismTextView tvCallerUserName,
      @NonNull ZMPrismTextView tvDivider, @NonNull ZMPrismTextView tvDividerMonitor,
      @NonNull Chronometer tvDuration, @NonNull ZMPrismTextView tvMonitors) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnAccept = btnAccept;
    this.btnHangUp = btnHangUp;
    this.groupMonitors = groupMonitors;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.ivCallLocked = ivCallLocked;
    this.ivCallOnJoin = ivCallOnJoin;
    this.ivCallStatus = ivCallStatus;
    this.ivCallStatus2 = ivCallStatus2;
    this.ivE2ee = ivE2ee;
    this.ivMoreOptions = ivMoreOptions;
    this.layoutLine = layoutLine;
    this.lineVerticalDivider = lineVerticalDivider;
    this.rightActions = rightActions;
    this.tvCalleeUserName = tvCalleeUserName;
    this.tvCallerUserName = tvCallerUserName;
    this.tvDivider = tvDivider;
    this.tvDividerMonitor = tvDividerMonitor;
    this.tvDuration = tvDuration;
    this.tvMonitors = tvMonitors;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    // The return type is narrowed to ZMPrismConstraintLayout, so callers need no cast to use the
    // root's own type.
    return rootView;
  }

  @NonNull
  public static ZmSharedLineCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so no layout params are built from the root's layout
    // attributes until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below keeps root as the layout's own root rather
    // than the parent. That matters because bind casts root and searches only below it.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_call_item, parent, false);
    // A true attachToParent requires a non-null parent. Otherwise parent.addView throws a
    // NullPointerException, and this happens before any binding runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSharedLineCallItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the order below. For example, if both btn_accept (second) and tv_monitors
    // (last) are missing, the message names only btn_accept.
    missingId: {
      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_hang_up;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.group_monitors;
      Group groupMonitors = ViewBindings.findChildViewById(rootView, id);
      if (groupMonitors == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_action1;
      ZMPrismButton ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_action2;
      ZMPrismButton ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_call_locked;
      ZMPrismImageView ivCallLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivCallLocked == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_call_on_join;
      ZMPrismButton ivCallOnJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOnJoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_call_status;
      ZMPrismButton ivCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_call_status_2;
      ZMPrismButton ivCallStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_e2ee;
      ZMPrismImageView ivE2ee = ViewBindings.findChildViewById(rootView, id);
      if (ivE2ee == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_more_options;
      ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only below rootView and would
      // never return the root itself. The cast runs in the middle of the lookups, so a root of the
      // wrong type throws a ClassCastException here, even if a later child such as tv_monitors is
      // also missing.
      ZMPrismConstraintLayout layoutLine = (ZMPrismConstraintLayout) rootView;

      id = AppResources.ViewIds.line_vertical_divider;
      ZMPrismView lineVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineVerticalDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightActions;
      Barrier rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_callee_user_name;
      ZMPrismTextView tvCalleeUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalleeUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_caller_user_name;
      ZMPrismTextView tvCallerUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_divider;
      ZMPrismTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_divider_monitor;
      ZMPrismTextView tvDividerMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerMonitor == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_monitors;
      ZMPrismTextView tvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitors == null) {
        break missingId;
      }

      // This line is reached only when all 20 lookups succeed. rootView and layoutLine are the
      // same cast root, passed in as two separate arguments.
      return new ZmSharedLineCallItemBinding((ZMPrismConstraintLayout) rootView, bottomDivider,
          btnAccept, btnHangUp, groupMonitors, ivAction1, ivAction2, ivCallLocked, ivCallOnJoin,
          ivCallStatus, ivCallStatus2, ivE2ee, ivMoreOptions, layoutLine, lineVerticalDivider,
          rightActions, tvCalleeUserName, tvCallerUserName, tvDivider, tvDividerMonitor, tvDuration,
          tvMonitors);
    }
    // id holds the id of the lookup that just failed. getResourceName turns it into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
