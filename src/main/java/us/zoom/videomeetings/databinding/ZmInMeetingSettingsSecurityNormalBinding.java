/*
 * Binds the layout AppResources.layout.zm_in_meeting_settings_security_normal to typed final
 * fields. Creation goes inflate, then bind, then the private constructor: inflate builds the tree
 * and bind resolves ten child views by id plus the root itself. If any child is missing, bind
 * stops at the first gap and throws a NullPointerException naming that view's resource. Callers
 * then reach the views through the public fields and getRoot.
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

/**
 * Only bind can create an instance, so a binding never exists with a missing view.
 */
public final class ZmInMeetingSettingsSecurityNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkEnableQA;

  @NonNull
  public final ZMCheckedTextView chkEnableWaitingRoom;

  @NonNull
  public final ZMCheckedTextView chkHideProfilePictures;

  @NonNull
  public final ZMCheckedTextView chkLockMeeting;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout hostSecurityPanel;

  @NonNull
  public final ZMSettingsCategory optionEnableQA;

  @NonNull
  public final ZMSettingsCategory optionEnableWaitingRoom;

  @NonNull
  public final ZMSettingsCategory optionHideProfilePictures;

  @NonNull
  public final ZMSettingsCategory panelOptionLockMeeting;

  @NonNull
  public final ZMCommonTextView txtLockMeeting;

  @NonNull
  public final ZMCommonTextView txtSecurity;

  private ZmInMeetingSettingsSecurityNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkEnableQA, @NonNull ZMCheckedTextView chkEnableWaitingRoom,
      @NonNull ZMCheckedTextView chkHideProfilePictures,
      @NonNull ZMCheckedTextView chkLockMeeting, @NonNull LinearLayout hostSecurityPanel,
      @NonNull ZMSettingsCategory optionEnableQA,
      @NonNull ZMSettingsCategory optionEnableWaitingRoom,
      @NonNull ZMSettingsCategory optionHideProfilePictures,
      @NonNull ZMSettingsCategory panelOptionLockMeeting,
      @NonNull ZMCommonTextView txtLockMeeting, @NonNull ZMCommonTextView txtSecurity) {
    // Assignment only; the checks that make every argument non-null live in bind.
    this.rootView = rootView;
    this.chkEnableQA = chkEnableQA;
    this.chkEnableWaitingRoom = chkEnableWaitingRoom;
    this.chkHideProfilePictures = chkHideProfilePictures;
    this.chkLockMeeting = chkLockMeeting;
    this.hostSecurityPanel = hostSecurityPanel;
    this.optionEnableQA = optionEnableQA;
    this.optionEnableWaitingRoom = optionEnableWaitingRoom;
    this.optionHideProfilePictures = optionHideProfilePictures;
    this.panelOptionLockMeeting = panelOptionLockMeeting;
    this.txtLockMeeting = txtLockMeeting;
    this.txtSecurity = txtSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind was given, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsSecurityNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the result unattached and without container layout params; add getRoot to a parent
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsSecurityNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root from the parent's layout
    // params; attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_security_normal, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsSecurityNormalBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that, after a break, the error names the view that failed.
    int id;
    // A labelled block: any break jumps straight past the return to the error path.
    missingId: {
      id = AppResources.ViewIds.chkEnableQA;
      ZMCheckedTextView chkEnableQA = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableQA == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkEnableWaitingRoom;
      ZMCheckedTextView chkEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableWaitingRoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkHideProfilePictures;
      ZMCheckedTextView chkHideProfilePictures = ViewBindings.findChildViewById(rootView, id);
      if (chkHideProfilePictures == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkLockMeeting;
      ZMCheckedTextView chkLockMeeting = ViewBindings.findChildViewById(rootView, id);
      if (chkLockMeeting == null) {
        break missingId;
      }

      // Cast, not looked up, and only reached after the four lookups above succeed; a root of
      // another type throws ClassCastException here.
      LinearLayout hostSecurityPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionEnableQA;
      ZMSettingsCategory optionEnableQA = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableQA == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionEnableWaitingRoom;
      ZMSettingsCategory optionEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableWaitingRoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionHideProfilePictures;
      ZMSettingsCategory optionHideProfilePictures = ViewBindings.findChildViewById(rootView, id);
      if (optionHideProfilePictures == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptionLockMeeting;
      ZMSettingsCategory panelOptionLockMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelOptionLockMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLockMeeting;
      ZMCommonTextView txtLockMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtLockMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSecurity;
      ZMCommonTextView txtSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurity == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; rootView and hostSecurityPanel end up as the same
      // object.
      return new ZmInMeetingSettingsSecurityNormalBinding((LinearLayout) rootView, chkEnableQA,
          chkEnableWaitingRoom, chkHideProfilePictures, chkLockMeeting, hostSecurityPanel,
          optionEnableQA, optionEnableWaitingRoom, optionHideProfilePictures,
          panelOptionLockMeeting, txtLockMeeting, txtSecurity);
    }
    // Resolves the last attempted id to its resource name, so a missing txtSecurity view is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
