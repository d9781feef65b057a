/*
 * Exposes the twenty required child views of the in-meeting whiteboard security settings layout as
 * final fields of one binding object. inflate builds the layout and passes its root to bind, which
 * can also be called directly on an existing tree. bind resolves each child by id in a fixed
 * order, stopping at the first that is absent and throwing a NullPointerException with its
 * resource name; only a complete set reaches the private constructor. Because several views share
 * a type, the constructor call relies on positional argument order rather than type checking to
 * land each view in its field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentInMeetingSettingsSecurityWhiteboardBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts to LinearLayout without checking, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMCheckedTextView chkWhiteboards;

  /**
   * First of five ImageView fields; as they share a type, each reaches the right field only
   * through matching argument order in bind's constructor call.
   */
  @NonNull
  public final ImageView ivAllCanGrab;

  @NonNull
  public final ImageView ivAllCanStart;

  @NonNull
  public final ImageView ivHostCanGrab;

  @NonNull
  public final ImageView ivHostCanStart;

  @NonNull
  public final ImageView ivInternalCanStart;

  /**
   * First of six LinearLayout fields, counting optionWhiteboards; like the ImageViews, their
   * assignment relies on argument order, not type.
   */
  @NonNull
  public final LinearLayout llAllCanStart;

  @NonNull
  public final LinearLayout llAllGrabShare;

  @NonNull
  public final LinearLayout llHostCanStart;

  @NonNull
  public final LinearLayout llHostGrabShare;

  @NonNull
  public final LinearLayout llInternalCanStart;

  @NonNull
  public final LinearLayout optionWhiteboards;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * panelWhoCanGrab and panelWhoCanStart are both ZMSettingsCategory, so a swap between them would
   * compile unnoticed.
   */
  @NonNull
  public final ZMSettingsCategory panelWhoCanGrab;

  @NonNull
  public final ZMSettingsCategory panelWhoCanStart;

  /**
   * One of three ZMCommonTextView fields, alongside txtTitle and txtWhiteboards.
   */
  @NonNull
  public final ZMCommonTextView txtAllowParticipants;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final ZMCommonTextView txtWhiteboards;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this id.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing getRoot() in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only to shape the root's LayoutParams; attaching is kept off
    // here so the conditional addView can do it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_in_meeting_settings_security_whiteboard, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentInMeetingSettingsSecurityWhiteboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMCheckedTextView chkWhiteboards,
      @NonNull ImageView ivAllCanGrab, @NonNull ImageView ivAllCanStart,
      @NonNull ImageView ivHostCanGrab, @NonNull ImageView ivHostCanStart,
      @NonNull ImageView ivInternalCanStart, @NonNull LinearLayout llAllCanStart,
      @NonNull LinearLayout llAllGrabShare, @NonNull LinearLayout llHostCanStart,
      @NonNull LinearLayout llHostGrabShare, @NonNull LinearLayout llInternalCanStart,
      @NonNull LinearLayout optionWhiteboards,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsCategory panelWhoCanGrab,
      @NonNull ZMSettingsCategory panelWhoCanStart,
      @NonNull ZMCommonTextView txtAllowParticipants, @NonNull ZMCommonTextView txtTitle,
      @NonNull ZMCommonTextView txtWhiteboards, @NonNull View viewRight) {
    // Each field is set once here and never reassigned, since all are final.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chkWhiteboards = chkWhiteboards;
    this.ivAllCanGrab = ivAllCanGrab;
    this.ivAllCanStart = ivAllCanStart;
    this.ivHostCanGrab = ivHostCanGrab;
    this.ivHostCanStart = ivHostCanStart;
    this.ivInternalCanStart = ivInternalCanStart;
    this.llAllCanStart = llAllCanStart;
    this.llAllGrabShare = llAllGrabShare;
    this.llHostCanStart = llHostCanStart;
    this.llHostGrabShare = llHostGrabShare;
    this.llInternalCanStart = llInternalCanStart;
    this.optionWhiteboards = optionWhiteboards;
    this.panelTitleBar = panelTitleBar;
    this.panelWhoCanGrab = panelWhoCanGrab;
    this.panelWhoCanStart = panelWhoCanStart;
    this.txtAllowParticipants = txtAllowParticipants;
    this.txtTitle = txtTitle;
    this.txtWhiteboards = txtWhiteboards;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      // Lookups, fields and constructor parameters all follow the same alphabetical sequence,
      // which makes a mismatch easy to spot when adding a view.
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkWhiteboards;
      ZMCheckedTextView chkWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (chkWhiteboards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivAllCanGrab;
      ImageView ivAllCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCanGrab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivAllCanStart;
      ImageView ivAllCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCanStart == null) {
        break missingId;
      }

      // Unlike every other lookup here, the id constant iv_host_can_grab does not share its
      // field's name, so searching the ids by field name will not find it.
      id = AppResources.ViewIds.iv_host_can_grab;
      ImageView ivHostCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivHostCanGrab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivHostCanStart;
      ImageView ivHostCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivHostCanStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivInternalCanStart;
      ImageView ivInternalCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalCanStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llAllCanStart;
      LinearLayout llAllCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llAllCanStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llAllGrabShare;
      LinearLayout llAllGrabShare = ViewBindings.findChildViewById(rootView, id);
      if (llAllGrabShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llHostCanStart;
      LinearLayout llHostCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llHostCanStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llHostGrabShare;
      LinearLayout llHostGrabShare = ViewBindings.findChildViewById(rootView, id);
      if (llHostGrabShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llInternalCanStart;
      LinearLayout llInternalCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llInternalCanStart == null) {
        break missingId;
      }

      // optionWhiteboards is looked up as a LinearLayout, the same type as the ll rows, and sits
      // sixth among the constructor's LinearLayout parameters.
      id = AppResources.ViewIds.optionWhiteboards;
      LinearLayout optionWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (optionWhiteboards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWhoCanGrab;
      ZMSettingsCategory panelWhoCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (panelWhoCanGrab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWhoCanStart;
      ZMSettingsCategory panelWhoCanStart = ViewBindings.findChildViewById(rootView, id);
      if (panelWhoCanStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowParticipants;
      ZMCommonTextView txtAllowParticipants = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowParticipants == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWhiteboards;
      ZMCommonTextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteboards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // All twenty found views pass positionally; the sequence must mirror the constructor's
      // parameters exactly, because same-typed views such as the five ImageViews or six
      // LinearLayouts would otherwise be crossed without any compile error.
      return new ZmFragmentInMeetingSettingsSecurityWhiteboardBinding((LinearLayout) rootView,
          btnBack, chkWhiteboards, ivAllCanGrab, ivAllCanStart, ivHostCanGrab, ivHostCanStart,
          ivInternalCanStart, llAllCanStart, llAllGrabShare, llHostCanStart, llHostGrabShare,
          llInternalCanStart, optionWhiteboards, panelTitleBar, panelWhoCanGrab, panelWhoCanStart,
          txtAllowParticipants, txtTitle, txtWhiteboards, viewRight);
    }
    // Example: if every view through optionWhiteboards resolves but panelTitleBar, the fourteenth
    // check, is absent, the message names panelTitleBar and the remaining six lookups are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
