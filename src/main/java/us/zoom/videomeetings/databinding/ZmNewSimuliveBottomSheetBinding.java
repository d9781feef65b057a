/*
 * Binds nine required views of a bottom sheet layout whose root is a NestedScrollView: one
 * LinearLayout and eight ZMCommonTextView fields. The inflate overloads inflate the layout with
 * attachToParent false, optionally add the result to a parent, and then hand the root to bind.
 * bind looks up each view in the order the fields are declared and stops at the first one it
 * cannot find, throwing an error that names that id. Only a complete set of views produces an
 * instance, and the private constructor stores them in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewSimuliveBottomSheetBinding implements ViewBinding {
  /**
   * A NestedScrollView holds one direct child, so every bound view sits below that child, and
   * findChildViewById searches beneath the root rather than only its immediate children.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llSimuliveTip;

  /**
   * The field and the id it is read from share this exact spelling, and so does
   * txtStardardSimulive. Renaming either the field or the id leaves the other unchanged.
   */
  @NonNull
  public final ZMCommonTextView txtMeetingTtitle;

  @NonNull
  public final ZMCommonTextView txtSimuliveContent;

  @NonNull
  public final ZMCommonTextView txtSimuliveContentTitle;

  @NonNull
  public final ZMCommonTextView txtSimuliveEnterWebinar;

  @NonNull
  public final ZMCommonTextView txtSimuliveStart;

  @NonNull
  public final ZMCommonTextView txtSimuliveTime;

  @NonNull
  public final ZMCommonTextView txtSimuliveTip;

  @NonNull
  public final ZMCommonTextView txtStardardSimulive;

  /**
   * Private, so instances come only from bind once all nine lookups have returned non-null views.
   */
  private ZmNewSimuliveBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llSimuliveTip, @NonNull ZMCommonTextView txtMeetingTtitle,
      @NonNull ZMCommonTextView txtSimuliveContent,
      @NonNull ZMCommonTextView txtSimuliveContentTitle,
      @NonNull ZMCommonTextView txtSimuliveEnterWebinar,
      @NonNull ZMCommonTextView txtSimuliveStart, @NonNull ZMCommonTextView txtSimuliveTime,
      @NonNull ZMCommonTextView txtSimuliveTip, @NonNull ZMCommonTextView txtStardardSimulive) {
    this.rootView = rootView;
    this.llSimuliveTip = llSimuliveTip;
    this.txtMeetingTtitle = txtMeetingTtitle;
    this.txtSimuliveContent = txtSimuliveContent;
    this.txtSimuliveContentTitle = txtSimuliveContentTitle;
    this.txtSimuliveEnterWebinar = txtSimuliveEnterWebinar;
    this.txtSimuliveStart = txtSimuliveStart;
    this.txtSimuliveTime = txtSimuliveTime;
    this.txtSimuliveTip = txtSimuliveTip;
    this.txtStardardSimulive = txtStardardSimulive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewSimuliveBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewSimuliveBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the NestedScrollView root itself, which bind must receive for its cast
    // to succeed; the parent, when given, only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_simulive_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewSimuliveBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run top to bottom, so the earliest absent view wins. For example, if
    // txtSimuliveStart and txtSimuliveTip are both missing, the message names txtSimuliveStart and
    // txtSimuliveTip is never looked up.
    missingId: {
      id = AppResources.ViewIds.llSimuliveTip;
      LinearLayout llSimuliveTip = ViewBindings.findChildViewById(rootView, id);
      if (llSimuliveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTtitle;
      ZMCommonTextView txtMeetingTtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveContent;
      ZMCommonTextView txtSimuliveContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveContentTitle;
      ZMCommonTextView txtSimuliveContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveContentTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveEnterWebinar;
      ZMCommonTextView txtSimuliveEnterWebinar = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveEnterWebinar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveStart;
      ZMCommonTextView txtSimuliveStart = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveTime;
      ZMCommonTextView txtSimuliveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveTip;
      ZMCommonTextView txtSimuliveTip = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtStardardSimulive;
      ZMCommonTextView txtStardardSimulive = ViewBindings.findChildViewById(rootView, id);
      if (txtStardardSimulive == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView; any other type throws ClassCastException
      // after all lookups have passed.
      return new ZmNewSimuliveBottomSheetBinding((NestedScrollView) rootView, llSimuliveTip,
          txtMeetingTtitle, txtSimuliveContent, txtSimuliveContentTitle, txtSimuliveEnterWebinar,
          txtSimuliveStart, txtSimuliveTime, txtSimuliveTip, txtStardardSimulive);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
