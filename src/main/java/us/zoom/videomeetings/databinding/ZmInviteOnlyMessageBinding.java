/*
 * Binds the invite-only message layout: a LinearLayout root with two buttons, a title bar panel
 * and three ZMCommonTextView fields. inflate creates the view tree, and bind looks up the six
 * required children by ID, stopping at the first absent one to throw an exception carrying its
 * resource name. Callers therefore get either a fully populated binding or none at all.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmInviteOnlyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtInviteIndication;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmInviteOnlyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteOnlyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point; attaching happens separately below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_invite_only_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmInviteOnlyMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCopy, @NonNull RelativeLayout panelTitleBar,
      @NonNull ZMCommonTextView txtInviteIndication, @NonNull ZMCommonTextView txtMeetingNumber,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.panelTitleBar = panelTitleBar;
    this.txtInviteIndication = txtInviteIndication;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmInviteOnlyMessageBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved; when a lookup returns null, the labeled block is left
    // with this value intact for the error message.
    int id;
    missingId: {
      // Lookup order only affects error reporting: if several children are missing, only the first
      // in this order, starting with btnBack, is named.
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInviteIndication;
      ZMCommonTextView txtInviteIndication = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteIndication == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ZmInviteOnlyMessageBinding((LinearLayout) rootView, btnBack, btnCopy, panelTitleBar,
          txtInviteIndication, txtMeetingNumber, txtTitle);
    }
    // Converts the failing ID into its resource name, so the NullPointerException message reads as
    // the ID's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
