/*
 * Binds the views of the allow-attendees settings layout, whose root is a LinearLayout, to typed
 * final fields. inflate builds the tree and passes it to bind. bind looks up each required child
 * id in order and throws an exception naming the first one that is absent. hostAllowAttendeesPanel
 * is not looked up: it is the root itself, so that field and getRoot return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmInMeetingSettingsAllowAttendeesBinding implements ViewBinding {
  /**
   * Same object as hostAllowAttendeesPanel; this reference backs getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkAllowAttendeeRaiseHand;

  @NonNull
  public final LinearLayout hostAllowAttendeesPanel;

  @NonNull
  public final ZMSettingsCategory optionAllowAttendeeRaiseHand;

  @NonNull
  public final ZMSettingsCategory panelAllowAttendeesChatWith;

  @NonNull
  public final ZMCommonTextView txtAllowAttendeeTo;

  @NonNull
  public final ZMCommonTextView txtAttendeesControlAccess;

  @NonNull
  public final ZMCommonTextView txtCurAttendeesPrivildge;

  /**
   * Private so that only bind can create an instance, and only after every child lookup has
   * succeeded.
   */
  private ZmInMeetingSettingsAllowAttendeesBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkAllowAttendeeRaiseHand,
      @NonNull LinearLayout hostAllowAttendeesPanel,
      @NonNull ZMSettingsCategory optionAllowAttendeeRaiseHand,
      @NonNull ZMSettingsCategory panelAllowAttendeesChatWith,
      @NonNull ZMCommonTextView txtAllowAttendeeTo,
      @NonNull ZMCommonTextView txtAttendeesControlAccess,
      @NonNull ZMCommonTextView txtCurAttendeesPrivildge) {
    this.rootView = rootView;
    this.chkAllowAttendeeRaiseHand = chkAllowAttendeeRaiseHand;
    this.hostAllowAttendeesPanel = hostAllowAttendeesPanel;
    this.optionAllowAttendeeRaiseHand = optionAllowAttendeeRaiseHand;
    this.panelAllowAttendeesChatWith = panelAllowAttendeesChatWith;
    this.txtAllowAttendeeTo = txtAllowAttendeeTo;
    this.txtAttendeesControlAccess = txtAttendeesControlAccess;
    this.txtCurAttendeesPrivildge = txtCurAttendeesPrivildge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and is never attached here, so root is the layout's
    // own top view; attachToParent alone decides the addView.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_allow_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts below throw ClassCastException; the child
   * lookups search only its descendants.
   */
  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If this first lookup fails, id already holds this value, so the error names
      // chkAllowAttendeeRaiseHand.
      id = AppResources.ViewIds.chkAllowAttendeeRaiseHand;
      ZMCheckedTextView chkAllowAttendeeRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAttendeeRaiseHand == null) {
        break missingId;
      }

      // No lookup and no null check: the panel is the root view, so this step cannot fail and
      // leaves id as it was.
      LinearLayout hostAllowAttendeesPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionAllowAttendeeRaiseHand;
      ZMSettingsCategory optionAllowAttendeeRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowAttendeeRaiseHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllowAttendeesChatWith;
      ZMSettingsCategory panelAllowAttendeesChatWith = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowAttendeesChatWith == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowAttendeeTo;
      ZMCommonTextView txtAllowAttendeeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowAttendeeTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAttendeesControlAccess;
      ZMCommonTextView txtAttendeesControlAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendeesControlAccess == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurAttendeesPrivildge;
      ZMCommonTextView txtCurAttendeesPrivildge = ViewBindings.findChildViewById(rootView, id);
      if (txtCurAttendeesPrivildge == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded.
      return new ZmInMeetingSettingsAllowAttendeesBinding((LinearLayout) rootView,
          chkAllowAttendeeRaiseHand, hostAllowAttendeesPanel, optionAllowAttendeeRaiseHand,
          panelAllowAttendeesChatWith, txtAllowAttendeeTo, txtAttendeesControlAccess,
          txtCurAttendeesPrivildge);
    }
    // id holds the last value set before the break: if chkAllowAttendeeRaiseHand and
    // optionAllowAttendeeRaiseHand are found but panelAllowAttendeesChatWith is absent, the
    // message names panelAllowAttendeesChatWith.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the resource name, thrown when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
