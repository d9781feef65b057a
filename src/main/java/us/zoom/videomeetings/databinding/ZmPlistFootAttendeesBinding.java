/*
 * Wraps the zm_plist_foot_attendees layout, whose root is a ZMSettingsCategory holding three
 * LinearLayout buttons, an AppCompatImageView and two text views. Both inflate methods load the
 * layout and pass the root to bind. bind looks up all six children in declaration order and stops
 * at the first absent one with a NullPointerException naming it. The Old variants are required
 * just like the others, so a layout lacking either fails binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmPlistFootAttendeesBinding implements ViewBinding {
  /**
   * Returned by getRoot; none of the six public fields refers to it.
   */
  @NonNull
  private final ZMSettingsCategory rootView;

  @NonNull
  public final LinearLayout btnViewAttendee;

  @NonNull
  public final LinearLayout btnViewWaitingAttendee;

  @NonNull
  public final LinearLayout btnViewWaitingAttendeeOld;

  @NonNull
  public final AppCompatImageView imgViewWaitingAttendee;

  @NonNull
  public final ZMCommonTextView txtWaitingAttendee;

  @NonNull
  public final ZMCommonTextView txtWaitingAttendeeOld;

  @NonNull
  public static ZmPlistFootAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistFootAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, since attachToRoot is false. The explicit addView
    // attaches the root afterwards and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_plist_foot_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMSettingsCategory getRoot() {
    return rootView;
  }

  private ZmPlistFootAttendeesBinding(@NonNull ZMSettingsCategory rootView,
      @NonNull LinearLayout btnViewAttendee, @NonNull LinearLayout btnViewWaitingAttendee,
      @NonNull LinearLayout btnViewWaitingAttendeeOld,
      @NonNull AppCompatImageView imgViewWaitingAttendee,
      @NonNull ZMCommonTextView txtWaitingAttendee,
      @NonNull ZMCommonTextView txtWaitingAttendeeOld) {
    this.rootView = rootView;
    this.btnViewAttendee = btnViewAttendee;
    this.btnViewWaitingAttendee = btnViewWaitingAttendee;
    this.btnViewWaitingAttendeeOld = btnViewWaitingAttendeeOld;
    this.imgViewWaitingAttendee = imgViewWaitingAttendee;
    this.txtWaitingAttendee = txtWaitingAttendee;
    this.txtWaitingAttendeeOld = txtWaitingAttendeeOld;
  }

  @NonNull
  public static ZmPlistFootAttendeesBinding bind(@NonNull View rootView) {

    int id;
    // Each step writes id before searching, so leaving the block early always carries the id of
    // the lookup that failed.
    missingId: {
      id = AppResources.ViewIds.btnViewAttendee;
      LinearLayout btnViewAttendee = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAttendee == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnViewWaitingAttendee;
      LinearLayout btnViewWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
      if (btnViewWaitingAttendee == null) {
        break missingId;
      }

      // Looked up separately from btnViewWaitingAttendee, and both must exist in the layout for
      // bind to succeed.
      id = AppResources.ViewIds.btnViewWaitingAttendeeOld;
      LinearLayout btnViewWaitingAttendeeOld = ViewBindings.findChildViewById(rootView, id);
      if (btnViewWaitingAttendeeOld == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgViewWaitingAttendee;
      AppCompatImageView imgViewWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
      if (imgViewWaitingAttendee == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWaitingAttendee;
      ZMCommonTextView txtWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingAttendee == null) {
        break missingId;
      }

      // Last check: reaching the constructor requires all six lookups to have returned non-null.
      id = AppResources.ViewIds.txtWaitingAttendeeOld;
      ZMCommonTextView txtWaitingAttendeeOld = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingAttendeeOld == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ZMSettingsCategory.
      return new ZmPlistFootAttendeesBinding((ZMSettingsCategory) rootView, btnViewAttendee,
          btnViewWaitingAttendee, btnViewWaitingAttendeeOld, imgViewWaitingAttendee,
          txtWaitingAttendee, txtWaitingAttendeeOld);
    }
    // For example, if only txtWaitingAttendee is missing, the first four lookups pass and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
