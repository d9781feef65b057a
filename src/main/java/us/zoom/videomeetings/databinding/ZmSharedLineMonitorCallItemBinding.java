/*
 * Binds one monitored-call list row to typed fields: a constraint-layout root, three buttons, two
 * plain divider views, caller and callee name texts, a separator text and a Chronometer for the
 * duration. inflate builds the row and hands it to bind, which looks up each child by id in a
 * fixed order. bind either returns a fully filled holder or throws, naming the first id it could
 * not find. The constructor is private and only bind calls it, after every lookup has passed, so a
 * returned holder has no null view fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedLineMonitorCallItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public final ZMPrismButton ivAction1;

  @NonNull
  public final ZMPrismButton ivAction2;

  @NonNull
  public final ZMPrismButton ivMoreOptions;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutLine;

  @NonNull
  public final ZMPrismView lineVerticalDivider;

  @NonNull
  public final ZMPrismTextView tvCalleeUserName;

  @NonNull
  public final ZMPrismTextView tvCallerUserName;

  @NonNull
  public final ZMPrismTextView tvDivider;

  @NonNull
  public final Chronometer tvDuration;

  /**
   * Gives a detached row; the caller adds getRoot() to a parent later if it needs to.
   */
  @NonNull
  public static ZmSharedLineMonitorCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineMonitorCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to parent while still
    // returning the row itself, which bind must receive instead of parent.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_monitor_call_item, parent, false);
    // parent is dereferenced here, so when attachToParent is true it has to be a real view group.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmSharedLineMonitorCallItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismView bottomDivider, @NonNull ZMPrismButton ivAction1,
      @NonNull ZMPrismButton ivAction2, @NonNull ZMPrismButton ivMoreOptions,
      @NonNull ZMPrismConstraintLayout layoutLine, @NonNull ZMPrismView lineVerticalDivider,
      @NonNull ZMPrismTextView tvCalleeUserName, @NonNull ZMPrismTextView tvCallerUserName,
      @NonNull ZMPrismTextView tvDivider, @NonNull Chronometer tvDuration) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.ivMoreOptions = ivMoreOptions;
    this.layoutLine = layoutLine;
    this.lineVerticalDivider = lineVerticalDivider;
    this.tvCalleeUserName = tvCalleeUserName;
    this.tvCallerUserName = tvCallerUserName;
    this.tvDivider = tvDivider;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ZmSharedLineMonitorCallItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress and is overwritten just before each findChildViewById, so a
    // break leaves it on the failing view. For example, if bottom_divider and iv_action1 are found
    // but iv_action2 is not, id equals iv_action2's value and the message ends with that view's
    // resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      id = AppResources.ViewIds.iv_more_options;
      ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      // Cast rather than looked up, so no id check applies; it throws ClassCastException if the
      // layout's root is some other type.
      ZMPrismConstraintLayout layoutLine = (ZMPrismConstraintLayout) rootView;

      id = AppResources.ViewIds.line_vertical_divider;
      ZMPrismView lineVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineVerticalDivider == null) {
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

      id = AppResources.ViewIds.tv_duration;
      // The result type comes from the variable, so a view with this id that is not a Chronometer
      // fails with ClassCastException, not the missing-view exception.
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ZmSharedLineMonitorCallItemBinding((ZMPrismConstraintLayout) rootView, bottomDivider, ivAction1, ivAction2, ivMoreOptions, layoutLine, lineVerticalDivider, tvCalleeUserName, tvCallerUserName, tvDivider, tvDuration);
    }
    // Only a break reaches this point; the NullPointerException marks a layout that lacks a view
    // this holder requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
